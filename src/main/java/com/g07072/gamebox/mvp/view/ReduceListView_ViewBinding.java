/*
 * Finds ReduceListView's page indicator and ViewPager under source and stores them in its fields.
 * unbind sets both back to null and may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public final class ReduceListView_ViewBinding implements Unbinder {
  private ReduceListView target;

  public ReduceListView_ViewBinding(ReduceListView target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'mDynamicPagerIndicator' when source has no view with
    // this id or the view is not a DynamicPagerIndicator.
    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReduceListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
  }
}
