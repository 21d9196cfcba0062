/*
 * Forwards a click on any view to the checkbox returned by owner.getLegIntCheckbox, and does
 * nothing when there is none.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {

	public final ConsentItemViewHolder owner;

	public CheckBoxClickListener(ConsentItemViewHolder owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View obj) {
		ConsentItemViewHolder bottomSheet = owner;
		Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
		CheckBox checkBox = bottomSheet.getLegIntCheckbox();
		if (checkBox != null) {
			// callOnClick runs only the checkbox's click listener; unlike performClick, it does
			// not toggle the checked state.
			checkBox.callOnClick();
		}
	}
}
