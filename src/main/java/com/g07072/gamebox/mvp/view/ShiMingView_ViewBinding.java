/*
 * Connects ShiMingView's annotated fields to views found under the given root and sends clicks on
 * the save and back buttons to viewClick, which dispatches by view id. The constructor must run
 * before ShiMingView touches its fields; unbind reverses every binding and can be called only
 * once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ShiMingView_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target is how a second unbind is detected.
   */
  private ShiMingView target;

  private View viewSaveBtn;

  private View viewTopReturn;

  public ShiMingView_ViewBinding(final ShiMingView target, View source) {
    this.target = target;

    View view;
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    // One lookup serves both the mSaveBtn field and its click listener; the description string
    // appears in the error thrown if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'viewClick'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", TextView.class);
    viewSaveBtn = view;
    // The debouncing listener filters rapid repeat clicks before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    viewTopReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShiMingView target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    target.mCodeEdit = null;
    target.mSaveBtn = null;
    target.mTxt2 = null;

    // Removing the listeners drops their reference to the target, so the view no longer holds the
    // screen once unbound.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewTopReturn.setOnClickListener(null);
    viewTopReturn = null;
  }
}
