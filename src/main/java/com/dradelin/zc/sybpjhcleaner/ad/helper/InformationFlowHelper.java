package com.dradelin.zc.sybpjhcleaner.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dradelin.zc.sybpjhcleaner.ad.config.TTAdManagerHolder;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;
import com.dradelin.zc.sybpjhcleaner.ad.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads express info-flow ads into frames. create hands out one helper per context, so the
 * destroy() of a screen releases every ad that it loaded there.
 */
public class InformationFlowHelper {
    /**
     * Keyed by context with weak keys; destroy() drops the entry early.
     */
    private static final Map<Context, InformationFlowHelper> HELPERS = new WeakHashMap<>();
    private final List<TTNativeExpressAd> ads = new ArrayList<>();

    /**
     * Same context, same helper, so every ad loaded for one screen lands in one list.
     */
    public static synchronized InformationFlowHelper create(Context context) {
        InformationFlowHelper helper = HELPERS.get(context);
        if (helper == null) {
            helper = new InformationFlowHelper();
            HELPERS.put(context, helper);
        }
        return helper;
    }

    /**
     * Loads one ad of widthDp by heightDp (0: as high as it needs) and puts it into the frame in
     * place of what was there.
     */
    public void showInfoAd(final FrameLayout frame, int widthDp, int heightDp, Activity activity) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_ID)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        // With no activity the frame's own context is used.
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity != null ? activity : frame.getContext());
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut("InformationFlowHelper", "ad error " + code + ": " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty answer leaves the frame as it was.
                if (list == null || list.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                // Kept so destroy() can release it; the frame then holds only this ad's view.
                ads.add(ad);
                frame.removeAllViews();
                frame.addView(ad.getExpressAdView());
            }
        });
    }

    /**
     * Releases every ad loaded through this helper and forgets the helper, so the next create for
     * the context starts a fresh one.
     */
    public void destroy() {
        for (TTNativeExpressAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        synchronized (InformationFlowHelper.class) {
            HELPERS.values().remove(this);
        }
    }
}
