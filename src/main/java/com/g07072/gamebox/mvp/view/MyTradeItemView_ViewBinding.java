/*
 * Binds MyTradeItemView's refresh layout and RecyclerView from a source view, and unbind clears
 * both fields again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyTradeItemView_ViewBinding implements Unbinder {
  private MyTradeItemView target;

  public MyTradeItemView_ViewBinding(MyTradeItemView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTradeItemView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
  }
}
