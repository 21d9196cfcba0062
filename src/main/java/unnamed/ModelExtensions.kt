/*
 * Kotlin helpers over the consent SDK's models: id extraction from purpose and vendor sets, an
 * exemption test and a vendor lookup. The rest are wrappers that forward their arguments unchanged
 * to the matching ConsentExtensionsKt static, most of them in receiver form. With these, Kotlin
 * code can call token.getEnabledVendorIds() instead of passing the token as the first argument.
 */
package unnamed

import io.didomi.sdk.ConsentStatus
import io.didomi.sdk.ConsentToken
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import org.json.JSONObject
import java.util.Date

/** The number in the text, or the default when it is none. */
internal fun String.toLongOrDefault(default: Long): Long = toLongOrNull() ?: default

/**
 * Collects ids into a LinkedHashSet, so they follow the set's iteration order. Two purposes with
 * the same id leave a single entry.
 */
internal fun Set<Purpose>.toPurposeIds(): Set<String> = mapTo(LinkedHashSet()) { it.id }

/**
 * Works like toPurposeIds for vendors: iteration order is kept and duplicate ids collapse into
 * one.
 */
internal fun Set<Vendor>.toVendorIds(): Set<String> = mapTo(LinkedHashSet()) { it.id }

/** A vendor with no purpose that needs consent or legitimate interest (at most essential ones). */
internal fun isExempt(vendor: Vendor): Boolean = vendor.purposeIds.isEmpty() && vendor.legIntPurposeIds.isEmpty()

// The receiver form in which Kotlin callers use ConsentExtensionsKt's statics.

internal fun isActive(iabVendors: AppConfiguration.App.Vendors.IabVendors): Boolean = ConsentExtensionsKt.isActive(iabVendors)

internal fun AppConfiguration.User2.parseExpiryDate(): Date? = ConsentExtensionsKt.parseExpiryDate(this)

/**
 * The Kotlin name toJSON maps to the static toJson; the capitalisation differs between the two.
 */
internal fun ConsentToken.toJSON(): JSONObject = ConsentExtensionsKt.toJson(this)

/**
 * The vendor id is passed through exactly as given; how an unknown id is reported is left to the
 * static.
 */
internal fun ConsentToken.getVendorStatus(vendorId: String): ConsentStatus = ConsentExtensionsKt.getVendorStatus(this, vendorId)

internal fun ConsentToken.getLegitimateVendorStatus(vendorId: String): ConsentStatus = ConsentExtensionsKt.getLegitimateVendorStatus(this, vendorId)

internal fun ConsentToken.getEnabledPurposeIds(): Set<String> = ConsentExtensionsKt.getEnabledPurposeIds(this)

internal fun ConsentToken.getDisabledPurposeIds(): Set<String> = ConsentExtensionsKt.getDisabledPurposeIds(this)

internal fun ConsentToken.getEnabledLegitimatePurposeIds(): Set<String> = ConsentExtensionsKt.getEnabledLegitimatePurposeIds(this)

internal fun ConsentToken.getDisabledLegitimatePurposeIds(): Set<String> = ConsentExtensionsKt.getDisabledLegitimatePurposeIds(this)

internal fun ConsentToken.getEnabledVendorIds(): Set<String> = ConsentExtensionsKt.getEnabledVendorIds(this)

internal fun ConsentToken.getDisabledVendorIds(): Set<String> = ConsentExtensionsKt.getDisabledVendorIds(this)

internal fun ConsentToken.getEnabledLegitimateVendorIds(): Set<String> = ConsentExtensionsKt.getEnabledLegitimateVendorIds(this)

internal fun ConsentToken.getDisabledLegitimateVendorIds(): Set<String> = ConsentExtensionsKt.getDisabledLegitimateVendorIds(this)

/**
 * Passes the eight sets in the order the static takes them: purposes, legitimate purposes,
 * vendors, legitimate vendors, each enabled then disabled. The Boolean result comes straight from
 * the static.
 */
internal fun ConsentToken.replaceTokenChoices(
    enabledPurposes: Set<Purpose>, disabledPurposes: Set<Purpose>,
    enabledLegitimatePurposes: Set<Purpose>, disabledLegitimatePurposes: Set<Purpose>,
    enabledVendors: Set<Vendor>, disabledVendors: Set<Vendor>,
    enabledLegitimateVendors: Set<Vendor>, disabledLegitimateVendors: Set<Vendor>
): Boolean = ConsentExtensionsKt.replaceTokenChoices(
    this, enabledPurposes, disabledPurposes, enabledLegitimatePurposes, disabledLegitimatePurposes,
    enabledVendors, disabledVendors, enabledLegitimateVendors, disabledLegitimateVendors
)

/**
 * The return type is inferred from ConsentExtensionsKt.parseAllowance, so changing that static
 * also changes this signature.
 */
internal fun AppConfiguration.App.Vendors.IabVendors.PublisherRestriction.parseAllowance() = ConsentExtensionsKt.parseAllowance(this)

/** The vendor of the set with that id, as the SDK or the IAB names it; null when none has it. */
internal fun Set<Vendor>.findVendorById(vendorId: String): Vendor? = firstOrNull { it.id == vendorId || it.iabId == vendorId }
