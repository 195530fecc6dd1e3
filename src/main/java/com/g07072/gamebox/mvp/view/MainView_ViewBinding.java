/*
 * Binds the home screen's views to fields of a MainView and sends clicks from five views to its
 * viewClick. The constructor resolves each id within source and assigns eleven fields. It also
 * wires debouncing listeners on the search bar, qd_lin and the three part_ views, and unbind
 * reverses both steps. A binding must be constructed once and unbound once, because it keeps its
 * target only until the first unbind.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.ScollerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind, which treats null as already cleared.
   */
  private MainView target;

  /**
   * Each click source is remembered so unbind can detach its listener; only mSearchTopView also
   * backs a target field.
   */
  private View mSearchTopView;
  private View mQdLinView;
  private View mPart1View;
  private View mPart2View;
  private View mPart3View;

  public MainView_ViewBinding(final MainView target, View source) {
    this.target = target;

    View view;
    // search_top is fetched once and used both as the mSearchLin field and as a click source;
    // castView throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.search_top, "field 'mSearchLin' and method 'viewClick'");
    target.mSearchLin = Utils.castView(view, R.id.search_top, "field 'mSearchLin'", LinearLayout.class);
    mSearchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // Required lookups throw with the quoted description when the id is absent or of the wrong
    // class, so a layout mismatch stops binding at once.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mIndicatorRecycle = Utils.findRequiredViewAsType(source, R.id.indicator_recycle, "field 'mIndicatorRecycle'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mScollerTextView = Utils.findRequiredViewAsType(source, R.id.main_test, "field 'mScollerTextView'", ScollerTextView.class);
    target.mScollerRel = Utils.findRequiredViewAsType(source, R.id.center_scroll_txt, "field 'mScollerRel'", RelativeLayout.class);
    target.mBannerCardView = Utils.findRequiredViewAsType(source, R.id.cad_cardview, "field 'mBannerCardView'", CardView.class);
    target.mConstraint = Utils.findRequiredViewAsType(source, R.id.top_const, "field 'mConstraint'", ConstraintLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    // mQdUnreadView is bound as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.mQdUnreadView = Utils.findRequiredView(source, R.id.qd_unred, "field 'mQdUnreadView'");
    // qd_lin and the part_ views get no field; their only binding is the listener, and all of them
    // go to viewClick, which must branch on the clicked id.
    view = Utils.findRequiredView(source, R.id.qd_lin, "method 'viewClick'");
    mQdLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_1, "method 'viewClick'");
    mPart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_2, "method 'viewClick'");
    mPart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_3, "method 'viewClick'");
    mPart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainView target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLin = null;
    target.mBanner = null;
    target.mIndicatorRecycle = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mScollerTextView = null;
    target.mScollerRel = null;
    target.mBannerCardView = null;
    target.mConstraint = null;
    target.mNestedScrollView = null;
    target.mQdUnreadView = null;

    // Removing the listeners releases the anonymous listener objects, each of which captures the
    // target.
    mSearchTopView.setOnClickListener(null);
    mSearchTopView = null;
    mQdLinView.setOnClickListener(null);
    mQdLinView = null;
    mPart1View.setOnClickListener(null);
    mPart1View = null;
    mPart2View.setOnClickListener(null);
    mPart2View = null;
    mPart3View.setOnClickListener(null);
    mPart3View = null;
  }
}
