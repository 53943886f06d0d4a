/*
 * Returns the application Context, found through reflection on android.app.ActivityThread and kept
 * in a static field. Double-checked locking on the class limits the lookup to the first caller. If
 * reflection throws, the trace is printed and null is returned, and the next call tries again.
 */
package com.example.ylxt.tools;

import android.content.Context;

import java.lang.reflect.Method;

public class ContextUtil {
    private static Context CONTEXT_INSTANCE = null;

    public static Context getContext() {
        if (CONTEXT_INSTANCE == null) {
            synchronized (ContextUtil.class) {
                if (CONTEXT_INSTANCE == null) {
                    try {
                        Class activityThread = Class.forName("android.app.ActivityThread");
                        Object currentActivityThread = activityThread.getMethod("currentActivityThread").invoke(activityThread);
                        Method getApplication = currentActivityThread.getClass().getMethod("getApplication");
                        CONTEXT_INSTANCE = (Context) getApplication.invoke(currentActivityThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return CONTEXT_INSTANCE;
    }
}
