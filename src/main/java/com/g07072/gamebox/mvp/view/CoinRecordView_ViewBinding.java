/*
 * Binds a CoinRecordView's refresh layout and list by id when constructed and nulls both on
 * unbind, which may be called only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoinRecordView_ViewBinding implements Unbinder {
  private CoinRecordView target;

  public CoinRecordView_ViewBinding(CoinRecordView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a later unbind throw IllegalStateException.
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
  }
}
