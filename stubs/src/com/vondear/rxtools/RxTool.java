// Stand-in for vondear RxTools' RxTool: init(Context) only keeps the application context.
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
