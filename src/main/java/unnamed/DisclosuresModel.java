package unnamed;

import io.didomi.sdk.models.DeviceStorageDisclosure;
import io.didomi.sdk.models.DeviceStorageDisclosures;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

/**
 * The device storage disclosures of the vendor whose detail shows (its list, then the pager over
 * it): which one is selected, how each reads, and the vendors screens' theme and texts.
 */
public final class DisclosuresModel {
    public final ConsentViewModel vendorsModel;
    public final ConfigurationLoader configurationRepository;
    public final TextResolver languagesHelper;
    public final int iconId;
    public final Lazy buttonsBackground;
    public final Lazy buttonsTextColor;
    public String vendorName;
    public DeviceStorageDisclosures disclosures;
    /** The one the pager shows; null once it has gone past either end. */
    public DeviceStorageDisclosure selectedDisclosure;

    public DisclosuresModel(ConsentViewModel vendorsModel) {
        this.vendorsModel = vendorsModel;
        this.configurationRepository = vendorsModel.configurationRepository;
        this.languagesHelper = vendorsModel.languagesHelper;
        this.iconId = vendorsModel.logoResourceId;
        this.buttonsBackground = vendorsModel.themeButtonColor$delegate;
        this.buttonsTextColor = vendorsModel.themeLinkColor$delegate;
    }

    public List<DeviceStorageDisclosure> disclosureList() {
        List<DeviceStorageDisclosure> list = disclosures == null ? null : disclosures.getDisclosures();
        return list == null ? Collections.emptyList() : list;
    }

    /** Selects the disclosure at index; none when index is outside the list. */
    public void selectDisclosure(int index) {
        List<DeviceStorageDisclosure> list = disclosureList();
        selectedDisclosure = index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public void selectPrevious() {
        selectDisclosure(disclosureList().indexOf(selectedDisclosure) - 1);
    }

    public void selectNext() {
        selectDisclosure(disclosureList().indexOf(selectedDisclosure) + 1);
    }

    /** Its type, how long it lasts, its domain and the purposes it serves, a line each that it gives. */
    public String getDetails(DeviceStorageDisclosure disclosure) {
        StringBuilder details = new StringBuilder();
        appendLine(details, "type", disclosure.getType());
        Long maxAge = disclosure.getMaxAgeSeconds();
        if (maxAge != null) {
            appendLine(details, "expiration", maxAge > 0 ? DurationFormatter.INSTANCE.humanize(languagesHelper, maxAge) : languagesHelper.getText("session"));
        }
        appendLine(details, "domain", disclosure.getDomain());
        if (disclosure.getPurposes() != null && !disclosure.getPurposes().isEmpty()) {
            List<String> purposeIds = ClassUtils.resolvePurposeIds(configurationRepository.getSdkConfiguration(), disclosure.getPurposes());
            List<io.didomi.sdk.Purpose> purposes = ClassUtils.toList(vendorsModel.vendorRepository.getPurposes(purposeIds));
            appendLine(details, "purposes", "\n" + DataProcessingListFormatter.format(languagesHelper, purposes));
        }
        return details.toString();
    }

    private void appendLine(StringBuilder details, String labelKey, String value) {
        if (value != null && !value.isEmpty()) {
            details.append(details.length() == 0 ? "" : "\n").append(languagesHelper.getText(labelKey)).append(": ").append(value);
        }
    }
}
