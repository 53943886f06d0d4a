/*
 * Binds HistoryActivity's close, title, save and list views to its fields and sends clicks on the
 * close and save images to its onViewClicked. The two clickable views are kept so unbind can
 * remove their listeners. unbind then clears the activity's four fields and throws if it is called
 * a second time.
 */
package com.example.ylxt.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ylxt.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checking it is what makes a second unbind fail.
   */
  private HistoryActivity target;

  private View topViewCloseView;

  private View topViewSaveView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the quoted
    // description, so a mismatch between layout and fields shows up at binding time.
    view = Utils.findRequiredView(source, R.id.top_view_close, "field 'topViewClose' and method 'onViewClicked'");
    target.topViewClose = Utils.castView(view, R.id.top_view_close, "field 'topViewClose'", ImageView.class);
    topViewCloseView = view;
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
    // The RecyclerView has no click binding, so it is not kept for unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewClose = null;
    target.topViewTitle = null;
    target.topViewSave = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    topViewCloseView.setOnClickListener(null);
    topViewCloseView = null;
    topViewSaveView.setOnClickListener(null);
    topViewSaveView = null;
  }
}
