/*
 * Connects SearchGameItemView's mRefresh and mRecycler fields to the views with those ids in the
 * given layout, and clears them again on unbind.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchGameItemView_ViewBinding implements Unbinder {
  private SearchGameItemView target;

  public SearchGameItemView_ViewBinding(SearchGameItemView target, View source) {
    this.target = target;

    // Throws with the field name in its message if the id is missing or the view has another type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchGameItemView target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
  }
}
