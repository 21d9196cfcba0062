package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.PlayerViewHolder;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.orientation.OrientationHandler;

import java.util.UUID;

/**
 * A view that plays video: it holds the player page's web view and hands out its Player. The
 * owner passes on its onPause, onResume and onDestroy.
 */
public class ValsaFenView extends FrameLayout implements PlayerViewHolder {

    private final String theoId = UUID.randomUUID().toString();
    private final ValsaFenViewImpl viewImpl;
    private OrientationHandler orientationHandler;

    /**
     * Inflated from a layout, with the default configuration.
     */
    public ValsaFenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewImpl = new ValsaFenViewImpl(this, this, context, attrs, null, false);
    }

    public ValsaFenView(Context context, ValsaFenConfig config) {
        super(context);
        viewImpl = new ValsaFenViewImpl(this, this, context, null, config, false);
    }

    /**
     * @throws ValsaFenDestroyedException once the view is destroyed
     */
    public Player getPlayer() {
        return viewImpl.getPlayer();
    }

    /**
     * Null where the device can't cast (no Play services or cast options) or the config disables it.
     */
    public Cast getCast() {
        return viewImpl.getCast();
    }

    public void onPause() {
        viewImpl.onPause();
    }

    public void onResume() {
        viewImpl.onResume();
    }

    /**
     * Asks the page to destroy its player; the view is torn down when the page reports it.
     */
    @Override
    public void onDestroy() {
        viewImpl.onDestroy();
    }

    @Override
    public void setOrientationHandler(OrientationHandler orientationHandler) {
        this.orientationHandler = orientationHandler;
    }

    @Override
    public String getTHEOid() {
        return theoId;
    }
}
