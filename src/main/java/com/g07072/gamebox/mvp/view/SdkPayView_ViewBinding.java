/*
 * Binds the sure_txt view in source to SdkPayView.viewClick through a debouncing listener and
 * keeps that view so unbind can remove the listener. unbind clears the target first, so a second
 * call throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class SdkPayView_ViewBinding implements Unbinder {
  private SdkPayView target;

  private View sureTxtView;

  public SdkPayView_ViewBinding(final SdkPayView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure_txt, "method 'viewClick'");
    sureTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SdkPayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the target that the anonymous class captured.
    sureTxtView.setOnClickListener(null);
    sureTxtView = null;
  }
}
