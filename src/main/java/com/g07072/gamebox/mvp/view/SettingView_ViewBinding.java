/*
 * Connects SettingView to its inflated layout: the constructor fills the two TextView fields and
 * attaches a debouncing click listener to each of five views, every listener forwarding to
 * viewClick. unbind undoes this by nulling the fields, removing each listener and dropping the
 * target, so it can succeed only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class SettingView_ViewBinding implements Unbinder {
  private SettingView target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove the listener set on it.
   */
  private View view2131296477;

  private View view2131297775;

  private View view2131298256;

  private View view2131296842;

  private View view2131297771;

  public SettingView_ViewBinding(final SettingView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from source, so the layout must contain all
    // seven ids.
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'mVersionTxt'", TextView.class);
    target.mLaJiTxt = Utils.findRequiredViewAsType(source, R.id.setting_tv_laji, "field 'mLaJiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'viewClick'");
    view2131296477 = view;
    // DebouncingOnClickListener filters rapid repeat taps before viewClick, which then applies its
    // own isFastClick gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'viewClick'");
    view2131297775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'viewClick'");
    view2131298256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuwu, "method 'viewClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_laji, "method 'viewClick'");
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingView target = this.target;
    // A second unbind call throws IllegalStateException, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTxt = null;
    target.mLaJiTxt = null;

    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131297775.setOnClickListener(null);
    view2131297775 = null;
    view2131298256.setOnClickListener(null);
    view2131298256 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
  }
}
