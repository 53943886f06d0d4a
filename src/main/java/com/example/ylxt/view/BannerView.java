/*
 * Banner widget that inflates a pager plus an indicator and wires them to one data list. The
 * constructor fixes the pager height to a 750:400 aspect of the screen width once layout first
 * happens. setAdapter stops auto-scroll, rebuilds the adapter and indicator for the new list, then
 * restarts auto-scroll.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.DimenUtils;

import java.util.ArrayList;

/**
 * banner界面
 */
public class BannerView extends LinearLayout {

    @BindView(R.id.my_vp)
    MyViewPager mViewPager;
    @BindView(R.id.pi)
    BannerIndicator mPageIndicator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_banner, this);
        ButterKnife.bind(this);

        mViewPager.setPageMargin(DimenUtils.dp2px(12));
        // The height is applied on the first global layout pass, and the listener then removes
        // itself so it runs only once; for a 1080px-wide screen the height becomes 1080 * 400 /
        // 750 = 576.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getLayoutParams().height = DimenUtils.getScreenWidth() * 400 / 750;
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    public void setAdapter(BannerPagerAdapter.AdapterInterface adapterInterface, ArrayList<Results> mData) {
        // An empty list returns early, so the previous adapter and its scrolling stay in place.
        if (mData.size() == 0){
            return;
        }
        mViewPager.stopScrollBanner();
        mViewPager.setAdapter(null);

        int position = Integer.MAX_VALUE / 2;
        // Starts near the middle of the virtual range so the user can swipe both ways, rounded
        // down to a multiple of the item count so index 0 shows first; with 5 items, 1073741823
        // becomes 1073741820.
        position = position - position % mData.size();

        mViewPager.setCurrentItem(position);
        // The transformer pushes side pages outward by at most 180dp.
        mViewPager.setPageTransformer(false, new CardTransformer(DimenUtils.dp2px(180)));
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(mData);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.setInterface(adapterInterface);
        // The indicator gets the real item count, not the adapter's virtual count.
        mPageIndicator.setViewPager(mViewPager, mData.size());
        mViewPager.autoScrollBanner();
    }
}
