/*
 * Fills QdOneView's list and refresh-layout fields from the root view and clears them on unbind. A
 * second unbind throws because the target reference has already been dropped.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QdOneView_ViewBinding implements Unbinder {
  private QdOneView target;

  @UiThread
  public QdOneView_ViewBinding(QdOneView target, View source) {
    this.target = target;

    // Both ids must be present under source with these types, or the binding fails naming the
    // field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QdOneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
