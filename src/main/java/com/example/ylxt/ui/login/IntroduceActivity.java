/*
 * Shows the introduction pages full screen with the status bar hidden. A tap on any page records
 * that the introduction is finished, opens LoginActivity and finishes this activity, so Back does
 * not return to the pages.
 */
package com.example.ylxt.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.adapter.IntroducePagerAdapter;
import com.example.ylxt.tools.SharedPrefUtils;
import com.example.ylxt.tools.StatusBarUtils;
import com.example.ylxt.ui.BaseActivity;
import com.vondear.rxtools.RxBarTool;

public class IntroduceActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate. It stays null before that call.
     */
    @BindView(R.id.vp)
    ViewPager mViewPager;

    IntroducePagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏通知栏
        RxBarTool.hideStatusBar(IntroduceActivity.this);

        setContentView(R.layout.activity_introduce);
        // Must follow setContentView, because the binding searches the content that was just set
        // for R.id.vp.
        ButterKnife.bind(this);

        // 设置Adapter
        mAdapter = new IntroducePagerAdapter();
        mViewPager.setAdapter(mAdapter);

        // 设置引导页点击的事件监听
        mAdapter.setInterface(new IntroducePagerAdapter.AdapterInterface() {
            @Override
            public void onPagerItemClick() {

                // 存储“已完成引导页的显示”到本地
                SharedPrefUtils.putPublic(KEY.FINISH_INTRODUCE, true);

                // 跳转到登录界面
                startActivity(new Intent(mActivity, LoginActivity.class));
                // Finishing removes the introduction from the back stack after the flag is stored
                // and login is started.
                finish();
            }
        });
    }

    /**
     * 设置沉浸式全屏的状态栏
     */
    @Override
    public void setStatusBar() {
        StatusBarUtils.setImmerseFullscreen(getWindow());
    }
}
