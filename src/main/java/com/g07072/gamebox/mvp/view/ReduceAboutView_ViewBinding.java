/*
 * Connects ReduceAboutView's refresh layout and list to the views under source, and later clears
 * them again. The constructor fills the two fields, and unbind sets them back to null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReduceAboutView_ViewBinding implements Unbinder {
  private ReduceAboutView target;

  public ReduceAboutView_ViewBinding(ReduceAboutView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReduceAboutView target = this.target;
    // A second unbind call fails here, because the first call set target to null before it cleared
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycleView = null;
  }
}
