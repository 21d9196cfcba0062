/*
 * Recolors a title and a subtitle text view together when a view gains or loses focus, using one
 * color resource while focused and another otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class FocusColorListener implements View.OnFocusChangeListener {
    //标题栏，视图，副标题
    public final TextView titleView;
    public final View view;
    public final TextView subtitleView;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Colors are looked up through the stored view's context rather than the v argument, and
        // both text views always get the same color.
        if (hasFocus) {
            titleView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.didomi_tv_background_a));
            subtitleView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.didomi_tv_background_a));
            // has focus
        } else {
            titleView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.didomi_tv_button_text));
            subtitleView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.didomi_tv_button_text));
        }
    }

    public FocusColorListener(TextView titleView, View view, TextView subtitleView) {
        this.titleView = titleView;
        this.view = view;
        this.subtitleView = subtitleView;
    }
}
