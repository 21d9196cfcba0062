package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** The read-more row of a purpose's TV detail: its text dark and its arrow shown while focused. */
public final class ReadMoreFocusListener implements View.OnFocusChangeListener {
    public final TextView textView;
    public final View view;
    public final ImageView arrowView;

    public ReadMoreFocusListener(TextView textView, View view, ImageView arrowView) {
        this.textView = textView;
        this.view = view;
        this.arrowView = arrowView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        textView.setTextColor(ContextCompat.getColor(view.getContext(), hasFocus ? R.color.didomi_tv_background_a : R.color.didomi_tv_button_text));
        // INVISIBLE keeps the arrow's room, so the row does not shift.
        arrowView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
