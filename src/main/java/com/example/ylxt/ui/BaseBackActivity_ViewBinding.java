/*
 * Carries out BaseBackActivity's bindings. The constructor looks up the four toolbar views by id
 * under the source view and stores them in the target's fields. It also sends clicks on
 * toolbar_back to back() through a debouncing listener. unbind clears those fields and the
 * listener, and can succeed only once.
 */
package com.example.ylxt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class BaseBackActivity_ViewBinding implements Unbinder {
  private BaseBackActivity target;

  private View toolbarBackView;

  @UiThread
  public BaseBackActivity_ViewBinding(BaseBackActivity target) {
    // With no view given, every lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBackActivity_ViewBinding(final BaseBackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTv'", TextView.class);
    target.mMenuTv = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mMenuTv'", TextView.class);
    target.ivTianjia = Utils.findRequiredViewAsType(source, R.id.iv_tianjia, "field 'ivTianjia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTv = null;
    target.mMenuTv = null;
    target.ivTianjia = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
