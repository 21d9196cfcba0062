/*
 * Bottom sheet dialog that shows user information: a header, a title, the model's content text, a
 * content button, and a copied label and image. The model is taken from the global component in
 * onAttach, before the superclass attach runs, and onCreateView reads the model for every text it
 * sets. onDestroyView releases the copied views and cancels any copied timer. onStart forces the
 * sheet to open fully expanded and stops it from being swiped away.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.didomi.sdk.view.HeaderView;

import java.util.Timer;

public final class UserInfoBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_TYPE = 0;
    public TextView copiedText;
    public ImageView copiedImage;
    public Timer copiedTimer;
    public UserInfoModel model;

    /**
     * Throws through NullChecks.throwUninitialized when onAttach has not yet set the model.
     */
    public final UserInfoModel getModel() {
        UserInfoModel userInfoModel = this.model;
        if (userInfoModel != null) {
            return userInfoModel;
        }
        NullChecks.throwUninitialized("model");
        throw null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public int getTheme() {
        return R.style.Didomi_Theme_BottomSheetDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        NullChecks.checkParameter(context, "context");
        // Fails at once if ComponentHolder.component was never set, before the superclass attach
        // runs.
        AppComponent2 componentBase = ComponentHolder.component;
        if (componentBase == null) {
            NullChecks.throwUninitialized("component");
            throw null;
        }
        // The model is taken from the component's provider again on every attach.
        this.model = componentBase.userInfoModelProvider.get();
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        // Inflated with no parent, so the container passed in is not used.
        View inflate = View.inflate(getContext(), R.layout.didomi_fragment_user_info, null);
        HeaderView headerView = (HeaderView) inflate.findViewById(R.id.user_info_header);
        int headerLogo = getModel().headerLogo;
        UserInfoModel headerModel = getModel();
        ConfigurationLoader configurationRepository = headerModel.configurationRepository;
        TextResolver languagesHelper = headerModel.languagesHelper;
        String appName = configurationRepository.getAppConfiguration().getApp().getName();
        String title = TextResolver.getDefaultLocaleText(languagesHelper, configurationRepository.getAppConfiguration().getPreferences().getContent().getTitle(), null, 2, null);
        // The preferences title becomes the header text, or the app name when the title resolves
        // to an empty string; the DismissCallback dismisses this sheet when invoked.
        headerView.a(headerLogo, title.length() == 0 ? appName : title, new DismissCallback(this));
        ((TextView) inflate.findViewById(R.id.user_info_title)).setText(TextResolver.readResourceWithDefaults(getModel().languagesHelper, "user_information_title", null, null, null, 14, null));
        ((TextView) inflate.findViewById(R.id.user_info_content_text)).setText(getModel().contentText);
        Button button = (Button) inflate.findViewById(R.id.user_info_content_button);
        button.setOnClickListener(new ContentButtonClickListener(this));
        NullChecks.checkExpression(button, "contentButton");
        UserInfoModel buttonModel = getModel();
        // Screen readers get the user information description and the copy_to_clipboard_action
        // label for the content button.
        ClassUtils.setAccessibilityInfo(button, new AccessibilityInfo(TextResolver.readResourceWithDefaults(buttonModel.languagesHelper, "user_information_description", null, null, null, 14, null), TextResolver.readResourceWithDefaults(buttonModel.languagesHelper, "copy_to_clipboard_action", null, null, null, 14, null), 0, 4));
        // Kept as fields until onDestroyView clears them.
        this.copiedImage = (ImageView) inflate.findViewById(R.id.user_info_copied_image);
        TextView textView = (TextView) inflate.findViewById(R.id.user_info_copied_text);
        this.copiedText = textView;
        // The copied label may be absent; INVISIBLE hides it but keeps its layout space for
        // later display.
        if (textView != null) {
            textView.setText(TextResolver.readResourceWithDefaults(getModel().languagesHelper, "user_information_copied", null, null, null, 14, null));
            textView.setVisibility(View.INVISIBLE);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The views are released together with the hierarchy, and the timer is cancelled so that
        // no pending timer task runs after they are gone.
        this.copiedText = null;
        this.copiedImage = null;
        Timer timer = this.copiedTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        View findViewById;
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog, or no design_bottom_sheet container in it, there is nothing to
        // configure, so the method returns quietly.
        if (dialog == null || (findViewById = dialog.findViewById(R.id.design_bottom_sheet)) == null) {
            return;
        }
        BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
        // Not hideable blocks swipe dismissal; a 5000 px peek exceeds typical screens, so a
        // collapsed sheet still shows fully.
        from.setState(BottomSheetBehavior.STATE_EXPANDED);
        from.setHideable(false);
        from.setPeekHeight(5000);
    }
}
