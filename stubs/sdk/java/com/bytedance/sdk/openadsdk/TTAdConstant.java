// Stand-in for the Pangle ads SDK's TTAdConstant (not served by any registry): the constants the app passes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int TITLE_BAR_THEME_DARK = 1;
    int NETWORK_STATE_WIFI = 4;
    int NETWORK_STATE_4G = 5;
}
