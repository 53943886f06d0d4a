/*
 * Connects HomeStoreFragment's four annotated view fields to views in a given layout and clears
 * them again. The constructor looks up each id under source and fails if a view is missing or has
 * the wrong type. unbind nulls the same four fields and refuses a second call.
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

public class HomeStoreFragment_ViewBinding implements Unbinder {
  private HomeStoreFragment target;

  @UiThread
  public HomeStoreFragment_ViewBinding(HomeStoreFragment target, View source) {
    this.target = target;

    target.refreshHeaderView = Utils.findRequiredViewAsType(source, R.id.refresh_header_view, "field 'refreshHeaderView'", RefreshHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", HomeScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStoreFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind exactly
    // once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshHeaderView = null;
    target.mRecyclerView = null;
    target.contentView = null;
    target.mRefreshLayout = null;
  }
}
