/*
 * On click, shows a help dialog over the login fragment's activity: confirming hands off to
 * ConfirmDialogListener with the same fragment, and cancelling uses the shared
 * DismissDialogListener instance.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ShowDialogClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment fragment = this.fragment;
        new AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.help_message).setPositiveButton(R.string.help_ok, new ConfirmDialogListener(fragment))
                .setNegativeButton(R.string.dialog_cancel, DismissDialogListener.INSTANCE).show();
    }
}
