// Stand-in for vondear RxTools' RxBarTool: status bar colour from a colour resource, and a
// full-screen window without a title.
package com.vondear.rxtools;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class RxBarTool {

    /** Colours the status bar with a colour RESOURCE id; API 21+ only, a no-op below. */
    @SuppressWarnings("deprecation")
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    /** Must be called before setContentView. */
    @SuppressWarnings("deprecation")
    public static void hideStatusBar(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
