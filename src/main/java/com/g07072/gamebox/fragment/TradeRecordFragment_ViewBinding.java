/*
 * Finds the four tab labels, the underline and the ViewPager in source and stores them in the
 * target's fields. Each tab's click is sent to target.viewClick through a
 * DebouncingOnClickListener. unbind sets the fields to null and removes the four click listeners.
 */
package com.g07072.gamebox.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class TradeRecordFragment_ViewBinding implements Unbinder {
  private TradeRecordFragment target;

  /**
   * The clickable tab views are kept here so unbind can remove their listeners.
   */
  private View select1Click;
  private View select2Click;
  private View select3Click;
  private View select4Click;

  @UiThread
  public TradeRecordFragment_ViewBinding(final TradeRecordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if select_1 is missing from the layout; the message names both the field and the
    // click method bound to it.
    view = Utils.findRequiredView(source, R.id.select_1, "field 'mSelect1' and method 'viewClick'");
    target.mSelect1 = Utils.castView(view, R.id.select_1, "field 'mSelect1'", TextView.class);
    select1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_2, "field 'mSelect2' and method 'viewClick'");
    target.mSelect2 = Utils.castView(view, R.id.select_2, "field 'mSelect2'", TextView.class);
    select2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_3, "field 'mSelect3' and method 'viewClick'");
    target.mSelect3 = Utils.castView(view, R.id.select_3, "field 'mSelect3'", TextView.class);
    select3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_4, "field 'mSelect4' and method 'viewClick'");
    target.mSelect4 = Utils.castView(view, R.id.select_4, "field 'mSelect4'", TextView.class);
    select4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRecordFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelect1 = null;
    target.mSelect2 = null;
    target.mSelect3 = null;
    target.mSelect4 = null;
    target.mLine = null;
    target.mViewPager = null;

    // Removing each listener stops the tab view from keeping a reference to the target through the
    // click callback.
    select1Click.setOnClickListener(null);
    select1Click = null;
    select2Click.setOnClickListener(null);
    select2Click = null;
    select3Click.setOnClickListener(null);
    select3Click = null;
    select4Click.setOnClickListener(null);
    select4Click = null;
  }
}
