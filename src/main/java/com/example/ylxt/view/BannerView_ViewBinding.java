/*
 * ButterKnife binding for BannerView: it looks up the pager and the indicator by id, casts them
 * and stores them in the target's fields. unbind clears those fields, and it may be called only
 * once.
 */
package com.example.ylxt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  @UiThread
  public BannerView_ViewBinding(BannerView target) {
    this(target, target);
  }

  @UiThread
  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this lookup fail at once, naming the field
    // in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_vp, "field 'mViewPager'", MyViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pi, "field 'mPageIndicator'", BannerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
