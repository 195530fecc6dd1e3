/*
 * Binds a ShouYeView to views looked up by id in a root view, and sends clicks on nine views to
 * its viewClick method. The constructor fills the target's five view fields and attaches one click
 * listener to each clickable view. It keeps each clickable view in a field of its own so that
 * unbind can later detach that view's listener. unbind clears everything and nulls target, so it
 * may run only once; a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.ScollerTextView;

public class ShouYeView_ViewBinding implements Unbinder {
  /**
   * The bound object. It is nulled by unbind, which is how a repeated unbind is detected.
   */
  private ShouYeView target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener and drop the
   * reference.
   */
  private View linJrtjView;
  private View linHqggView;
  private View linWgdjView;
  private View linYxhdView;
  private View linJcspView;
  private View textJump5View;
  private View selectGameView;
  private View hotGameView;
  private View reLookupView;

  public ShouYeView_ViewBinding(final ShouYeView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type. The quoted text names the field in that error.
    target.mSearchRel = Utils.findRequiredViewAsType(source, R.id.search_rel, "field 'mSearchRel'", RelativeLayout.class);
    target.mIndicatorRecycle = Utils.findRequiredViewAsType(source, R.id.indicator_recycle, "field 'mIndicatorRecycle'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.cb_tab, "field 'mBanner'", ConvenientBanner.class);
    target.mGameList = Utils.findRequiredViewAsType(source, R.id.game_list, "field 'mGameList'", RecyclerView.class);
    target.mMainText = Utils.findRequiredViewAsType(source, R.id.main_test, "field 'mMainText'", ScollerTextView.class);
    // The nine click bindings reuse one local variable and all call the same target method.
    // viewClick receives the clicked view, so it has to tell them apart itself, for example by id.
    view = Utils.findRequiredView(source, R.id.lin_jrtj, "method 'viewClick'");
    linJrtjView = view;
    // ButterKnife's debouncing listener lets one click through and ignores further debounced
    // clicks until the main thread has moved on, so a double tap does not call viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_hqgg, "method 'viewClick'");
    linHqggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wgdj, "method 'viewClick'");
    linWgdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_yxhd, "method 'viewClick'");
    linYxhdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jcsp, "method 'viewClick'");
    linJcspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jump5, "method 'viewClick'");
    textJump5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_game, "method 'viewClick'");
    selectGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_game, "method 'viewClick'");
    hotGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_lookup, "method 'viewClick'");
    reLookupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouYeView target = this.target;
    // The target is read into a local and the field is cleared first. Any later call then fails at
    // this check instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views it was holding.
    target.mSearchRel = null;
    target.mIndicatorRecycle = null;
    target.mBanner = null;
    target.mGameList = null;
    target.mMainText = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // ShouYeView alive.
    linJrtjView.setOnClickListener(null);
    linJrtjView = null;
    linHqggView.setOnClickListener(null);
    linHqggView = null;
    linWgdjView.setOnClickListener(null);
    linWgdjView = null;
    linYxhdView.setOnClickListener(null);
    linYxhdView = null;
    linJcspView.setOnClickListener(null);
    linJcspView = null;
    textJump5View.setOnClickListener(null);
    textJump5View = null;
    selectGameView.setOnClickListener(null);
    selectGameView = null;
    hotGameView.setOnClickListener(null);
    hotGameView = null;
    reLookupView.setOnClickListener(null);
    reLookupView = null;
  }
}
