/*
 * Finds the tab indicator and view pager in the root view and writes them into a
 * MyDaiJinQuanView's fields, which its initData then uses. unbind nulls both fields and rejects a
 * second call, because it clears its own target reference first.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class MyDaiJinQuanView_ViewBinding implements Unbinder {
  private MyDaiJinQuanView target;

  public MyDaiJinQuanView_ViewBinding(MyDaiJinQuanView target, View source) {
    this.target = target;

    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyDaiJinQuanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
  }
}
