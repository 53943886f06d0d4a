/*
 * Shows a two-column grid of business material entries fetched from the server, and lets the user
 * open an entry or delete it. onActivityCreated runs initView, which wires pull-to-refresh, the
 * grid and the adapter, and then calls loadData. loadData clears mData and refills it from one
 * list request. Pull-to-refresh goes through refresh(), which reloads only when mLoadingMore is
 * false, and a confirmed delete reloads on success. Views are bound in onCreateView and unbound in
 * onDestroyView, so completeRefresh checks for a null layout.
 */
package com.example.ylxt.ui.business;

import android.content.Intent;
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
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.adapter.business.BusinessHomeAdapter;
import com.example.ylxt.dialog.WarningDialog;
import com.example.ylxt.model.httpResult.BusinessMaterialList;
import com.example.ylxt.model.httpResult.ListInfo;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseFragment;
import com.example.ylxt.view.HomeScrollView;
import com.example.ylxt.view.RefreshHeaderView;
import com.example.ylxt.view.RefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class HomeStoreFragment extends BaseFragment {
    BusinessMaterialList results;
    /**
     * Backing list shared with mAdapter, which is built on this same instance, so loadData changes
     * it in place and then notifies the adapter instead of handing over a new list.
     */
    ArrayList<BusinessMaterialList> mData;
    @BindView(R.id.refresh_header_view)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    HomeScrollView contentView;
    BusinessHomeAdapter mAdapter;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * True while a list request is pending; refresh() reads it to drop pull-to-refresh requests
     * that would overlap.
     */
    boolean mLoadingMore;
    private Gson gson;

    GridLayoutManager mLayoutManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadData();
    }

    private void initView() {
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Two spans per row, so entries fill the grid in pairs.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mData = new ArrayList<>();
        results = null;
        gson = new Gson();
        // mData must exist before the adapter is built, because the adapter keeps this list.
        mAdapter = new BusinessHomeAdapter(mActivity, mData);
        mAdapter.setInterface(new BusinessHomeAdapter.AdapterInterface() {
            @Override
            public void onItemClick(int pos, BusinessMaterialList data) {
                // The whole entry travels as a JSON string and the detail screen parses it back
                // with Gson, so its fields must stay Gson-serializable.
                String jsonString = gson.toJson(data);
                Intent intent = new Intent(mActivity, HomeSuCaiDetailActivity.class);
                intent.putExtra(KEY.SUCAI_DETAIL, jsonString);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(int pos, BusinessMaterialList data) {
                // An entry with no business id gets no dialog, so tapping delete on it does
                // nothing.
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
                            // The dialog closes first, then removal is requested with the current
                            // token; only a reply with code RESULT_OK shows its message and
                            // triggers a full reload, while null, failed or errored replies leave
                            // the grid unchanged.
                            dingDanModelTasks.businessMaterialRemove(Config.getToken(), data.getId(), new HttpUtils.OnHttpResultListener() {
                                @Override
                                public void onResult(Object result) {
                                    Results results = (Results) result;
                                    if (results == null || results.code != Results.RESULT_OK) {
                                    } else {
                                        Toaster.show(results.message);
                                        loadData();
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                }
                                @Override
                                public void onCompleted() {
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

    /**
     * Replaces the list with the server's rows. mLoadingMore is set before the request so that
     * refresh() will not start a second load while this one is pending; every outcome clears it.
     */
    private void loadData() {
        mLoadingMore = true;
        // Clearing and notifying before the request empties the grid at once, so a failed reload
        // leaves it empty rather than showing old rows.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // A single request with the fixed arguments 0 and 500; nothing asks for more rows
        // afterwards, so the grid shows only what this one reply holds.
        dingDanModelTasks.businessMaterialList(Config.getToken(), 0, 500, new HttpUtils.OnHttpResultListener() {
            @Override
            public void onResult(Object result) {
                Results results = (Results) result;
                if (results == null || results.code != Results.RESULT_OK) {
                    mLoadingMore = false;
                    completeRefresh();
                } else {
                    // On success results.data is cast to ListInfo, and its rows go into the
                    // just-cleared list, so the grid shows exactly this reply. Every path through
                    // this listener clears mLoadingMore and stops the spinner, but only success
                    // notifies the adapter.
                    mData.addAll(((ListInfo) results.data).getRows());
                    mLoadingMore = false;
                    completeRefresh();
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Throwable e) {
                mLoadingMore = false;
                completeRefresh();
            }
            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_store_home;
    }

    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before the view is returned, is what makes the @BindView fields non-null
        // by the time onActivityCreated runs.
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
        // After this the bound view fields are null; a late network reply still reaches
        // completeRefresh, which checks for that.
        unbinder.unbind();
    }

    public void refresh() {
        // Example: a pull while loadData's request is pending finds mLoadingMore true and is
        // ignored, and the pending reply still calls completeRefresh to end the spinner.
        if (!mLoadingMore) {
            loadData();
        }
    }
}
