/*
 * Wires CloudStatusDialog's buy, release and wait views to its viewClick handler through
 * debouncing click listeners found under the given root. No fields are assigned, so unbind only
 * detaches the three listeners; a second unbind throws IllegalStateException.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class CloudStatusDialog_ViewBinding implements Unbinder {
  private CloudStatusDialog target;

  private View buyTxtView;
  private View releaseTxtView;
  private View waitTxtView;

  public CloudStatusDialog_ViewBinding(final CloudStatusDialog target, View source) {
    this.target = target;

    View view;
    // A missing view throws here; the message names only the method, since no field is bound.
    view = Utils.findRequiredView(source, R.id.buy_txt, "method 'viewClick'");
    buyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_txt, "method 'viewClick'");
    releaseTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_txt, "method 'viewClick'");
    waitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is kept only so its listener can be detached here.
    buyTxtView.setOnClickListener(null);
    buyTxtView = null;
    releaseTxtView.setOnClickListener(null);
    releaseTxtView = null;
    waitTxtView.setOnClickListener(null);
    waitTxtView = null;
  }
}
