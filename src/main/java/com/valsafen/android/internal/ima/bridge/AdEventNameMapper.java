/*
 * Translates upper-snake-case event type names into the camel-case names sent to the JavaScript
 * handler, for example "CLICKED" becomes "click" and "VOLUME_MUTED" becomes "mute".
 * ImaAdManagerBridge calls it for every ad event it receives and forwards only the names that map.
 */
package com.valsafen.android.internal.ima.bridge;

public class AdEventNameMapper {

  /**
   * Returns null for any unlisted type, and callers take that as "send nothing". A null argument
   * throws NullPointerException, because a switch on a String dereferences it.
   */
  public static String toJsEventName(String type) {
    switch (type) {
      case "AD_BREAK_READY":
        return "adBreakReady";
      case "AD_BUFFERING":
        return "adBuffering";
      case "AD_PROGRESS":
        return "adProgress";
      case "AD_CAN_PLAY":
          return "adCanPlay";

      case "ALL_ADS_COMPLETED":
        return "allAdsCompleted";
      case "CLICKED":
        return "click";
      case "COMPLETED":
        return "complete";
      case "CONTENT_PAUSE_REQUESTED":
        return "contentPauseRequested";
      case "CONTENT_RESUME_REQUESTED":
        return "contentResumeRequested";

      case "FIRST_QUARTILE":
        return "firstQuartile";
      case "LOADED":
        return "loaded";

      case "LOG":
        return "log";
      case "MIDPOINT":
        return "midpoint";
      case "PAUSED":
        return "pause";
      case "RESUMED":
        return "resume";

      case "SKIPPABLE_STATE_CHANGED":
        return "skippableStateChanged";
      case "SKIPPED":
        return "skip";
      case "STARTED":
        return "start";
      case "THIRD_QUARTILE":
        return "thirdQuartile";

      case "VOLUME_CHANGED":
        return "volumeChange";
      case "VOLUME_MUTED":
        return "mute";
      case "DURATION_CHANGE":
        return "durationChange";
      default:
        return null;
    }
  }
}
