/*
 * Connects SendHbView's fields and clicks to the layout under source. The constructor looks up
 * each id with Butter Knife's required lookups, which throw if a view is missing or of the wrong
 * type, and assigns the results into the target's package-visible fields. The views for txt2_4,
 * edit_3 and btn also get DebouncingOnClickListener instances that forward to viewClick, and those
 * views are kept here so unbind can detach them. unbind clears every bound field and listener; a
 * second call throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class SendHbView_ViewBinding implements Unbinder {
  private SendHbView target;

  private View mDesTxt2View;

  private View mDesEditView;

  private View mBtnView;

  public SendHbView_ViewBinding(final SendHbView target, View source) {
    this.target = target;

    // Each clickable view is looked up once and then reused for the field cast, the click listener
    // and the saved reference.
    View view;
    target.mPtbTxt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'mPtbTxt'", TextView.class);
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'mMoneyEdit'", EditText.class);
    target.mDesTxt1 = Utils.findRequiredViewAsType(source, R.id.txt2_3, "field 'mDesTxt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt2_4, "field 'mDesTxt2' and method 'viewClick'");
    target.mDesTxt2 = Utils.castView(view, R.id.txt2_4, "field 'mDesTxt2'", TextView.class);
    mDesTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'mNumEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_3, "field 'mDesEdit' and method 'viewClick'");
    target.mDesEdit = Utils.castView(view, R.id.edit_3, "field 'mDesEdit'", TextView.class);
    mDesEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mSelectPtb = Utils.findRequiredViewAsType(source, R.id.select_ptb, "field 'mSelectPtb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'viewClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    mBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mTxtPin = Utils.findRequiredViewAsType(source, R.id.txt_pin, "field 'mTxtPin'", TextView.class);
    target.mNumDesTxt = Utils.findRequiredViewAsType(source, R.id.txt_2_1, "field 'mNumDesTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SendHbView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind stops at the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.mPtbTxt = null;
    target.mMoneyEdit = null;
    target.mDesTxt1 = null;
    target.mDesTxt2 = null;
    target.mNumEdit = null;
    target.mDesEdit = null;
    target.mSelectPtb = null;
    target.mBtn = null;
    target.mTxtPin = null;
    target.mNumDesTxt = null;

    // Removing the listeners drops the views' references back to target through viewClick.
    mDesTxt2View.setOnClickListener(null);
    mDesTxt2View = null;
    mDesEditView.setOnClickListener(null);
    mDesEditView = null;
    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
