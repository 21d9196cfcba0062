package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {

	public final b20 owner;

	public CheckBoxClickListener(b20 owner) {
		super();
		this.owner = owner;
	}

	/**
	 * A click on the row runs the checkbox's own click listener. Nothing happens when the checkbox
	 * is null.
	 */
	@Override
	public final void onClick(View obj) {
		lx bottomSheet = owner;
		int i = b20.r;
		aa0.e(bottomSheet, "this$0");
		CheckBox checkBox = bottomSheet.i;
		if (checkBox != null) {
			checkBox.callOnClick();
		}
	}
}
