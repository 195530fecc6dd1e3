/*
 * Finds the tab indicator and view pager in the root view and writes them into a MyTradeView's
 * fields before its initData runs. unbind nulls both fields and rejects a second call, because it
 * clears its own target reference first.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class MyTradeView_ViewBinding implements Unbinder {
  private MyTradeView target;

  public MyTradeView_ViewBinding(MyTradeView target, View source) {
    this.target = target;

    target.mDynamicPager = Utils.findRequiredViewAsType(source, R.id.dynamic, "field 'mDynamicPager'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyTradeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicPager = null;
    target.mViewPager = null;
  }
}
