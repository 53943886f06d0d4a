/*
 * Supplies the banner pages as clickable full-size images over a looping data list. It reports a
 * huge page count so the pager can scroll almost without end, and it folds each virtual position
 * back onto the list with a modulo. Each page carries its data item as a tag, and a click hands
 * that item to the registered AdapterInterface.
 */
package com.example.ylxt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ylxt.R;
import com.example.ylxt.model.httpResult.Results;

import java.util.ArrayList;

public class BannerPagerAdapter extends MyPagerAdapter {

    ArrayList<Results> mData;
    AdapterInterface mInterface;

    public BannerPagerAdapter(ArrayList<Results> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages; this also keeps instantiateItem from taking a modulo
        // by zero.
        if (mData.size() == 0){
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the virtual position onto the list; for example position 7 with 3 items gives
        // index 1.
        position = position % mData.size();

        final Results item = mData.get(position);
        final ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // The item rides on the view itself, so the click handler reads it back and needs no
        // position bookkeeping.
        view.setTag(R.id.tag_banner, item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Results item = (Results) view.getTag(R.id.tag_banner);
                // The listener is read at click time, so setInterface may be called after the
                // adapter is attached.
                if (mInterface != null) {
                    mInterface.onPagerItemClick(item);
                }
            }
        });

        container.addView(view);

        // The view is both added and returned as the page key, which is why isViewFromObject can
        // compare by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setInterface(AdapterInterface anInterface) {
        mInterface = anInterface;
    }

    public interface AdapterInterface {
        void onPagerItemClick(Results results);
    }

}
