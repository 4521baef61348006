/*
 * Forwards errors and warnings to android.util.Log; e with a throwable logs its toString as the
 * message.
 */
package com.caltezo.zhaoyou.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class Logger {
    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }
}
