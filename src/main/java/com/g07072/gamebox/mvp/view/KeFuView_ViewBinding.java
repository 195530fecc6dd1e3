/*
 * Connects KeFuView's annotated fields to the views found under source, and routes three clickable
 * views to viewClick. Each lookup uses ButterKnife's required helpers, so a missing id or a view
 * of the wrong type throws during construction. unbind reverses all of this: it nulls the fields
 * and detaches the listeners.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class KeFuView_ViewBinding implements Unbinder {
  private KeFuView target;

  /**
   * These click-view references are kept only so unbind can remove their listeners.
   */
  private View viewKefuRel1;

  private View viewBtn;

  private View viewKefuOnline;

  public KeFuView_ViewBinding(final KeFuView target, View source) {
    this.target = target;

    View view;
    target.mKeFu2 = Utils.findRequiredViewAsType(source, R.id.kefu_rel_2, "field 'mKeFu2'", LinearLayout.class);
    // kefu_rel_1 is both a field and a click target, so it is looked up once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.kefu_rel_1, "field 'mKeFu1' and method 'viewClick'");
    target.mKeFu1 = Utils.castView(view, R.id.kefu_rel_1, "field 'mKeFu1'", RelativeLayout.class);
    viewKefuRel1 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mArrow1 = Utils.findRequiredViewAsType(source, R.id.arrow_1, "field 'mArrow1'", ImageView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    target.mDynamicPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator1, "field 'mDynamicPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEwmImg = Utils.findRequiredViewAsType(source, R.id.ewm_img, "field 'mEwmImg'", ImageView.class);
    // The field is a plain View, so no cast is needed.
    target.mLineView = Utils.findRequiredView(source, R.id.lineview, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // kefu_rel_online is bound only for its click listener, not to a field.
    view = Utils.findRequiredView(source, R.id.kefu_rel_online, "method 'viewClick'");
    viewKefuOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeFuView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeFu2 = null;
    target.mKeFu1 = null;
    target.mArrow1 = null;
    target.mTopView = null;
    target.mDynamicPagerIndicator = null;
    target.mViewPager = null;
    target.mEwmImg = null;
    target.mLineView = null;

    // Detaching the listeners stops the views from keeping the target reachable after unbind.
    viewKefuRel1.setOnClickListener(null);
    viewKefuRel1 = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewKefuOnline.setOnClickListener(null);
    viewKefuOnline = null;
  }
}
