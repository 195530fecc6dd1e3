/*
 * Wires CloudLearnView to its layout: the recycler and top view are found by id and stored in its
 * fields, and clicks on btn go to viewClick. unbind nulls the fields, detaches the listener and
 * throws if already cleared.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class CloudLearnView_ViewBinding implements Unbinder {
  private CloudLearnView target;

  /**
   * Kept so unbind can remove the listener from the same button.
   */
  private View btnView;

  public CloudLearnView_ViewBinding(final CloudLearnView target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    btnView = view;
    // The debouncing listener drops a click that follows another too quickly, then calls
    // viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudLearnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mTopView = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
