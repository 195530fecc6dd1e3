/*
 * Assigns FuLiAllView's indicator and pager fields from a source view by id and clears them in
 * unbind; no click listeners are set. A second unbind throws IllegalStateException because the
 * first call sets target to null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class FuLiAllView_ViewBinding implements Unbinder {
  private FuLiAllView target;

  public FuLiAllView_ViewBinding(FuLiAllView target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view to the given class.
    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FuLiAllView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
  }
}
