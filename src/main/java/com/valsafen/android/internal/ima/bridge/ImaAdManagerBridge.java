/*
 * Connects the native ad manager and JavaScript in a web view in both directions. Methods marked
 * as JavaScript interfaces take calls from the page and hand most of them to ImaController through
 * MainThreadUtils.postToMainThread. onAdEvent and onAdErrorEvent build script strings for the
 * page's imaAndroidEventHandler object and pass them to JavaScriptExecutor. Both directions share
 * the fields currentAd and noStartedEventAfterLoad: a LOADED event sets both, and STARTED,
 * COMPLETED and errors clear the flag. onEnded reads the flag to emit completion events itself
 * when playback ended with no STARTED event.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.internal.ads.ima.ImaController;
import com.valsafen.android.internal.source.model.AdErrorJsonModel;
import com.valsafen.android.internal.source.model.AdJsonModel;
import com.valsafen.android.internal.threading.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;

public class ImaAdManagerBridge implements VideoAdPlayer.VideoAdPlayerCallback {

  private final ImaController imaController;
  private JavaScriptExecutor javaScript;

  public static final String IMA_AD_MANAGER_BRIDGE = "imaAdManagerBridge";
  public static final String IMA_EVENT_HANDLER_BRIDGE =
    "imaAndroidEventHandler";
  /**
   * Holds the last value getRemainingTime read from the controller; -1 means nothing has been
   * stored since construction or the latest start().
   */
  private double currentRemainingTime = -1;
  /**
   * Holds the ad from the latest LOADED event, which is sent as the payload of every forwarded
   * event until COMPLETED or start() clears it.
   */
  private Ad currentAd = null;
  /**
   * True between a LOADED event and the next STARTED, COMPLETED or error; onEnded reads it.
   */
  private boolean noStartedEventAfterLoad;

  public ImaAdManagerBridge(
    ImaController imaController,
    JavaScriptExecutor javaScript
  ) {
    this.imaController = imaController;
    this.javaScript = javaScript;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void start() {
    // Resets the cached state so that ad data and remaining time from an earlier run are not
    // returned to the page.
    currentRemainingTime = -1;
    currentAd = null;
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.startAdManager();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void resume() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.resumeAdManager();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void pause() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.pauseAdManager();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void skip() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.skip();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void setVolume(final double volume) {
    // Unlike the other controls, volume is set and read directly on the calling thread instead of
    // being posted. The double from JavaScript is narrowed to float.
    imaController.setVolume((float) volume);
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public double getVolume() {
    return imaController.getVolume();
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void stop() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.stopAdManager();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void destroy() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.destroyAdManager();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public String getCurrentAd() {
    // Reading the field once into a local keeps the null check and the serialization on the same
    // reference, even if another thread changes the field between them.
    Ad currentAd = this.currentAd;
    return currentAd != null ? JsonConverter.toJson(new AdJsonModel(currentAd)) : null;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public String getCuePoints() {
    return JsonConverter.toJson(imaController.getCuePoints());
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public double getRemainingTime() {
    // The return does not wait for this posted update, so the page gets the value stored by an
    // earlier update. That is -1 on the first call after start(), and later a reading that can lag
    // behind the controller.
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          currentRemainingTime = imaController.getRemainingTime();
        }
      }
    );

    return currentRemainingTime;
  }

  @Override
  public void onAdProgress(
    AdMediaInfo adMediaInfo,
    VideoProgressUpdate videoProgressUpdate
  ) {
  }

  @Override
  public void onBuffering(AdMediaInfo adMediaInfo) {
  }

  @Override
  public void onError(AdMediaInfo adMediaInfo) {
  }

  @Override
  public void onLoaded(AdMediaInfo adMediaInfo) {
  }

  @Override
  public void onEnded(AdMediaInfo adMediaInfo) {
    // Without a STARTED event after LOADED, signal the completion events ourselves.
    if (noStartedEventAfterLoad) {
      MainThreadUtils.postToMainThread(
        new Runnable() {
          @Override
          public void run() {
            notifyAdsCompleted();
          }
        }
      );
    }
  }

  @Override
  public void onPlay(AdMediaInfo adMediaInfo) {
  }

  @Override
  public void onContentComplete() {
  }

  @Override
  public void onPause(AdMediaInfo adMediaInfo) {
  }

  @Override
  public void onResume(AdMediaInfo adMediaInfo) {
  }

  @Override
  public void onVolumeChanged(AdMediaInfo adMediaInfo, int i) {
  }

  public void onAdEvent(String type, Ad ad) {
    // The mapping is looked up before any type check, so a null type fails here. Types the mapper
    // does not know still update state below but send nothing to JavaScript.
    final String eventName = AdEventNameMapper.toJsEventName(type);
    if (type.equalsIgnoreCase(AdEvent.AdEventType.LOADED.name())) {
      this.noStartedEventAfterLoad = true;
      // The ad is stored only on LOADED, and every other event sends this stored ad rather than
      // its own ad argument.
      this.currentAd = ad;
    }
    if (type.equalsIgnoreCase(AdEvent.AdEventType.STARTED.name())) {
      this.noStartedEventAfterLoad = false;
      // A STARTED event first emits a separate adCanPlay event, so the page sees adCanPlay before
      // start; both carry the current ad.
      final String type_canPlay = AdEventNameMapper.toJsEventName("AD_CAN_PLAY");
      this.javaScript.execute(
          IMA_EVENT_HANDLER_BRIDGE +
          ".onAdEvent('" +
          type_canPlay +
          "'," +
          (currentAd != null ? JsonConverter.toJson(new AdJsonModel(currentAd)) : "null") +
          ", null);"
      );
    }
    
    if (eventName != null) {
      // The script has the form imaAndroidEventHandler.onAdEvent('start',{ad JSON}, null); with
      // the literal null in place of the JSON when no ad is stored.
      this.javaScript.execute(
          IMA_EVENT_HANDLER_BRIDGE +
          ".onAdEvent('" +
          eventName +
          "'," +
          (currentAd != null ? JsonConverter.toJson(new AdJsonModel(currentAd)) : "null") +
          ", null);"
      );
    }
    // Clearing happens after the complete event was sent, so that event still carries the ad.
    if (type.equalsIgnoreCase(AdEvent.AdEventType.COMPLETED.name())) {
      this.noStartedEventAfterLoad = false;
      this.currentAd = null;
    }
  }

  public void onAdErrorEvent(AdError adError) {
    // Clearing the flag stops a later onEnded from emitting completion events for an ad that
    // failed.
    this.noStartedEventAfterLoad = false;
    this.javaScript.execute(
        IMA_EVENT_HANDLER_BRIDGE +
        ".onAdErrorEvent(" +
        JsonConverter.toJson((new AdErrorJsonModel(adError))) +
        ");"
      );
  }
  
  private void notifyAdsCompleted() {
    this.noStartedEventAfterLoad = false;
    // This COMPLETED call also sets currentAd to null. As a result, the contentResumeRequested and
    // allAdsCompleted events that follow carry the literal null as their ad payload.
    this.onAdEvent(AdEvent.AdEventType.COMPLETED.name(), this.currentAd);

    try {
      // The 50 ms pauses space the three synthetic events apart and block the thread running this
      // method. An interrupt is swallowed and the sequence continues.
      Thread.sleep(50);
    } catch (Exception e) {}
    this.onAdEvent(
      AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.name(),
      this.currentAd
    );

    try {
      Thread.sleep(50);
    } catch (Exception e) {}
    this.onAdEvent(
      AdEvent.AdEventType.ALL_ADS_COMPLETED.name(),
      this.currentAd
    );
  }
}
