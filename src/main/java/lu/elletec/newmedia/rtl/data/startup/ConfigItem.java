/*
 * Holds one named configuration string pair and carries it across component or process boundaries
 * as a Parcelable; Config keeps arrays of these and looks values up by name, ignoring case.
 */
package lu.elletec.newmedia.rtl.data.startup;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlternateName;

/**
 * Model class for configuration parameters
 */
public class ConfigItem implements Parcelable {

    /**
     * configuration param key/name
     */
    @AlternateName("param")
    private String name;

    /**
     * configuration param value
     */
    @AlternateName("value")
    private String value;

    /**
     * Returns name of this configuration parameter
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns configuration parameter value
     *
     * @return configuration value
     */
    public String getValue() {
        return value;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// PARCELABLE IMPLEMENTATION ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order must match the read order in the parcel constructor, name then value;
        // changing one side alone swaps the two fields.
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * As the only constructor and private, it stops outside code from calling new ConfigItem;
     * parcel reading goes through CREATOR.
     */
    private ConfigItem(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    /**
     * Parcelable implementation
     */
    public static final Parcelable.Creator<ConfigItem> CREATOR = new Parcelable.Creator<ConfigItem>() {
        @Override
        public ConfigItem createFromParcel(Parcel in) {
            // Used by Config's createTypedArray to rebuild each element of its array.
            return new ConfigItem(in);
        }

        @Override
        public ConfigItem[] newArray(int size) {
            // Slots start null and are filled by the caller.
            return new ConfigItem[size];
        }
    };
}
