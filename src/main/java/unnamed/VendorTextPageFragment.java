/*
 * Subclasses supply only a title and paragraphs for a vendor. The base takes the view model in
 * onAttach, inflates the read-more layout, reads the selected vendor once when the view is created
 * and hands the paragraphs to ReadMoreFragment.ParagraphAdapter. When the host asks for focus, it
 * goes to the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.Vendor;

import java.util.List;

/** A TV page about the selected vendor that its detail opens on the right: a title and paragraphs. Back returns to the detail. */
abstract class VendorTextPageFragment extends Fragment implements FocusableFragment {
    protected VendorDetailsViewModel model;
    private RecyclerView list;

    abstract String getTitle(Vendor vendor);

    abstract List<String> getParagraphs(Vendor vendor);

    @Override
    public void onAttach(@NonNull Context context) {
        // Taken before super.onAttach, so the model is already set when onCreateView runs.
        model = ComponentHolder.getComponent().consentUiProvider.get();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.didomi_fragment_tv_read_more, container, false);
        // May be null when no vendor is selected; getTitle and getParagraphs receive it unchanged.
        Vendor vendor = model.selectedVendor.getValue();
        ((TextView) view.findViewById(R.id.read_more_title)).setText(getTitle(vendor));
        list = view.findViewById(R.id.recycler_read_more);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The content is fixed at view creation, so a later change of vendor does not update a
        // page that is already shown.
        list.setAdapter(new ReadMoreFragment.ParagraphAdapter(getParagraphs(vendor)));
        return view;
    }

    @Override
    public void requestInitialFocus() {
        list.requestFocus();
    }
}
