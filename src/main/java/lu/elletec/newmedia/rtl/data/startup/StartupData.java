/*
 * Pairs the app's startup configuration with its menu data in one Parcelable. Each part is written
 * with writeParcelable, which records its class, and is read back in the same order using this
 * class's loader.
 */
package lu.elletec.newmedia.rtl.data.startup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Startup data model
 */
public class StartupData implements Parcelable {

    public Config config;
    public MenuData menu;

    /**
     * Creates new startup data model
     * @param config config instance
     * @param menu menu instance
     */
    public StartupData(Config config, MenuData menu) {
        this.config = config;
        this.menu = menu;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// PARCELABLE IMPLEMENTATION ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Config must come before menu to match the reads in the parcel constructor; a null part
        // is written as a null marker and read back as null.
        dest.writeParcelable(config, flags);
        dest.writeParcelable(menu, flags);
    }

    private StartupData(Parcel in) {
        // With a null parcel both fields stay null.
        if (in != null) {
            config = in.readParcelable(getClass().getClassLoader());
            menu = in.readParcelable(getClass().getClassLoader());
        }
    }

    /**
     * Parcelable interface implementation
     */
    public static final Creator<StartupData> CREATOR = new Creator<StartupData>() {
        @Override
        public StartupData createFromParcel(Parcel in) {
            return new StartupData(in);
        }

        @Override
        public StartupData[] newArray(int size) {
            return new StartupData[size];
        }
    };
}
