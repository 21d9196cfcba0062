/*
 * Lets the page set up, show, hide and destroy the native ad display container. Each
 * JavaScript-facing method posts one ImaController call through MainThreadUtils.postToMainThread.
 * Only initialize reports back, by calling imaAndroidAdDisplayContainerHandler.notifyInitialized()
 * through JavaScriptExecutor.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.ads.ima.ImaController;
import com.valsafen.android.internal.threading.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class ImaDisplayContainerBridge {

  private final ImaController imaController;
  private JavaScriptExecutor javaScript;

  public static final String IMA_AD_DISPLAY_CONTAINER_HANDLER = "imaAndroidAdDisplayContainerHandler";
  public static final String IMA_DISPLAY_CONTAINER_BRIDGE = "imaDisplayContainerBridge";

  public ImaDisplayContainerBridge(
    ImaController imaController,
    JavaScriptExecutor javaScript
  ) {
    this.imaController = imaController;
    this.javaScript = javaScript;
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void initialize() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.setupDisplayContainer();

          // The notification runs in the same runnable right after setupDisplayContainer returns,
          // so the page hears of it only once setup has finished. If setup throws,
          // notifyInitialized is never sent.
          javaScript.execute(
            IMA_AD_DISPLAY_CONTAINER_HANDLER + ".notifyInitialized();"
          );
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void show() {
    // show, hide and destroy report nothing back, so the page cannot tell when the posted
    // controller call has actually run.
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.show();
        }
      }
    );
  }

  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void hide() {
    MainThreadUtils.postToMainThread(
      new Runnable() {
        @Override
        public void run() {
          imaController.hide();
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
          imaController.destroyDisplayContainer();
        }
      }
    );
  }
}
