package com.example.ylxt.tools;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.example.ylxt.App;

/**
 * Reads resources through the application context.
 */
public class ResUtils {

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(App.getContext(), colorRes);
    }

    /**
     * The dimension in pixels.
     */
    public static float getDimen(@DimenRes int dimenRes) {
        return App.getContext().getResources().getDimension(dimenRes);
    }

    /**
     * A divider line is 1dp high, at least one pixel.
     */
    public static int getDividerHeight() {
        return Math.max(1, DimenUtils.dp2px(1));
    }
}
