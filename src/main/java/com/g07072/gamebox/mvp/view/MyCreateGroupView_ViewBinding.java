/*
 * Looks up the recycler view and the refresh layout in the given root view and stores them into a
 * MyCreateGroupView's fields, then clears both on unbind. The constructor does every lookup at
 * once, so both ids must exist in the layout passed in.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyCreateGroupView_ViewBinding implements Unbinder {
  private MyCreateGroupView target;

  public MyCreateGroupView_ViewBinding(MyCreateGroupView target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCreateGroupView target = this.target;
    // A second unbind fails here, because the first call nulls the stored target before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mRefreshView = null;
  }
}
