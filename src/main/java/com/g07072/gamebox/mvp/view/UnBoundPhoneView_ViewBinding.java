/*
 * Wires an UnBoundPhoneView to its layout. mSendBtn, mTitleTxt and mYzmView are looked up by id
 * and stored on target, and the send_btn and top_return views forward clicks to target.viewClick
 * through debounced listeners. unbind nulls the three fields and removes both listeners; it runs
 * once and throws on a repeat call.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.view.VerificationCodeInputView;

public final class UnBoundPhoneView_ViewBinding implements Unbinder {
  private UnBoundPhoneView target;

  /**
   * Kept only so unbind can remove the listeners; top_return has no target field, so topReturnView
   * is its only reference.
   */
  private View sendBtnView;

  private View topReturnView;

  public UnBoundPhoneView_ViewBinding(final UnBoundPhoneView target, View source) {
    this.target = target;

    View view;
    // send_btn is both a field and a click target, so the untyped view goes to sendBtnView, and
    // castView checks that it is a TextView before it reaches target.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'viewClick'");
    target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitleTxt'", TextView.class);
    target.mYzmView = Utils.findRequiredViewAsType(source, R.id.yzm_view, "field 'mYzmView'", VerificationCodeInputView.class);
    // Both listeners call the same viewClick, which gets the tapped view as its way to tell
    // send_btn from top_return.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnBoundPhoneView target = this.target;
    // Past this check target is cleared, so the clearing below never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendBtn = null;
    target.mTitleTxt = null;
    target.mYzmView = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
