/*
 * Binds the four ActivityStoreFragment views found under the fragment's root view and clears them
 * on unbind. Each ButterKnife.bind call on the fragment creates one of these, so BaseFragment and
 * onCreateView each make their own. Only the constructor that takes a source view exists.
 */
package com.example.ylxt.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ylxt.R;
import com.example.ylxt.view.HomeScrollView;
import com.example.ylxt.view.RefreshHeaderView;
import com.example.ylxt.view.RefreshLayout;

public class ActivityStoreFragment_ViewBinding implements Unbinder {
  private ActivityStoreFragment target;

  @UiThread
  public ActivityStoreFragment_ViewBinding(ActivityStoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, so the layout must contain all
    // four views.
    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.refresh_header_view, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", HomeScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStoreFragment target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshHeaderView = null;
    target.mRecyclerView = null;
    target.contentView = null;
    target.mRefreshLayout = null;
  }
}
