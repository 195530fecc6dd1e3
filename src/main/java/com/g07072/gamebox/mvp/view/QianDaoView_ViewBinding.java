/*
 * Binds QianDaoView's top bar, view_top, pager indicator, pager, two text views and check-in
 * button from the root view. It also sends button clicks to viewClick. unbind nulls the fields and
 * removes the click listener, which is why the button view is kept in its own field. Calling
 * unbind twice throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

public class QianDaoView_ViewBinding implements Unbinder {
  private QianDaoView target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View buttonView;

  @UiThread
  public QianDaoView_ViewBinding(final QianDaoView target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mView = Utils.findRequiredView(source, R.id.view_top, "field 'mView'");
    target.mDynamicPager = Utils.findRequiredViewAsType(source, R.id.dynamic_pager, "field 'mDynamicPager'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mMarkTxt2 = Utils.findRequiredViewAsType(source, R.id.mark_2, "field 'mMarkTxt2'", TextView.class);
    // One lookup serves both the field and the click binding, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.btn_qiandao, "field 'mBtn' and method 'viewClick'");
    target.mBtn = Utils.castView(view, R.id.btn_qiandao, "field 'mBtn'", TextView.class);
    buttonView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    QianDaoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mView = null;
    target.mDynamicPager = null;
    target.mViewPager = null;
    target.mTxt2 = null;
    target.mMarkTxt2 = null;
    target.mBtn = null;

    // Detaching the listener releases the reference the click handler holds to the target view.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
