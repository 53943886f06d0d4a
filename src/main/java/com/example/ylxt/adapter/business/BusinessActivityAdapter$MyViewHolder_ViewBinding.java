/*
 * ButterKnife binding for the banner row holder of the activity adapter. The constructor looks up
 * five views by id in the row view: image, image container, title, delete icon and row container.
 * It assigns each to the matching holder field, and unbind nulls them all and the target.
 */
package com.example.ylxt.adapter.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ylxt.R;

/**
 * Created for a holder when ButterKnife.bind runs in the RecyclerHolder constructor.
 */
public class BusinessActivityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BusinessActivityAdapter.MyViewHolder target;

  @UiThread
  public BusinessActivityAdapter$MyViewHolder_ViewBinding(BusinessActivityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or holds a different view type, so the
    // layout and these fields must change together.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
    target.rlIv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'rlIv'", RelativeLayout.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.ivItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_delete, "field 'ivItemDelete'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessActivityAdapter.MyViewHolder target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields so a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.rlIv = null;
    target.tvItemTitle = null;
    target.ivItemDelete = null;
    target.item = null;
  }
}
