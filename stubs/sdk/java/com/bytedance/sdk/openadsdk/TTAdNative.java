// Stand-in for the Pangle ads SDK's ad loader (not served by any registry): no ad is ever filled, so every splash
// request answers the listener's onError, later on the main thread, as the SDK does.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    /** Pangle's error code for a request that no ad filled. */
    static final int NO_FILL = 20001;
    private final TTAdConfig config;

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(NO_FILL, "no ad filled for " + slot.codeId + " of app " + config.appId));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
