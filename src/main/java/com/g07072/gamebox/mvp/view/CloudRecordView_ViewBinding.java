/*
 * Fills a CloudRecordView's refresh layout and list fields from its inflated layout and clears
 * them on unbind. A missing or mistyped id throws during construction.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CloudRecordView_ViewBinding implements Unbinder {
  private CloudRecordView target;

  public CloudRecordView_ViewBinding(CloudRecordView target, View source) {
    this.target = target;

    // The widget at refresh must be a SmartRefreshLayout; any other class fails the cast check.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudRecordView target = this.target;
    // Guards against a second unbind, after which both fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
