package unnamed;

import android.view.View;

/** A TV row whose press goes to one of its views (ButtonClickListener). */
public interface ButtonHost {
    View getClickableView();
}
