/*
 * Inflates the vendors layout, wires the header's close action and the user information and save
 * buttons, and adds the vendors list as a child on first creation. Its ConsentViewModel comes from
 * the component in onAttach, and the child list reads it through getModel(). The inherited
 * choicesModel handles loading the stored choices, saving, tracking and hiding.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.view.HeaderView;

/**
 * The preferences at the vendors (the notice's "partners" link opens them): the vendors list
 * (VendorListFragment), the user information and "save", which stores the choices made here
 * through the purposes' view model, which holds all of them, and closes notice and preferences.
 */
public final class VendorsFragment extends VendorsFragmentBase {
    private ConsentViewModel model;

    public ConsentViewModel getModel() {
        return model;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The model and callback are set before super.onAttach runs.
        model = ComponentHolder.getComponent().consentViewModelProvider.get();
        callback = new HostFragmentCallback(this);
        super.onAttach(context);
    }

    @Override
    void onBack() {
        // Back closes only the preferences, whereas save also closes the notice.
        choicesModel.hidePreferences2();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.didomi_fragment_vendors, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the stored choices, vendors among them, unless the preferences have them already
        choicesModel.loadConsentToken();
        HeaderView header = view.findViewById(R.id.vendors_header);
        // The close lambda returns kotlin.Unit because the header expects a Kotlin function type.
        header.a(model.logoResourceId, model.texts.getHeaderTitle().getValue(), () -> {
            choicesModel.hidePreferences2();
            return kotlin.Unit.INSTANCE;
        });
        // The delegate's value is cast to AccessibilityInfo; its description labels the button,
        // and setAccessibilityInfo applies it to the button.
        AccessibilityInfo userInfo = (AccessibilityInfo) model.texts.userInformationTitle$delegate.getValue();
        Button userInfoButton = view.findViewById(R.id.vendors_user_info_button);
        userInfoButton.setText(userInfo.description);
        ClassUtils.setAccessibilityInfo(userInfoButton, userInfo);
        userInfoButton.setOnClickListener(new UserInfoClickListener(this));
        Button save = view.findViewById(R.id.vendors_save_button);
        save.setText((String) model.texts.saveButtonLabel$delegate.getValue());
        PurposesFragment.style(save, (android.graphics.drawable.Drawable) model.themeButtonColor$delegate.getValue(), (Integer) model.themeLinkColor$delegate.getValue());
        save.setOnClickListener(v -> {
            // The consent state is stored before the click is tracked and the notice and
            // preferences are hidden.
            choicesModel.updateConsentState();
            choicesModel.trackEvent(new PreferencesClickSaveChoicesEvent());
            choicesModel.hideNotice2();
            choicesModel.hidePreferences2();
        });
        // On recreation the child fragment manager restores the list itself, so adding it again
        // would stack a second copy; commitNow adds it synchronously.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.vendors_container, new VendorListFragment()).commitNow();
        }
    }
}
