package unnamed

import android.content.SharedPreferences
import io.didomi.sdk.ConsentToken

/**
 * Stores the user's choices in the IAB TCF form (the TC string and the IABTCF_ keys of the shared
 * preferences) for the TCF version it supports.
 */
internal interface TcfRepository {
    val version: Int

    fun storeConsent(
        sharedPreferences: SharedPreferences,
        maxVendorId: Int,
        vendorListVersion: Int,
        consentToken: ConsentToken,
        appConfiguration: AppConfiguration,
        vendorList: TcfModel,
        publisherRestrictions: List<PublisherRestriction>,
        languageCode: String?,
    )

    fun clearStoredConsent(sharedPreferences: SharedPreferences)

    fun setTcfEnabled(sharedPreferences: SharedPreferences, enabled: Boolean)

    fun getTcString(sharedPreferences: SharedPreferences): String?
}
