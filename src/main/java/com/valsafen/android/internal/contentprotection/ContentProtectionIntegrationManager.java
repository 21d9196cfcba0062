/*
 * Announces native content protection integrations to the page and builds them when the page asks.
 * Each ContentProtectionIntegrationInit from the provider, whether present at construction or
 * delivered later through the result listener, gets a numeric id and a registration script. The
 * page later calls buildContentProtectionIntegration on the downward bridge with that id and a DRM
 * configuration to get a ContentProtectionIntegrationBridge. onDestroy stops listening for new
 * inits but keeps the ones already registered.
 */
package com.valsafen.android.internal.contentprotection;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.internal.callback.CallbackDispatcher;
import com.valsafen.android.internal.contentprotection.provider.IntegrationInitProvider;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ResultListener;
import com.valsafen.android.internal.util.json.JsonConverter;

import java.util.HashMap;
import java.util.Map;

public class ContentProtectionIntegrationManager {

    private static final String CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE = "contentProtectionIntegrationDownwardBridge";
    private static final String CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER = "contentProtectionIntegrationCallbackHandler";

    /**
     * Ids run densely from 0, because each new id is the current map size and no entry is ever
     * removed; the third registration gets 2.
     */
    private final Map<Integer, ContentProtectionIntegrationInit> idToInit = new HashMap<>();
    private final JavaScriptExecutor javaScript;
    private final CallbackDispatcher callbackHandler;
    private final IntegrationInitProvider initProvider;
    private final ResultListener<ContentProtectionIntegrationInit> integrationInitResultCallback;

    public ContentProtectionIntegrationManager(JavaScriptExecutor javaScript, IntegrationInitProvider initProvider) {
        this.javaScript = javaScript;
        this.initProvider = initProvider;
        // One dispatcher is shared by every bridge this manager builds.
        this.callbackHandler = new CallbackDispatcher(javaScript, CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER);
        // Exposed to scripts under the downward bridge name before any existing init is
        // registered.
        javaScript.addJavaScriptInterface(this, CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE);

        this.integrationInitResultCallback = new ResultListener<ContentProtectionIntegrationInit>() {
            @Override
            public void onResult(ContentProtectionIntegrationInit result) {
                registerIntegration(result);
            }
        };

        // Register the integrations that the provider already holds
        for (ContentProtectionIntegrationInit init : initProvider.getContentProtectionIntegrationInits()) {
            registerIntegration(init);
        }

        // New integrations registered after this point will be directly registered
        this.initProvider.addIntegrationInitCallback(integrationInitResultCallback);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public ContentProtectionIntegrationBridge buildContentProtectionIntegration(int id, String drmConfigurationJson) {
        ContentProtectionIntegrationInit value = idToInit.get(id);
        if (value == null) {
            throw new IllegalArgumentException("No ContentProtectionIntegrationInit exists with the given id.");
        }

        try {
            DRMConfiguration drmConfiguration = JsonConverter.fromJson(drmConfigurationJson, DRMConfiguration.class);
            return new ContentProtectionIntegrationBridge(value.buildContentProtectionIntegration(drmConfiguration), callbackHandler);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not deserialize DRMConfiguration.");
        }
    }

    public void onDestroy() {
        initProvider.removeIntegrationInitCallback(integrationInitResultCallback);
    }

    private void registerIntegration(ContentProtectionIntegrationInit value) {
        int id = idToInit.size();
        idToInit.put(id, value);
        // With integration id "x", key system K and id 2, this runs
        // ValsaFen.registerContentProtectionIntegration("x","K",contentProtectionIntegrationUpwardBridge.createContentProtectionIntegration(2)).
        // The strings are inserted as they are, and the key system appears as its toString.
        String code = String.format(
                "ValsaFen.registerContentProtectionIntegration(\"%s\",\"%s\",contentProtectionIntegrationUpwardBridge.createContentProtectionIntegration(%s));",
                value.getIntegrationId(), value.getKeySystem(), id);
        javaScript.execute(code);
    }
}
