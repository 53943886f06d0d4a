package com.example.ylxt.view;

import android.support.v4.view.PagerAdapter;

/**
 * The pager adapter that MyViewPager pages through.
 */
public abstract class MyPagerAdapter extends PagerAdapter {
}
