/*
 * Binds a LoginView to its layout. It looks up the title TextView and the two input EditTexts, and
 * it attaches one debounced listener to each of four clickable views. All four forward to
 * target.viewClick, which tells them apart by id. unbind clears the fields and listeners and may
 * be called only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  /**
   * One field per clickable view, held so unbind can remove each listener again.
   */
  private View view2131297782;

  private View view2131296419;

  private View view2131296415;

  private View view2131296411;

  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    // Reused for each lookup; each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that message.
    target.mNaviTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'mNaviTitle'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'viewClick'");
    view2131297782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'viewClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'viewClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'viewClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginView target = this.target;
    // Clearing target first makes any later unbind call throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNaviTitle = null;
    target.mEtUserName = null;
    target.mEtPassword = null;

    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
