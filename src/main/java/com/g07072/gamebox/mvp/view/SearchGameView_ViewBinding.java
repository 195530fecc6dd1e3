/*
 * Connects SearchGameView's six view fields to views in the given layout and sends clicks on
 * top_return to viewClick. The constructor fills the fields and keeps the clickable view so that
 * unbind can detach its listener. unbind then nulls every field and that reference.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchGameView_ViewBinding implements Unbinder {
  private SearchGameView target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View topReturnView;

  public SearchGameView_ViewBinding(final SearchGameView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is absent or the view has a
    // different type.
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchTxt'", EditText.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator, "field 'mPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRefreshSearch = Utils.findRequiredViewAsType(source, R.id.refresh_search, "field 'mRefreshSearch'", SmartRefreshLayout.class);
    target.mRecyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'mRecyclerSearch'", RecyclerView.class);
    target.mAllConstraint = Utils.findRequiredViewAsType(source, R.id.all_cons, "field 'mAllConstraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset has run on the
    // main thread, then calls viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGameView target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTxt = null;
    target.mPagerIndicator = null;
    target.mViewPager = null;
    target.mRefreshSearch = null;
    target.mRecyclerSearch = null;
    target.mAllConstraint = null;

    // Detaching the listener drops its reference to target.
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
