/*
 * Connects a PhoneSetPsdView to its inflated layout. The constructor looks up required views by id
 * and stores five of them in the target's fields. It sends clicks on the confirm button, the eye
 * icon and the return button to the target's viewClick. It keeps its own references to those three
 * clicked views so that unbind can detach their listeners after the target's fields have been
 * cleared.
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

public class PhoneSetPsdView_ViewBinding implements Unbinder {
  private PhoneSetPsdView target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View sureBtnView;

  private View eyeImgView;

  private View topReturnView;

  public PhoneSetPsdView_ViewBinding(final PhoneSetPsdView target, View source) {
    this.target = target;

    View view;
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mPhoneTxt'", TextView.class);
    target.mPsdEdit = Utils.findRequiredViewAsType(source, R.id.psd_edit, "field 'mPsdEdit'", EditText.class);
    target.mPsdEditSure = Utils.findRequiredViewAsType(source, R.id.psd_edit_sure, "field 'mPsdEditSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn' and method 'viewClick'");
    target.mSureBtn = Utils.castView(view, R.id.sure_btn, "field 'mSureBtn'", TextView.class);
    sureBtnView = view;
    // ButterKnife's debouncing listener drops a tap that follows another too closely, so a double
    // tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_img, "field 'mEyeImg' and method 'viewClick'");
    target.mEyeImg = Utils.castView(view, R.id.eye_img, "field 'mEyeImg'", ImageView.class);
    eyeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The return button is bound for clicks only and has no field on the target.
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
    PhoneSetPsdView target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTxt = null;
    target.mPsdEdit = null;
    target.mPsdEditSure = null;
    target.mSureBtn = null;
    target.mEyeImg = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    eyeImgView.setOnClickListener(null);
    eyeImgView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
