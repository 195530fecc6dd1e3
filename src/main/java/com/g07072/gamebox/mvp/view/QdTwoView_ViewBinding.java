/*
 * Fills QdTwoView's list and refresh-layout fields from the root view and nulls them on unbind.
 * Calling unbind a second time throws because the target is already gone.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QdTwoView_ViewBinding implements Unbinder {
  private QdTwoView target;

  @UiThread
  public QdTwoView_ViewBinding(QdTwoView target, View source) {
    this.target = target;

    // Each id must resolve under source to the given type, otherwise binding fails with the field
    // named.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QdTwoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
