package com.dradelin.zc.sybpjhcleaner.application;

import android.app.Application;
import android.content.Context;

import com.dradelin.zc.sybpjhcleaner.ad.config.TTAdManagerHolder;

/**
 * The application: keeps its context for the helpers that have none and sets up the ad SDK once.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so helpers that have no context can reach one from here on.
        context = getApplicationContext();
        TTAdManagerHolder.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
