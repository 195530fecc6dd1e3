/*
 * Binds ConsumView's two annotated fields to views in a given root and clears them on unbind. The
 * constructor throws if either view id is absent or has the wrong type, and a second unbind throws
 * because target was already nulled.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConsumView_ViewBinding implements Unbinder {
  private ConsumView target;

  public ConsumView_ViewBinding(ConsumView target, View source) {
    this.target = target;

    // Looks up R.id.refresh in source and casts it to SmartRefreshLayout, failing with an error
    // that names the field when it cannot.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsumView target = this.target;
    // Guards against unbinding twice; the target is cleared before its fields so a repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclerView = null;
  }
}
