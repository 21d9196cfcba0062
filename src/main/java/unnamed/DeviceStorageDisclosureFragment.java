/*
 * Shows device storage disclosures one at a time in a fully expanded bottom sheet, with a header,
 * previous and next buttons, and a child container holding the current disclosure. onAttach takes
 * the disclosures model and a UI provider from the shared component, so getModel and onResume fail
 * if the component holder is unset or the fragment is not yet attached. onViewCreated styles the
 * header and buttons from the model, then adds the first content fragment; showSelectedDisclosure
 * later swaps that fragment under the same tag, or dismisses the sheet when the model holds no
 * selection. The UI binder is bound in onResume and unbound in onPause.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.didomi.sdk.view.HeaderView;

public final class DeviceStorageDisclosureFragment extends BottomSheetDialogFragment {
   public static final int DEFAULT_VALUE;
   /**
    * Lives only from onResume, which binds it to this fragment and the provider, to onPause, which
    * unbinds it.
    */
   public final UiBinder uiBinder = new UiBinder();
   public DisclosuresModel model;
   public UiProvider uiProvider;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Fails with the uninitialized-property error, instead of returning null, when onAttach has not
    * yet set the model.
    */
   public final DisclosuresModel getModel() {
      DisclosuresModel model = this.model;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("model");
         throw null;
      }
      return model;
   }

   /**
    * A null selection closes the whole sheet rather than leaving an empty container. Otherwise the
    * content is replaced, not added, so the container keeps one fragment; commitAllowingStateLoss
    * lets this run even after state is saved, at the cost of the change being lost on restore.
    */
   public final void showSelectedDisclosure(boolean isPrevious) {
      if (this.getModel().selectedDisclosure == null) {
         this.dismiss();
         return;
      }

      FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
      // Going back slides the new content in from the left and the old out to the right; going
      // forward mirrors this, so the motion follows the direction.
      if (isPrevious) {
         transaction.setCustomAnimations(R.anim.didomi_enter_from_left, R.anim.didomi_exit_to_right);
      } else {
         transaction.setCustomAnimations(R.anim.didomi_enter_from_right, R.anim.didomi_exit_to_left);
      }

      transaction.replace(R.id.selected_disclosure_container, new DisclosureContentFragment(), "io.didomi.dialog.DISCLOSURE_CONTENT");
      transaction.commitAllowingStateLoss();
   }

   @Override
   public int getTheme() {
      return R.style.Didomi_Theme_BottomSheetDialog;
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The component holder must be filled before any attach, or this throws.
      AppComponent2 component = ComponentHolder.component;
      if (component == null) {
         Intrinsics.throwUninitializedPropertyAccessException("component");
         throw null;
      }

      AppComponent2 componentImpl = (AppComponent2) component;
      this.model = componentImpl.disclosuresModelProvider.get();
      this.uiProvider = componentImpl.uiProviderProvider.get();
      super.onAttach(context);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return View.inflate(this.requireContext(), R.layout.didomi_fragment_device_storage_disclosure, null);
   }

   @Override
   public void onPause() {
      this.uiBinder.unbind();
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      UiBinder binder = this.uiBinder;
      UiProvider provider = this.uiProvider;
      if (provider == null) {
         Intrinsics.throwUninitializedPropertyAccessException("uiProvider");
         throw null;
      }

      binder.bind(this, provider);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs in onStart because the dialog exists by then; requireDialog throws when there is
      // none.
      BottomSheetBehavior behavior = BottomSheetBehavior.from(this.requireDialog().findViewById(R.id.design_bottom_sheet));
      // A non-hideable sheet cannot be swiped away, and the large peek height keeps a collapsed
      // sheet as tall as possible.
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      behavior.setHideable(false);
      behavior.setPeekHeight(5000);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      HeaderView header = (HeaderView)view.findViewById(R.id.disclosure_header);
      int iconId = this.getModel().iconId;
      DisclosuresModel model = this.getModel();
      ConfigurationLoader configurationRepository = model.configurationRepository;
      TextResolver languagesHelper = model.languagesHelper;
      Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
      Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
      String appName = configurationRepository.getAppConfiguration().getApp().getName();
      String title = TextResolver.getDefaultLocaleText(languagesHelper, configurationRepository.getAppConfiguration().getPreferences().getContent().getTitle(), null, 2, null);
      // an empty translated title falls back to the app name
      header.a(iconId, title.length() == 0 ? appName : title, new DismissAction(this));
      Button previousButton = (Button)view.findViewById(R.id.disclosure_previous);
      previousButton.setOnClickListener(new PreviousButtonListener(this));
      previousButton.setText(TextResolver.getTextWithDefaults(this.getModel().languagesHelper, "previous_storage", null, null, 6, null));
      // Both buttons take their background and text color from the same model values, so their
      // styling stays identical.
      previousButton.setBackground((GradientDrawable)this.getModel().buttonsBackground.getValue());
      previousButton.setTextColor(((Number)this.getModel().buttonsTextColor.getValue()).intValue());
      Button nextButton = (Button)view.findViewById(R.id.disclosure_next);
      nextButton.setOnClickListener(new NextButtonListener(this));
      nextButton.setText(TextResolver.getTextWithDefaults(this.getModel().languagesHelper, "next_storage", null, null, 6, null));
      nextButton.setBackground((GradientDrawable)this.getModel().buttonsBackground.getValue());
      nextButton.setTextColor(((Number)this.getModel().buttonsTextColor.getValue()).intValue());
      // Uses the container and tag that showSelectedDisclosure replaces, so the first disclosure
      // is shown before any button press.
      this.getChildFragmentManager().beginTransaction()
            .add(R.id.selected_disclosure_container, new DisclosureContentFragment(), "io.didomi.dialog.DISCLOSURE_CONTENT")
            .commitAllowingStateLoss();
   }

   /**
    * Wraps a call to dismiss() on the receiving fragment as a no-argument function handed to the
    * header; invoke returns Unit.
    */
   public static final class DismissAction extends FunctionReference implements Function0 {
      public DismissAction(Object receiver) {
         super(0, receiver, DeviceStorageDisclosureFragment.class, "dismiss", "dismiss()V", 0);
      }

      @Override
      public Object invoke() {
         ((DeviceStorageDisclosureFragment)this.receiver).dismiss();
         return Unit.INSTANCE;
      }
   }
}
