/*
 * Routes debounced taps on both R.id.sure and R.id.cancel to the same viewClick method of
 * CloudExitNoticeDialog, passing the tapped view so the two can be told apart by id. No fields are
 * bound. unbind detaches both listeners once and throws on a repeat call.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class CloudExitNoticeDialog_ViewBinding implements Unbinder {
  private CloudExitNoticeDialog target;

  private View sureView;

  private View cancelView;

  public CloudExitNoticeDialog_ViewBinding(CloudExitNoticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The local view variable is reused here. The sure button is already saved in sureView, so
    // reassigning the variable loses nothing.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'viewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudExitNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
