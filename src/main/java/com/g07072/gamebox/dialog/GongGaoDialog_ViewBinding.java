/*
 * Binds a GongGaoDialog to its layout by filling mRecycleView, mRefresh and mEmptyLin and routing
 * clicks on btn to viewClick. unbind clears those three fields and the listener, and throws
 * IllegalStateException if the binding was already cleared, so it must run only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GongGaoDialog_ViewBinding implements Unbinder {
  private GongGaoDialog target;

  private View view7f0a0109;

  public GongGaoDialog_ViewBinding(final GongGaoDialog target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mEmptyLin = Utils.findRequiredViewAsType(source, R.id.empty_lin, "field 'mEmptyLin'", LinearLayout.class);
    // btn has no field, so its view is held only so unbind can take its listener off.
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GongGaoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
    target.mEmptyLin = null;

    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
  }
}
