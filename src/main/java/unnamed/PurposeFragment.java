/*
 * Shows one purpose category inside the preferences dialog, using the PurposeViewModel of the
 * parent PurposesFragment and finding the category again by the id kept in the arguments.
 * onViewCreated binds the title, the category switch and a PurposeAdapter, then fills the rows
 * through showPurposes. showPurposes first resyncs the category switch and then rebuilds one row
 * per child category. Each change (the category switch, a row's switch, or toggle LiveData from
 * the detail) is written to the model and followed by a rebuild, so the rows read the model
 * instead of keeping their own state. The fragment must sit under a PurposesFragment, because the
 * parent is cast to it.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.purpose.common.model.PurposeCategory;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the purposes list: its name, a switch for all its purposes that are not essential,
 * and its purposes, each opening its detail.
 */
public final class PurposeFragment extends Fragment implements PurposeAdapter.Listener {
    /**
     * newInstance stores the category id in the arguments under this key and getCategory reads it
     * back, so the id survives when the fragment is recreated.
     */
    private static final String CATEGORY_ID = "category_id";

    private PurposeAdapter adapter;
    private DidomiToggle categoryToggle;

    static PurposeFragment newInstance(String categoryId) {
        PurposeFragment fragment = new PurposeFragment();
        Bundle arguments = new Bundle();
        arguments.putString(CATEGORY_ID, categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * requireParentFragment throws when there is no parent, and the cast fails unless the parent
     * is a PurposesFragment.
     */
    public PurposeViewModel getViewModel() {
        return ((PurposesFragment) requireParentFragment()).getModel();
    }

    public PurposeCategory getCategory() {
        return getViewModel().findCategoryById(requireArguments().getString(CATEGORY_ID));
    }

    /** Told when a purpose of the category is switched in its detail. */
    public PurposeAdapter getUiListener() {
        return adapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.didomi_fragment_purpose_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PurposeViewModel model = getViewModel();
        PurposeCategory category = getCategory();
        ((TextView) view.findViewById(R.id.purpose_category_title)).setText(model.getLanguagesHelper().getDefaultLocaleText(category.getName()));
        // refreshState reads this field, so any refresh before this line would find it null.
        categoryToggle = view.findViewById(R.id.purpose_category_switch);
        // The model applies the new state to the whole category, then showPurposes redraws the
        // child rows and resyncs this switch from the model.
        categoryToggle.setCallback((toggle, state) -> {
            model.setCategoryConsentState(category, state);
            showPurposes();
        });
        adapter = new PurposeAdapter(this);
        RecyclerView list = view.findViewById(R.id.purpose_category_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        showPurposes();
        model.getPurposeToggleData().observe(getViewLifecycleOwner(), state -> showPurposes());
        model.getLegIntToggleData().observe(getViewLifecycleOwner(), new PurposeToggleObserver2(this));
    }

    /** The category's switch shows the choices as they stand. */
    public void refreshState() {
        categoryToggle.setState(getViewModel().getCategoryToggleState(getCategory()));
    }

    private void showPurposes() {
        refreshState();
        PurposeViewModel model = getViewModel();
        List<ListItem> rows = new ArrayList<>();
        for (PurposeCategory child : getCategory().getChildren()) {
            // A child whose purpose gives no item is left out, so there can be fewer rows than
            // children.
            PurposeItem row = model.buildPurposeItem(model.getPurposeOfCategory(child));
            if (row != null) {
                rows.add(row);
            }
        }
        adapter.setItems(rows);
    }

    @Override
    public void onItemOpened(PurposeItem item) {
        PurposeListFragment.openDetail(this, getViewModel(), item.getDataId());
    }

    @Override
    public void onItemToggled(PurposeItem item, DidomiToggle.b state) {
        // The row's dataId is the purpose id. After the model stores the state, the rebuild also
        // resyncs the category switch, which can change when one purpose changes.
        getViewModel().setPurposeState(getViewModel().findPurposeById(item.getDataId()), state);
        showPurposes();
    }
}
