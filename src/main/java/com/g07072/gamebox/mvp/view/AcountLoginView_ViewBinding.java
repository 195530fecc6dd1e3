/*
 * Binds AcountLoginView to its layout. The constructor assigns the six view fields from source.
 * For the seven clickable ids it keeps a private reference and attaches a debouncing listener that
 * calls viewClick. The three views that are both fields and click targets are found once and then
 * cast, so one lookup serves both roles. unbind reverses all of this by nulling the target's
 * fields, removing every listener and dropping the references.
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

public class AcountLoginView_ViewBinding implements Unbinder {
  private AcountLoginView target;

  /**
   * Kept so unbind can remove each listener; for forget_psd, random_login, register_txt and
   * top_return these are the only references, since the target has no field for them.
   */
  private View loginBtnView;
  private View eyeImgView;
  private View xieyiImgView;
  private View forgetPsdView;
  private View randomLoginView;
  private View registerTxtView;
  private View topReturnView;

  public AcountLoginView_ViewBinding(AcountLoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not an EditText; the quoted
    // text names the field in that error.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPsdEdit = Utils.findRequiredViewAsType(source, R.id.psd_edit, "field 'mPsdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'viewClick'");
    // castView checks the type of the view already found, which avoids a second lookup for the
    // same id.
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    // Every click listener forwards to the same viewClick, which tells the sources apart by view
    // id.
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
    view = Utils.findRequiredView(source, R.id.xieyi_img, "field 'mXyImg' and method 'viewClick'");
    target.mXyImg = Utils.castView(view, R.id.xieyi_img, "field 'mXyImg'", ImageView.class);
    xieyiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mXyTxt = Utils.findRequiredViewAsType(source, R.id.xieyi_txt, "field 'mXyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_psd, "method 'viewClick'");
    forgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_login, "method 'viewClick'");
    randomLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_txt, "method 'viewClick'");
    registerTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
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
    // Copied to a local before the field is cleared, so the target's views can still be nulled
    // after the binding lets go of it.
    AcountLoginView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields cleared, any later use of the widgets fails with NullPointerException, so
    // nothing may touch them after unbind.
    target.mPhoneEdit = null;
    target.mPsdEdit = null;
    target.mLoginBtn = null;
    target.mEyeImg = null;
    target.mXyImg = null;
    target.mXyTxt = null;

    // Listeners are removed as well, because the views may outlive this binding and would
    // otherwise keep calling into the target.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    eyeImgView.setOnClickListener(null);
    eyeImgView = null;
    xieyiImgView.setOnClickListener(null);
    xieyiImgView = null;
    forgetPsdView.setOnClickListener(null);
    forgetPsdView = null;
    randomLoginView.setOnClickListener(null);
    randomLoginView = null;
    registerTxtView.setOnClickListener(null);
    registerTxtView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
