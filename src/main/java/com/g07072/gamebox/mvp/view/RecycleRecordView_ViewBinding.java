/*
 * Butter Knife binding for RecycleRecordView: the constructor looks up each required view by id
 * and stores it in the target's field, and fails if a view is missing or has the wrong type.
 * unbind clears those fields and drops the target.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecycleRecordView_ViewBinding implements Unbinder {
  private RecycleRecordView target;

  public RecycleRecordView_ViewBinding(RecycleRecordView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    RecycleRecordView target = this.target;
    // A second unbind call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.mTopView = null;
  }
}
