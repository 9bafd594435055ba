// Stand-in for the Pangle ads SDK's TTAdConfig (not served by any registry): it holds the app's ad settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId, appName;

    TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
    }

    // the display settings have no effect here, since no ad is ever shown
    public static class Builder {
        private String appId, appName;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appName(String appName) { this.appName = appName; return this; }

        public Builder useTextureView(boolean use) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
