/*
 * Carries ad-request calls from the page to ImaController and carries loader results back to the
 * page. Calls from JavaScript are wrapped in runnables and passed to
 * MainThreadUtils.postToMainThread. onAdsLoaderLoaded and onAdsLoaderError are called from the
 * Java side and run scripts on the imaAndroidAdsLoaderEventHandler object through
 * JavaScriptExecutor.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.valsafen.android.internal.ads.ima.ImaController;
import com.valsafen.android.internal.source.model.AdErrorJsonModel;
import com.valsafen.android.internal.threading.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;

public class ImaAdsLoaderBridge {

  private final ImaController imaController;
  private JavaScriptExecutor javaScript;

  public static final String IMA_ADS_LOADER_BRIDGE = "imaAdsLoaderBridge";
  public static final String IMA_ADSLOADER_EVENT_HANDLER_BRIDGE =
    "imaAndroidAdsLoaderEventHandler";

  public ImaAdsLoaderBridge(
    ImaController imaController,
    JavaScriptExecutor javaScript
  ) {
    this.imaController = imaController;
    this.javaScript = javaScript;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void requestAds(final String adsRequest, final String renderSettings) {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.requestAds(adsRequest, renderSettings);
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void contentComplete() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.contentComplete();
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
          imaController.destroyAdsLoader();
        }
      }
    );
  }

  public void onAdsLoaderLoaded() {
    // The call takes no arguments, so the page learns only that loading succeeded; ad details
    // arrive later through the ad manager bridge's events.
    this.javaScript.execute(
        IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderLoaded();"
      );
  }

  public void onAdsLoaderError(AdError adError) {
    // The error is serialized to JSON and inlined as an object literal, which gives a call such as
    // imaAndroidAdsLoaderEventHandler.onAdsLoaderError({error JSON});
    this.javaScript.execute(
        IMA_ADSLOADER_EVENT_HANDLER_BRIDGE +
        ".onAdsLoaderError(" +
        JsonConverter.toJson((new AdErrorJsonModel(adError))) +
        ");"
      );
  }
}
