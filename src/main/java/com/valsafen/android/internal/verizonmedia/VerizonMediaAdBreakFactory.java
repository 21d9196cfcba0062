/*
 * Parses one ad break's JSON and builds its Java mirrors: the break, each of its ads, and the
 * break's ad list. All of them post through the given dispatcher, and each is named by a script
 * expression built from a uid.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.json.events.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an ad break from the page's JSON, e.g. {"uid":3,"ads":[{"uid":7},{"uid":8}]}. The page
 * finds its ad breaks and ads by uid through verizonMediaAndroidClient, which names them here.
 */
public class VerizonMediaAdBreakFactory {

    private static final String CLIENT = "verizonMediaAndroidClient";

    public static VerizonMediaAdBreakImpl createVerizonMediaAdBreak(EventDispatcher playerEventDispatcher, String json) {
        JsonObjectWrapper adBreak = new JsonObjectWrapper(json);
        // For uid 3 this gives verizonMediaAndroidClient.adBreak(3), and the break's ad list is
        // then named verizonMediaAndroidClient.adBreak(3).ads.
        String adBreakRef = CLIENT + ".adBreak(" + adBreak.getInt("uid") + ")";
        JsonArrayWrapper adsJson = new JsonArrayWrapper(adBreak.getJSONArray("ads"));
        List<VerizonMediaAdImpl> ads = new ArrayList<>();
        for (int i = 0; i < adsJson.length(); i++) {
            // Each ad is named by its own uid, not by the break. For {"uid":7} this gives
            // verizonMediaAndroidClient.ad(7) with uid 7. The ads keep the array's order.
            int uid = new JsonObjectWrapper(adsJson.getJSONObject(i)).getInt("uid");
            ads.add(new VerizonMediaAdImpl(playerEventDispatcher, CLIENT + ".ad(" + uid + ")", uid));
        }
        return new VerizonMediaAdBreakImpl(playerEventDispatcher, adBreakRef,
                new VerizonMediaAdList(playerEventDispatcher, adBreakRef + ".ads", ads));
    }
}
