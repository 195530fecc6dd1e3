/*
 * Assigns the page indicator and ViewPager of the inflated layout to GameTheFuliView, which
 * initViewPager then uses. A lookup throws when an id is missing or the view has another class.
 * unbind nulls both fields and throws IllegalStateException if it is called twice.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class GameTheFuliView_ViewBinding implements Unbinder {
  private GameTheFuliView target;

  public GameTheFuliView_ViewBinding(GameTheFuliView target, View source) {
    this.target = target;

    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GameTheFuliView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
  }
}
