/*
 * Builds GradientDrawable backgrounds for highlight (primary) and regular (secondary) buttons from
 * the theme's button configuration. The two public builders pick the button theme and a fill
 * color, where an explicit color overrides the theme's color. Both then call createDrawable, which
 * applies corner radius, stroke and fill. Sizes are read as integer strings and are scaled by
 * display density when the button theme says they are in dp.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

public final class ThemeDrawables {
    public static final ThemeDrawables INSTANCE = new ThemeDrawables();

    /**
     * A missing radius gives square corners, and the stroke needs both width and color or it is
     * set to zero width; for example, radius "8" with dp sizes at density 2.0 gives a 16-pixel
     * radius. Text that is not an integer throws NumberFormatException from Integer.parseInt.
     */
    public final GradientDrawable createDrawable(ResourcesHelper resourcesHelper, AppConfiguration.Theme.ButtonsThemeConfig.ButtonTheme buttonTheme, int i2) {
        int i3;
        GradientDrawable gradientDrawable = new GradientDrawable();
        String borderRadius = buttonTheme.getBorderRadius();
        String borderColor = buttonTheme.getBorderColor();
        String borderWidth = buttonTheme.getBorderWidth();
        boolean isSizesInDp = buttonTheme.isSizesInDp();
        if (borderRadius != null) {
            int parseInt = Integer.parseInt(borderRadius);
            float cornerRadius;
            if (isSizesInDp) {
                Resources resources = resourcesHelper.resources;
                // Scaling needs the helper's resources; if they were never set, this throws rather
                // than skipping the scaling.
                if (resources == null) {
                    NullChecks.throwUninitialized("resources");
                    throw null;
                }
                cornerRadius = parseInt * resources.getDisplayMetrics().density;
            } else {
                cornerRadius = parseInt;
            }
            gradientDrawable.setCornerRadius(cornerRadius);
        } else {
            gradientDrawable.setCornerRadius(0.0f);
        }
        if (borderWidth == null || borderColor == null) {
            gradientDrawable.setStroke(0, 0);
        } else {
            int parseInt2 = Integer.parseInt(borderWidth);
            if (isSizesInDp) {
                Resources resources = resourcesHelper.resources;
                if (resources == null) {
                    NullChecks.throwUninitialized("resources");
                    throw null;
                }
                // The stroke width is truncated to whole pixels, so width "1" at density 1.5 gives
                // 1.
                i3 = (int) (parseInt2 * resources.getDisplayMetrics().density);
            } else {
                i3 = parseInt2;
            }
            gradientDrawable.setStroke(i3, ColorParser.parseColor(borderColor));
        }
        gradientDrawable.setColor(i2);
        return gradientDrawable;
    }

    public final GradientDrawable createPrimaryDrawable(ResourcesHelper resourcesHelper, AppConfiguration.Theme theme, Integer num) {
        NullChecks.checkParameter(resourcesHelper, "resourcesHelper");
        NullChecks.checkParameter(theme, "theme");
        AppConfiguration.Theme.ButtonsThemeConfig buttons = theme.getButtons();
        // A non-null num takes priority over the theme's highlight color.
        return createDrawable(resourcesHelper, buttons.getHighlightButtons(), num == null ? getPrimaryColor(theme) : num.intValue());
    }

    public final GradientDrawable createSecondaryDrawable(ResourcesHelper resourcesHelper, AppConfiguration.Theme theme, Integer num) {
        NullChecks.checkParameter(resourcesHelper, "resourcesHelper");
        NullChecks.checkParameter(theme, "theme");
        AppConfiguration.Theme.ButtonsThemeConfig buttons = theme.getButtons();
        return createDrawable(resourcesHelper, buttons.getRegularButtons(), num == null ? getSecondaryColor(theme) : num.intValue());
    }

    public final int getPrimaryColor(AppConfiguration.Theme theme) {
        NullChecks.checkParameter(theme, "theme");
        // Falls back to the theme's main color when the highlight button has no background color.
        String backgroundColor = theme.getButtons().getHighlightButtons().getBackgroundColor();
        if (backgroundColor == null) {
            backgroundColor = theme.getColor();
        }
        return ColorParser.parseColor(backgroundColor);
    }

    public final int getSecondaryColor(AppConfiguration.Theme theme) {
        NullChecks.checkParameter(theme, "theme");
        String backgroundColor = theme.getButtons().getRegularButtons().getBackgroundColor();
        if (backgroundColor == null) {
            // Regular buttons fall back to the fixed color #F0F0F0 when no background color is
            // set.
            backgroundColor = "#F0F0F0";
        }
        return ColorParser.parseColor(backgroundColor);
    }
}
