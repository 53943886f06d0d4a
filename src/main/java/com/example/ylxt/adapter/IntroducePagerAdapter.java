/*
 * Pager of full-bleed images taken from a fixed drawable array. Each page is a new ImageView added
 * to the container when it is instantiated and removed when it is destroyed. Only the last page
 * gets a click listener, which forwards to the callback registered through setInterface.
 */
package com.example.ylxt.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ylxt.R;

public class IntroducePagerAdapter  extends PagerAdapter {
    /**
     * The page count follows this array's length, so adding entries adds pages.
     */
    int[] mPicArray= {
            R.drawable.pingpai,

    };
    @Override
    public int getCount() {
        return mPicArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so identity comparison
        // is enough.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv=new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With the single entry here, position 0 equals length minus 1, so the only page is also
        // the clickable one.
        if (position==mPicArray.length-1){
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before setInterface is called are ignored.
                    if (mInterface!=null){
                        mInterface.onPagerItemClick();
                    }
                }
            });
        }
        iv.setImageResource(mPicArray[position]);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    AdapterInterface mInterface;
    public void setInterface(AdapterInterface anInterface) {
        mInterface = anInterface;
    }
    public interface AdapterInterface{
        void onPagerItemClick();
    }

}
