package com.bradaza.tengxuny.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the shared preferences of one name. Callers pass no Context, so the application is found
 * through ActivityThread.
 */
public class ChannelSPUtil {
    private final SharedPreferences sp;

    private ChannelSPUtil(String name) {
        sp = currentApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static ChannelSPUtil getInstance(String name) {
        return new ChannelSPUtil(name);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
