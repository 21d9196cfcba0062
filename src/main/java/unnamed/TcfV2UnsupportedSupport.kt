/*
 * Implements TcfRepository as a do-nothing version 2 store: it logs once when built that TCFv2
 * support is off, ignores every store, clear and enable call, and reports no TC string.
 */
package unnamed

import android.content.SharedPreferences
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Log

internal class TcfV2UnsupportedSupport : TcfRepository {
    override val version = 2

    init {
        Log.d("Not enabling support for TCFv2")
    }

    override fun storeConsent(
        sharedPreferences: SharedPreferences,
        maxVendorId: Int,
        vendorListVersion: Int,
        consentToken: ConsentToken,
        appConfiguration: AppConfiguration,
        vendorList: TcfModel,
        publisherRestrictions: List<PublisherRestriction>,
        languageCode: String?,
    ) { }

    override fun clearStoredConsent(sharedPreferences: SharedPreferences) { }

    override fun setTcfEnabled(sharedPreferences: SharedPreferences, enabled: Boolean) { }

    /**
     * Nothing is ever written, so callers always get null here.
     */
    override fun getTcString(sharedPreferences: SharedPreferences): String? = null
}
