/*
 * Implements the Unbinder for UpdataDialog. The constructor finds each bound view in the given
 * root and assigns it to the matching dialog field, throwing if one is missing or of the wrong
 * type. It also sends clicks on the cancel, status and confirm views to viewClick. The three
 * clickable views are held here so unbind can remove their listeners. unbind clears the dialog's
 * fields and those listeners, and may run only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class UpdataDialog_ViewBinding implements Unbinder {
  private UpdataDialog target;

  /**
   * Kept only so that unbind can detach the listener set in the constructor.
   */
  private View cancleClickView;

  private View statusClickView;

  private View sureClickView;

  @UiThread
  public UpdataDialog_ViewBinding(final UpdataDialog target, View source) {
    this.target = target;

    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTxt'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mUpdateTypeTxt = Utils.findRequiredViewAsType(source, R.id.update_type, "field 'mUpdateTypeTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancle, "field 'mCancleBtn' and method 'viewClick'");
    target.mCancleBtn = Utils.castView(view, R.id.cancle, "field 'mCancleBtn'", Button.class);
    cancleClickView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive too close together. It passes
    // the clicked view on, so viewClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mBtnLin = Utils.findRequiredViewAsType(source, R.id.btn_lin, "field 'mBtnLin'", LinearLayout.class);
    target.mProgressLin = Utils.findRequiredViewAsType(source, R.id.progress_lin, "field 'mProgressLin'", RelativeLayout.class);
    // The status view is both stored in a dialog field and wired to viewClick, so it can be shown
    // later and still handle taps.
    view = Utils.findRequiredView(source, R.id.status_btn, "field 'mStatusBtn' and method 'viewClick'");
    target.mStatusBtn = Utils.castView(view, R.id.status_btn, "field 'mStatusBtn'", TextView.class);
    statusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'mProgressTxt'", TextView.class);
    target.mProgressStatusTxt = Utils.findRequiredViewAsType(source, R.id.progress_status_txt, "field 'mProgressStatusTxt'", TextView.class);
    // The confirm view has no field in the dialog; it is looked up only so the click handler can
    // be attached.
    view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataDialog target = this.target;
    // Throws on a second call, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTxt = null;
    target.mVersion = null;
    target.mUpdateTypeTxt = null;
    target.mCancleBtn = null;
    target.mBtnLin = null;
    target.mProgressLin = null;
    target.mStatusBtn = null;
    target.mProgressBar = null;
    target.mProgressTxt = null;
    target.mProgressStatusTxt = null;

    // The listeners are removed so these views no longer call back into the dialog after
    // unbinding.
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    statusClickView.setOnClickListener(null);
    statusClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
