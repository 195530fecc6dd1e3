/*
 * Fills PtbChongView's refresh layout and RecyclerView fields from the inflated layout by id.
 * ButterKnife throws if a view is missing or of the wrong type. unbind nulls both fields.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PtbChongView_ViewBinding implements Unbinder {
  private PtbChongView target;

  public PtbChongView_ViewBinding(PtbChongView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PtbChongView target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
