package unnamed;

import android.content.SharedPreferences;

/**
 * Who the user is to the consent SDK: the id it made for this device on its first start (kept in
 * the preferences as Didomi_Fallback_Id).
 */
public final class UserRepository {
    public final SharedPreferences sharedPreferences;

    public UserRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getUserId() {
        return sharedPreferences.getString("Didomi_Fallback_Id", "");
    }
}
