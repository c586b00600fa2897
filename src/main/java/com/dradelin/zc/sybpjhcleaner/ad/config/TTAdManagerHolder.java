/*
 * Starts the ad SDK at most once per process with the configured app id and hands out its manager.
 * init must run before get, which otherwise throws.
 */
package com.dradelin.zc.sybpjhcleaner.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;

/**
 * Sets the ad SDK up once with the app's id and hands out its manager.
 */
public class TTAdManagerHolder {
    /**
     * Set only after the SDK's init call returns, so an init that throws leaves this false and a
     * later init can try again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new IllegalStateException("TTAdSdk is not init, call TTAdManagerHolder.init first");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Synchronized so two first calls at the same moment cannot both start the SDK.
     */
    public static synchronized void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(Constants.PANGOLIN_APPID).build());
            sInit = true;
        }
    }
}
