/*
 * Binds a SelectGameView to its layout by looking up the refresh layout and the RecyclerView under
 * source. No click listeners are attached, so unbind only nulls the two fields, and a second
 * unbind throws.
 */
package com.g07072.gamebox.mvp.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectGameView_ViewBinding implements Unbinder {
  private SelectGameView target;

  public SelectGameView_ViewBinding(SelectGameView target, View source) {
    this.target = target;

    // Throws if either id is missing under source or its view is of another class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectGameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
