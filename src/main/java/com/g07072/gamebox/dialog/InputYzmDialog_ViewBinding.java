/*
 * Wires an InputYzmDialog to its inflated view: the constructor looks up the edit field, the yzm
 * button and the phone text by id, stores them in the dialog's fields, and routes clicks on the
 * yzm button and the sure button to the dialog's viewClick through debouncing listeners. unbind
 * reverses this by clearing the dialog's fields and both listeners, and it can run only once
 * because a second call finds target null and throws.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class InputYzmDialog_ViewBinding implements Unbinder {
  private InputYzmDialog target;

  private View yzmBtnView;

  private View sureBtnView;

  public InputYzmDialog_ViewBinding(final InputYzmDialog target, View source) {
    this.target = target;

    View view;
    target.mYzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'mYzmEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_btn, "field 'mYzmBtn' and method 'viewClick'");
    target.mYzmBtn = Utils.castView(view, R.id.yzm_btn, "field 'mYzmBtn'", TextView.class);
    yzmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.des_2, "field 'mPhoneTxt'", TextView.class);
    // The sure button gets no field on the dialog, so this view reference is the only way unbind
    // can reach it to remove its listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputYzmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYzmEdit = null;
    target.mYzmBtn = null;
    target.mPhoneTxt = null;

    yzmBtnView.setOnClickListener(null);
    yzmBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
