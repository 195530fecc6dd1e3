/*
 * Generated ButterKnife binding for ShareDialog. The constructor finds each row view by id in the
 * inflated root and stores it in the dialog's matching field. It gives each view a click listener
 * that forwards to viewClick, and keeps its own reference so that unbind can later detach the
 * listener and clear everything.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept only so unbind can remove each listener. tvCancelView has no dialog field, because the
   * cancel text is only a click target.
   */
  private View qqLinView;
  private View qqzoneLinView;
  private View wechatLinView;
  private View pyqLinView;
  private View linkcopyLinView;
  private View tvCancelView;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field or method when the id is missing
    // from the layout, so every one of these ids must exist in dialog_share_new.
    view = Utils.findRequiredView(source, R.id.qq_lin, "field 'mLinQq' and method 'viewClick'");
    target.mLinQq = Utils.castView(view, R.id.qq_lin, "field 'mLinQq'", LinearLayout.class);
    qqLinView = view;
    // DebouncingOnClickListener drops a rapid second tap, which keeps a quick double tap from
    // starting two shares or dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqzone_lin, "field 'mLinQzone' and method 'viewClick'");
    target.mLinQzone = Utils.castView(view, R.id.qqzone_lin, "field 'mLinQzone'", LinearLayout.class);
    qqzoneLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_lin, "field 'mWechatLin' and method 'viewClick'");
    target.mWechatLin = Utils.castView(view, R.id.wechat_lin, "field 'mWechatLin'", LinearLayout.class);
    wechatLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_lin, "field 'mPyqLin' and method 'viewClick'");
    target.mPyqLin = Utils.castView(view, R.id.pyq_lin, "field 'mPyqLin'", LinearLayout.class);
    pyqLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkcopy_lin, "field 'mLinkCopyLin' and method 'viewClick'");
    target.mLinkCopyLin = Utils.castView(view, R.id.linkcopy_lin, "field 'mLinkCopyLin'", LinearLayout.class);
    linkcopyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The cancel view is looked up only to receive the viewClick listener and is not stored on the
    // dialog.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields stops it from keeping views after unbind.
    target.mLinQq = null;
    target.mLinQzone = null;
    target.mWechatLin = null;
    target.mPyqLin = null;
    target.mLinkCopyLin = null;

    qqLinView.setOnClickListener(null);
    qqLinView = null;
    qqzoneLinView.setOnClickListener(null);
    qqzoneLinView = null;
    wechatLinView.setOnClickListener(null);
    wechatLinView = null;
    pyqLinView.setOnClickListener(null);
    pyqLinView = null;
    linkcopyLinView.setOnClickListener(null);
    linkcopyLinView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
