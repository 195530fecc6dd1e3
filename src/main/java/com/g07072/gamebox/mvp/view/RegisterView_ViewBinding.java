/*
 * Fills RegisterView's indicator and ViewPager fields from views under source, and unbind sets
 * them back to null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class RegisterView_ViewBinding implements Unbinder {
  private RegisterView target;

  public RegisterView_ViewBinding(RegisterView target, View source) {
    this.target = target;

    // Ids must match the layout exactly. The pager is R.id.viewPager here, while ReduceListView's
    // binding uses R.id.viewpager.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RegisterView target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
