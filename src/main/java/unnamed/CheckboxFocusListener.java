/*
 * Restyles one consent list row as focus enters or leaves it. Gaining focus first reports the row
 * view and its adapter position to the holder's focus listener, then switches the checkbox tint
 * and both text colours to the focused colour and shows the detail icon. Losing focus restores the
 * normal checkbox tint and text colour and hides the icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

public final class CheckboxFocusListener implements View.OnFocusChangeListener {
    public final ConsentItemViewHolder viewHolder;
    public final View rootView;

    public CheckboxFocusListener(ConsentItemViewHolder consentItemViewHolder, View view) {
        this.viewHolder = consentItemViewHolder;
        this.rootView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ConsentItemViewHolder viewHolder = this.viewHolder;
        View rootView = this.rootView;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$rootView");
        if (hasFocus) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is not bound
            // when focus arrives.
            viewHolder.focusListener.onItemFocused(rootView, viewHolder.getAdapterPosition());
            AppCompatCheckBox box = viewHolder.getLegIntCheckbox();
            Context context = viewHolder.getLegIntCheckbox().getContext();
            int focusedColor = R.color.didomi_tv_background_a;
            CompoundButtonCompat.setButtonTintList(box,
                    ContextCompat.getColorStateList(context, focusedColor));
            viewHolder.getTitleView().setTextColor(ContextCompat.getColor(rootView.getContext(), focusedColor));
            viewHolder.getStatusTextView().setTextColor(ContextCompat.getColor(rootView.getContext(), focusedColor));
            // The icon comes from the holder's delegate and is checked non-null before the cast.
            Object value = viewHolder.iconView$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-detailIcon>(...)");
            ((ImageView) value).setVisibility(View.VISIBLE);
        } else {
            CompoundButtonCompat.setButtonTintList(viewHolder.getLegIntCheckbox(),
                    ContextCompat.getColorStateList(viewHolder.getLegIntCheckbox().getContext(), R.color.didomi_tv_checkbox));
            TextView labelView = viewHolder.getTitleView();
            Context context = rootView.getContext();
            int textColor = R.color.didomi_tv_button_text;
            labelView.setTextColor(ContextCompat.getColor(context, textColor));
            viewHolder.getStatusTextView().setTextColor(ContextCompat.getColor(rootView.getContext(), textColor));
            // Hiding with INVISIBLE rather than GONE keeps the icon's space, so the row layout
            // does not shift as focus moves.
            Object value = viewHolder.iconView$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-detailIcon>(...)");
            ((ImageView) value).setVisibility(View.INVISIBLE);
        }
    }
}
