/*
 * Holds one fixed bundle of consent choices from outside the notice. It has eight id sets, split
 * by purpose or vendor, by consent or legitimate interest, and by enabled or disabled, plus an
 * event flag and a source name. The full constructor sets every field once, and each getter
 * returns the stored reference unchanged. No set is copied, so if a caller changes a set after
 * construction, later readers see that change.
 */
package unnamed;

import java.util.Set;

/**
 * Choices given to the consent repository from outside the notice (ids of purposes and vendors
 * to enable or disable; null: none), whether the consent event goes to the API, and its source.
 */
public final class ConsentParameters {
    /**
     * Null means no choice of this kind, which is not the same as an empty set; code that iterates
     * a getter's result has to test for null first.
     */
    private final Set<String> enabledPurposes;
    private final Set<String> disabledPurposes;
    private final Set<String> enabledLegIntPurposes;
    private final Set<String> disabledLegIntPurposes;
    private final Set<String> enabledVendors;
    private final Set<String> disabledVendors;
    private final Set<String> enabledLegIntVendors;
    private final Set<String> disabledLegIntVendors;
    /**
     * The shorter constructor sets this to false, so choices built that way are applied without a
     * consent event being sent to the API.
     */
    private final boolean shouldSendEvents;
    /**
     * The shorter constructor leaves this null; the full constructor accepts any pairing of flag
     * and source, including a source with the flag false.
     */
    private final String sourceName;

    public ConsentParameters(Set<String> enabledPurposes, Set<String> disabledPurposes, Set<String> enabledLegIntPurposes, Set<String> disabledLegIntPurposes,
                             Set<String> enabledVendors, Set<String> disabledVendors, Set<String> enabledLegIntVendors, Set<String> disabledLegIntVendors,
                             boolean shouldSendEvents, String sourceName) {
        this.enabledPurposes = enabledPurposes;
        this.disabledPurposes = disabledPurposes;
        this.enabledLegIntPurposes = enabledLegIntPurposes;
        this.disabledLegIntPurposes = disabledLegIntPurposes;
        this.enabledVendors = enabledVendors;
        this.disabledVendors = disabledVendors;
        this.enabledLegIntVendors = enabledLegIntVendors;
        this.disabledLegIntVendors = disabledLegIntVendors;
        this.shouldSendEvents = shouldSendEvents;
        this.sourceName = sourceName;
    }

    /** Choices from outside that are not to be sent to the API again (a sync's): no source. */
    public ConsentParameters(Set<String> enabledPurposes, Set<String> disabledPurposes, Set<String> enabledLegIntPurposes, Set<String> disabledLegIntPurposes,
                             Set<String> enabledVendors, Set<String> disabledVendors, Set<String> enabledLegIntVendors, Set<String> disabledLegIntVendors) {
        // Delegates with shouldSendEvents false and sourceName null. For example, choices that
        // enable purposes {a, b} give getShouldSendEvents() false and getSourceName() null.
        this(enabledPurposes, disabledPurposes, enabledLegIntPurposes, disabledLegIntPurposes, enabledVendors, disabledVendors, enabledLegIntVendors, disabledLegIntVendors, false, null);
    }

    public Set<String> getEnabledPurposes() {
        return enabledPurposes;
    }

    public Set<String> getDisabledPurposes() {
        return disabledPurposes;
    }

    public Set<String> getEnabledLegIntPurposes() {
        return enabledLegIntPurposes;
    }

    public Set<String> getDisabledLegIntPurposes() {
        return disabledLegIntPurposes;
    }

    public Set<String> getEnabledVendors() {
        return enabledVendors;
    }

    public Set<String> getDisabledVendors() {
        return disabledVendors;
    }

    public Set<String> getEnabledLegIntVendors() {
        return enabledLegIntVendors;
    }

    public Set<String> getDisabledLegIntVendors() {
        return disabledLegIntVendors;
    }

    public boolean getShouldSendEvents() {
        return shouldSendEvents;
    }

    public String getSourceName() {
        return sourceName;
    }
}
