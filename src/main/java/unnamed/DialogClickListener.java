/*
 * Click listener that runs a wrapped listener and then dismisses a dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

	public final View.OnClickListener clickListener;
	public final Dialog dialog;

	public DialogClickListener(View.OnClickListener clickListener, Dialog dialog) {
		super();
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override public final void onClick(View v) {
		clickListener.onClick(v);
		// Runs after the wrapped listener, so an exception thrown there skips the dismiss.
		dialog.dismiss();
	}
}
