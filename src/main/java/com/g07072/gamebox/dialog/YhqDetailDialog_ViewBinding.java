/*
 * Routes clicks on sure_txt in the bound root to YhqDetailDialog.viewClick and binds no fields.
 * unbind removes that listener and throws if the bindings were already cleared.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class YhqDetailDialog_ViewBinding implements Unbinder {
  private YhqDetailDialog target;

  private View view7f090378;

  @UiThread
  public YhqDetailDialog_ViewBinding(YhqDetailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure_txt, "method 'viewClick'");
    view7f090378 = view;
    // Debounced, so a repeated tap is ignored until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YhqDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f090378.setOnClickListener(null);
    view7f090378 = null;
  }
}
