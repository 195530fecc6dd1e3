/*
 * Assigns GameInfoView's pager and indicator fields from the given root view; a missing or
 * mistyped view makes construction throw IllegalStateException. unbind clears both fields and may
 * run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class GameInfoView_ViewBinding implements Unbinder {
  private GameInfoView target;

  public GameInfoView_ViewBinding(GameInfoView target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator1, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
  }

  @Override
  public void unbind() {
    GameInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null is what makes a second unbind call throw at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mDynamicPagerIndicator = null;
  }
}
