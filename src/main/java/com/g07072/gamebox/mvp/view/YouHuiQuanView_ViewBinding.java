/*
 * Connects the indicator, pager and top bar views from a layout to a YouHuiQuanView's fields.
 * unbind nulls those fields and may be called only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class YouHuiQuanView_ViewBinding implements Unbinder {
  private YouHuiQuanView target;

  public YouHuiQuanView_ViewBinding(YouHuiQuanView target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or has the wrong type, so a layout missing any of
    // the three views fails at construction.
    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    YouHuiQuanView target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the target.
    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
    target.mTopView = null;
  }
}
