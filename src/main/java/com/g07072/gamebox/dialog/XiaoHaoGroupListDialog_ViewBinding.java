/*
 * Connects XiaoHaoGroupListDialog's RecyclerView field and cancel button to the inflated layout,
 * and releases both in unbind.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class XiaoHaoGroupListDialog_ViewBinding implements Unbinder {
  private XiaoHaoGroupListDialog target;

  private View view7f0a0141;

  @UiThread
  public XiaoHaoGroupListDialog_ViewBinding(XiaoHaoGroupListDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, and the field name is used in
    // the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    view7f0a0141 = Utils.findRequiredView(source, R.id.cancle, "method 'viewClick'");
    view7f0a0141.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoHaoGroupListDialog target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops the button from holding a reference to the dialog.
    view7f0a0141.setOnClickListener(null);
    view7f0a0141 = null;
  }
}
