// Stand-in for the sign-in SDK's account base type (com.gigya.android.sdk is not served by the
// registry here; a sign-in service is not rebuilt).
package com.gigya.android.sdk.account.models;

/**
 * Base of the app's account type; the stand-in creates one on sign-in.
 */
public class GigyaAccount {
}
