package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;

/** The selected vendor's required data processing (its essential purposes) on a TV: each by name, with its description. */
public final class TVVendorEssentialDataFragment extends VendorTextPageFragment {
    @Override
    String getTitle(Vendor vendor) {
        return model.texts.getRequiredDataProcessing();
    }

    @Override
    List<String> getParagraphs(Vendor vendor) {
        List<String> paragraphs = new ArrayList<>();
        for (Purpose purpose : model.vendorRepository.getEssentialPurposes(vendor)) {
            paragraphs.add(model.languagesHelper.getText(purpose.getName()) + "\n" + model.languagesHelper.getText(purpose.getDescription()));
        }
        return paragraphs;
    }
}
