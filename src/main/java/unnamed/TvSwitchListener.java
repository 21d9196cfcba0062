package unnamed;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class TvSwitchListener implements DidomiTVSwitch.a {
   public final BulkItem consentState;
   public final ItemView<Purpose> purposeListener;

   public TvSwitchListener(ItemView<Purpose> purposeListener, BulkItem consentState) {
      super();
      this.purposeListener = purposeListener;
      this.consentState = consentState;
   }

   @Override
   public void a(DidomiTVSwitch switchView, boolean checked) {
      Intrinsics.checkNotNullParameter(switchView, "switch");
      ItemView<Purpose> listener = this.purposeListener;
      if (listener != null) {
         listener.setEnabled(checked);
      }

      this.consentState.isChecked = checked;
   }
}
