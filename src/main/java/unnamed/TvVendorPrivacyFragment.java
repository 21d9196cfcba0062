package unnamed;

import java.util.Collections;
import java.util.List;

import io.didomi.sdk.Vendor;

/** The selected vendor's privacy policy on a TV, which opens no browser: where it is published. */
public final class TvVendorPrivacyFragment extends VendorTextPageFragment {
    @Override
    String getTitle(Vendor vendor) {
        return model.languagesHelper.getText("vendor_privacy_policy_button_title", CaseTransform.NONE, Collections.singletonMap("{vendorName}", vendor.getName()));
    }

    @Override
    List<String> getParagraphs(Vendor vendor) {
        return Collections.singletonList(vendor.getPrivacyPolicyUrl());
    }
}
