/*
 * Shows stores in a RecyclerView, one item_history row per BusinessStoreInfoEdit with its name,
 * and passes each tap with its position and store to an optional AdapterInterface given through
 * setInterface.
 */
package com.example.ylxt.adapter.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ylxt.R;
import com.example.ylxt.adapter.BaseRecyclerAdapter;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;

import java.util.ArrayList;

/**
 * The stores a member has joined, each shown by its name; a tap hands the store to the interface.
 */
public class HistoryActivityAdapter extends BaseRecyclerAdapter<ArrayList<BusinessStoreInfoEdit>> {

    /**
     * Stays null until setInterface is called; while it is null, taps on rows are ignored.
     */
    private AdapterInterface mInterface;

    public HistoryActivityAdapter(Context context, ArrayList<BusinessStoreInfoEdit> data) {
        super(context, data);
    }

    public void setInterface(AdapterInterface anInterface) {
        mInterface = anInterface;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_history, parent, false));
    }

    class MyViewHolder extends RecyclerHolder {
        TextView tvItemTitle;

        public MyViewHolder(View view) {
            super(view);
            tvItemTitle = view.findViewById(R.id.tv_item_title);
        }

        @Override
        public void bind(final int position) {
            final BusinessStoreInfoEdit data = mData.get(position);
            tvItemTitle.setText(data.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterface != null) {
                        mInterface.onItemClick(position, data);
                    }
                }
            });
        }
    }

    public interface AdapterInterface {
        void onItemClick(int position, BusinessStoreInfoEdit info);
    }
}
