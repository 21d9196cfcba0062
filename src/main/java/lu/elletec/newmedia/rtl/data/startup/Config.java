package lu.elletec.newmedia.rtl.data.startup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper class for application configuration parameters
 */
public class Config implements Parcelable {

    /**
     * Null when a null array was parceled. getValue treats null and empty alike.
     */
    public ConfigItem[] items;

    /**
     * Creates new config wrapper
     *
     * @param items list of configuration params that are part of this config wrapper
     */
    public Config(final ConfigItem[] items) {
        this.items = items;
    }

    /**
     * Searches given list of configuration params for an item with name param.
     *
     * @param param name of the config param
     * @return matching config param value
     */
    public String getValue(final String param) {

        if (items == null || items.length == 0) {
            return null;
        }

        // The first match wins among duplicate names. Each item needs a non-null name. A null
        // param matches nothing and yields null.
        for (ConfigItem config : items) {
            // Case is ignored: "Theme" matches "theme".
            if (config.getName().equalsIgnoreCase(param)) {
                return config.getValue();
            }
        }

        return null;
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
        // Only the items array is written. The Parcel constructor reads it back with
        // ConfigItem.CREATOR, so both sides must use the same typed-array form.
        dest.writeTypedArray(items, flags);
    }

    private Config(Parcel in) {

        if (in != null) {
            items = in.createTypedArray(ConfigItem.CREATOR);
        }
    }

    /**
     * Parcelable interface implementation
     */
    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
