/*
 * Connects a ForgetPsdView to its child views and sends taps on the code button, the confirm
 * button, the eye icon and the return view to its viewClick method. Each required child is found
 * by id, cast to the expected type and stored on the target. The four tappable views are also kept
 * in private fields so unbind can detach their listeners. unbind may run once; a second call
 * throws because target is already null.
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

public class ForgetPsdView_ViewBinding implements Unbinder {
  private ForgetPsdView target;

  /**
   * Views that carry listeners, kept for unbind: random_btn here, then sure_btn, eye_img and
   * top_return in the fields that follow.
   */
  private View view2131364233;

  private View view2131364598;

  private View view2131362587;

  private View view2131364888;

  public ForgetPsdView_ViewBinding(ForgetPsdView target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mRandomEdit = Utils.findRequiredViewAsType(source, R.id.random_edit, "field 'mRandomEdit'", EditText.class);
    target.mPsdEdit = Utils.findRequiredViewAsType(source, R.id.psd_edit, "field 'mPsdEdit'", EditText.class);
    target.mPsdSureEdit = Utils.findRequiredViewAsType(source, R.id.psd_edit_sure, "field 'mPsdSureEdit'", EditText.class);
    // This view is both a field and a click target, so it is found as a plain View, cast for the
    // field, and the uncast View receives the listener; the same pattern follows for sure_btn and
    // eye_img.
    view = Utils.findRequiredView(source, R.id.random_btn, "field 'mRandomBtn' and method 'viewClick'");
    target.mRandomBtn = Utils.castView(view, R.id.random_btn, "field 'mRandomBtn'", TextView.class);
    view2131364233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn' and method 'viewClick'");
    target.mSureBtn = Utils.castView(view, R.id.sure_btn, "field 'mSureBtn'", TextView.class);
    view2131364598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_img, "field 'mEyeImg' and method 'viewClick'");
    target.mEyeImg = Utils.castView(view, R.id.eye_img, "field 'mEyeImg'", ImageView.class);
    view2131362587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitleTxt'", TextView.class);
    // top_return is bound only for its click, so the target has no field for it.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    view2131364888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPsdView target = this.target;
    // A null target means unbind has already run, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mRandomEdit = null;
    target.mPsdEdit = null;
    target.mPsdSureEdit = null;
    target.mRandomBtn = null;
    target.mSureBtn = null;
    target.mEyeImg = null;
    target.mTitleTxt = null;

    // Each listener captures target, so removing it stops the view from keeping the ForgetPsdView
    // reachable.
    view2131364233.setOnClickListener(null);
    view2131364233 = null;
    view2131364598.setOnClickListener(null);
    view2131364598 = null;
    view2131362587.setOnClickListener(null);
    view2131362587 = null;
    view2131364888.setOnClickListener(null);
    view2131364888 = null;
  }
}
