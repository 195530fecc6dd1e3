/*
 * Binds NameRegisterView to its layout. The constructor assigns the password-toggle image and the
 * three text fields, and attaches debounced listeners on the toggle, the agreement text and the
 * register button, all calling the view's viewClick. unbind clears those fields and listeners and
 * throws if called a second time.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class NameRegisterView_ViewBinding implements Unbinder {
  private NameRegisterView target;

  private View mPwdShowImgView;

  private View mAgreementView;

  private View mRegisterBtnView;

  public NameRegisterView_ViewBinding(final NameRegisterView target, View source) {
    this.target = target;

    View view;
    // The toggle both fills mPwdShowImg and takes clicks, so a single lookup serves both and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_pwdishow, "field 'mPwdShowImg' and method 'viewClick'");
    target.mPwdShowImg = Utils.castView(view, R.id.iv_pwdishow, "field 'mPwdShowImg'", ImageView.class);
    mPwdShowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtName'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdTop = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtPwdTop'", EditText.class);
    // tv_ageement and btn_register are bound only for clicks, and no field of the view holds them.
    view = Utils.findRequiredView(source, R.id.tv_ageement, "method 'viewClick'");
    mAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'viewClick'");
    mRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NameRegisterView target = this.target;
    // this.target is nulled before clearing, so a repeat call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdShowImg = null;
    target.mEtName = null;
    target.mEtPwd = null;
    target.mEtPwdTop = null;

    // Removing the listeners drops the anonymous classes, which hold the target.
    mPwdShowImgView.setOnClickListener(null);
    mPwdShowImgView = null;
    mAgreementView.setOnClickListener(null);
    mAgreementView = null;
    mRegisterBtnView.setOnClickListener(null);
    mRegisterBtnView = null;
  }
}
