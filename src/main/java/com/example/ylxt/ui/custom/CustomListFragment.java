/*
 * Shows a two-column grid for the store id saved in Config, with posters or materials chosen by
 * the posters argument, and pull-to-refresh. Both adapters share mData; loadData replaces its
 * contents from the server and notifies the adapter, and each pull calls loadData again. A tap
 * opens a full-size poster or a material's detail screen, and the delete views are hidden on each
 * row as it is attached.
 */
package com.example.ylxt.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.adapter.business.BusinessActivityAdapter;
import com.example.ylxt.adapter.business.BusinessHomeAdapter;
import com.example.ylxt.model.httpResult.BusinessBannerList;
import com.example.ylxt.model.httpResult.BusinessMaterialList;
import com.example.ylxt.model.httpResult.ListInfo;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.StartActivityUtil;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseFragment;
import com.example.ylxt.ui.business.BigImageActivity;
import com.example.ylxt.ui.business.HomeSuCaiDetailActivity;
import com.example.ylxt.view.RefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The saved store's materials (or, with "posters", its posters) for a customer, in the store
 * tabs' grid; customers open items but delete none.
 */
public class CustomListFragment extends BaseFragment {

    /**
     * Read from the arguments in onActivityCreated; it fixes both the adapter type and which
     * request loadData sends.
     */
    private boolean mPosters;
    private RefreshLayout mRefreshLayout;
    private RecyclerView.Adapter mAdapter;
    /**
     * Raw list shared by whichever adapter is chosen; it holds BusinessBannerList or
     * BusinessMaterialList rows to match the request sent.
     */
    private final ArrayList mData = new ArrayList();

    /**
     * Use this instead of the constructor so the flag survives in the arguments Bundle when the
     * fragment is recreated.
     */
    public static CustomListFragment newInstance(boolean posters) {
        CustomListFragment fragment = new CustomListFragment();
        Bundle args = new Bundle();
        args.putBoolean("posters", posters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_store_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPosters = getArguments().getBoolean("posters");
        mRefreshLayout = getView().findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setOnRefreshListener(this::loadData);
        RecyclerView recyclerView = getView().findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Runs each time a row is attached, recycled rows included, so every row on screen has
        // both delete views hidden; each item layout must contain iv_item_delete and
        // tv_item_delete, or findViewById returns null.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.findViewById(R.id.iv_item_delete).setVisibility(View.GONE);
                view.findViewById(R.id.tv_item_delete).setVisibility(View.GONE);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        if (mPosters) {
            BusinessActivityAdapter adapter = new BusinessActivityAdapter(mActivity, mData);
            adapter.setInterface(new BusinessActivityAdapter.AdapterInterface() {
                @Override
                public void onItemClick(int position, BusinessBannerList data) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("imageUrl", data.getBannerUrl());
                    // The banner url goes to BigImageActivity as a string extra under imageUrl.
                    StartActivityUtil.skipAnotherActivity(mActivity, BigImageActivity.class, map);
                }

                @Override
                public void onDeleteClick(int position, BusinessBannerList data) {
                }
            });
            mAdapter = adapter;
        } else {
            BusinessHomeAdapter adapter = new BusinessHomeAdapter(mActivity, mData);
            adapter.setInterface(new BusinessHomeAdapter.AdapterInterface() {
                @Override
                public void onItemClick(int position, BusinessMaterialList data) {
                    Intent intent = new Intent(mActivity, HomeSuCaiDetailActivity.class);
                    // The whole material is turned by Gson into one JSON string extra under
                    // KEY.SUCAI_DETAIL.
                    intent.putExtra(KEY.SUCAI_DETAIL, new Gson().toJson(data));
                    startActivity(intent);
                }

                @Override
                public void onDeleteClick(int position, BusinessMaterialList data) {
                }
            });
            mAdapter = adapter;
        }
        // The adapter is set before loadData because the result listener notifies mAdapter.
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        HttpUtils.OnHttpResultListener listener = new HttpUtils.OnHttpResultListener() {
            @Override
            public void onResult(Object result) {
                Results results = (Results) result;
                // Only a RESULT_OK answer replaces the rows; with any other code the old rows stay
                // on screen.
                if (results != null && results.code == Results.RESULT_OK) {
                    mData.clear();
                    mData.addAll(((ListInfo) results.data).getRows());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The refresh indicator is stopped on error and on completion, not in onResult.
                mRefreshLayout.completeRefresh();
            }

            @Override
            public void onCompleted() {
                mRefreshLayout.completeRefresh();
            }
        };
        String storeId = Config.getCustomStoreId();
        // With no saved store id no request is sent, but the indicator is still stopped so a pull
        // does not keep spinning.
        if (TextUtils.isEmpty(storeId)) {
            mRefreshLayout.completeRefresh();
        } else if (mPosters) {
            // Posters are requested by the id string and materials by its Integer value; both pass
            // offset "0" with "500" as the count.
            dingDanModelTasks.businessBannerListByCustomerId(storeId, "0", "500", listener);
        } else {
            dingDanModelTasks.businessMaterialListByCustomerId(Integer.valueOf(storeId), "0", "500", listener);
        }
    }
}
