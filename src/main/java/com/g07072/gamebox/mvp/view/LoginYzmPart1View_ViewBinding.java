/*
 * Connects a LoginYzmPart1View to its layout by filling its four view fields. Clicks on the
 * request button, the agreement image and the return button all go to target.viewClick through
 * debouncing listeners. Those three views are kept here so unbind can remove their listeners and
 * release the target's references, and unbind may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class LoginYzmPart1View_ViewBinding implements Unbinder {
  private LoginYzmPart1View target;

  private View view970;

  private View view694;

  private View view2c9;

  public LoginYzmPart1View_ViewBinding(LoginYzmPart1View target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source, so the layout must define
    // all four field ids and the return button.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.random_btn, "field 'mRandomBtn' and method 'viewClick'");
    target.mRandomBtn = Utils.castView(view, R.id.random_btn, "field 'mRandomBtn'", TextView.class);
    // Keeping the found view lets unbind clear this listener later.
    view970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_img, "field 'mXyImg' and method 'viewClick'");
    target.mXyImg = Utils.castView(view, R.id.xieyi_img, "field 'mXyImg'", ImageView.class);
    view694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mXyTxt = Utils.findRequiredViewAsType(source, R.id.xieyi_txt, "field 'mXyTxt'", TextView.class);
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
    LoginYzmPart1View target = this.target;
    // Clearing target before the fields makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mRandomBtn = null;
    target.mXyImg = null;
    target.mXyTxt = null;

    view970.setOnClickListener(null);
    view970 = null;
    view694.setOnClickListener(null);
    view694 = null;
    view2c9.setOnClickListener(null);
    view2c9 = null;
  }
}
