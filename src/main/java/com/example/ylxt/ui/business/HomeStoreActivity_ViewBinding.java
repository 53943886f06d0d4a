/*
 * Assigns HomeStoreActivity's view fields from views looked up by ID under a source view, which by
 * default is the window's decor view. It also wires three image buttons to the camera, gallery and
 * save handlers through debouncing click listeners. Each required lookup throws, naming the field,
 * when the view is missing or has another type. unbind clears every field and listener and may run
 * only once.
 */
package com.example.ylxt.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;
import com.example.ylxt.view.BottomTab;

public class HomeStoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that null to detect a second call.
   */
  private HomeStoreActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View paizhaoView;
  private View xiangceView;
  private View saveStoreinfoView;

  @UiThread
  public HomeStoreActivity_ViewBinding(HomeStoreActivity target) {
    // Passes the decor view, so IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStoreActivity_ViewBinding(final HomeStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mIvMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'mIvMe'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'mBottomTab'", BottomTab.class);
    target.rlNewBuild = Utils.findRequiredViewAsType(source, R.id.rl_newBuild, "field 'rlNewBuild'", RelativeLayout.class);
    // For clickable views the plain View is looked up first and then cast, so one object gets both
    // the field and the listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_paizhao, "field 'tvPaizhao' and method 'tv_paizhao'");
    target.tvPaizhao = Utils.castView(view, R.id.tv_paizhao, "field 'tvPaizhao'", ImageView.class);
    paizhaoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset posted
    // by the handled one, so a quick double tap opens the camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_paizhao();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangce, "field 'tvXiangce' and method 'tv_xiangce'");
    target.tvXiangce = Utils.castView(view, R.id.tv_xiangce, "field 'tvXiangce'", ImageView.class);
    xiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_xiangce();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_storeinfo, "field 'tvSaveStoreinfo' and method 'tv_save_storeinfo'");
    target.tvSaveStoreinfo = Utils.castView(view, R.id.tv_save_storeinfo, "field 'tvSaveStoreinfo'", ImageView.class);
    saveStoreinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save_storeinfo();
      }
    });
    // These toolbar groups and icons are only assigned here; no click handlers are attached to
    // them.
    target.rlSaveStoreinfo = Utils.findRequiredViewAsType(source, R.id.rl_save_storeinfo, "field 'rlSaveStoreinfo'", RelativeLayout.class);
    target.tvToCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_code_login, "field 'tvToCodeLogin'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", ImageView.class);
    target.rlToCodeLogin = Utils.findRequiredViewAsType(source, R.id.rl_to_code_login, "field 'rlToCodeLogin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStoreActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMe = null;
    target.mTitleTv = null;
    target.mToolbar = null;
    target.mFlContainer = null;
    target.mBottomTab = null;
    target.rlNewBuild = null;
    target.tvPaizhao = null;
    target.tvXiangce = null;
    target.tvSaveStoreinfo = null;
    target.rlSaveStoreinfo = null;
    target.tvToCodeLogin = null;
    target.tvHistory = null;
    target.rlToCodeLogin = null;

    // Removing the listeners drops their captured reference to the activity, which each anonymous
    // listener holds through target.
    paizhaoView.setOnClickListener(null);
    paizhaoView = null;
    xiangceView.setOnClickListener(null);
    xiangceView = null;
    saveStoreinfoView.setOnClickListener(null);
    saveStoreinfoView = null;
  }
}
