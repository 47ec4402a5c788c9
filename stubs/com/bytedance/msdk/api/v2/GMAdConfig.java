// Part of the stand-in for the GroMore ad network's SDK: holds the app id and name the SDK starts with.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    String mAppId;
    String mAppName;

    public static class Builder {
        private final GMAdConfig mConfig = new GMAdConfig();

        public Builder setAppId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public GMAdConfig build() {
            return mConfig;
        }
    }
}
