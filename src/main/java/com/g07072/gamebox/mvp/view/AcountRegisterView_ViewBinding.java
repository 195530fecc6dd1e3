/*
 * Binds AcountRegisterView in the ButterKnife pattern: the constructor finds each view by id,
 * assigns it to the target's fields, and routes clicks on three views to viewClick through
 * DebouncingOnClickListener. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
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

public class AcountRegisterView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as cleared.
   */
  private AcountRegisterView target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View registerBtnView;

  private View eyeImgView;

  private View topReturnView;

  public AcountRegisterView_ViewBinding(final AcountRegisterView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change surfaces here.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPsdEdit = Utils.findRequiredViewAsType(source, R.id.psd_edit, "field 'mPsdEdit'", EditText.class);
    target.mPsdEditSure = Utils.findRequiredViewAsType(source, R.id.psd_edit_sure, "field 'mPsdEditSure'", EditText.class);
    // The register button serves both as a field and as a click source, so one lookup feeds the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'viewClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mXieYiTxt = Utils.findRequiredViewAsType(source, R.id.xieyi_txt, "field 'mXieYiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eye_img, "field 'mEyeImg' and method 'viewClick'");
    target.mEyeImg = Utils.castView(view, R.id.eye_img, "field 'mEyeImg'", ImageView.class);
    eyeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // top_return is bound only for its click and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AcountRegisterView target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mPsdEdit = null;
    target.mPsdEditSure = null;
    target.mRegisterBtn = null;
    target.mXieYiTxt = null;
    target.mEyeImg = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the destroyed view object.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    eyeImgView.setOnClickListener(null);
    eyeImgView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
