/*
 * Holds one push topic's id, title, subtitle and on/off flag, parcelled as three strings then one
 * byte. The public constructor sets only id and flag, so title and subtitle stay null unless the
 * object is rebuilt from a Parcel.
 */
package lu.elletec.newmedia.rtl.ui.settings;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;

public class PushTopic implements Parcelable {

	public static final Parcelable.Creator<PushTopic> CREATOR = new Parcelable.Creator<PushTopic>() {
		@Override
		public PushTopic createFromParcel(final Parcel source) {
			return new PushTopic(source);
		}

		@Override
		public PushTopic[] newArray(final int size) {
			return new PushTopic[size];
		}
	};

	@AlternateName("id")
	private final String id;
	@AlternateName("title")
	private String title;
	@AlternateName("subtitle")
	private String subtitle;
	/**
	 * 1 means on and 0 means off; a byte lets it go through writeByte.
	 */
	@AlternateName("active")
	private final byte active;

	public PushTopic(final String id, final boolean active) {
		this.id = id;
		this.active = (byte) (active ? 1 : 0);
	}

	/**
	 * Must read id, title, subtitle and active in the exact order writeToParcel writes them.
	 */
	private PushTopic(final Parcel source) {
		id = source.readString();
		title = source.readString();
		subtitle = source.readString();
		active = source.readByte();
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Any byte other than 1 counts as inactive.
	 */
	public boolean isActive() {
		return active == 1;
	}

	public String getId() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeByte(active);
	}
}
