/*
 * View binding for the video player layout, whose root is the player view itself, so rootView and
 * playerView refer to that one view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valsafen.android.api.ValsaFenView;

/**
 * View binding of layout activity_video_player, whose root is the player view.
 */
public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final ValsaFenView rootView;
    @NonNull
    public final ValsaFenView playerView;

    public PlayerBinding(@NonNull ValsaFenView rootView, @NonNull ValsaFenView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root, which is the player view.
        return this.rootView;
    }
}
