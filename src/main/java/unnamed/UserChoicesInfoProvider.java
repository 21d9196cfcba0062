package unnamed;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The choices the user is making on the preferences screens, before they are saved: the purposes
 * and vendors given and refused, for consent and for legitimate interest. One for the SDK, loaded
 * from the stored choices once (initialized).
 */
public final class UserChoicesInfoProvider {
    public static final Companion Companion = new Companion();
    /** The SDK's one; a new one each time the SDK starts. */
    public static UserChoicesInfoProvider instance;

    public Set<Purpose> enabledPurposes = new LinkedHashSet<>();
    public Set<Purpose> disabledPurposes = new LinkedHashSet<>();
    public Set<Purpose> enabledLegIntPurposes = new LinkedHashSet<>();
    public Set<Purpose> disabledLegIntPurposes = new LinkedHashSet<>();
    public Set<Vendor> enabledVendors = new LinkedHashSet<>();
    public Set<Vendor> disabledVendors = new LinkedHashSet<>();
    public Set<Vendor> enabledLegIntVendors = new LinkedHashSet<>();
    public Set<Vendor> disabledLegIntVendors = new LinkedHashSet<>();
    public boolean initialized;

    /** A new set of the purposes that are among the shown ones. */
    public Set<Purpose> filterPurposes(Collection<Purpose> purposes, Set<Purpose> shown) {
        Set<Purpose> kept = new LinkedHashSet<>();
        for (Purpose purpose : purposes) {
            if (shown.contains(purpose)) {
                kept.add(purpose);
            }
        }
        return kept;
    }

    /** Kotlin's companion of the class, as its Java callers name it. */
    public static final class Companion {
    }
}
