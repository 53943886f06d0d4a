/*
 * Advances one page every AUTO_SCROLL_DELAY ms while autoScrollBanner is in effect, until
 * stopScrollBanner.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner's ViewPager: it can advance by itself, one page every few seconds.
 */
public class MyViewPager extends ViewPager {

    private static final long AUTO_SCROLL_DELAY = 3000;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            // Reposts itself even with one page or no adapter, so the loop keeps running until it
            // is stopped.
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void autoScrollBanner() {
        // Removing first leaves exactly one pending runnable, so repeated calls do not speed up
        // the paging.
        stopScrollBanner();
        postDelayed(mAutoScroll, AUTO_SCROLL_DELAY);
    }

    public void stopScrollBanner() {
        removeCallbacks(mAutoScroll);
    }
}
