/*
 * Hosts the preferences screen on top of PreferencesDialogFragment and gives its choicesModel to
 * the child fragments through getModel. onViewCreated loads the consent token, tracks the display,
 * sets the header's close action, styles and wires the two buttons, and adds the
 * PurposeListFragment only on first creation; after a recreation the child fragment manager
 * restores its own children. openCategory puts a PurposeFragment on the back stack. onBack pops
 * that first and hides the preferences only when there is nothing left to pop.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import io.didomi.sdk.view.HeaderView;

/**
 * The preferences dialog: the purposes list (PurposeListFragment, then a category's purposes in
 * its place), with "disagree to all" and "save" under it. The back key leaves a category first.
 */
public final class PurposesFragment extends PreferencesDialogFragment {
    public PurposeViewModel getModel() {
        return choicesModel;
    }

    @Override
    void onBack() {
        // popBackStackImmediate returns false when the back stack is empty, which means the
        // top-level list is showing.
        if (!getChildFragmentManager().popBackStackImmediate()) {
            choicesModel.hidePreferences2();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.didomi_fragment_purposes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        choicesModel.loadConsentToken();
        choicesModel.trackPurposesShown();
        HeaderView header = view.findViewById(R.id.purposes_header);
        // The close action is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        header.a(choicesModel.getLogoResourceId(), choicesModel.getPreferencesTitle(), () -> {
            choicesModel.hidePreferences2();
            return kotlin.Unit.INSTANCE;
        });
        Button disagree = view.findViewById(R.id.purposes_disagree_button);
        disagree.setText(choicesModel.getDisagreeToAllLabel());
        style(disagree, choicesModel.getButtonTintColor().getValue(), choicesModel.getSwitchColor().getValue());
        disagree.setOnClickListener(new DisagreeAllClickListener(this));
        Button save = view.findViewById(R.id.purposes_save_button);
        save.setText(choicesModel.getSaveButtonLabel());
        style(save, choicesModel.getButtonBackground(), choicesModel.getButtonCornerRadius());
        save.setOnClickListener(new SaveChoicesClickListener(this));
        if (savedInstanceState == null) {
            // commitNow attaches the list at once, before this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.purposes_container, new PurposeListFragment()).commitNow();
        }
    }

    /** The theme's colours, not the button tint of the app's. */
    static void style(Button button, Drawable background, int textColor) {
        button.setBackground(background);
        ViewCompat.setBackgroundTintList(button, null);
        button.setTextColor(textColor);
    }

    /** Shows a category's purposes in place of the list, until back. */
    void openCategory(String categoryId) {
        // commit runs later, not immediately. Popping this entry brings back the
        // PurposeListFragment with a new view, whose onViewCreated rebuilds the rows and posts the
        // scroll.
        getChildFragmentManager().beginTransaction().replace(R.id.purposes_container, PurposeFragment.newInstance(categoryId))
                .addToBackStack(null).commit();
    }
}
