/*
 * Copies the sheet model's content text to the clipboard, labelled with the user information
 * title. It then shows the sheet's copied text and image and hides them again after three seconds.
 * The timer lives on the sheet, so each click cancels the earlier one and the feedback stays for
 * three seconds after the latest click.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The user information sheet's copy button: puts the user's id on the clipboard and shows
 * "copied" for a while.
 */
public final class ContentButtonClickListener implements View.OnClickListener {
    private static final long COPIED_SHOWN_MS = 3000;
    public final UserInfoBottomSheet sheet;

    public ContentButtonClickListener(UserInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(sheet.getModel().languagesHelper.getText("user_information_title"), sheet.getModel().contentText));
        setCopiedShown(true);
        // Without this cancel, an earlier click's timer would hide the feedback early after a
        // quick second click.
        if (sheet.copiedTimer != null) {
            sheet.copiedTimer.cancel();
        }
        sheet.copiedTimer = new Timer();
        sheet.copiedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so hiding the views is posted back to
                // the view's thread.
                view.post(() -> setCopiedShown(false));
            }
        }, COPIED_SHOWN_MS);
    }

    /** Shows or hides the "copied" feedback, while the sheet's views are there. */
    private void setCopiedShown(boolean shown) {
        // INVISIBLE keeps the views' space, so the sheet's layout does not shift while the
        // feedback comes and goes.
        int visibility = shown ? View.VISIBLE : View.INVISIBLE;
        if (sheet.copiedText != null) {
            sheet.copiedText.setVisibility(visibility);
        }
        if (sheet.copiedImage != null) {
            sheet.copiedImage.setVisibility(visibility);
        }
    }
}
