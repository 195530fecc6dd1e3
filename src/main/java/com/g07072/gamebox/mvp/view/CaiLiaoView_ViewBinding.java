/*
 * Connects a CaiLiaoView to the views inside a given root. The constructor looks up each view by
 * id, stores it in the view's fields, and routes clicks on the four tab labels and the
 * featured-listing area to CaiLiaoView.viewClick. unbind reverses this by clearing every field and
 * listener, and it may be called only once.
 */
package com.g07072.gamebox.mvp.view;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class CaiLiaoView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private CaiLiaoView target;

  /**
   * Click sources are kept here so unbind can detach their listeners after the target's fields
   * have been cleared.
   */
  private View mPart1View;
  private View mPart2View;
  private View mPart3View;
  private View mPart4View;
  private View mKuaiXiaoView;

  public CaiLiaoView_ViewBinding(final CaiLiaoView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so a layout mismatch fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_jiaoyi, "field 'mToolbar'", Toolbar.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des1, "field 'mDes'", TextView.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.service, "field 'mService'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'mTopText'", TextView.class);
    // The lookup message names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.part_1, "field 'mPart1' and method 'viewClick'");
    target.mPart1 = Utils.castView(view, R.id.part_1, "field 'mPart1'", TextView.class);
    mPart1View = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // reaches viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_2, "field 'mPart2' and method 'viewClick'");
    target.mPart2 = Utils.castView(view, R.id.part_2, "field 'mPart2'", TextView.class);
    mPart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_3, "field 'mPart3' and method 'viewClick'");
    target.mPart3 = Utils.castView(view, R.id.part_3, "field 'mPart3'", TextView.class);
    mPart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_4, "field 'mPart4' and method 'viewClick'");
    target.mPart4 = Utils.castView(view, R.id.part_4, "field 'mPart4'", TextView.class);
    mPart4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // This view is bound only for its click; the target keeps no field for it, so mKuaiXiaoView is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.cons_kuaixiao, "method 'viewClick'");
    mKuaiXiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaiLiaoView target = this.target;
    // A second unbind fails fast instead of reaching the already cleared listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mLine = null;
    target.mTime = null;
    target.mGameImg = null;
    target.mMoney = null;
    target.mName = null;
    target.mDes = null;
    target.mService = null;
    target.mAppBarLayout = null;
    target.mTopText = null;
    target.mPart1 = null;
    target.mPart2 = null;
    target.mPart3 = null;
    target.mPart4 = null;

    // Listeners are removed as well, so the views no longer hold references back to the target
    // after unbinding.
    mPart1View.setOnClickListener(null);
    mPart1View = null;
    mPart2View.setOnClickListener(null);
    mPart2View = null;
    mPart3View.setOnClickListener(null);
    mPart3View = null;
    mPart4View.setOnClickListener(null);
    mPart4View = null;
    mKuaiXiaoView.setOnClickListener(null);
    mKuaiXiaoView = null;
  }
}
