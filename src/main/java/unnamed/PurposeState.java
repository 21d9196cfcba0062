package unnamed;

import io.didomi.sdk.Purpose;

import java.util.Set;

/**
 * The user's purpose choices at one moment, to put back when a change is cancelled: purposes
 * refused and given, then legitimate interest given and refused (the last two fields, despite their
 * names).
 */
public final class PurposeState {
    public final Set<Purpose> disabledPurposesForLegIntChanges;
    public final Set<Purpose> enabledPurposesForLegIntChanges;
    public final Set<Purpose> disabledVendorsSavedForLegIntChanges;
    public final Set<Purpose> enabledVendorsSavedForLegIntChanges;

    public PurposeState(Set<Purpose> disabledPurposes, Set<Purpose> enabledPurposes, Set<Purpose> enabledLegIntPurposes, Set<Purpose> disabledLegIntPurposes) {
        this.disabledPurposesForLegIntChanges = disabledPurposes;
        this.enabledPurposesForLegIntChanges = enabledPurposes;
        this.disabledVendorsSavedForLegIntChanges = enabledLegIntPurposes;
        this.enabledVendorsSavedForLegIntChanges = disabledLegIntPurposes;
    }
}
