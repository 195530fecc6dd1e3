/*
 * Butter Knife binding for RedDetailView: the constructor looks up the required top bar, refresh
 * layout and recycler by id and assigns them to the target's fields. unbind clears those fields
 * and the stored target, and throws if it is called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedDetailView_ViewBinding implements Unbinder {
  private RedDetailView target;

  public RedDetailView_ViewBinding(RedDetailView target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedDetailView target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mRefresh = null;
    target.mRecycler = null;
  }
}
