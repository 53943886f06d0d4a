/*
 * Draws one small bar per banner item and highlights the bar for the page the pager is showing.
 * setViewPager rebuilds the bars, hooks a page-change listener and selects the first bar. The
 * listener maps the pager's virtual position onto a bar index, so the pager and this strip share
 * the count stored in mCount.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.ylxt.R;
import com.example.ylxt.tools.DimenUtils;

/**
 * banner 的indicator
 */
public class BannerIndicator extends LinearLayout {

    MyViewPager viewPager;
    /**
     * Number of bars; it is the divisor for the position-to-bar mapping, so it must be the real
     * item count, not the pager's count.
     */
    int mCount;

    /**
     * Size of each bar in pixels, converted from 12dp by 3dp.
     */
    int mWidth = DimenUtils.dp2px(12);
    int mHeight = DimenUtils.dp2px(3);

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);

        setOrientation(HORIZONTAL);
        // The middle divider drawable supplies the gap between bars, so the bars themselves carry
        // no margins.
        setDividerDrawable(getResources().getDrawable(R.drawable.shape_banner_divider));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setViewPager(MyViewPager viewPager, int count) {
        // Clears the bars from any earlier call so repeated setup does not stack extra bars.
        removeAllViews();

        mCount = count;
        this.viewPager = viewPager;

        // With no pager, adapter or item the strip stays empty and no listener is attached.
        if (viewPager == null || viewPager.getAdapter() == null || count == 0) {
            return;
        }

        viewPager.addOnPageChangeListener(new MyViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                unselectAllView();
                // The pager position is virtual and very large, so it is reduced to a bar index;
                // for example position 10 with 4 bars selects bar 2.
                getChildAt(position % mCount).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        populateTabStrip();

        unselectAllView();
        // Bar 0 is selected up front; BannerView starts the pager on a multiple of the item count,
        // which also maps to bar 0.
        getChildAt(0).setSelected(true);
    }


    private void unselectAllView() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void populateTabStrip() {
        for (int i = 0; i < mCount; i++) {
            View view = new View(getContext());
            // The background is a selector drawable, so toggling the selected state changes how
            // the bar looks.
            view.setBackgroundResource(R.drawable.slt_banner_indicator);
            addView(view, new LayoutParams(mWidth, mHeight));
        }
    }


}
