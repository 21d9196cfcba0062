/*
 * Builds its rows by hand into purposes_list when the view is created, with no adapter: the all
 * switch, one TvSwitchRow per purpose, a header and a row for each data processing when there are
 * any, and Save. Every choice goes through the shared ConsentActions model, and each change ends
 * in refresh(), which redraws switches and statuses from the model. The purpose detail's view
 * model is observed so that changes made there redraw this list, and the preferences-visible flow
 * finishes the activity once it turns false.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.h1;
import io.didomi.sdk.view.mobile.DidomiToggle;

/**
 * The TV preferences' purposes list (the left pane of TVPreferencesDialogActivity): a switch for
 * all, then each purpose with its switch (an essential one shows it is required), the additional
 * data processing and Save. A press switches a row; D-pad right on a purpose opens its detail, a
 * data processing opens its page, both in the right pane. Save stores the choices and closes the
 * notice and the preferences, whose activity finishes when they are hidden.
 */
public final class TvPurposesFragment extends Fragment implements ItemView<Purpose>, FocusableFragment {
    /**
     * Fetched in onAttach, before any view callback uses it.
     */
    private ConsentActions model;
    /**
     * Holds non-essential purposes only, so refresh and the all switch never touch essential ones,
     * and LinkedHashMap keeps them in display order.
     */
    private final Map<Purpose, TvSwitchRow> rows = new LinkedHashMap<>();
    private TvSwitchRow bulkRow;
    private BulkItem bulkItem;
    /**
     * The row to focus again when this pane gets focus back, recorded before a detail or data
     * processing page is opened.
     */
    private View lastFocused;

    @Override
    public void onAttach(@NonNull Context context) {
        model = ComponentHolder.getComponent().consentActionsProvider.get();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.didomi_fragment_tv_purposes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before any row reads state from the model.
        model.loadConsentToken();
        model.trackPurposesShown();
        TextResolver texts = model.getLanguagesHelper();
        ((TextView) view.findViewById(R.id.purposes_title)).setText(model.getPreferencesTitle());
        ViewGroup list = view.findViewById(R.id.purposes_list);
        bulkItem = new BulkItem(model.areAllPurposesEnabled(), texts.getText("bulk_action_on_purposes_mobile"), texts.getText("switch_all"));
        bulkRow = new TvSwitchRow(list);
        bulkRow.titleView.setText(bulkItem.title);
        bulkRow.switchView.setCallback(new TvSwitchListener(this, bulkItem));
        for (Purpose purpose : model.getSortedPurposes()) {
            TvSwitchRow row = new TvSwitchRow(list);
            row.titleView.setText(model.getPurposeName(purpose));
            // An essential purpose gets no switch, the required label as status and no click
            // listener, and it stays out of rows. D-pad right still opens its detail.
            if (purpose.isEssential()) {
                row.switchView.setVisibility(View.INVISIBLE);
                row.statusView.setText(model.getEssentialLabel());
                row.container.setOnClickListener(null);
            } else {
                row.switchView.setCallback(new PurposeSwitchListener(this, model, purpose));
                rows.put(purpose, row);
            }
            // Both the down and up events of D-pad right are consumed so that focus doesn't move,
            // but the detail opens only on up, once per press. Other keys fall through.
            row.container.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    lastFocused = v;
                    bind(purpose);
                }
                return true;
            });
        }
        // The header is added only when there is at least one data processing.
        List<h1> dataProcessings = model.getDataProcessings();
        if (!dataProcessings.isEmpty()) {
            TextView header = (TextView) getLayoutInflater().inflate(R.layout.didomi_holder_tv_header, list, false);
            header.setText(texts.getText("additional_data_processing"));
            list.addView(header);
        }
        for (int i = 0; i < dataProcessings.size(); i++) {
            // A final copy of the index for the lambda, which later reads the same index from the
            // model.
            int position = i;
            new ActionOwner(list, texts.getText(dataProcessings.get(i).getName()), () -> openDataProcessing(position));
        }
        new ActionOwner(list, model.getSaveButtonLabel(), this::save);
        // The first refresh, run after every row exists, sets each switch and status.
        refresh();
        // a purpose's detail changes its choice
        ComponentHolder.getComponent().purposeViewModelProvider.get().getPurposeToggleData().observe(getViewLifecycleOwner(), state -> refresh());
        // When preferences visibility turns false, as save makes it, the hosting activity
        // finishes.
        ClassUtils.observeFlow(this, model.getUiProvider().getPreferencesVisible().flow, visible -> {
            if (!(Boolean) visible) {
                requireActivity().finish();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The switches and statuses as the choices in progress have them. */
    private void refresh() {
        for (Map.Entry<Purpose, TvSwitchRow> row : rows.entrySet()) {
            // Any state other than ENABLED shows as off.
            boolean enabled = model.getPurposeToggleState(row.getKey()) == DidomiToggle.b.ENABLED;
            row.getValue().show(enabled, enabled ? model.getEnabledLabel() : model.getDisabledLabel());
        }
        // Recomputed from the model, so turning one purpose off also turns the all switch off.
        bulkItem.isChecked = model.areAllPurposesEnabled();
        bulkRow.show(bulkItem.isChecked, bulkItem.isChecked ? model.getEnabledLabel() : model.getDisabledLabel());
    }

    /** Opens the purpose's detail in the right pane. */
    @Override
    public void bind(Purpose purpose) {
        // The shared detail model is given the purpose before the detail fragment is shown.
        PurposeViewModel detailModel = ComponentHolder.getComponent().purposeViewModelProvider.get();
        detailModel.setSelectedPurpose(purpose);
        detailModel.selectPurpose(purpose);
        showInSecondaryPane(new TvPurposeDetailFragment());
    }

    /** A purpose's switch: gives or refuses it. */
    @Override
    public void bindWithFlag(Purpose purpose, boolean enabled) {
        model.setPurposeState(purpose, enabled ? DidomiToggle.b.ENABLED : DidomiToggle.b.DISABLED);
        refresh();
    }

    @Override
    public void clear() {
        model.clearSelection();
    }

    /** The switch for all: gives or refuses every purpose that isn't essential. */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the keys of rows are set, so essential purposes are never changed by the all
        // switch.
        for (Purpose purpose : rows.keySet()) {
            model.setPurposeState(purpose, enabled ? DidomiToggle.b.ENABLED : DidomiToggle.b.DISABLED);
        }
        refresh();
    }

    /**
     * Focus goes back to the row that opened the right pane, or else to the all switch.
     */
    @Override
    public void requestInitialFocus() {
        (lastFocused != null ? lastFocused : bulkRow.container).requestFocus();
    }

    private void openDataProcessing(int position) {
        // The model's selected position is set, and the page also receives the data processing
        // itself as a parcelable argument.
        model.selectedPosition = position;
        lastFocused = getView().findFocus();
        DataProcessingDetailFragment page = new DataProcessingDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("data_processing", (io.didomi.sdk.AdditionalDataProcessing) model.getDataProcessings().get(position));
        page.setArguments(arguments);
        showInSecondaryPane(page);
    }

    private void showInSecondaryPane(Fragment fragment) {
        // addToBackStack lets back bring the right pane back to what it showed before.
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.view_secondary_container, fragment).addToBackStack(null).commit();
    }

    private void save() {
        // Choices are stored first, then the save event is tracked, then the notice and the
        // preferences are hidden, and that last step finishes the activity through the observer
        // above.
        model.updateConsentState();
        model.trackEvent(new PreferencesClickSaveChoicesEvent());
        model.hideNotice2();
        model.hidePreferences2();
    }
}
