/*
 * Shows business banner images in a two-column grid with pull-to-refresh. Each onResume and each
 * pull runs loadData, which empties the list and fetches it again. Tapping an item opens
 * BigImageActivity with its URL. The delete action asks for confirmation, sends a delete request
 * and reloads on success. mLoadingMore is shared by loadData and refresh, so a pull during a
 * request is ignored.
 */
package com.example.ylxt.ui.business;

import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.adapter.business.BusinessActivityAdapter;
import com.example.ylxt.dialog.WarningDialog;
import com.example.ylxt.model.httpResult.BusinessBannerList;
import com.example.ylxt.model.httpResult.ListInfo;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.StartActivityUtil;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseFragment;
import com.example.ylxt.view.HomeScrollView;
import com.example.ylxt.view.RefreshHeaderView;
import com.example.ylxt.view.RefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityStoreFragment extends BaseFragment {
    @BindView(R.id.content_view)
    HomeScrollView contentView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_header_view)
    RefreshHeaderView refreshHeaderView;
    GridLayoutManager mLayoutManager;
    BusinessActivityAdapter mAdapter;

    ArrayList<BusinessBannerList> mData;

    BusinessBannerList results;

    private Gson gson;

    HashMap<String, String> mHashMap;

    /**
     * True from the start of loadData until its reply or error; only refresh reads it.
     */
    boolean mLoadingMore;

    Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views that initView uses already exist.
        initView();
    }

    private void initView() {
        mHashMap = new HashMap<>();
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // A span count of 2 puts two items on each row.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        // 设置固定大小
        mRecyclerView.setHasFixedSize(true);
        // 创建布局管理
        mRecyclerView.setLayoutManager(mLayoutManager);
        mData = new ArrayList<>();
        results = null;
        gson = new Gson();

        mAdapter = new BusinessActivityAdapter(
                mActivity,
                mData
        );
        mAdapter.setInterface(new BusinessActivityAdapter.AdapterInterface() {
            @Override
            public void onItemClick(int position, BusinessBannerList data) {
                // The one map is reused for every click, so clearing it leaves imageUrl as the
                // only extra, the key BigImageActivity reads for a remote image.
                mHashMap.clear();
                mHashMap.put("imageUrl", data.getBannerUrl());
                StartActivityUtil.skipAnotherActivity(mActivity, BigImageActivity.class, mHashMap);
            }

            @Override
            public void onDeleteClick(int position, BusinessBannerList data) {
                // The dialog is shown only when the item has a business id, though the request
                // itself sends getId().
                if (data != null && data.getBusinessId() != null) {
                    WarningDialog dialog = new WarningDialog(mActivity);
                    dialog.setText("提示", "确定删除？");
                    dialog.addLeftButton("取消", R.color.f_gray_mid, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.addRightButton("删除", R.color.f_gray_mid, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The dialog closes before the request is sent; on success the whole
                            // list is fetched again rather than the row being removed locally.
                            dingDanModelTasks.businessBannerDelete(Config.getToken(), data.getId(), new HttpUtils.OnHttpResultListener() {
                                        @Override
                                        public void onResult(Object object) {
                                            Results results = (Results) object;
                                            if (results != null && results.code == Results.RESULT_OK) {
                                                Toaster.show(results.message);
                                                loadData();
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    });
                    dialog.show();
                }
            }
        });
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void loadData() {
        // Blocks refresh() while a request is in flight. Every outcome clears it and completes
        // the refresh header.
        mLoadingMore = true;
        // Because the list is cleared before the request, the grid stays empty until a reply
        // arrives, and stays empty if the request fails.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Each load replaces the whole list with one call using the arguments "0" and "500".
        dingDanModelTasks.businessBannerList(Config.getToken(), "0","500", new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(Object object) {
                        Results results = (Results) object;
                        if (results != null && results.code == Results.RESULT_OK) {
                            // results.data is cast to ListInfo, and its rows go into the list that
                            // was just cleared.
                            mData.addAll(((ListInfo) results.data).getRows());
                            mLoadingMore = false;
                            completeRefresh();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mLoadingMore = false;
                            completeRefresh();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingMore = false;
                        completeRefresh();
                    }
                });
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from BigImageActivity.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class binds too but does not keep the Unbinder, so binding again here keeps one
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @MainThread
    public void completeRefresh() {
        // A reply can arrive after onDestroyView has unbound the layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.completeRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why completeRefresh checks mRefreshLayout for null.
        unbinder.unbind();
    }

    public void refresh() {
        // A pull during a request is dropped; the request already running completes the header.
        if (mLoadingMore) return;
        loadData();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_store_activity;
    }
}
