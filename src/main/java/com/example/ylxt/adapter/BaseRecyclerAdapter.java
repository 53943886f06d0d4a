/*
 * Generic RecyclerView adapter base that holds a collection, a context and an inflater built from
 * that context. Row views are made by inflating the layout from getLayoutResId and wrapping it
 * with getViewHolder, and binding casts each holder to RecyclerHolder and calls its bind with the
 * position. The row count is the collection's size.
 */
package com.example.ylxt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.Collection;

/**
 * Description：
 * RecyclerView的Adapter
 */
public class BaseRecyclerAdapter<T extends Collection> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclasses index this directly, so it must not be null when getItemCount is called.
     */
    public T mData;
    public Context mContext;
    public LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context, T data) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        mData = data;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the two hooks below, so a subclass that keeps this method must override both to get
        // a real layout and holder.
        return getViewHolder(mLayoutInflater.inflate(getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns 0 here, so subclasses that rely on the base onCreateViewHolder override this.
     */
    public int getLayoutResId() {
        return 0;
    }

    public abstract static class RecyclerHolder extends RecyclerView.ViewHolder {
        public RecyclerHolder(View view) {
            super(view);
            // Binding in the constructor fills a subclass holder's @BindView fields before bind is
            // ever called.
            ButterKnife.bind(this, view);
        }

        public abstract void bind(int position);
    }

    public RecyclerHolder getViewHolder(View view) {
        return null;
    }

}
