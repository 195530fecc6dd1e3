/*
 * Binds a GiftSuccessDialog to its layout by setting mCodeTxt and routing clicks on
 * dialog_gift_close to viewClick. unbind nulls that field, removes the listener and throws if the
 * binding was already cleared.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class GiftSuccessDialog_ViewBinding implements Unbinder {
  private GiftSuccessDialog target;

  private View view7f0a0236;

  public GiftSuccessDialog_ViewBinding(final GiftSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mCodeTxt = Utils.findRequiredViewAsType(source, R.id.dialog_code_code, "field 'mCodeTxt'", TextView.class);
    // The close view has no field of its own, so it is held only for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.dialog_gift_close, "method 'viewClick'");
    view7f0a0236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeTxt = null;

    view7f0a0236.setOnClickListener(null);
    view7f0a0236 = null;
  }
}
