/*
 * Zero-argument function bound to one dialog; invoking it dismisses that dialog and returns Unit.
 * The dialog passes it to its header view.
 */
package unnamed;

public final class DismissRequest extends FunctionReference implements Function0 {
    public DismissRequest(Object obj) {
        super(0, obj, AdditionalDataProcessingDialog.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        ((AdditionalDataProcessingDialog) this.receiver).dismiss();
        return Unit.INSTANCE;
    }
}
