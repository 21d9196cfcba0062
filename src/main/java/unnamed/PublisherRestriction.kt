package unnamed

/**
 * A publisher restriction in the TCF form that the TC string carries (the configuration's form is
 * AppConfiguration.App.Vendors.IabVendors.PublisherRestriction).
 */
internal class PublisherRestriction
