package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

/** A button row of a TV list, added to its parent: a press runs its action (ActionClickListener). */
public final class ActionOwner {
    /** What a press on the row does. */
    public interface ActionListener {
        void onAction();
    }

    public final Button button;
    public final ActionListener actionListener;

    public ActionOwner(ViewGroup parent, String text, ActionListener actionListener) {
        this.actionListener = actionListener;
        button = (Button) LayoutInflater.from(parent.getContext()).inflate(R.layout.didomi_holder_tv_action, parent, false);
        button.setText(text);
        button.setOnClickListener(new ActionClickListener(this));
        parent.addView(button);
    }
}
