// Stand-in for the Pangle (ByteDance) ads SDK's entry point (not served by any registry): it keeps the config; no ad is ever filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init " + config.appId + " (" + config.appName + ")");
        manager = new TTAdManager(config);
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
