/*
 * Connects the notice's single button, R.id.btn, to viewClick through a debounced listener and
 * keeps the view only so unbind can detach it; no dialog fields are set.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ChuShouNoticeDialog_ViewBinding implements Unbinder {
  private ChuShouNoticeDialog target;

  private View btnView;

  public ChuShouNoticeDialog_ViewBinding(ChuShouNoticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChuShouNoticeDialog target = this.target;
    // unbind may run once; afterwards target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
