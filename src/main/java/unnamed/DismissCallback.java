/*
 * Zero-argument function bound to a UserInfoBottomSheet that dismisses that sheet and returns Unit
 * when invoked.
 */
package unnamed;

public final class DismissCallback extends BoundFunctionReference implements Function0 {
    public DismissCallback(Object obj) {
        super(0, obj, UserInfoBottomSheet.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        ((UserInfoBottomSheet) this.receiver).dismiss();
        return Unit.INSTANCE;
    }
}
