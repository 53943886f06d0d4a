/*
 * Scales pages vertically and fades them out as they move away from the centre of the pager. Pages
 * beyond one page width on either side are held at the minimum scale and alpha.
 */
package com.example.ylxt.view;

import android.view.View;

public class BannerTransformer implements MyViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);

        } else if (position <= 0) { // [-1,0]
            // Both sides share one formula, linear in the distance; at position -0.5, scale is 0.8
            // + 0.2 * 0.5 = 0.9 and alpha is 0.6 + 0.4 * 0.5 = 0.8.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            view.setScaleY(scale);
            view.setAlpha(alpha);

        } else if (position <= 1) { // (0,1]
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            view.setScaleY(scale);
            view.setAlpha(alpha);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);

        }
    }
}
