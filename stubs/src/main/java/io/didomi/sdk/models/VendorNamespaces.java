// Stand-in for the consent SDK's model io.didomi.sdk.models.VendorNamespaces (not served by any registry).
package io.didomi.sdk.models;

/**
 * The namespaces a vendor is known under.
 */
public class VendorNamespaces {
}
