/*
 * Builds the top-level purposes list inside PurposesFragment from the shared PurposeViewModel. The
 * list holds the model's sorted rows, then a header and one row per additional data processing,
 * then a footer with the preferences message. refresh rebuilds the whole list from the model after
 * every change, whether from a row's switch or from the detail, so rows keep no state of their
 * own. onItemOpened routes by row type: a data processing opens its dialog, a category goes to
 * PurposesFragment.openCategory after the scroll position is saved, and anything else opens the
 * purpose detail through openDetail, which PurposeFragment also calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.AdditionalDataProcessing;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.h1;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.ArrayList;
import java.util.List;

/**
 * The purposes list of the preferences: categories and the purposes outside them, in the order of
 * the configuration, the data processings that need no consent (each opens its sheet), then the
 * preferences' message. A purpose opens its detail, a category its
 * purposes; coming back, the list is where it was.
 */
public final class PurposeListFragment extends Fragment implements PurposeAdapter.Listener {
    public RecyclerView purposesRecyclerView;
    private PurposeAdapter adapter;

    public PurposeViewModel getModel() {
        return ((PurposesFragment) requireParentFragment()).getModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        purposesRecyclerView = new RecyclerView(requireContext());
        purposesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PurposeAdapter(this);
        purposesRecyclerView.setAdapter(adapter);
        return purposesRecyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
        // the detail's switch changes the purpose's row, and maybe its category's
        getModel().getPurposeToggleData().observe(getViewLifecycleOwner(), state -> refresh());
        // Posting delays ScrollToPurposeRunnable until after the first layout pass, so a saved
        // scroll position applies to rows that already exist.
        purposesRecyclerView.post(new ScrollToPurposeRunnable(this));
    }

    private void refresh() {
        PurposeViewModel model = getModel();
        // The model's list is copied so that appending the extra rows leaves it unchanged.
        List<ListItem> rows = new ArrayList<>(model.getSortedPurposeItems());
        List<h1> dataProcessings = model.getDataProcessings();
        if (!dataProcessings.isEmpty()) {
            // The header is added only when at least one processing exists. Its fixed id -10 and
            // the ids -11 - i of the processing rows keep them distinct; three processings get
            // -11, -12 and -13.
            rows.add(new PurposeItem(-10L, ListItem.ItemType.Header, "", model.getTextColor().getValue(), -1,
                    model.getLanguagesHelper().getText("additional_data_processing"), "", false, "", DidomiToggle.b.UNKNOWN, List.of(), List.of(), false));
        }
        for (int i = 0; i < dataProcessings.size(); i++) {
            // dataId holds the index as text, and onItemOpened parses it back into
            // getDataProcessings, so that list must keep the same order between building the rows
            // and opening one.
            rows.add(new PurposeItem(-11L - i, ListItem.ItemType.AdditionalDataProcessing, String.valueOf(i), model.getTextColor().getValue(), -1,
                    model.getLanguagesHelper().getText(dataProcessings.get(i).getName()), "", false, "", DidomiToggle.b.UNKNOWN, List.of(), List.of(), false));
        }
        rows.add(new PurposeFooterItem(model.getPreferencesMessage()));
        adapter.setItems(rows);
    }

    @Override
    public void onItemOpened(PurposeItem item) {
        PurposeViewModel model = getModel();
        if (item.getType() == ListItem.ItemType.AdditionalDataProcessing) {
            AdditionalDataProcessingDialog.showAdditionalDetail(getChildFragmentManager(),
                    (AdditionalDataProcessing) model.getDataProcessings().get(Integer.parseInt(item.getDataId())));
            return;
        }
        if (item.getType() == ListItem.ItemType.Category) {
            // The first visible position goes into the model before the list is replaced by the
            // category, so the list can scroll back to it when it returns.
            model.scrollPosition = ((LinearLayoutManager) purposesRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            ((PurposesFragment) requireParentFragment()).openCategory(item.getDataId());
            return;
        }
        openDetail(this, model, item.getDataId());
    }

    /** Shows the purpose's detail over the host, which the detail changes then. */
    static void openDetail(Fragment host, PurposeViewModel model, String purposeId) {
        Purpose purpose = model.findPurposeById(purposeId);
        // The selection is stored in the model before the detail is shown, because the detail
        // screens read the selected purpose from the model.
        model.setSelectedPurpose(purpose);
        model.selectPurpose(purpose);
        PurposeDetailFragment.Companion.show(host.getChildFragmentManager());
    }

    @Override
    public void onItemToggled(PurposeItem item, DidomiToggle.b state) {
        PurposeViewModel model = getModel();
        // For a category row, dataId is a category id, and the model applies the state to the
        // whole category; other rows carry a purpose id. refresh then redraws every row that may
        // have changed.
        if (item.getType() == ListItem.ItemType.Category) {
            model.setCategoryConsentState(model.findCategoryById(item.getDataId()), state);
        } else {
            model.setPurposeState(model.findPurposeById(item.getDataId()), state);
        }
        refresh();
    }
}
