/*
 * Turns configured publisher restrictions into PublisherRestriction objects for the TCF consent
 * string, and logs and drops any config that fails a check. Each config is checked in turn against
 * the available purposes, its allowance type and its vendor spec. A kept restriction carries two
 * vendor sets: string vendorIds taken from requiredVendors, and numeric tcStringVendorIds bounded
 * by iabConfiguration.maxVendorId. All of this work runs once, during construction, through the
 * restrictions property.
 */
package unnamed

import com.iabtcf.v2.RestrictionType
import io.didomi.sdk.Log
import io.didomi.sdk.Purpose
import io.didomi.sdk.Vendor
import unnamed.AppConfiguration.App.Vendors.IabVendors as RestrictionGroup

internal class PublisherRestrictions(
        publisherRestrictions: List<RestrictionGroup.PublisherRestriction>,
        val iabConfiguration: TcfModel,
        val availablePurposes: Map<String, Purpose>,
        val requiredVendors: Set<Vendor>
) {

    companion object {
        // Ids of the given vendors, leaving out the ids listed in the second set
        fun filterVendorIds(vendors: Set<Vendor>, ids: Set<String>?): Set<String> {
            return vendors
                    .mapNotNull {
                        // An IAB id is preferred over the plain id, and a vendor with neither is
                        // dropped by mapNotNull.
                        it.iabId ?: it.id
                    }
                    .filter {
                        // A null exclusion set keeps every id.
                        if (ids != null) {
                            !ids.contains(it)
                        } else {
                            true
                        }
                    }
                    .toSet()
        }
    }

    /**
     * Built eagerly at construction, after the constructor properties are set, so the list can be
     * shorter than the input when configs are rejected.
     */
    val restrictions = publisherRestrictions.mapNotNull { buildRestriction(it) }

    /**
     * Returns null, after logging the reason, for any config that cannot become a valid
     * restriction.
     */
    private fun buildRestriction(restrictionConfig: RestrictionGroup.PublisherRestriction): PublisherRestriction? {
        val purposeId = restrictionConfig.purposeId
        val maxVendorId = iabConfiguration.maxVendorId
        val vendorSet = requiredVendors
        val allow = RestrictionGroup.PublisherRestriction.RestrictionType.ALLOW
        val disallow = RestrictionGroup.PublisherRestriction.RestrictionType.DISALLOW

        val purpose = availablePurposes[purposeId]
        if (purpose == null) {
            Log.e("Purpose id " + purposeId + " specified in publisher restrictions is not an existing purpose")
            return null
        }

        // The purpose's iabId must parse as an integer: "3" gives 3, while a missing or
        // non-numeric iabId logs an error and rejects the config.
        val iabPurposeId: Int? = purpose.iabId.let {
            if (it == null) {
                Log.e("Purpose " + purpose.id + " specified in publisher restrictions is not a TCF purpose")
                null
            } else {
                try {
                    it.toInt()
                } catch (ex: NumberFormatException) {
                    Log.e("Error: Purpose iabId " + it + " is not an integer")
                    null
                }
            }
        }

        if (iabPurposeId == null) {
            return null
        }

        val restrictionType = restrictionConfig.parseAllowance()
        // Special features accept only disallow, and the "cookies" purpose accepts only allow or
        // disallow. Any other purpose accepts every type except UNKNOWN.
        val isValidType = if (purpose.isSpecialFeature && restrictionType != disallow) {
            Log.e("Invalid restriction type " + restrictionType + " for purpose " + purpose.id + ": Only 'disallow' type is valid for special features")
            false
        } else if (purpose.id == "cookies" && restrictionType != allow && restrictionType != disallow) {
            Log.e("Invalid restriction type " + restrictionType + " for purpose cookies: Only 'allow' and 'disallow' type are valid for Cookies purpose")
            false
        } else {
            restrictionType != RestrictionGroup.PublisherRestriction.RestrictionType.UNKNOWN
        }

        if (!isValidType) {
            return null
        }

        val restrictionVendors = restrictionConfig.vendors
        if (restrictionVendors == null) {
            Log.e("No Vendor information for publisher restriction " + restrictionConfig.id)
            return null
        }

        val isAllow = restrictionConfig.parseAllowance() == allow
        val specialFeature = purpose.isSpecialFeature
        // ALLOW and DISALLOW both map to NOT_ALLOWED. They differ only in which ids reach
        // tcStringVendorIds: allow lists the exempt vendors, so the complement of that list is
        // encoded.
        val tcfType: RestrictionType? = when (restrictionConfig.parseAllowance()) {
            RestrictionGroup.PublisherRestriction.RestrictionType.ALLOW, RestrictionGroup.PublisherRestriction.RestrictionType.DISALLOW -> RestrictionType.NOT_ALLOWED
            RestrictionGroup.PublisherRestriction.RestrictionType.REQUIRE_CONSENT -> RestrictionType.REQUIRE_CONSENT
            RestrictionGroup.PublisherRestriction.RestrictionType.REQUIRE_LI -> RestrictionType.REQUIRE_LEGITIMATE_INTEREST
            else -> null
        }

        if (tcfType == null) {
            return null
        }

        val restriction = PublisherRestriction(purposeId ?: "", iabPurposeId, specialFeature, tcfType)

        val restrictionId = restrictionConfig.id
        val allMode = RestrictionGroup.PublisherRestriction.RestrictionVendors.VendorsType.ALL
        val vendorsType = restrictionVendors.type.value

        // Allow with all vendors would restrict no one, so it is skipped. A special feature must
        // target all vendors.
        if (isAllow && vendorsType == allMode) {
            Log.d("Ignored restriction of type 'allow' with vendors type 'all' for purpose " + purpose.id)
            return null
        } else if (purpose.isSpecialFeature && vendorsType != allMode) {
            Log.e("Invalid restriction vendors type " + vendorsType + " for purpose " + purpose.id + ": Only vendor restriction 'all' is valid for special features")
            return null
        }

        when (vendorsType) {
            allMode -> {
                // All vendors means every required vendor, and the full 1..maxVendorId range is
                // written to the TC string.
                restriction.vendorIds = PublisherRestrictions.filterVendorIds(vendorSet, null)
                // Every id from 1 to maxVendorId, so a maxVendorId of 10 gives 1 through 10.
                restriction.tcStringVendorIds = (1..maxVendorId).toSet()
            }
            RestrictionGroup.PublisherRestriction.RestrictionVendors.VendorsType.LIST   -> {
                // With allow, the listed vendors are the exceptions, so both sets are built as
                // what is left after removing the listed ids.
                if (isAllow) {
                    restriction.vendorIds = PublisherRestrictions.filterVendorIds(vendorSet, restrictionVendors.ids)

                    // TC string ids: every id in the range except the listed vendors
                    val listedIds = ArrayList<Int>()
                    // A non-numeric listed id is logged and left out of listedIds, so it stays
                    // inside the encoded range.
                    for (vendorId in restrictionVendors.ids) {
                        val numericId: Int? = try {
                            vendorId.toInt()
                        } catch (ex: NumberFormatException) {
                            Log.e("Invalid vendor id " + vendorId + " in publisher restriction for purpose " + purpose.id)
                            null
                        }

                        if (numericId != null) {
                            listedIds.add(numericId)
                        }
                    }
                    // A maxVendorId of 5 with listed "2" and "4" gives {1, 3, 5}.
                    restriction.tcStringVendorIds = (1..maxVendorId).filter{ !listedIds.contains(it)}.toSet()
                } else {
                    // Disallow, require-consent and require-LI lists name exactly the restricted
                    // vendors.
                    val vendorIds = mutableSetOf<String>()
                    val tcStringVendorIds = mutableSetOf<Int>()
                    for (vendorId in restrictionVendors.ids) {
                        // Listed ids that match no required vendor are skipped without a log.
                        val vendor = vendorSet.findVendorById(vendorId) ?: continue

                        if (!vendor.isIABVendor) {
                            Log.e("Vendor " + vendorId + " specified in publisher restrictions is not a valid IAB vendor.")
                            continue
                        }

                        vendorIds.add(vendorId)

                        val restrictedPurposeId = restriction.purposeId
                        // The TC string gets a vendor only when the restriction changes its basis.
                        // NOT_ALLOWED applies to a vendor that declares the purpose under consent
                        // or legitimate interest, and never to special features. REQUIRE_CONSENT
                        // applies to a vendor that uses legitimate interest for a flexible
                        // purpose, and REQUIRE_LI to one that uses consent for a flexible purpose.
                        // For example, a vendor with purpose 2 in both purposeIds and
                        // flexiblePurposeIds is encoded under REQUIRE_LI for purpose 2.
                        val haveConsent = when (restriction.restrictionType) {
                            RestrictionType.NOT_ALLOWED                 -> !restriction.specialFeature && (vendor.purposeIds.contains(restrictedPurposeId) || vendor.legIntPurposeIds.contains(restrictedPurposeId))
                            RestrictionType.REQUIRE_CONSENT             -> vendor.legIntPurposeIds.contains(restrictedPurposeId) && vendor.flexiblePurposeIds.contains(restrictedPurposeId)
                            RestrictionType.REQUIRE_LEGITIMATE_INTEREST -> vendor.purposeIds.contains(restrictedPurposeId) && vendor.flexiblePurposeIds.contains(restrictedPurposeId)
                            else                                     -> false
                        }

                        // A vendor that passes this check but has a non-numeric id stays in
                        // vendorIds and is left out of the TC string.
                        if (haveConsent) {
                            try {
                                tcStringVendorIds.add(vendorId.toInt())
                            } catch (ex: NumberFormatException) {
                                Log.e("Vendor ids for publisher restrictions should be numerical values. Invalid value: " + vendorId)
                            }
                        }
                    }
                    restriction.vendorIds = vendorIds
                    restriction.tcStringVendorIds = tcStringVendorIds
                }
            }
            else  -> {
                Log.e("Invalid restriction vendors type: " + vendorsType)
                return null
            }
        }

        // The restriction is rejected when vendorIds is empty, even if tcStringVendorIds is not,
        // for example when every listed vendor is unknown or non-IAB.
        if (restriction.vendorIds.isNullOrEmpty()) {
            Log.e("No valid vendor information for publisher restriction " + restrictionId)
            return null
        }

        return restriction
    }
}
