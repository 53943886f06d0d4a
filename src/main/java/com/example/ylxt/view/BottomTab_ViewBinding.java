/*
 * ButterKnife binding for BottomTab: it looks up nine views by id, storing six icons and labels
 * and three tab containers. Each container also gets a debouncing click listener that forwards to
 * clickHome, clickMe or clickAnli. The containers are kept in fields of this class so that unbind
 * can detach their listeners after it clears the target's fields. unbind may run only once.
 */
package com.example.ylxt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class BottomTab_ViewBinding implements Unbinder {
  private BottomTab target;

  /**
   * Holds the home container so unbind can remove its click listener.
   */
  private View view2131296530;

  /**
   * Holds the me container for the same cleanup.
   */
  private View view2131296533;

  /**
   * Holds the activity container for the same cleanup.
   */
  private View view2131296520;

  @UiThread
  public BottomTab_ViewBinding(BottomTab target) {
    this(target, target);
  }

  @UiThread
  public BottomTab_ViewBinding(final BottomTab target, View source) {
    this.target = target;

    View view;
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mHomeIv'", ImageView.class);
    target.mMeIv = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'mMeIv'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mHomeTv'", TextView.class);
    target.mMeTv = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'mMeTv'", TextView.class);
    // One lookup serves both the field and the click binding, so the view is fetched untyped and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'clickHome'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    view2131296530 = view;
    // ButterKnife's debouncing listener drops a second tap arriving before it re-enables on the
    // next main-thread pass, so a double tap does not run the tab logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here, so the listener keeps calling
        // into the tab bar until unbind removes it.
        target.clickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "field 'llMe' and method 'clickMe'");
    target.llMe = Utils.castView(view, R.id.ll_me, "field 'llMe'", LinearLayout.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMe();
      }
    });
    target.ivActivityMa = Utils.findRequiredViewAsType(source, R.id.iv_activity_ma, "field 'ivActivityMa'", ImageView.class);
    target.tvActivityMa = Utils.findRequiredViewAsType(source, R.id.tv_activity_ma, "field 'tvActivityMa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_ma, "field 'llActivityMa' and method 'clickAnli'");
    target.llActivityMa = Utils.castView(view, R.id.ll_activity_ma, "field 'llActivityMa'", LinearLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAnli();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomTab target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeIv = null;
    target.mMeIv = null;
    target.mHomeTv = null;
    target.mMeTv = null;
    target.llHome = null;
    target.llMe = null;
    target.ivActivityMa = null;
    target.tvActivityMa = null;
    target.llActivityMa = null;

    // The listeners hold the captured target, so removing them lets the tab bar be collected after
    // unbind.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
