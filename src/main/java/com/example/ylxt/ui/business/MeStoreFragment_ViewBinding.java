/*
 * Binds MeStoreFragment's views for ButterKnife: the constructor looks up each @BindView id in the
 * source view, assigns the matching field and wires the three clickable views to onViewClicked.
 * unbind nulls those fields, removes the click listeners and may be called only once; the fragment
 * calls it from onDestroyView through its unbinder field.
 */
package com.example.ylxt.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;
import com.example.ylxt.view.HomeScrollView;
import com.example.ylxt.view.RefreshHeaderView;
import com.example.ylxt.view.RefreshLayout;

public class MeStoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MeStoreFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View rlDiquStoreView;

  private View rlQrcodeStoreView;

  private View tvLoginOutView;

  /**
   * Runs on the UI thread after the layout is inflated; source is the fragment's root view.
   */
  @UiThread
  public MeStoreFragment_ViewBinding(final MeStoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and names the field from the description string.
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.refresh_header_view, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.ivM6 = Utils.findRequiredViewAsType(source, R.id.iv_m6, "field 'ivM6'", ImageView.class);
    target.tvNameStore = Utils.findRequiredViewAsType(source, R.id.tv_name_store, "field 'tvNameStore'", EditText.class);
    target.rlNameStore = Utils.findRequiredViewAsType(source, R.id.rl_name_store, "field 'rlNameStore'", RelativeLayout.class);
    target.ivM7 = Utils.findRequiredViewAsType(source, R.id.iv_m7, "field 'ivM7'", ImageView.class);
    target.tvPhoneStore = Utils.findRequiredViewAsType(source, R.id.tv_phone_store, "field 'tvPhoneStore'", EditText.class);
    target.rlPhoneStore = Utils.findRequiredViewAsType(source, R.id.rl_phone_store, "field 'rlPhoneStore'", RelativeLayout.class);
    target.ivM8 = Utils.findRequiredViewAsType(source, R.id.iv_m8, "field 'ivM8'", ImageView.class);
    target.tvDiquStore = Utils.findRequiredViewAsType(source, R.id.tv_diqu_store, "field 'tvDiquStore'", TextView.class);
    // Clickable views are first found as a plain View, then cast for the field and stored so that
    // their listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_diqu_store, "field 'rlDiquStore' and method 'onViewClicked'");
    target.rlDiquStore = Utils.castView(view, R.id.rl_diqu_store, "field 'rlDiquStore'", RelativeLayout.class);
    rlDiquStoreView = view;
    // The debouncing listener drops repeated clicks that arrive before the earlier one has been
    // reset, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivM9 = Utils.findRequiredViewAsType(source, R.id.iv_m9, "field 'ivM9'", ImageView.class);
    target.tvQrcodeStore = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_store, "field 'tvQrcodeStore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_qrcode_store, "field 'rlQrcodeStore' and method 'onViewClicked'");
    target.rlQrcodeStore = Utils.castView(view, R.id.rl_qrcode_store, "field 'rlQrcodeStore'", RelativeLayout.class);
    rlQrcodeStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", HomeScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.ivM81 = Utils.findRequiredViewAsType(source, R.id.iv_m81, "field 'ivM81'", ImageView.class);
    target.tvAddressStore = Utils.findRequiredViewAsType(source, R.id.tv_address_store, "field 'tvAddressStore'", EditText.class);
    target.rlAddressStore = Utils.findRequiredViewAsType(source, R.id.rl_address_store, "field 'rlAddressStore'", RelativeLayout.class);
    // The logout handler is on the TextView itself; its rl_login_out row is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLoginOut = Utils.findRequiredViewAsType(source, R.id.rl_login_out, "field 'rlLoginOut'", RelativeLayout.class);
    target.ivM83 = Utils.findRequiredViewAsType(source, R.id.iv_m83, "field 'ivM83'", ImageView.class);
    target.tvIdStore = Utils.findRequiredViewAsType(source, R.id.tv_id_store, "field 'tvIdStore'", TextView.class);
    target.rlIdStore = Utils.findRequiredViewAsType(source, R.id.rl_id_store, "field 'rlIdStore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeStoreFragment target = this.target;
    // A second unbind throws instead of touching fields that belong to a destroyed view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshHeaderView = null;
    target.ivM6 = null;
    target.tvNameStore = null;
    target.rlNameStore = null;
    target.ivM7 = null;
    target.tvPhoneStore = null;
    target.rlPhoneStore = null;
    target.ivM8 = null;
    target.tvDiquStore = null;
    target.rlDiquStore = null;
    target.ivM9 = null;
    target.tvQrcodeStore = null;
    target.rlQrcodeStore = null;
    target.contentView = null;
    target.mRefreshLayout = null;
    target.ivM81 = null;
    target.tvAddressStore = null;
    target.rlAddressStore = null;
    target.tvLoginOut = null;
    target.rlLoginOut = null;
    target.ivM83 = null;
    target.tvIdStore = null;
    target.rlIdStore = null;

    // Listeners are removed so the detached views no longer hold a reference to the fragment.
    rlDiquStoreView.setOnClickListener(null);
    rlDiquStoreView = null;
    rlQrcodeStoreView.setOnClickListener(null);
    rlQrcodeStoreView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
