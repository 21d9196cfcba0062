/*
 * Switch callback that, on each toggle, enables or disables the item view to match the new state,
 * skipping a null view, and always records the state in the bulk item's isChecked field.
 */
package unnamed;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class TvSwitchListener implements DidomiTVSwitch.a {
   public final BulkItem consentState;
   public final ItemView<?> purposeListener;

   public TvSwitchListener(ItemView<?> purposeListener, BulkItem consentState) {
      super();
      this.purposeListener = purposeListener;
      this.consentState = consentState;
   }

   @Override
   public void a(DidomiTVSwitch switchView, boolean checked) {
      Intrinsics.checkNotNullParameter(switchView, "switch");
      ItemView<?> listener = this.purposeListener;
      if (listener != null) {
         listener.setEnabled(checked);
      }

      this.consentState.isChecked = checked;
   }
}
