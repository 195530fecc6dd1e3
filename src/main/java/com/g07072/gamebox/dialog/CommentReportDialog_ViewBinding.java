/*
 * Binds CommentReportDialog's mCopyLin field and routes taps on the copy, cancel and report rows
 * to its viewClick through debouncing listeners. The constructor throws if any of the three views
 * is missing or if the copy row is not a LinearLayout. unbind clears the field and detaches all
 * three listeners, and it throws IllegalStateException on a second call.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class CommentReportDialog_ViewBinding implements Unbinder {
  private CommentReportDialog target;

  private View copyLinView;
  private View cancleLinView;
  private View reportLinView;

  public CommentReportDialog_ViewBinding(final CommentReportDialog target, View source) {
    this.target = target;

    View view;
    // The copy row is both the mCopyLin field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.copy_lin, "field 'mCopyLin' and method 'viewClick'");
    target.mCopyLin = Utils.castView(view, R.id.copy_lin, "field 'mCopyLin'", LinearLayout.class);
    copyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The cancel and report rows have handlers but no fields, so they are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.cancle_lin, "method 'viewClick'");
    cancleLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_lin, "method 'viewClick'");
    reportLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mCopyLin is the only field this binding assigns, so it is the only one cleared.
    target.mCopyLin = null;

    copyLinView.setOnClickListener(null);
    copyLinView = null;
    cancleLinView.setOnClickListener(null);
    cancleLinView = null;
    reportLinView.setOnClickListener(null);
    reportLinView = null;
  }
}
