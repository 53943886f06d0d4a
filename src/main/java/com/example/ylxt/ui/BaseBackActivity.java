/*
 * Gives subclasses a screen with a toolbar above their content. onCreate installs the base layout,
 * and the setContentView overloads append the subclass view to its root LinearLayout. They then
 * bind the views and register the toolbar as the action bar. Subclasses must call setContentView
 * after super.onCreate, because the toolbar fields stay null until that bind. The public setters
 * then change the title, the menu text, icon and enabled state, and the add icon.
 */
package com.example.ylxt.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.R;
import com.example.ylxt.tools.ResUtils;

public class BaseBackActivity extends BaseActivity {

    protected LinearLayout mRootLayout;

    @BindView(R.id.iv_tianjia)
    ImageView ivTianjia;
    @BindView(R.id.layout_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTitleTv;
    @BindView(R.id.toolbar_menu)
    TextView mMenuTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_base_back);
        mRootLayout = (LinearLayout) findViewById(R.id.ll_root);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        setContentView(LayoutInflater.from(mActivity).inflate(layoutResId, mRootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        mRootLayout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Binding runs only after the subclass view is added, so the lookup sees the whole
        // content; setSupportActionBar needs mToolbar from this bind.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // The built-in up arrow and title are hidden, so the toolbar_back view and mTitleTv take
        // their place.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        onBackPressed();
        // Runs after onBackPressed, so the add icon is hidden whether or not the activity
        // finished.
        setTianjiaVisibility(View.GONE);
    }

    /**
     * 设置标题。
     *
     * @param title 标题
     */
    public void setToolbarTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    /**
     * 设置菜单文字。
     *
     * @param menu 菜单
     */
    public void setToolbarMenu(CharSequence menu) {
        mMenuTv.setText(menu);
    }

    /**
     * 设置菜单图标。
     *
     * @param resourceId 图标 ID
     */
    public void setToolbarMenuDrawable(int resourceId) {
        // The drawable goes in the right slot only; passing 0 clears the left, top and bottom
        // drawables.
        mMenuTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
        mMenuTv.setCompoundDrawablePadding(0);
    }

    /**
     * 设置菜单是否可用。
     *
     * @param enabled 是否可用
     */
    public void setToolbarMenuEnabled(boolean enabled) {
        mMenuTv.setEnabled(enabled);
    }

    public void setClickMenuListener(View.OnClickListener listener) {
        mMenuTv.setOnClickListener(listener);
    }

    /**
     * Appends a full-width line in the divider color and height after the views already in the
     * root, so call order decides where it appears.
     */
    protected void addDivider() {
        View divider = new View(mActivity);
        divider.setBackgroundColor(ResUtils.getColor(R.color.divider));
        mRootLayout.addView(divider, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ResUtils.getDividerHeight()));
    }

    /**
     * 设置添加图标是否显示
     *
     * @param visible 可见性
     */
    public void setTianjiaVisibility(int visible) {
        ivTianjia.setVisibility(visible);
    }

    /**
     * 设置添加图标的点击监听
     */
    public void setTianjiaOnClickListener(View.OnClickListener listener) {
        ivTianjia.setOnClickListener(listener);
    }
}
