/*
 * Implements PlaybackController on top of a PlayerAdapter. Transport, volume, rate and position
 * calls are delegated straight to the player. setAllEventListener creates an EventForwarder and a
 * VideoDecoderResetter and attaches them to the player. clearAllEventListener stops and detaches
 * both, and it expects setAllEventListener to have run first.
 */
package com.valsafen.android.internal.playback;

import com.valsafen.android.internal.dispatch.CallbackDispatcher;
import com.valsafen.android.internal.exo.PlayerAdapter;
import com.valsafen.android.internal.exo.VideoDecoderResetter;
import com.valsafen.android.internal.exo.bridge.MediaSourceBridge;
import com.valsafen.android.internal.exo.bridge.events.EventForwarder;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.PlaybackParameters;
import com.valsafen.exoplayer2.Player;

public abstract class BasePlaybackController implements PlaybackController {
   /**
    * Null until setAllEventListener runs and again after clearAllEventListener. Subclasses check
    * it for null before forwarding events.
    */
   public EventForwarder eventForwarder;
   private VideoDecoderResetter videoDecoderResetter;
   public final PlayerAdapter player;

   public BasePlaybackController(PlayerAdapter player) {
      this.player = player;
   }

   @Override
   public void clearAllEventListener() {
      // The forwarder is stopped before the reference is dropped. After that, the resetter
      // registered in setAllEventListener is detached.
      this.eventForwarder.stop();
      this.eventForwarder = null;
      this.player.removeVideoDebugListener(this.videoDecoderResetter);
      this.videoDecoderResetter = null;
   }

   @Override
   public long getCurrentTimeInMs() {
      return this.player.getCurrentPosition();
   }

   @Override
   public long getDuration() {
      // The player reports C.TIME_UNSET while the duration is unknown, and that is mapped to 0.
      return this.player.getDuration() == C.TIME_UNSET ? 0 : this.player.getDuration();
   }

   public MediaSourceBridge prepareMediaSource() {
      return null;
   }

   @Override
   public float getVolume() {
      return this.player.getVolume();
   }

   @Override
   public boolean isEnded() {
      return this.player.getPlaybackState() == Player.STATE_ENDED;
   }

   @Override
   public boolean isPlaying() {
      // Buffering or idle counts as not playing even when play was requested.
      return this.player.getPlayWhenReady() && this.player.getPlaybackState() == Player.STATE_READY;
   }

   @Override
   public void pause() {
      this.player.setPlayWhenReady(false);
   }

   @Override
   public void play() {
      this.player.setPlayWhenReady(true);
   }

   public void reset() {
      throw new UnsupportedOperationException("Not yet implemented");
   }

   @Override
   public void seek(long positionInMs) {
      // Seeking exactly to the duration is moved one millisecond back.
      if (positionInMs == this.getDuration()) {
         // With a duration of 60000, seek(60000) goes to 59999. With an unknown duration reported
         // as 0, seek(0) is clamped to 0 rather than -1.
         long clippedMsInSeconds = Math.max(0L, positionInMs - 1L);
         this.player.seekTo(clippedMsInSeconds);
      } else {
         this.player.seekTo(positionInMs);
      }

   }

   @Override
   public void setAllEventListener(int updateInterval) {
      CallbackDispatcher callbackDispatcher = this.player.getCallbackDispatcher();
      // updateInterval is passed through to the forwarder that sends periodic updates to the
      // callback dispatcher.
      this.eventForwarder = new EventForwarder(this.player, callbackDispatcher, updateInterval);
      this.eventForwarder.start();
      this.videoDecoderResetter = new VideoDecoderResetter(this.player);
      this.player.addVideoDebugListener(this.videoDecoderResetter);
   }

   public void setDrmOffline(String offlineLicenseDirectory, String initData) {
      throw new UnsupportedOperationException("Not yet implemented");
   }

   public void setDrmOnline(String onlineLicenseDirectory) {
      throw new UnsupportedOperationException("Not yet implemented");
   }

   @Override
   public void setPlaybackRate(float rate) {
      // Only speed changes and pitch stays at 1.0. A rate of 2.0 plays twice as fast at normal
      // pitch.
      this.player.setPlaybackParameters(new PlaybackParameters(rate, 1.0F));
   }

   @Override
   public void setVolume(float volume) {
      this.player.setVolume(volume);
   }

   public void unload() {
      throw new UnsupportedOperationException("Not yet implemented");
   }
}
