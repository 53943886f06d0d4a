/*
 * Connects the views of MeCustomFragment's layout to the fragment's fields and sends clicks on
 * three of them to its onViewClicked method. The constructor looks up every view by id under the
 * given root, checks its type, and stores it in the fragment. It also keeps the three clickable
 * views so unbind can remove their listeners. unbind clears every field it set and may run only
 * once per binding, because a second call throws.
 */
package com.example.ylxt.ui.custom;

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

/**
 * One instance belongs to one fragment view hierarchy. The binding lasts from the constructor
 * until unbind.
 */
public class MeCustomFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs. unbind checks it for null to detect a repeated call.
   */
  private MeCustomFragment target;

  /**
   * Keeps the logout text view that got a click listener, so unbind can detach it.
   */
  private View view2131296777;

  /**
   * Keeps the region row that got a click listener, so unbind can detach it.
   */
  private View view2131296616;

  /**
   * Keeps the QR code row that got a click listener, so unbind can detach it.
   */
  private View view2131296626;

  @UiThread
  public MeCustomFragment_ViewBinding(final MeCustomFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method that need this view. It only feeds the exception
    // message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    view2131296777 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives all three clickable views, so onViewClicked has to tell them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.rlLoginOut = Utils.findRequiredViewAsType(source, R.id.rl_login_out, "field 'rlLoginOut'", RelativeLayout.class);
    target.ivM83 = Utils.findRequiredViewAsType(source, R.id.iv_m83, "field 'ivM83'", ImageView.class);
    target.tvIdStore = Utils.findRequiredViewAsType(source, R.id.tv_id_store, "field 'tvIdStore'", TextView.class);
    target.rlIdStore = Utils.findRequiredViewAsType(source, R.id.rl_id_store, "field 'rlIdStore'", RelativeLayout.class);
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.refresh_header_view, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.ivM2 = Utils.findRequiredViewAsType(source, R.id.iv_m2, "field 'ivM2'", ImageView.class);
    // castView requires this id to be an EditText in the layout, even though the field name starts
    // with tv. The same holds for tvPhone, tvAddress and tvAddressStore.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.ivM3 = Utils.findRequiredViewAsType(source, R.id.iv_m3, "field 'ivM3'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.ivM4 = Utils.findRequiredViewAsType(source, R.id.iv_m4, "field 'ivM4'", ImageView.class);
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_diqu, "field 'rlDiqu' and method 'onViewClicked'");
    target.rlDiqu = Utils.castView(view, R.id.rl_diqu, "field 'rlDiqu'", RelativeLayout.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivM5 = Utils.findRequiredViewAsType(source, R.id.iv_m5, "field 'ivM5'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivM6 = Utils.findRequiredViewAsType(source, R.id.iv_m6, "field 'ivM6'", ImageView.class);
    target.tvNameStore = Utils.findRequiredViewAsType(source, R.id.tv_name_store, "field 'tvNameStore'", TextView.class);
    target.rlNameStore = Utils.findRequiredViewAsType(source, R.id.rl_name_store, "field 'rlNameStore'", RelativeLayout.class);
    target.ivM7 = Utils.findRequiredViewAsType(source, R.id.iv_m7, "field 'ivM7'", ImageView.class);
    target.tvPhoneStore = Utils.findRequiredViewAsType(source, R.id.tv_phone_store, "field 'tvPhoneStore'", TextView.class);
    target.rlPhoneStore = Utils.findRequiredViewAsType(source, R.id.rl_phone_store, "field 'rlPhoneStore'", RelativeLayout.class);
    target.ivM8 = Utils.findRequiredViewAsType(source, R.id.iv_m8, "field 'ivM8'", ImageView.class);
    target.tvDiquStore = Utils.findRequiredViewAsType(source, R.id.tv_diqu_store, "field 'tvDiquStore'", TextView.class);
    target.rlDiquStore = Utils.findRequiredViewAsType(source, R.id.rl_diqu_store, "field 'rlDiquStore'", RelativeLayout.class);
    target.ivM81 = Utils.findRequiredViewAsType(source, R.id.iv_m81, "field 'ivM81'", ImageView.class);
    target.tvAddressStore = Utils.findRequiredViewAsType(source, R.id.tv_address_store, "field 'tvAddressStore'", EditText.class);
    target.rlAddressStore = Utils.findRequiredViewAsType(source, R.id.rl_address_store, "field 'rlAddressStore'", RelativeLayout.class);
    target.ivM9 = Utils.findRequiredViewAsType(source, R.id.iv_m9, "field 'ivM9'", ImageView.class);
    // This id must be an ImageView in the layout, whatever the field name suggests.
    target.tvQrcodeStore = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_store, "field 'tvQrcodeStore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_qrcode_store, "field 'rlQrcodeStore' and method 'onViewClicked'");
    target.rlQrcodeStore = Utils.castView(view, R.id.rl_qrcode_store, "field 'rlQrcodeStore'", RelativeLayout.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", HomeScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so it can be nulled first and the fields still cleared through
    // the local.
    MeCustomFragment target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from keeping references to views of a hierarchy it
    // no longer shows.
    target.tvLoginOut = null;
    target.rlLoginOut = null;
    target.ivM83 = null;
    target.tvIdStore = null;
    target.rlIdStore = null;
    target.refreshHeaderView = null;
    target.ivM2 = null;
    target.tvName = null;
    target.rlName = null;
    target.ivM3 = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.ivM4 = null;
    target.tvDiqu = null;
    target.rlDiqu = null;
    target.ivM5 = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.ivM6 = null;
    target.tvNameStore = null;
    target.rlNameStore = null;
    target.ivM7 = null;
    target.tvPhoneStore = null;
    target.rlPhoneStore = null;
    target.ivM8 = null;
    target.tvDiquStore = null;
    target.rlDiquStore = null;
    target.ivM81 = null;
    target.tvAddressStore = null;
    target.rlAddressStore = null;
    target.ivM9 = null;
    target.tvQrcodeStore = null;
    target.rlQrcodeStore = null;
    target.contentView = null;
    target.mRefreshLayout = null;

    // Each anonymous listener captures target. Detaching it releases the fragment from the view,
    // and clearing the field releases the view from this binding.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
