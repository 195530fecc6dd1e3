/*
 * Routes ShiMing2Dialog's single sure view to viewClick through a debounced listener, and unbind
 * detaches it.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ShiMing2Dialog_ViewBinding implements Unbinder {
  private ShiMing2Dialog target;

  private View viewSure;

  public ShiMing2Dialog_ViewBinding(final ShiMing2Dialog target, View source) {
    this.target = target;

    viewSure = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
    viewSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMing2Dialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
