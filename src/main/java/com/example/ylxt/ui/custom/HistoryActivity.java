/*
 * Shows the stores returned for the saved customer's token in a two-column grid. Tapping a store
 * fetches that store's details, saves them to Config and restarts the app at HomeCustomActivity.
 * onCreate binds the views, then calls initView before initData, because initData's callback
 * appends to mData and notifies mAdapter, which initView creates. Both requests go through
 * dingDanModelTasks, and their listeners act only on a Results whose code is RESULT_OK; any other
 * outcome leaves the screen unchanged.
 */
package com.example.ylxt.ui.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.R;
import com.example.ylxt.adapter.custom.HistoryActivityAdapter;
import com.example.ylxt.model.httpResult.BusinessStoreInfoEdit;
import com.example.ylxt.model.httpResult.CustomInfoEdit;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseAppCompatActivity;
import com.vondear.rxtools.RxBarTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史门店列表
 */
public class HistoryActivity extends BaseAppCompatActivity {

    @BindView(R.id.top_view_close)
    ImageView topViewClose;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_save)
    ImageView topViewSave;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which extends it.
     */
    LinearLayoutManager mLayoutManager;
    HistoryActivityAdapter mAdapter;
    /**
     * Passed to the adapter when it is built, then filled in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<BusinessStoreInfoEdit> mData;
    HashMap<String, String> mHashMap;
    BusinessStoreInfoEdit results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must come before initView, which uses mRecyclerView.
        ButterKnife.bind(this);

        RxBarTool.setStatusBarColor(this, R.color.bg_white);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        // A span count of 2 lays the stores out two per row.
        mLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mData = new ArrayList<>();
        results = null;
        mAdapter = new HistoryActivityAdapter(mActivity, mData);
        // The adapter reports the tapped item, and only its id is used here, as the key for a
        // lookup of that store.
        mAdapter.setInterface((position, info) -> {
            // Appending an empty string turns the numeric id into text, so an id of 42 is sent as
            // "42".
            dingDanModelTasks.getBusinessCustomerByName(info.getId() + "", new HttpUtils.OnHttpResultListener() {
                @Override
                public void onResult(Object data) {
                    Results results = (Results) data;
                    if (results != null && results.code == Results.RESULT_OK) {
                        BusinessStoreInfoEdit info = (BusinessStoreInfoEdit) results.data;
                        // The store details and its id are saved before the next activity starts,
                        // so they are already in Config when HomeCustomActivity opens.
                        Config.saveBusinessStoreInfoEdit(info);
                        Config.setCustomStoreId("" + info.getId());

                        Intent pIntent = new Intent(mActivity, HomeCustomActivity.class);
                        // NEW_TASK together with CLEAR_TASK finishes every activity in the current
                        // task, this one included, so Back from the home screen does not return
                        // here.
                        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(pIntent);

                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        });
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void initData() {
        CustomInfoEdit customInfoEdit = Config.getCustomInfoEdit();
        // Without a non-empty token no request is sent and the grid stays empty.
        if (customInfoEdit != null && customInfoEdit.getToken() != null && customInfoEdit.getToken().length() > 0) {
            // Clearing first means a repeated call replaces the list instead of adding a second
            // copy of the stores.
            mData.clear();
            dingDanModelTasks.getBusinessList(customInfoEdit.getToken(), new HttpUtils.OnHttpResultListener() {
                @Override
                public void onResult(Object data) {
                    Results results = (Results) data;
                    if (results != null && results.code == Results.RESULT_OK) {
                        // The unchecked cast treats results.data as a list of stores.
                        List<BusinessStoreInfoEdit> list = (List<BusinessStoreInfoEdit>) results.data;
                        mData.addAll(list);
                        mAdapter.notifyDataSetChanged();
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

    }

    @OnClick({R.id.top_view_close, R.id.top_view_save})
    public void onViewClicked(View view) {
        // Only the close button acts here; a click on the save view, which is routed here too,
        // does nothing.
        if (view.getId() == R.id.top_view_close) {
            finish();
        }
    }
}
