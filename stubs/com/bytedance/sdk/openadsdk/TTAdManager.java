/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members
 * that the app calls. It serves no real ads: each express ad is a plain outlined box with the word
 * 广告 at the asked size.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final String appId;

    TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, appId);
    }

    /**
     * The stand-in needs no permission, so there is nothing to ask for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
