/*
 * Stand-in for ByteDance's ad SDK (not served by any registry; an ad service, not rebuilt):
 * it shows no ad. Loads answer through the listener, and showing an ad calls the interaction
 * listener in the order a watched ad does.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        /**
         * Only appId is kept here, unlike ByteDance's TTAdConfig.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(mAppId);
        }
    }
}
