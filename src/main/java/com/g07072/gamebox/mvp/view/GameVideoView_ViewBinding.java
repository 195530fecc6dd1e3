/*
 * Binds GameVideoView's pager, indicator and close button from the inflated layout, and routes
 * taps on the close button to viewClick through a debouncing listener. unbind reverses this: it
 * nulls the three fields and detaches the listener, and a second unbind throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class GameVideoView_ViewBinding implements Unbinder {
  private GameVideoView target;

  private View topReturnView;

  @UiThread
  public GameVideoView_ViewBinding(final GameVideoView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDynamicPager = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPager'", DynamicPagerIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopReturn' and method 'viewClick'");
    target.mTopReturn = Utils.castView(view, R.id.top_return, "field 'mTopReturn'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    topReturnView = view;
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
    GameVideoView target = this.target;
    // target doubles as the bound flag: it is null only after the first unbind, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDynamicPager = null;
    target.mTopReturn = null;

    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
