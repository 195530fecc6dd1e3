/*
 * Connects a LoginYzmPart2View to its layout by filling its title, send button and code input
 * fields. Clicks on the send button and the return button go to target.viewClick through
 * debouncing listeners. Both clickable views are kept so unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.view.VerificationCodeInputView;

public class LoginYzmPart2View_ViewBinding implements Unbinder {
  private LoginYzmPart2View target;

  private View view694;

  private View view2c9;

  public LoginYzmPart2View_ViewBinding(LoginYzmPart2View target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'viewClick'");
    target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", TextView.class);
    view694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mYzmView = Utils.findRequiredViewAsType(source, R.id.yzm_view, "field 'mYzmView'", VerificationCodeInputView.class);
    // top_return is bound only for clicks, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    view2c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginYzmPart2View target = this.target;
    // Clearing target before the fields makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSendBtn = null;
    target.mYzmView = null;

    view694.setOnClickListener(null);
    view694 = null;
    view2c9.setOnClickListener(null);
    view2c9 = null;
  }
}
