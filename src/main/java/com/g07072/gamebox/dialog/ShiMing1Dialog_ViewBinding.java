/*
 * Wires ShiMing1Dialog's sure and cancle views to viewClick with debounced listeners; the dialog
 * has no bound fields, so unbind only detaches those listeners and drops the held views.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ShiMing1Dialog_ViewBinding implements Unbinder {
  private ShiMing1Dialog target;

  private View viewSure;

  private View viewCancle;

  public ShiMing1Dialog_ViewBinding(final ShiMing1Dialog target, View source) {
    this.target = target;

    viewSure = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
    viewSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    viewCancle = Utils.findRequiredView(source, R.id.cancle, "method 'viewClick'");
    viewCancle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMing1Dialog target = this.target;
    // Throws on a repeated unbind, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
