/*
 * Finishes the main activity when the dialog button it is set on is pressed; which is never read,
 * so any button carrying this listener ends the activity.
 */
package unnamed;

import android.content.DialogInterface;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Closes the activity when the no-network dialog is cancelled.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ActivityMain activity;

    public CancelClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
