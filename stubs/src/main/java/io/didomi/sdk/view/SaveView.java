// Stand-in for the consent SDK's save bar (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom of a consent screen: a save button, the text telling why it is disabled, and a logo.
 */
public class SaveView extends LinearLayout {
    private final TextView description;
    private final Button saveButton;
    private final ImageView logoImage;

    public SaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        description = new TextView(context);
        saveButton = new Button(context);
        logoImage = new ImageView(context);
        addView(description, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(saveButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(logoImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Save can't be pressed yet: the description says why. */
    public void a() {
        saveButton.setEnabled(false);
        description.setVisibility(VISIBLE);
    }

    /** Save can be pressed. */
    public void b() {
        saveButton.setEnabled(true);
        description.setVisibility(GONE);
    }

    public void setDescriptionText(String text) {
        description.setText(text);
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public ImageView getLogoImage() {
        return logoImage;
    }
}
