/*
 * Shows a TV consent notice as a non-cancelable dialog. onAttach pulls the view model and the UI
 * provider from the shared component. onCreateView inflates the layout, fills the buttons and
 * notice text from the model and wires the click listeners, and onViewCreated observes the logo
 * LiveData with the view lifecycle. While the fragment is resumed, a job collects the UI
 * provider's display state and dismisses the dialog when it turns false; onPause cancels that job.
 * getModel and onResume need onAttach to have run first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import java.util.regex.Pattern;

import kotlinx.coroutines.Job;

public final class TvConsentNoticeFragment extends DialogFragment {

    public static final int REQUEST_FLAG = 0;

    public NoticeViewModel model;

    public ImageView logoView;

    public Button agreeButton;

    /**
     * Set in onResume and cancelled in onPause, so each resume has its own display-state
     * collection.
     */
    public Job uiJob;

    public UiProvider uiProvider;

    /**
     * The listeners are created once per fragment instance and hold the fragment rather than any
     * view, so they are reused each time the view is rebuilt.
     */
    public final View.OnClickListener agreeListener = new AgreeClickListener(this);
    public final View.OnClickListener disagreeListener = new DisagreeClickListener(this);
    public final View.OnClickListener learnMoreListener = new LearnMoreClickListener(this);
    public final View.OnClickListener privacyListener = new PrivacyClickListener(this);
    public final View.OnClickListener partnersListener = new PartnersClickListener(this);

    public final NoticeViewModel getModel() {
        // Throws the uninitialized-property exception when read before onAttach has assigned the
        // model; the view-building code reads the model through this method.
        NoticeViewModel noticeViewModel = this.model;
        if (noticeViewModel != null) {
            return noticeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        NoticeDismissListener dismissListener = activity instanceof NoticeDismissListener ? (NoticeDismissListener) activity : null;
        // The host is told before the dismissed flag is set and before the dialog is removed; an
        // activity that does not implement the listener is skipped without error.
        if (dismissListener != null) {
            dismissListener.onNoticeDismissed();
        }
        getModel().noticeState.dismissed = true;
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppComponent2 component = ComponentHolder.component;
        // Both dependencies must be set before super.onAttach; if the shared component does not
        // exist yet, the fragment throws the uninitialized-property exception instead of
        // attaching.
        if (component != null) {
            AppComponent2 component1 = component;
            model = component1.provideNoticeViewModel();
            uiProvider = component1.uiProviderProvider.get();
            super.onAttach(context);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), R.style.Didomi_Theme_TVDialog);
        // Neither back presses nor outside touches close the dialog, so closing it is left to code
        // that calls dismiss, which also records the dismissal in the model.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A fully transparent drawable with zero insets replaces the window background,
            // leaving the inflated layout to draw its own.
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 0, 0, 0, 0));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.didomi_fragment_tv_consent_notice, container, false);
        this.logoView = (ImageView) inflate.findViewById(R.id.app_logo);
        NoticeViewModel model2 = getModel();
        String logoUrl = model2.configurationRepository.getAppConfiguration().getApp().getLogoUrl();
        // Without a logo URL the bundled logo resource is used, otherwise the logo is loaded in the background
        if (StringUtils.isBlank(logoUrl)) {
            int logoResourceId = model2.getResourcesHelper().getLogoResourceId$android_release();
            // A resource id of zero or less means there is no bundled logo; nothing is posted, and
            // the image view keeps what the layout gives it.
            if (logoResourceId > 0) {
                model2.logoResourceId.postValue(Integer.valueOf(logoResourceId));
            }
        } else {
            // The loading coroutine runs in the view model's scope, so its lifetime is tied to the
            // model rather than to this view.
            ClassUtils.launchDefault(ViewModelKt.getViewModelScope(model2), null, null, new LoadLogoCoroutine(model2, logoUrl, null), 3, null);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        Button button = (Button) inflate.findViewById(R.id.button_select);
        if (button != null) {
            // setFocusedByDefault exists only from API 26, so older versions rely solely on the
            // posted SelectButtonFocusRunnable.
            if (Build.VERSION.SDK_INT >= 26) {
                button.setFocusedByDefault(true);
            }
            button.post(new SelectButtonFocusRunnable(button));
            button.setText(TextResolver.getTextWithDefaults(getModel().languagesHelper, "select_colon", null, null, 6, null));
            button.setOnFocusChangeListener(SelectButtonFocusChangeListener.INSTANCE);
        }
        Button button2 = (Button) inflate.findViewById(R.id.button_disagree);
        // The disagree button is shown only when the configured deny button is not NONE. Otherwise
        // it is GONE, so it takes no space in the layout.
        if (getModel().getDefaultConsentState() != AppConfiguration.Notice.DenyOptions.DenyButton.NONE) {
            if (button2 != null) {
                button2.setVisibility(View.VISIBLE);
            }
            if (button2 != null) {
                button2.setOnClickListener(this.disagreeListener);
            }
            if (button2 != null) {
                button2.setText(getModel().buildDisagreeText(false));
            }
        } else if (button2 != null) {
            button2.setVisibility(View.GONE);
        }
        // Unlike the other buttons, the agree button is kept in a field, and it is cleared in
        // onDestroyView so the fragment holds no reference to a destroyed view.
        this.agreeButton = (Button) inflate.findViewById(R.id.button_agree);
        Button button3 = this.agreeButton;
        if (button3 != null) {
            button3.setText(getModel().getAgreeCloseLabel());
        }
        Button button4 = this.agreeButton;
        if (button4 != null) {
            button4.setOnClickListener(this.agreeListener);
        }
        Button button5 = (Button) inflate.findViewById(R.id.button_learn_more);
        if (button5 != null) {
            button5.setOnClickListener(this.learnMoreListener);
        }
        if (button5 != null) {
            button5.setText(getModel().buildLearnMoreText(false));
        }
        TextView textView = (TextView) inflate.findViewById(R.id.text_view_content);
        if (textView != null) {
            // Caps the content height at the screen height minus 300 scaled pixels; for example, a
            // 1080-pixel-high screen with a scaledDensity of 2 gives 1080 - 600 = 480 pixels.
            textView.setMaxHeight(textView.getResources().getDisplayMetrics().heightPixels
                    - ((int) (((float) 300) * textView.getResources().getDisplayMetrics().scaledDensity)));
            // The model's message is converted to text and trimmed before the anchor tags are
            // stripped below.
            String html = StringUtils.trim(ClassUtils.htmlToText(getModel().getNoticeMessage())).toString();
            Intrinsics.checkNotNullParameter(html, "html");
            Intrinsics.checkNotNullParameter("</?a[^>]*>", "pattern");
            // Links are not usable on TV, so anchor tags are removed from the notice text
            Pattern compile = Pattern.compile("</?a[^>]*>");
            Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
            Intrinsics.checkNotNullParameter(compile, "nativePattern");
            Intrinsics.checkNotNullParameter(html, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            // Only the tag markup is removed and the link text stays, so "see <a
            // href=x>partners</a>" becomes "see partners".
            String replaceAll = compile.matcher(html).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            textView.setText(replaceAll);
            // The text resizes uniformly between sizes 3 and 14, in steps of 1, to fit the capped
            // view.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 3, 14, 1, 2);
        }
        Button button6 = (Button) inflate.findViewById(R.id.button_privacy);
        if (button6 != null) {
            button6.setOnClickListener(this.privacyListener);
        }
        if (button6 != null) {
            NoticeViewModel baseModel = getModel();
            // The label is resolved from the configured privacy-policy content together with the
            // our_privacy_policy key; the partners button below does the same with
            // our_partners_title.
            button6.setText(TextResolver.resolveWithMacrosDefaults(baseModel.languagesHelper, baseModel.configurationRepository.getAppConfiguration().getNotice().getContent().getPrivacyPolicy(), "our_privacy_policy", null, 4, null));
        }
        Button button7 = (Button) inflate.findViewById(R.id.button_partners);
        if (button7 != null) {
            button7.setOnClickListener(this.partnersListener);
        }
        if (button7 != null) {
            NoticeViewModel model3 = getModel();
            button7.setText(TextResolver.resolveWithMacrosDefaults(model3.languagesHelper, model3.configurationRepository.getAppConfiguration().getNotice().getContent().getViewOurPartners(), "our_partners_title", null, 4, null));
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        NoticeViewModel model2 = getModel();
        // The observers were registered with the view lifecycle owner in onViewCreated; removing
        // them here and clearing the view fields releases the destroyed view before a new one is
        // created.
        model2.logoBitmap.removeObservers(getViewLifecycleOwner());
        model2.logoResourceId.removeObservers(getViewLifecycleOwner());
        this.logoView = null;
        this.agreeButton = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Job job = this.uiJob;
        if (job != null) {
            // Cancelling here ends the display-state collection while the fragment is paused;
            // onResume starts a fresh one.
            ClassUtils.cancelDefault(job, null, 1, null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Job job = null;
        UiProvider uiProvider2 = this.uiProvider;
        if (uiProvider2 != null) {
            // Dismisses the notice once the UI is reported as no longer shown
            final class DismissWhenHidden extends Lambda implements Function1 {
                public DismissWhenHidden() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    // Only a false display state dismisses the dialog; true values leave it open.
                    if (!(Boolean) o) {
                        TvConsentNoticeFragment.this.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            }
            // The job is kept so that onPause can cancel it.
            job = ClassUtils.observeFlow(this, uiProvider2.displayState(), new DismissWhenHidden());
        } else {
            // uiProvider is assigned only in onAttach, so this branch means the fragment resumed
            // without that assignment.
            Intrinsics.throwUninitializedPropertyAccessException("uiProvider");
            throw null;
        }
        this.uiJob = job;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        NoticeViewModel model2 = getModel();
        // Both logo observers follow the view lifecycle, which matches their removal in
        // onDestroyView.
        model2.logoBitmap.observe(getViewLifecycleOwner(), new BitmapObserver(this));
        model2.logoResourceId.observe(getViewLifecycleOwner(), new LogoResourceObserver(this));
    }
}
