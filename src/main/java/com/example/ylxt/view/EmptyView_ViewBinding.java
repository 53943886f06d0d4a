/*
 * ButterKnife binding for EmptyView: it looks up the waiting image, empty image, action button,
 * empty text and retry text by id, casts them and stores them in the target's fields. unbind
 * clears all five fields. It may be called only once.
 */
package com.example.ylxt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  @UiThread
  public EmptyView_ViewBinding(EmptyView target) {
    this(target, target);
  }

  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    // EmptyView reads mWaitingIv's drawable right after binding, so this lookup must succeed
    // before the animation is fetched.
    target.mWaitingIv = Utils.findRequiredViewAsType(source, R.id.iv_waiting, "field 'mWaitingIv'", ImageView.class);
    target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mActionBtn'", Button.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIv'", ImageView.class);
    target.mRetryTv = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mRetryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling any EmptyView show method would hit null fields.
    target.mWaitingIv = null;
    target.mActionBtn = null;
    target.mEmptyTv = null;
    target.mEmptyIv = null;
    target.mRetryTv = null;
  }
}
