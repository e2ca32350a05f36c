/*
 * Joins any number of values into one message, separated by spaces, and writes it at debug, error
 * or verbose level, under ChannelConfig.TAG unless a tag is given.
 */
package com.bradaza.tengxuny.utils;

import android.util.Log;

import com.bradaza.tengxuny.config.ChannelConfig;

/**
 * Logs through android.util.Log, under ChannelConfig.TAG unless a tag is given. Throwables are
 * written with their stack trace.
 */
public class GCChannelLogUtil {

    public static void d(Object... contents) {
        Log.d(ChannelConfig.TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(ChannelConfig.TAG, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    public static void vTag(String tag, Object... contents) {
        Log.v(tag, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            // A space goes before every value but the first, so ("a", 1) logs "a 1". An empty
            // first value adds no text, so ("", "x") logs just "x".
            if (text.length() > 0) {
                text.append(' ');
            }
            // Throwables become their full stack trace text. Anything else, null included, goes
            // through String.valueOf, so null logs as "null".
            text.append(content instanceof Throwable
                    ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        return text.toString();
    }
}
