package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ViewCompat;

import io.didomi.sdk.view.HeaderView;

/**
 * The preferences dialog: the purposes list (PurposeListFragment, then a category's purposes in
 * its place), with "disagree to all" and "save" under it. The back key leaves a category first.
 */
public final class PurposesFragment extends AppCompatDialogFragment {
    /** Read by the click listeners; it holds nothing. */
    public static final int staticMarker = 0;

    private final UiBinder uiBinder = new UiBinder();
    private PurposeViewModel model;

    public PurposeViewModel getModel() {
        return model;
    }

    @Override
    public int getTheme() {
        return R.style.Didomi_Theme_Dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        model = ComponentHolder.getComponent().purposeViewModelProvider.get();
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!getChildFragmentManager().popBackStackImmediate()) {
                    model.hidePreferences2();
                }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.didomi_fragment_purposes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model.loadConsentToken();
        model.trackPurposesShown();
        HeaderView header = view.findViewById(R.id.purposes_header);
        header.a(model.getLogoResourceId(), model.getPreferencesTitle(), () -> {
            model.hidePreferences2();
            return kotlin.Unit.INSTANCE;
        });
        Button disagree = view.findViewById(R.id.purposes_disagree_button);
        disagree.setText(model.getDisagreeToAllLabel());
        style(disagree, model.getButtonTintColor().getValue(), model.getSwitchColor().getValue());
        disagree.setOnClickListener(new DisagreeAllClickListener(this));
        Button save = view.findViewById(R.id.purposes_save_button);
        save.setText(model.getSaveButtonLabel());
        style(save, model.getButtonBackground(), model.getButtonCornerRadius());
        save.setOnClickListener(new SaveChoicesClickListener(this));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.purposes_container, new PurposeListFragment()).commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        uiBinder.bind(this, model.getUiProvider());
    }

    @Override
    public void onPause() {
        uiBinder.unbind();
        super.onPause();
    }

    /** The theme's colours, not the button tint of the app's. */
    private static void style(Button button, Drawable background, int textColor) {
        button.setBackground(background);
        ViewCompat.setBackgroundTintList(button, null);
        button.setTextColor(textColor);
    }

    /** Shows a category's purposes in place of the list, until back. */
    void openCategory(String categoryId) {
        getChildFragmentManager().beginTransaction().replace(R.id.purposes_container, PurposeFragment.newInstance(categoryId))
                .addToBackStack(null).commit();
    }
}
