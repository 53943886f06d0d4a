/*
 * Binds PosterEditActivity's views for ButterKnife: it finds each @BindView id, assigns the field
 * and wires the close and save views to onViewClicked through debouncing listeners. unbind clears
 * the fields and both listeners and throws if it runs twice.
 */
package com.example.ylxt.ui.business;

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

public class PosterEditActivity_ViewBinding implements Unbinder {
  private PosterEditActivity target;

  /**
   * The two clickable views are kept as plain views so that unbind can remove their listeners.
   */
  private View topViewCloseView;

  private View topViewSaveView;

  @UiThread
  public PosterEditActivity_ViewBinding(PosterEditActivity target) {
    // When only the activity is given, lookups start from the window's decor view, so the content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterEditActivity_ViewBinding(final PosterEditActivity target, View source) {
    this.target = target;

    View view;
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
    target.ivPosterBitmap = Utils.findRequiredViewAsType(source, R.id.iv_poster_bitmap, "field 'ivPosterBitmap'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llS = Utils.findRequiredViewAsType(source, R.id.ll_s, "field 'llS'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterEditActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewClose = null;
    target.topViewTitle = null;
    target.topViewSave = null;
    target.ivPosterBitmap = null;
    target.etName = null;
    target.llS = null;

    // Listeners are detached after the fields are nulled, which releases the views' references to
    // the activity.
    topViewCloseView.setOnClickListener(null);
    topViewCloseView = null;
    topViewSaveView.setOnClickListener(null);
    topViewSaveView = null;
  }
}
