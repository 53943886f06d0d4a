/*
 * Binds the views of a CustomIntoByCodeActivity layout to its fields and sends clicks on the
 * close, save, login and register images to its one onViewClicked method, which tells them apart
 * by view id. The constructor looks up each view in the given source, casts it and stores it on
 * the activity. It also keeps the four clickable views so unbind can later detach their listeners.
 * unbind clears the activity's fields and the kept views, and a second call throws.
 */
package com.example.ylxt.ui.custom;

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

public class CustomIntoByCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private CustomIntoByCodeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the three
   * view fields below.
   */
  private View topViewCloseView;

  private View topViewSaveView;

  private View ivLoginCustomView;

  private View ivRegisterCustomView;

  @UiThread
  public CustomIntoByCodeActivity_ViewBinding(CustomIntoByCodeActivity target) {
    // Using the window's decor view as the search root lets any id in the activity's whole window
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomIntoByCodeActivity_ViewBinding(final CustomIntoByCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description string if the id is
    // absent from source, so a layout missing the view fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.top_view_close, "field 'topViewClose' and method 'onViewClicked'");
    target.topViewClose = Utils.castView(view, R.id.top_view_close, "field 'topViewClose'", ImageView.class);
    topViewCloseView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Views with no click handler are found and cast in one step and need no stored reference.
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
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
    CustomIntoByCodeActivity target = this.target;
    // Reading and clearing target before anything else makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewClose = null;
    target.topViewTitle = null;
    target.topViewSave = null;
    target.tvS = null;
    target.etMobile = null;
    target.llS = null;
    target.ivLoginCustom = null;
    target.ivRegisterCustom = null;

    // Removing each listener drops the anonymous class's hold on the activity, which it captured
    // through the final target parameter.
    topViewCloseView.setOnClickListener(null);
    topViewCloseView = null;
    topViewSaveView.setOnClickListener(null);
    topViewSaveView = null;
    ivLoginCustomView.setOnClickListener(null);
    ivLoginCustomView = null;
    ivRegisterCustomView.setOnClickListener(null);
    ivRegisterCustomView = null;
  }
}
