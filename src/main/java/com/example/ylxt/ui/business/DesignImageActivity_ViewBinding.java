/*
 * Connects DesignImageActivity's annotated fields and click method to its views and disconnects
 * them again. The constructor finds each view by id under a root view and assigns it to the
 * matching field. For the close, save and thumbnail views it also installs a listener that
 * forwards to onViewClicked. Those three views are kept so unbind can remove their listeners;
 * unbind may run only once.
 */
package com.example.ylxt.ui.business;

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
import com.example.ylxt.view.DesignLayout;

public class DesignImageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind, and a null value marks the bindings as already released.
     */
    private DesignImageActivity target;

    private View viewClose;
    private View viewSave;
    private View viewSucai;

    @UiThread
    public DesignImageActivity_ViewBinding(DesignImageActivity target) {
        // Uses the window's decor view as root so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DesignImageActivity_ViewBinding(final DesignImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with the description in the message;
        // castView throws when the view has another type.
        view = Utils.findRequiredView(source, R.id.top_view_close, "field 'topViewClose' and method 'onViewClicked'");
        target.topViewClose = Utils.castView(view, R.id.top_view_close, "field 'topViewClose'", ImageView.class);
        viewClose = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not start two downloads or saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click binding are found and cast in a single call.
        target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_view_save, "field 'topViewSave' and method 'onViewClicked'");
        target.topViewSave = Utils.castView(view, R.id.top_view_save, "field 'topViewSave'", ImageView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.sheji = Utils.findRequiredViewAsType(source, R.id.sheji, "field 'sheji'", DesignLayout.class);
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sucai, "field 'ivSucai' and method 'onViewClicked'");
        target.ivSucai = Utils.castView(view, R.id.iv_sucai, "field 'ivSucai'", ImageView.class);
        viewSucai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llS = Utils.findRequiredViewAsType(source, R.id.ll_s, "field 'llS'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignImageActivity target = this.target;
        // A second unbind fails loudly rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topViewClose = null;
        target.topViewTitle = null;
        target.topViewSave = null;
        target.sheji = null;
        target.tvItemTitle = null;
        target.ivSucai = null;
        target.llS = null;

        // Removing the listeners drops the views' references to the activity captured by the
        // anonymous listeners.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewSucai.setOnClickListener(null);
        viewSucai = null;
    }
}
