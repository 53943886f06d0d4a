/*
 * Feeds a ViewPager from a fixed list of fragments plus an optional title array. The page count
 * and each page come from the list by position. Titles are read from the array at the same
 * position, or are empty when no array was given.
 */
package com.example.ylxt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragmentList;
    private String[] mTitleArr;

    public CommonFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,String[] arr) {
        super(fm);
        mFragmentList = fragments;
        mTitleArr=arr;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleArr==null){
            return "";
        }else {
            // The title array needs at least as many entries as the fragment list, or this index
            // goes out of bounds.
            return mTitleArr[position];
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the ViewPager
        // drops and re-instantiates each page instead of keeping it in place.
        return POSITION_NONE;
    }
}
