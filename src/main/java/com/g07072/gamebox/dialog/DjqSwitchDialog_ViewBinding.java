/*
 * Wires the views of a DjqSwitchDialog's layout into its fields and sends clicks on two of them to
 * its viewClick method. The constructor looks up each view under source and keeps the clickable
 * ones in fields. unbind later clears the dialog's fields and detaches those listeners, so it may
 * run only once after construction.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class DjqSwitchDialog_ViewBinding implements Unbinder {
  private DjqSwitchDialog target;

  /**
   * Kept only so unbind can remove the click listener from this view; view7f0a0109 does the same
   * for the btn view.
   */
  private View view7f0a05bb;

  private View view7f0a0109;

  public DjqSwitchDialog_ViewBinding(final DjqSwitchDialog target, View source) {
    this.target = target;

    View view;
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mNowImg = Utils.findRequiredViewAsType(source, R.id.now_img, "field 'mNowImg'", ImageView.class);
    // new_img is both a bound field and a click target, so it is found once, cast for mNewImg and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.new_img, "field 'mNewImg' and method 'viewClick'");
    target.mNewImg = Utils.castView(view, R.id.new_img, "field 'mNewImg'", ImageView.class);
    view7f0a05bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mInputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DjqSwitchDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyTxt = null;
    target.mNowImg = null;
    target.mNewImg = null;
    target.mInputMoney = null;

    view7f0a05bb.setOnClickListener(null);
    view7f0a05bb = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
  }
}
