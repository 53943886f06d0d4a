/*
 * Connects HomeSuCaiDetailActivity's nine view fields to its layout and sends clicks on the close,
 * save and design views to onViewClicked. The one-argument constructor uses the window's decor
 * view as the lookup root. Each clickable view is also kept in its own field, so unbind can remove
 * its listener after the activity's fields have been nulled.
 */
package com.example.ylxt.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class HomeSuCaiDetailActivity_ViewBinding implements Unbinder {
  private HomeSuCaiDetailActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to detach their listeners.
   */
  private View topViewCloseView;

  private View topViewSaveView;

  private View ivWantDesignView;

  @UiThread
  public HomeSuCaiDetailActivity_ViewBinding(HomeSuCaiDetailActivity target) {
    // The decor view is the window's root, so any id in the layout set through setContentView is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSuCaiDetailActivity_ViewBinding(final HomeSuCaiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names both the field and the
    // method, so the failure shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.top_view_close, "field 'topViewClose' and method 'onViewClicked'");
    target.topViewClose = Utils.castView(view, R.id.top_view_close, "field 'topViewClose'", ImageView.class);
    topViewCloseView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so rapid
    // taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_save, "field 'topViewSave' and method 'onViewClicked'");
    target.topViewSave = Utils.castView(view, R.id.top_view_save, "field 'topViewSave'", ImageView.class);
    topViewSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.rlIv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'rlIv'", RelativeLayout.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_want_design, "field 'ivWantDesign' and method 'onViewClicked'");
    target.ivWantDesign = Utils.castView(view, R.id.iv_want_design, "field 'ivWantDesign'", ImageView.class);
    ivWantDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSuCaiDetailActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewClose = null;
    target.topViewTitle = null;
    target.topViewSave = null;
    target.ivItemImage = null;
    target.rlIv = null;
    target.tvItemTitle = null;
    target.tvItemPrice = null;
    target.item = null;
    target.ivWantDesign = null;

    // Removing the listeners stops a late click from reaching onViewClicked on an activity whose
    // view fields are already null.
    topViewCloseView.setOnClickListener(null);
    topViewCloseView = null;
    topViewSaveView.setOnClickListener(null);
    topViewSaveView = null;
    ivWantDesignView.setOnClickListener(null);
    ivWantDesignView = null;
  }
}
