// Stand-in for the consent SDK's header of its screens (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Function0;
import unnamed.InvokeClickListener;

/**
 * The top of a consent screen: the app's logo, the screen's title and a button that closes it.
 */
public class HeaderView extends LinearLayout {
    private final ImageView logo;
    private final TextView title;
    private final Button close;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logo = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(18);
        close = new Button(context);
        close.setText("\u2715");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the logo (none for 0) and the title; the close button runs onClose. */
    public void a(int logoResourceId, String titleText, Function0<?> onClose) {
        logo.setVisibility(logoResourceId == 0 ? GONE : VISIBLE);
        if (logoResourceId != 0) {
            logo.setImageResource(logoResourceId);
        }
        title.setText(titleText);
        close.setOnClickListener(new InvokeClickListener(onClose));
    }
}
