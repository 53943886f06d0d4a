/*
 * Shows a store's products as RecyclerView rows. Each entry's image is loaded with Glide from the
 * server prefix joined with the entry's path, and its product code and price are shown. Taps on
 * the row and on its delete icon pass the position and entry to the listener set through
 * setInterface. getItemViewType marks the position equal to the list size as a load-more footer,
 * whose progress bar or text follows mHasMore.
 */
package com.example.ylxt.adapter.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.ylxt.API;
import com.example.ylxt.R;
import com.example.ylxt.adapter.BaseRecyclerAdapter;
import com.example.ylxt.model.httpResult.BusinessMaterialList;

import java.util.ArrayList;

/**
 * Description：
 * <p>
 * 店铺的商品
 */
public class BusinessHomeAdapter extends BaseRecyclerAdapter<ArrayList<BusinessMaterialList>> {
    public BusinessHomeAdapter(Context context, ArrayList<BusinessMaterialList> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size: no entries gives 0 rows and, for example, 5 entries
        // give 5.
        if (mData.size() == 0) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder holder;
        // Type 0 builds a product row and type 1 builds the load-more footer; other types go to
        // the base hooks.
        switch (viewType) {
            case 0:
                View view = mLayoutInflater.inflate(R.layout.item_store_home, parent, false);
                holder = new MyViewHolder(view);
                break;
            case 1:
                View view1 = mLayoutInflater.inflate(R.layout.item_load_more, parent, false);
                holder = new LoadMoreHolder(view1);
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 entries, positions 0 and 1 are product rows and position 2 is the footer type.
        if (position == mData.size()) {
            return 1;
        }
        return 0;
    }

    class MyViewHolder extends RecyclerHolder {
        @BindView(R.id.iv_item_image)
        ImageView ivItemImage;
        @BindView(R.id.rl_iv)
        RelativeLayout rlIv;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_price)
        TextView tvItemPrice;
        @BindView(R.id.iv_item_delete)
        ImageView ivItemDelete;
        @BindView(R.id.item)
        RelativeLayout item;

        public MyViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(final int position) {
            // The position is used as a list index, so a product row must sit below the list size.
            final BusinessMaterialList data = mData.get(position);
            // An exception from the image load, the title or the price is swallowed, and the click
            // listeners are still attached.
            try {
                Glide.with(mContext)
                        .load(API.server("http://203.0.113.10:8033") + data.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivItemImage);
                tvItemTitle.setText("产品编号：" + data.getProductCode());
                // The price is prefixed with the yen/yuan sign and concatenated as returned, with
                // no number formatting.
                tvItemPrice.setText("\u00A5" + data.getDPrice());
            } catch (Exception e) {

            }
            // Each bind replaces the listeners, so a recycled holder reports the position and
            // entry it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener is set.
                    if (mInterface != null) {
                        mInterface.onItemClick(position, data);
                    }
                }
            });
            ivItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterface != null) {
                        mInterface.onDeleteClick(position, data);
                    }
                }
            });
        }
    }

    class LoadMoreHolder extends RecyclerHolder {
        @BindView(R.id.tv)
        TextView mTv;
        @BindView(R.id.pb)
        ProgressBar mPb;

        public LoadMoreHolder(View view) {
            super(view);
        }

        @Override
        public void bind(final int position) {
            //如果还有更多设置显示状态
            if (mHasMore) {
                // While more data is expected the progress bar is visible and the text hidden;
                // otherwise the text shows instead.
                mPb.setVisibility(View.VISIBLE);
                mTv.setVisibility(View.GONE);
            } else {
                mPb.setVisibility(View.GONE);
                mTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts as false, so the footer shows its text until setHasMore(true) is called.
     */
    boolean mHasMore;

    /**
     * Only sets the flag; the footer shows the change on its next bind.
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    AdapterInterface mInterface;

    public void setInterface(AdapterInterface anInterface) {
        mInterface = anInterface;
    }

    /**
     * Both callbacks receive the adapter position and the product entry bound there.
     */
    public interface AdapterInterface {
        void onItemClick(int position, BusinessMaterialList businessMaterialList);
        void onDeleteClick(int position, BusinessMaterialList businessMaterialList);
    }
}
