/*
 * Binds FuBaoPayView's annotated fields to views in a source hierarchy, wires three of those views
 * to viewClick, and undoes both in unbind. The constructor looks up each id and casts the view to
 * the field's type. The three clickable views are also kept in this object's fields, so unbind can
 * detach their listeners. unbind may run once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class FuBaoPayView_ViewBinding implements Unbinder {
  private FuBaoPayView target;

  /**
   * Held only so unbind can remove the listener; the same applies to mDesEditView and mBtnView.
   */
  private View mDesTxt2View;

  private View mDesEditView;

  private View mBtnView;

  public FuBaoPayView_ViewBinding(final FuBaoPayView target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, since that view is found once,
    // cast, stored and then given a listener.
    View view;
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'mMoneyEdit'", EditText.class);
    target.mDesTxt1 = Utils.findRequiredViewAsType(source, R.id.txt2_3, "field 'mDesTxt1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt2_4, "field 'mDesTxt2' and method 'viewClick'");
    target.mDesTxt2 = Utils.castView(view, R.id.txt2_4, "field 'mDesTxt2'", TextView.class);
    mDesTxt2View = view;
    // The DebouncingOnClickListener forwards to viewClick, which also checks
    // CommonUtils.isFastClick before acting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'mNumEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_3, "field 'mDesEdit' and method 'viewClick'");
    target.mDesEdit = Utils.castView(view, R.id.edit_3, "field 'mDesEdit'", TextView.class);
    mDesEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mSelectPtb = Utils.findRequiredViewAsType(source, R.id.select_ptb, "field 'mSelectPtb'", TextView.class);
    target.mTxtPin = Utils.findRequiredViewAsType(source, R.id.txt_pin, "field 'mTxtPin'", TextView.class);
    target.mNumDesTxt = Utils.findRequiredViewAsType(source, R.id.txt_2_1, "field 'mNumDesTxt'", TextView.class);
    // R.id.btn has no field in FuBaoPayView; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    mBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FuBaoPayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.mMoneyEdit = null;
    target.mDesTxt1 = null;
    target.mDesTxt2 = null;
    target.mNumEdit = null;
    target.mDesEdit = null;
    target.mSelectPtb = null;
    target.mTxtPin = null;
    target.mNumDesTxt = null;

    // Listeners are removed so the views stop calling into the unbound target.
    mDesTxt2View.setOnClickListener(null);
    mDesTxt2View = null;
    mDesEditView.setOnClickListener(null);
    mDesEditView = null;
    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
