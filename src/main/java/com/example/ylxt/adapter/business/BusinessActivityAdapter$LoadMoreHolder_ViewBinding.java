/*
 * ButterKnife binding for the load-more footer holder of the activity adapter. The constructor
 * finds the text and progress views by id in the row view and stores them in the holder's fields.
 * Unbind clears those fields and drops the holder.
 */
package com.example.ylxt.adapter.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class BusinessActivityAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private BusinessActivityAdapter.LoadMoreHolder target;

  @UiThread
  public BusinessActivityAdapter$LoadMoreHolder_ViewBinding(BusinessActivityAdapter.LoadMoreHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated layout has no view with this id or if it is of another type.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessActivityAdapter.LoadMoreHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mPb = null;
  }
}
