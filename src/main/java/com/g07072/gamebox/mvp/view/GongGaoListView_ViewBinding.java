/*
 * Fills the five view fields of a GongGaoListView from its root layout by id and type. No clicks
 * are bound here, so unbind only has to null those fields, and it throws if called a second time.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GongGaoListView_ViewBinding implements Unbinder {
  private GongGaoListView target;

  public GongGaoListView_ViewBinding(GongGaoListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // a layout mismatch shows up at bind time rather than as a later null.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mEmptyLin = Utils.findRequiredViewAsType(source, R.id.empty_lin, "field 'mEmptyLin'", LinearLayout.class);
    target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.notice_txt, "field 'mNoticeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    GongGaoListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
    target.mTopView = null;
    target.mEmptyLin = null;
    target.mNoticeTxt = null;
  }
}
