/*
 * Pairs a push token with a list of PushTopic entries and parcels both, token first, then the list
 * through PushTopic's CREATOR.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.AlternateName;

public class PushTopicPost implements Parcelable {

	public static final Parcelable.Creator<PushTopicPost> CREATOR = new Parcelable.Creator<PushTopicPost>() {
		@Override
		public PushTopicPost createFromParcel(final Parcel source) {
			return new PushTopicPost(source);
		}

		@Override
		public PushTopicPost[] newArray(final int size) {
			return new PushTopicPost[size];
		}
	};

	@AlternateName("push_token")
	private final String pushToken;
	@AlternateName("categories")
	private final ArrayList<PushTopic> categories;

	public PushTopicPost(final String pushToken, final ArrayList<PushTopic> categories) {
		this.pushToken = pushToken;
		// The caller's list reference is kept as is, so later changes to that list show here.
		this.categories = categories;
	}

	private PushTopicPost(final Parcel source) {
		pushToken = source.readString();
		// readTypedList fills an existing list instead of returning one, so an empty list is made
		// first.
		categories = new ArrayList<>();
		source.readTypedList(categories, PushTopic.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(pushToken);
		dest.writeTypedList(categories);
	}
}
