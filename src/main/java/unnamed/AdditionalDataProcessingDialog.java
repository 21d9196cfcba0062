/*
 * Shows one additional data-processing entry in a bottom sheet. showAdditionalDetail puts the
 * entry into the arguments bundle and shows the sheet under a fixed tag. onAttach takes the model
 * and UI provider from the app-wide component and throws if that component is not set yet.
 * onCreateView reads the entry back, gives it to the model and fills the header, title and two
 * description views from the model. onResume binds the lifecycle helper and scrolls to the top,
 * onPause unbinds it, and onStart forces the sheet open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.didomi.sdk.AdditionalDataProcessing;
import io.didomi.sdk.view.HeaderView;

/**
 * A simple {@link BottomSheetDialogFragment} subclass.
 */
public final class AdditionalDataProcessingDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach; getModel throws if it is read before that.
     */
    public ConfigurationEventsHelper model;
    /**
     * Set in onAttach; onResume throws if it is still null.
     */
    public UiProvider uiProvider;
    /**
     * Bound in onResume and unbound in onPause, so it stays bound only while the dialog is
     * resumed.
     */
    public final UiBinder lifecycleObserver = new UiBinder();
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * after it is destroyed; onResume skips the scroll while this is null.
     */
    public NestedScrollView scrollView;

    /**
     * Null arguments throw. The entry goes in as a Parcelable under "data_processing", the key
     * onCreateView reads, so the two keys must match.
     */
    public static final void showAdditionalDetail(FragmentManager fragmentManager, AdditionalDataProcessing dataProcessing) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(dataProcessing, "dataProcessing");
        AdditionalDataProcessingDialog dialog = new AdditionalDataProcessingDialog();

        Bundle args = new Bundle();
        args.putParcelable("data_processing", dataProcessing);

        dialog.setArguments(args);
        dialog.show(fragmentManager, "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL");
    }

    /**
     * Returns the injected model, or throws instead of returning null when onAttach has not run.
     */
    public final ConfigurationEventsHelper getModel() {
        ConfigurationEventsHelper baseConfigurationRepository = this.model;
        if (baseConfigurationRepository != null) {
            return baseConfigurationRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The component must be set in the holder before any dialog attaches. Both dependencies
        // are injected before super.onAttach runs.
        AppComponent2 component = ComponentHolder.component;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        AppComponent2 appComponent = (AppComponent2) component;
        this.model = appComponent.configurationEventsHelperProvider.get();
        this.uiProvider = appComponent.uiProviderProvider.get();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = View.inflate(getContext(), R.layout.didomi_fragment_additional_data_processing_detail, null);
        ConfigurationEventsHelper model = getModel();
        Bundle arguments = getArguments();
        // The arguments can be missing if the dialog was not created through showAdditionalDetail,
        // so a null bundle is handled the same way as a missing entry.
        AdditionalDataProcessing dataProcessing = arguments == null ? null : (AdditionalDataProcessing) arguments.getParcelable("data_processing");
        // With no entry there is nothing to show, so the dialog closes itself and returns no view.
        if (dataProcessing == null) {
            dismiss();
            return null;
        }
        // The model receives the entry before any of its text getters are called below.
        model.setDataProcessing(dataProcessing);
        HeaderView headerView = (HeaderView) inflate.findViewById(R.id.data_processing_header);
        int headerId = getModel().headerId;
        ConfigurationEventsHelper headerModel = getModel();
        ConfigurationLoader configurationRepository = headerModel.configurationRepository;
        TextResolver languagesHelper = headerModel.languagesHelper;
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        String defaultTitle = configurationRepository.getAppConfiguration().getApp().getName();
        String translatedTitle = TextResolver.getDefaultLocaleText(languagesHelper, configurationRepository.getAppConfiguration().getPreferences().getContent().getTitle(), null, 2, null);
        // Falls back to the default title when no translation is available
        headerView.a(headerId, translatedTitle.length() == 0 ? defaultTitle : translatedTitle, new DismissRequest(this));
        ((TextView) inflate.findViewById(R.id.data_processing_title)).setText(getModel().getTitle());
        TextView textView = (TextView) inflate.findViewById(R.id.data_processing_description);
        textView.setText(getModel().getDescription());
        // 0 and 8 are View.VISIBLE and View.GONE. An empty description, length 0, becomes GONE and
        // takes no space in the layout.
        textView.setVisibility(textView.length() > 0 ? 0 : 8);
        TextView textView2 = (TextView) inflate.findViewById(R.id.data_processing_description_legal);
        textView2.setText(getModel().getDescriptionLegal());
        // Same rule for the legal text, with the test written the other way round: length 0 gives
        // GONE.
        textView2.setVisibility(textView2.length() <= 0 ? 8 : 0);
        this.scrollView = (NestedScrollView) inflate.findViewById(R.id.data_processing_scroll_view);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        this.scrollView = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Unbinds before super.onPause, the reverse of onResume, which binds after super.onResume.
        this.lifecycleObserver.unbind();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UiBinder uiBinder = this.lifecycleObserver;
        UiProvider uiProvider = this.uiProvider;
        if (uiProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiProvider");
            throw null;
        }
        uiBinder.bind(this, uiProvider);
        // Every resume scrolls back to the top, so a sheet shown again after a pause starts at its
        // first line.
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Looks up the sheet container by the Material id design_bottom_sheet. If there is no
        // dialog or no such view, the sheet is left as it is.
        View findViewById = dialog == null ? null : dialog.findViewById(R.id.design_bottom_sheet);
        if (findViewById == null) {
            return;
        }
        BottomSheetBehavior<?> from = BottomSheetBehavior.from(findViewById);
        // Hiding is off and a 5000-pixel peek height keeps the sheet full height, so it cannot be
        // swiped away.
        from.setState(BottomSheetBehavior.STATE_EXPANDED);
        from.setHideable(false);
        from.setPeekHeight(5000);
    }
}
