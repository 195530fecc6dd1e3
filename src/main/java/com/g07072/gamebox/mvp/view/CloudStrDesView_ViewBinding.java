/*
 * Binds the top bar, list and three text views of a CloudStrDesView and releases them in unbind,
 * with no click handling.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class CloudStrDesView_ViewBinding implements Unbinder {
  private CloudStrDesView target;

  public CloudStrDesView_ViewBinding(CloudStrDesView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the widget
    // has another type. A layout without topview therefore cannot be bound at all.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'mDesTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudStrDesView target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mRecycle = null;
    target.mTitleTxt = null;
    target.mDesTxt = null;
    target.mContentTxt = null;
  }
}
