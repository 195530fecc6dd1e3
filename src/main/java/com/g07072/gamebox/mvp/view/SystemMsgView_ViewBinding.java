/*
 * Binds the three annotated views of SystemMsgView from the given root view and clears them again
 * on unbind. unbind may run only once, because a second call finds no target and throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMsgView_ViewBinding implements Unbinder {
  private SystemMsgView target;

  public SystemMsgView_ViewBinding(SystemMsgView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so the layout must contain all three
    // views.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    SystemMsgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
    target.mTopView = null;
  }
}
