/*
 * Wires LoginCustomActivity's @BindView fields to views found under a root view. Each view is
 * checked against its field's type. The five ids in onViewClicked's @OnClick list get debounced
 * listeners that forward to that method. unbind reverses all of this: it nulls the ten fields and
 * removes the five listeners, so the views stop calling into the activity. It may be called only
 * once per instance.
 */
package com.example.ylxt.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class LoginCustomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to reject a
   * second call.
   */
  private LoginCustomActivity target;

  /**
   * These references let unbind detach the click listeners after the activity fields that point at
   * the same views have been cleared.
   */
  private View topViewCloseView;

  private View topViewSaveView;

  private View tvGetCodeView;

  private View ivLoginCustomView;

  private View ivRegisterCustomView;

  @UiThread
  public LoginCustomActivity_ViewBinding(LoginCustomActivity target) {
    // Uses the decor view as the search root, so it works only after setContentView, as in
    // LoginCustomActivity.onCreate, which binds right after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCustomActivity_ViewBinding(final LoginCustomActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws IllegalStateException quoting this description.
    // If the view has the wrong class, castView throws.
    view = Utils.findRequiredView(source, R.id.top_view_close, "field 'topViewClose' and method 'onViewClicked'");
    target.topViewClose = Utils.castView(view, R.id.top_view_close, "field 'topViewClose'", ImageView.class);
    topViewCloseView = view;
    // Each listener holds the final target and calls onViewClicked with the clicked view, whose id
    // picks the branch there. DebouncingOnClickListener turns quick repeat taps into a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A non-clickable view: it is found and type-checked in one step and is not kept in this
    // binding.
    target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_save, "field 'topViewSave' and method 'onViewClicked'");
    target.topViewSave = Utils.castView(view, R.id.top_view_save, "field 'topViewSave'", ImageView.class);
    topViewSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llS = Utils.findRequiredViewAsType(source, R.id.ll_s, "field 'llS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_custom, "field 'ivLoginCustom' and method 'onViewClicked'");
    target.ivLoginCustom = Utils.castView(view, R.id.iv_login_custom, "field 'ivLoginCustom'", ImageView.class);
    ivLoginCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_custom, "field 'ivRegisterCustom' and method 'onViewClicked'");
    target.ivRegisterCustom = Utils.castView(view, R.id.iv_register_custom, "field 'ivRegisterCustom'", ImageView.class);
    ivRegisterCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCustomActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewClose = null;
    target.topViewTitle = null;
    target.topViewSave = null;
    target.tvS = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llS = null;
    target.ivLoginCustom = null;
    target.ivRegisterCustom = null;

    // Clearing each listener drops the anonymous object that captured target, so these views no
    // longer reach the activity.
    topViewCloseView.setOnClickListener(null);
    topViewCloseView = null;
    topViewSaveView.setOnClickListener(null);
    topViewSaveView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivLoginCustomView.setOnClickListener(null);
    ivLoginCustomView = null;
    ivRegisterCustomView.setOnClickListener(null);
    ivRegisterCustomView = null;
  }
}
