/*
 * Butter Knife binding for SellXiaoHaoView: the constructor looks up the refresh layout, the
 * RecyclerView and the list container in source by id and stores them in the target's fields. Each
 * lookup throws if the view is missing or of the wrong type. unbind clears those fields and may
 * run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SellXiaoHaoView_ViewBinding implements Unbinder {
  private SellXiaoHaoView target;

  public SellXiaoHaoView_ViewBinding(SellXiaoHaoView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mLinList = Utils.findRequiredViewAsType(source, R.id.lin_list, "field 'mLinList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellXiaoHaoView target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
    target.mLinList = null;
  }
}
