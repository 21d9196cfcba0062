package unnamed;

import io.didomi.sdk.AdditionalDataProcessing;
import io.didomi.sdk.CustomPurpose;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

/**
 * The vendors the app's configuration asks consent for (the IAB vendor list's vendors it includes
 * and its own custom vendors) and the purposes they use, with the app's own purposes (named in the
 * language of the texts). Built once the configuration, the vendor list and the texts are loaded.
 */
public class VendorPurposeResolver {
    public final Set<Vendor> requiredVendors = new LinkedHashSet<>();
    private final Map<String, Purpose> purposes = new LinkedHashMap<>();
    private final Set<Purpose> consentPurposes = new LinkedHashSet<>();
    private final Set<Purpose> legitimateInterestPurposes = new LinkedHashSet<>();

    private final ConfigurationLoader configurationRepository;

    public VendorPurposeResolver(ConfigurationLoader configurationRepository, TextResolver languagesHelper) {
        this.configurationRepository = configurationRepository;
        for (Purpose purpose : configurationRepository.getSdkConfiguration().getPurposes()) {
            purposes.put(purpose.getId(), purpose);
        }
        AppConfiguration.App app = configurationRepository.getAppConfiguration().getApp();
        AppConfiguration.App.Vendors.IabVendors iab = app.getVendors().getIab();
        if (iab.isEnabled()) {
            for (Vendor vendor : configurationRepository.getIabVendorList().getVendors().values()) {
                if (iab.isAll() ? !iab.getExclude().contains(vendor.getId()) : iab.getInclude().contains(vendor.getId())) {
                    requiredVendors.add(vendor);
                }
            }
        }
        for (InternalVendor vendor : app.getVendors().getCustom()) {
            requiredVendors.add(ClassUtils.toVendor(vendor));
        }
        for (CustomPurpose customPurpose : app.getCustomPurposes()) {
            Purpose purpose = purposes.computeIfAbsent(customPurpose.getId(), id -> new Purpose(id,
                    languagesHelper.getDefaultLocaleText(customPurpose.getName()), languagesHelper.getDefaultLocaleText(customPurpose.getDescription())));
            consentPurposes.add(purpose);
        }
        for (Vendor vendor : requiredVendors) {
            consentPurposes.addAll(getPurposes(vendor.getPurposeIds()));
            legitimateInterestPurposes.addAll(getPurposes(vendor.getLegIntPurposeIds()));
        }
        consentPurposes.forEach(purpose -> purpose.setConsent(true));
        legitimateInterestPurposes.forEach(purpose -> purpose.setLegitimateInterest(true));
    }

    public Set<Vendor> getRequiredVendors() {
        return requiredVendors;
    }

    /** The app's purposes and those its vendors ask consent for. */
    public Set<Purpose> getConsentPurposes() {
        return consentPurposes;
    }

    public Set<Purpose> getConsentNotEssentialPurposes() {
        Set<Purpose> notEssential = new LinkedHashSet<>();
        for (Purpose purpose : consentPurposes) {
            if (!purpose.isEssential()) {
                notEssential.add(purpose);
            }
        }
        return notEssential;
    }

    public Set<Purpose> getLegitimateInterestPurposes() {
        return legitimateInterestPurposes;
    }

    public Set<Vendor> getVendorsWithPurposes() {
        return vendorsWith(Vendor::getPurposeIds);
    }

    public Set<Vendor> getVendorsWithLegIntPurposes() {
        return vendorsWith(Vendor::getLegIntPurposeIds);
    }

    private Set<Vendor> vendorsWith(Function<Vendor, List<String>> purposeIds) {
        Set<Vendor> vendors = new LinkedHashSet<>();
        for (Vendor vendor : requiredVendors) {
            if (!purposeIds.apply(vendor).isEmpty()) {
                vendors.add(vendor);
            }
        }
        return vendors;
    }

    /** The known purposes among the ids; unknown ids are left out. */
    public Set<Purpose> getPurposes(Collection<String> ids) {
        Set<Purpose> found = new LinkedHashSet<>();
        for (String id : ids) {
            if (purposes.containsKey(id)) {
                found.add(purposes.get(id));
            }
        }
        return found;
    }

    /** The required vendors among the ids; unknown ids are left out. */
    public Set<Vendor> getVendors(Collection<String> ids) {
        Set<Vendor> found = new LinkedHashSet<>();
        for (Vendor vendor : requiredVendors) {
            if (ids.contains(vendor.getId())) {
                found.add(vendor);
            }
        }
        return found;
    }

    public Purpose getPurpose(String id) {
        return purposes.get(id);
    }

    public Vendor getVendor(String id) {
        for (Vendor vendor : requiredVendors) {
            if (vendor.getId().equals(id)) {
                return vendor;
            }
        }
        return null;
    }

    /** The vendor's data processings that need no consent: its special purposes, then its features. */
    public List<AdditionalDataProcessing> getAdditionalDataProcessing(Vendor vendor) {
        List<AdditionalDataProcessing> found = new ArrayList<>();
        vendor.getSpecialPurposeIds().stream().map(configurationRepository.getIabVendorList().getSpecialPurposes()::get).filter(Objects::nonNull).forEach(found::add);
        vendor.getFeatureIds().stream().map(configurationRepository.getIabVendorList().getFeatures()::get).filter(Objects::nonNull).forEach(found::add);
        return found;
    }

    /** The purposes the app declares essential among the vendor's. */
    public List<Purpose> getEssentialPurposes(Vendor vendor) {
        return new ArrayList<>(getPurposes(vendor.getEssentialPurposeIds()));
    }

    /** The configuration's publisher restrictions that hold for the vendors, in the TCF form. */
    public List<PublisherRestriction> getVendorRestrictions() {
        return new PublisherRestrictions(configurationRepository.getAppConfiguration().getApp().getVendors().getIab().getRestrictions(),
                configurationRepository.getIabVendorList(), purposes, requiredVendors).getRestrictions();
    }
}
