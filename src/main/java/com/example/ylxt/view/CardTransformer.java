/*
 * Page transformer that shrinks pages and shifts them sideways in proportion to how far each
 * page's centre sits from the pager's visible centre, measured in pixels rather than from the
 * position argument.
 */
package com.example.ylxt.view;

import android.view.View;

class CardTransformer implements MyViewPager.PageTransformer {
    private int mMaxTranslateOffsetX;
    private MyViewPager mViewPager;

    CardTransformer(int maxTranslateOffsetX) {
        mMaxTranslateOffsetX = maxTranslateOffsetX;
    }

    @Override
    public void transformPage(View view, float position) {
        // The parent pager is cached on first use; this assumes every transformed page's parent is
        // a MyViewPager.
        if (mViewPager == null) {
            mViewPager = (MyViewPager) view.getParent();
        }

        final float currentOffsetFromOffscreenPosition = view.getLeft() - mViewPager.getScrollX() + view.getMeasuredWidth() / 2 - mViewPager.getMeasuredWidth() / 2;
        final float offscreenXOffset = 1.3f * 0.2f;
        // Example: with a 1000px-wide pager and a page centre 500px to the right, the rate is 500
        // * 0.26 / 1000 = 0.13, giving scale 0.87 and a shift of -0.13 times the maximum offset.
        final float offsetRate = currentOffsetFromOffscreenPosition * offscreenXOffset / mViewPager.getMeasuredWidth();
        final float scaleFactor = 1 - Math.abs(offsetRate);
        // When a page is far enough away that the factor reaches zero or below, it is left with
        // whatever transform it last had.
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-mMaxTranslateOffsetX * offsetRate);
        }
    }

}
