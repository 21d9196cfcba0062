package unnamed;

import com.gigya.android.sdk.account.models.GigyaAccount;

/**
 * The app's account type for the sign-in SDK.
 */
public class BridgeMessage extends GigyaAccount {
}
