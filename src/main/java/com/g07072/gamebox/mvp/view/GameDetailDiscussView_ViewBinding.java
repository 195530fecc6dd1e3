/*
 * Looks up the refresh layout and comment list of a GameDetailDiscussView by id, failing at once
 * if either is missing, and nulls them again on unbind, which may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GameDetailDiscussView_ViewBinding implements Unbinder {
  private GameDetailDiscussView target;

  public GameDetailDiscussView_ViewBinding(GameDetailDiscussView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailDiscussView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
  }
}
