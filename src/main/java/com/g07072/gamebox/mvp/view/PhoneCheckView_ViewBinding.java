/*
 * Wires a PhoneCheckView's title text, send button and code-input widget from an inflated view
 * hierarchy. Clicks on the send button and on the top return view go to the target's viewClick
 * through debouncing listeners. The constructor runs once after inflation. unbind then clears the
 * target's view fields and detaches both listeners. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.view.VerificationCodeInputView;

public final class PhoneCheckView_ViewBinding implements Unbinder {
  private PhoneCheckView target;

  /**
   * Held only so unbind can remove the listener later; the target never sees this reference.
   */
  private View sendBtnClick;

  private View topReturnClick;

  public PhoneCheckView_ViewBinding(PhoneCheckView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the description names both for
    // the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'viewClick'");
    target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", TextView.class);
    sendBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mYzmView = Utils.findRequiredViewAsType(source, R.id.yzm_view, "field 'mYzmView'", VerificationCodeInputView.class);
    // top_return gets only a click handler; the target has no field for it, so topReturnClick is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneCheckView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSendBtn = null;
    target.mYzmView = null;

    sendBtnClick.setOnClickListener(null);
    sendBtnClick = null;
    topReturnClick.setOnClickListener(null);
    topReturnClick = null;
  }
}
