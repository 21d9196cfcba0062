/*
 * Holds one consent row of a RecyclerView list, and finds the row's icon, title, checkbox and
 * status text only when they are first used. Each lookup object wraps a findViewById call on the
 * row's root view inside a kotlin Lazy, and the getters unwrap and cast the result. The
 * constructor also sets a click listener and a focus-change listener on the whole row, and both
 * are given this holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

public class ConsentItemViewHolder extends RecyclerView.ViewHolder {
    public final FocusListener focusListener;
    public final Lazy iconView$delegate;
    public final Lazy titleView$delegate;
    public final Lazy legIntCheckbox$delegate;
    public final Lazy statusTextView$delegate;

    public ConsentItemViewHolder(final View rootView, FocusListener focusListener) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(focusListener, "focusListener");
        this.focusListener = focusListener;
        // No view is searched for here; each lookup runs the first time its delegate's getValue is
        // read.
        this.iconView$delegate = ClassUtils.lazy(new IconLookup(rootView));
        this.titleView$delegate = ClassUtils.lazy(new TitleLookup(rootView));
        this.legIntCheckbox$delegate = ClassUtils.lazy(new LegIntCheckboxLookup(rootView));
        this.statusTextView$delegate = ClassUtils.lazy(new StatusTextLookup(rootView));
        rootView.setOnClickListener(new CheckBoxClickListener(this));
        rootView.setOnFocusChangeListener(new CheckboxFocusListener(this, rootView));
    }

    public final AppCompatCheckBox getLegIntCheckbox() {
        Object value = this.legIntCheckbox$delegate.getValue();
        // Throws if the layout has no view with that id, because findViewById then returns null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-legIntCheckbox>(...)");
        return (AppCompatCheckBox) value;
    }

    public final TextView getStatusTextView() {
        Object value = this.statusTextView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-statusTextView>(...)");
        return (TextView) value;
    }

    public final TextView getTitleView() {
        Object value = this.titleView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-titleView>(...)");
        return (TextView) value;
    }
}
