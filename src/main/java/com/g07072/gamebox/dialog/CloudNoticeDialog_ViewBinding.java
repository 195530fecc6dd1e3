/*
 * Connects CloudNoticeDialog's annotated fields and its viewClick handler to views found under the
 * given root, and undoes that in unbind. Each id is looked up as a required view, so the
 * constructor throws if one is missing or has the wrong type. The cancel, sure and select-row
 * views each get a debouncing listener that forwards the clicked view to viewClick. Those three
 * views are kept here so unbind can detach their listeners after clearing the dialog's fields.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class CloudNoticeDialog_ViewBinding implements Unbinder {
  private CloudNoticeDialog target;

  private View cancleView;
  private View sureView;
  private View selectLinView;

  public CloudNoticeDialog_ViewBinding(final CloudNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    // One lookup serves both the mCancle field and the click handler, so the field and the
    // clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.cancle, "field 'mCancle' and method 'viewClick'");
    target.mCancle = Utils.castView(view, R.id.cancle, "field 'mCancle'", TextView.class);
    cancleView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to viewClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'viewClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The divider is stored as a plain View, so it is looked up without a cast.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    view = Utils.findRequiredView(source, R.id.select_lin, "field 'mSelectLin' and method 'viewClick'");
    target.mSelectLin = Utils.castView(view, R.id.select_lin, "field 'mSelectLin'", LinearLayout.class);
    selectLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mSelectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'mSelectImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CloudNoticeDialog target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mCancle = null;
    target.mSure = null;
    target.mBottomLine = null;
    target.mSelectLin = null;
    target.mSelectImg = null;

    // Removing the listeners drops their references to the dialog held through the captured
    // target.
    cancleView.setOnClickListener(null);
    cancleView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    selectLinView.setOnClickListener(null);
    selectLinView = null;
  }
}
