package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * Closing the "location not available" dialog goes on with the message's other prompts.
 */
public final class PromptDialogListener implements DialogInterface.OnClickListener {
    public final TrackingContext owner;
    public final PromptMessage message;
    public final List prompts;

    public PromptDialogListener(TrackingContext owner, PromptMessage message, List prompts) {
        this.owner = owner;
        this.message = message;
        this.prompts = prompts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showPrompts(message, prompts);
    }
}
