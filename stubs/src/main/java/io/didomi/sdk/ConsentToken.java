// Stand-in for the consent SDK's consent token (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's choices: the purposes and vendors enabled or disabled, for consent and for
 * legitimate interest, keyed by id, with the dates of the choice.
 */
public class ConsentToken {
    private final Date created;
    private Date updated;
    private Date lastSyncDate;
    private int tcfVersion;
    private final Map<String, Purpose> enabledPurposes = new LinkedHashMap<>();
    private final Map<String, Purpose> disabledPurposes = new LinkedHashMap<>();
    private final Map<String, Purpose> enabledLegitimatePurposes = new LinkedHashMap<>();
    private final Map<String, Purpose> disabledLegitimatePurposes = new LinkedHashMap<>();
    private final Map<String, Vendor> enabledVendors = new LinkedHashMap<>();
    private final Map<String, Vendor> disabledVendors = new LinkedHashMap<>();
    private final Map<String, Vendor> enabledLegitimateVendors = new LinkedHashMap<>();
    private final Map<String, Vendor> disabledLegitimateVendors = new LinkedHashMap<>();

    public ConsentToken(Date created) {
        this.created = created;
        this.updated = created;
    }

    public Date getCreated() {
        return created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Date lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public int getTcfVersion() {
        return tcfVersion;
    }

    public void setTcfVersion(int tcfVersion) {
        this.tcfVersion = tcfVersion;
    }

    public Map<String, Purpose> getEnabledPurposes() {
        return enabledPurposes;
    }

    public Map<String, Purpose> getDisabledPurposes() {
        return disabledPurposes;
    }

    public Map<String, Purpose> getEnabledLegitimatePurposes() {
        return enabledLegitimatePurposes;
    }

    public Map<String, Purpose> getDisabledLegitimatePurposes() {
        return disabledLegitimatePurposes;
    }

    public Map<String, Vendor> getEnabledVendors() {
        return enabledVendors;
    }

    public Map<String, Vendor> getDisabledVendors() {
        return disabledVendors;
    }

    public Map<String, Vendor> getEnabledLegitimateVendors() {
        return enabledLegitimateVendors;
    }

    public Map<String, Vendor> getDisabledLegitimateVendors() {
        return disabledLegitimateVendors;
    }
}
