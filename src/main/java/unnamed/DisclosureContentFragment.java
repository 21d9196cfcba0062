/*
 * Fills one page of the device storage pager from DisclosuresModel: the vendor name, the selected
 * disclosure's identifier and its detail lines from getDetails. The selection is read once, when
 * the view is created, so it must be set before the page inflates; later changes to the model do
 * not reach a page already built.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.didomi.sdk.models.DeviceStorageDisclosure;

/**
 * The device storage pager's page: the selected disclosure of the vendor, its name and details.
 */
public final class DisclosureContentFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.didomi_fragment_disclosure_content, container, false);
        DisclosuresModel model = ComponentHolder.getComponent().disclosuresModelProvider.get();
        DeviceStorageDisclosure disclosure = model.selectedDisclosure;
        // With no selection, for example after selectNext went past the last entry, the page keeps
        // the texts its layout was inflated with.
        if (disclosure != null) {
            ((TextView) view.findViewById(R.id.disclosure_vendor_name)).setText(model.vendorName);
            ((TextView) view.findViewById(R.id.disclosure_title)).setText(disclosure.getIdentifier());
            ((TextView) view.findViewById(R.id.disclosure_details)).setText(model.getDetails(disclosure));
        }
        return view;
    }
}
