package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * The consent configuration's colours ("#05687b").
 */
public final class ColorParser {
    private ColorParser() {
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** The text colour that reads on the given background colour: black on light, white on dark. */
    public static String toHex(String backgroundColor) {
        return ColorUtils.calculateLuminance(parseColor(backgroundColor)) > 0.5 ? "#000000" : "#FFFFFF";
    }
}
