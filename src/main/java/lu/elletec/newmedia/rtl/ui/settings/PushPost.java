/*
 * Wraps one push registration token so it can travel between Android components in a Parcel; the
 * token is the only value written and read back.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;

public class PushPost implements Parcelable {
	
	public static final Parcelable.Creator<PushPost> CREATOR = new Parcelable.Creator<PushPost>() {
		@Override
		public PushPost createFromParcel(Parcel source) {
			return new PushPost(source);
		}
		
		@Override
		public PushPost[] newArray(final int size) {
			return new PushPost[size];
		}
	};
	
	@AlternateName("push_token")
	private String pushToken;
	
	public PushPost(final String regId) {
		pushToken = regId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(pushToken);
	}
	
	/**
	 * Reads the single string that writeToParcel writes, so any added field needs matching changes
	 * in both.
	 */
	private PushPost(final Parcel source) {
		pushToken = source.readString();
	}
	
}
