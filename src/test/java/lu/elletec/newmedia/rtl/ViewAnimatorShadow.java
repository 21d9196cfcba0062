package lu.elletec.newmedia.rtl;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets a ViewAnimator (a TextSwitcher) run its own code: Robolectric's shadow keeps the shown
 * child apart from the one the switcher writes its next text to, so a second text lands on the
 * hidden view.
 */
@Implements(ViewAnimator.class)
public class ViewAnimatorShadow extends ShadowViewGroup {
}
