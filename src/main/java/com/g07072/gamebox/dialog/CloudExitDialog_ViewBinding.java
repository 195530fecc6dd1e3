/*
 * Binds CloudExitDialog's content TextView field and forwards debounced taps on R.id.sure to
 * viewClick. unbind nulls the field, detaches the listener and throws if called twice.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class CloudExitDialog_ViewBinding implements Unbinder {
  private CloudExitDialog target;

  private View sureView;

  public CloudExitDialog_ViewBinding(CloudExitDialog target, View source) {
    this.target = target;

    // This binding must succeed before onActivityCreated sets text on mContentTxt; a layout
    // without R.id.content_txt throws here.
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
    // Stored only so unbind can clear its listener.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudExitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTxt = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
