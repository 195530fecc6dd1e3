/*
 * Connects a PhoneRegisterView to its inflated layout. It looks up the three text fields, the code
 * button and the eye icon, then attaches debouncing click listeners to four views. All four
 * forward to viewClick, which dispatches by view id. The constructor fills the target's fields
 * before any click can arrive. unbind nulls those fields, removes every listener it set, and
 * throws IllegalStateException if called twice.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class PhoneRegisterView_ViewBinding implements Unbinder {
  private PhoneRegisterView target;

  /**
   * These are the views whose listeners unbind must clear. The register and agreement views have
   * no target field, so these fields are their only references.
   */
  private View randomBtnClick;

  private View imgPwdShowClick;

  private View registerClick;

  private View agementClick;

  public PhoneRegisterView_ViewBinding(PhoneRegisterView target, View source) {
    this.target = target;

    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserName'", EditText.class);
    View view;
    // findRequiredView throws when an id is absent, so the layout must contain all seven ids
    // looked up here.
    view = Utils.findRequiredView(source, R.id.btn_get_identifycode, "field 'mRandomBtn' and method 'viewClick'");
    target.mRandomBtn = Utils.castView(view, R.id.btn_get_identifycode, "field 'mRandomBtn'", Button.class);
    randomBtnClick = view;
    // DebouncingOnClickListener filters repeated clicks arriving in quick succession, so rapid
    // taps reach viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mRandomEdt = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mRandomEdt'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwdishow, "field 'mImgPwdShow' and method 'viewClick'");
    target.mImgPwdShow = Utils.castView(view, R.id.iv_pwdishow, "field 'mImgPwdShow'", ImageView.class);
    imgPwdShowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'viewClick'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agement, "method 'viewClick'");
    agementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneRegisterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check instead of touching views
    // that are already nulled.
    this.target = null;

    target.mUserName = null;
    target.mRandomBtn = null;
    target.mRandomEdt = null;
    target.mPwd = null;
    target.mImgPwdShow = null;

    randomBtnClick.setOnClickListener(null);
    randomBtnClick = null;
    imgPwdShowClick.setOnClickListener(null);
    imgPwdShowClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    agementClick.setOnClickListener(null);
    agementClick = null;
  }
}
