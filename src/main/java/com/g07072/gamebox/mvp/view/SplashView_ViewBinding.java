/*
 * Looks up the splash image and skip text by id, stores them in SplashView's fields and routes
 * clicks on both to viewClick through debounced listeners. unbind clears the fields and the
 * listeners and may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class SplashView_ViewBinding implements Unbinder {
  private SplashView target;

  /**
   * The view is kept so unbind can remove its click listener.
   */
  private View view7f0a07ed;

  private View view7f0a0902;

  public SplashView_ViewBinding(final SplashView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.splash_img, "field 'mSplashImg' and method 'viewClick'");
    target.mSplashImg = Utils.castView(view, R.id.splash_img, "field 'mSplashImg'", ImageView.class);
    view7f0a07ed = view;
    // The debouncing listener drops rapid repeat clicks before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mDownTxt' and method 'viewClick'");
    target.mDownTxt = Utils.castView(view, R.id.tv_jump, "field 'mDownTxt'", TextView.class);
    view7f0a0902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashView target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImg = null;
    target.mDownTxt = null;

    view7f0a07ed.setOnClickListener(null);
    view7f0a07ed = null;
    view7f0a0902.setOnClickListener(null);
    view7f0a0902 = null;
  }
}
