/*
 * Looks up the refresh layout and recycler view of an OrderView from the given root and assigns
 * them to its fields. unbind clears both and throws IllegalStateException if called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class OrderView_ViewBinding implements Unbinder {
  private OrderView target;

  /**
   * A missing view or a wrong class for either id makes Utils throw during construction.
   */
  public OrderView_ViewBinding(OrderView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
  }
}
