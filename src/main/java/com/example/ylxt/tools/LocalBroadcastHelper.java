/*
 * Keeps one eagerly created instance whose LocalBroadcastManager stays null until init(Context)
 * runs.
 */
package com.example.ylxt.tools;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Holds the app's LocalBroadcastManager for in-app broadcasts.
 */
public class LocalBroadcastHelper {

    private static final LocalBroadcastHelper sInstance = new LocalBroadcastHelper();

    private LocalBroadcastManager mManager;

    public static LocalBroadcastHelper getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        // Takes the application context so the held manager does not keep an activity alive.
        mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }
}
