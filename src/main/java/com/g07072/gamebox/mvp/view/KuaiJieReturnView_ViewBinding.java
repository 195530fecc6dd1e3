/*
 * Assigns KuaiJieReturnView's three annotated fields from views under source, using the
 * required-view helpers, which throw if an id is missing or a view has the wrong type. No click
 * listeners are attached. unbind nulls the fields, and calling it a second time throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KuaiJieReturnView_ViewBinding implements Unbinder {
  private KuaiJieReturnView target;

  public KuaiJieReturnView_ViewBinding(KuaiJieReturnView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    KuaiJieReturnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
    target.mTopView = null;
  }
}
