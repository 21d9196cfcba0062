/*
 * Treats a playback rate of 0 as a hold rather than a pause. At rate 0 the player is paused, while
 * fakePaused remembers that play was wanted. A later non-zero rate resumes play. notifyPauseChange
 * compares the effective paused state with its previous value and emits onPlay or onPause only on
 * a change.
 */
package com.valsafen.android.internal.playback;

import com.valsafen.android.internal.exo.PlayerAdapter;

public class RateAwarePlaybackController extends BasePlaybackController {
   /**
    * True when play is wanted but held back by rate 0.
    */
   private boolean fakePaused = false;
   /**
    * Starts true, so the first effective play emits onPlay.
    */
   private boolean lastPaused = true;
   private float currentPlaybackRate = 1.0F;

   public RateAwarePlaybackController(PlayerAdapter player) {
      super(player);
   }

   // Forwards play/pause events when the effective paused state changes.
   private void notifyPauseChange() {
      boolean wasPaused = this.lastPaused;
      // Effectively paused only when the player is not set to play and no play is being held by
      // rate 0.
      boolean newPaused = !this.player.getPlayWhenReady() && !this.fakePaused;
      this.lastPaused = newPaused;
      if (wasPaused && !newPaused) {
         if (this.eventForwarder != null) {
            this.eventForwarder.onPlay();
         }
      } else if (!wasPaused && newPaused && this.eventForwarder != null) {
         this.eventForwarder.onPause();
      }

   }

   @Override
   public boolean isPlaying() {
      return super.isPlaying() || this.fakePaused;
   }

   @Override
   public void pause() {
      // At rate 0 the player is already paused, so pause only cancels the held play.
      if (this.currentPlaybackRate == 0.0F) {
         this.fakePaused = false;
      } else {
         super.pause();
      }

      this.notifyPauseChange();
   }

   @Override
   public void play() {
      if (this.currentPlaybackRate == 0.0F) {
         this.fakePaused = true;
      } else {
         super.play();
      }

      this.notifyPauseChange();
   }

   @Override
   public void setPlaybackRate(float rate) {
      if (rate == 0.0F) {
         // Example: playing at rate 1, then setPlaybackRate(0) sets fakePaused to true and pauses
         // the player. No event is sent, since the effective state stays playing.
         this.fakePaused = this.player.getPlayWhenReady() || this.fakePaused;
         super.pause();
      } else {
         // The held play is resumed before the new rate is applied. A later setPlaybackRate(1.5)
         // after rate 0 plays again without sending any event.
         if (this.fakePaused) {
            super.play();
            this.fakePaused = false;
         }

         super.setPlaybackRate(rate);
      }

      this.currentPlaybackRate = rate;
      this.notifyPauseChange();
   }
}
