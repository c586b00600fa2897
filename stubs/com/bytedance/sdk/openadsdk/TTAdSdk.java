/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
 * that the app calls. It serves no real ads: each express ad is a plain outlined box with the word
 * 广告 at the asked size.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new TTAdManager(config.getAppId());
        }
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
