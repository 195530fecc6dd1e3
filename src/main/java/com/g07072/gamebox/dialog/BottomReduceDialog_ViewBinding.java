/*
 * Binds a BottomReduceDialog's price EditText field and sends debounced clicks on R.id.btn to
 * viewClick; unbind clears the field and listener and may run only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class BottomReduceDialog_ViewBinding implements Unbinder {
  private BottomReduceDialog target;

  private View btnView;

  public BottomReduceDialog_ViewBinding(BottomReduceDialog target, View source) {
    this.target = target;

    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'mPriceEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    // The button is kept only so unbind can detach its listener, since no dialog field refers to
    // it.
    btnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomReduceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceEdit = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
