/*
 * Fills PtbDetailView's pager indicator, ViewPager and TopView fields by id when it is built.
 * ButterKnife throws at once if any required view is missing or has the wrong type. unbind nulls
 * the three fields so the target no longer holds those views.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class PtbDetailView_ViewBinding implements Unbinder {
  private PtbDetailView target;

  public PtbDetailView_ViewBinding(PtbDetailView target, View source) {
    this.target = target;

    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    PtbDetailView target = this.target;
    // Bindings can be cleared only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
    target.mTopView = null;
  }
}
