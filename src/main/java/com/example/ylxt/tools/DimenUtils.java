/*
 * Converts between dp or sp and pixels using the display metrics of App.getContext()'s resources.
 * It also reads the screen width and height from the default display of the window service.
 * Nothing is cached, so each call looks up the context and metrics again.
 */
package com.example.ylxt.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.example.ylxt.App;

/**
 * 类名: DimenUtils
 * 说明: 系统适配
 */

public class DimenUtils {

    public static int dp2px(float dip) {
        // The float result is truncated, not rounded: 10 dp at density 2.75 gives 27.5 and returns
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                App.getContext().getResources().getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                App.getContext().getResources().getDisplayMetrics());
    }

    public static float px2dp(float px) {
        // The result stays a float and is not rounded; for example, 27 px at density 2.75 gives
        // about 9.82 dp.
        return (px / App.getContext().getResources().getDisplayMetrics().density);
    }

    public static float px2sp(float pxValue) {
        return (pxValue / App.getContext().getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getScreenWidth() {
        WindowManager manager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    public static int getScreenWidth2() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads widthPixels from metrics filled by getMetrics, rather than Display.getWidth as
        // getScreenWidth does.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager manager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getHeight();
    }

}
