/*
 * Binds a SmallVideoView to its layout. The constructor looks up four required views into target
 * fields and fails if any id is missing or has the wrong type. It sends debounced clicks on
 * top_return and more_report_img to target.viewClick. unbind clears those fields and listeners
 * once; calling it again throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmallVideoView_ViewBinding implements Unbinder {
  private SmallVideoView target;

  private View view7f0a08be;

  private View view7f0a057e;

  public SmallVideoView_ViewBinding(final SmallVideoView target, View source) {
    this.target = target;

    View view;
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager2'", ViewPager2.class);
    target.mAllFram = Utils.findRequiredViewAsType(source, R.id.all_fram, "field 'mAllFram'", FrameLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTopFram = Utils.findRequiredViewAsType(source, R.id.top_fram, "field 'mTopFram'", FrameLayout.class);
    // These are click-only bindings: each view is remembered here rather than on the target, so
    // unbind can later set its listener to null.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    view7f0a08be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_report_img, "method 'viewClick'");
    view7f0a057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallVideoView target = this.target;
    // The null check makes a repeated unbind fail instead of dereferencing fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager2 = null;
    target.mAllFram = null;
    target.mRefresh = null;
    target.mTopFram = null;

    // Detaching the listeners releases the captured target from the view tree, even if the views
    // outlive this binding.
    view7f0a08be.setOnClickListener(null);
    view7f0a08be = null;
    view7f0a057e.setOnClickListener(null);
    view7f0a057e = null;
  }
}
