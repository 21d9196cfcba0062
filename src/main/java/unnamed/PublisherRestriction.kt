package unnamed

import com.iabtcf.v2.RestrictionType

/**
 * A publisher restriction in the TCF form that the TC string carries (the configuration's form is
 * AppConfiguration.App.Vendors.IabVendors.PublisherRestriction): the restriction type on the IAB
 * purpose iabPurposeId for the vendors it names, by the SDK's vendor ids (vendorIds) and by the
 * ids the TC string lists (tcStringVendorIds).
 */
internal class PublisherRestriction(
    val purposeId: String,
    val iabPurposeId: Int,
    val specialFeature: Boolean,
    val restrictionType: RestrictionType
) {
    var vendorIds: Set<String>? = null
    var tcStringVendorIds: Set<Int> = emptySet()
}
