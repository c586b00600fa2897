/*
 * A lazily created singleton that reads and writes int and boolean values in the private
 * preferences file "config" of the app context. Writes use apply, so they return before the value
 * reaches disk.
 */
package com.dradelin.zc.sybpjhcleaner.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradelin.zc.sybpjhcleaner.application.App;

/**
 * Reads and writes the app's SharedPreferences.
 */
public class SharedPreUtils {
    private static SharedPreUtils instance;

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    /**
     * Looked up on each call rather than kept, so App.onCreate must have stored the context before
     * any get or put.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
