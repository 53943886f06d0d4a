/*
 * Writes info and error logs through android.util.Log only while sDebug, taken from
 * Config.LOG_SWITCH, is true. Null or empty messages are dropped. The one-argument forms delegate
 * to the two-argument ones with the tag "Logger".
 */
package com.example.ylxt.tools;

import android.text.TextUtils;
import android.util.Log;

import com.example.ylxt.Config;

/**
 * 类名: Logger
 * 说明: Log打印工具
 */

public class Logger {

    private static final String TAG = "Logger";

    private static boolean sDebug = Config.LOG_SWITCH;

    public static void i(String msg) {
        if (sDebug) {
            Logger.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (sDebug) {
            Logger.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Log.e(tag, msg);
        }
    }
}
