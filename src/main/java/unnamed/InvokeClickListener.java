/*
 * Click listener that runs a stored no-argument function on each click.
 */
package unnamed;

import android.view.View;

import io.didomi.sdk.view.HeaderView;

public final class InvokeClickListener implements View.OnClickListener {
    public final Function0 action;

    public InvokeClickListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 function0 = this.action;
        // A null function makes a click do nothing instead of throwing.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
