/*
 * Finds three views of DaiJinQuanPartView by id, assigns them to its fields when constructed, and
 * nulls them again on unbind; a required id missing from source fails at construction.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DaiJinQuanPartView_ViewBinding implements Unbinder {
  private DaiJinQuanPartView target;

  public DaiJinQuanPartView_ViewBinding(DaiJinQuanPartView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    DaiJinQuanPartView target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.mTopView = null;
  }
}
