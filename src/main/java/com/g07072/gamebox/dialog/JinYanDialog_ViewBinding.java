/*
 * Connects a JinYanDialog to its inflated view by routing clicks on the day, week, year and cancel
 * views to the dialog's viewClick through debouncing listeners; no dialog fields are set. Each
 * view is held here only so unbind can remove its listener. unbind may run once: it clears target
 * first and throws on a repeat call.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class JinYanDialog_ViewBinding implements Unbinder {
  private JinYanDialog target;

  private View dayTxtView;

  private View weekTxtView;

  private View yearTxtView;

  private View cancleTxtView;

  public JinYanDialog_ViewBinding(final JinYanDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so all four views must exist in
    // the dialog's layout.
    view = Utils.findRequiredView(source, R.id.day_txt, "method 'viewClick'");
    dayTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_txt, "method 'viewClick'");
    weekTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_txt, "method 'viewClick'");
    yearTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_txt, "method 'viewClick'");
    cancleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing on the dialog needs clearing, because the constructor assigned only listeners and no
    // dialog fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    dayTxtView.setOnClickListener(null);
    dayTxtView = null;
    weekTxtView.setOnClickListener(null);
    weekTxtView = null;
    yearTxtView.setOnClickListener(null);
    yearTxtView = null;
    cancleTxtView.setOnClickListener(null);
    cancleTxtView = null;
  }
}
