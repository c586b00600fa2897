/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
 * that the app calls. It serves no real ads: each express ad is a plain outlined box with the word
 * 广告 at the asked size.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
