/*
 * Connects a CloudView to its list, scroll area, relative layout and top bar, and sends clicks
 * from three further views to target.viewClick. Those three views have no target field, so the
 * binding keeps them itself in order to detach their listeners in unbind. After unbind the
 * target's fields are null, and another unbind throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class CloudView_ViewBinding implements Unbinder {
  private CloudView target;

  /**
   * Kept only so unbind can reach the views whose listeners it must remove.
   */
  private View mBtnBuyView;
  private View mBtnBuyHasView;
  private View mJcLinView;

  public CloudView_ViewBinding(CloudView target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    // Field names differ from ids here: mPart1 is the view at scroll_view and mPart2 the one at
    // part_2, and each must match its stated class.
    target.mPart1 = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mPart1'", ScrollView.class);
    target.mPart2 = Utils.findRequiredViewAsType(source, R.id.part_2, "field 'mPart2'", RelativeLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'viewClick'");
    mBtnBuyView = view;
    // The debouncing listener lets one click through and ignores others until its reset runs on
    // the main thread. All three views report to the same viewClick, which gets the clicked view
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_has, "method 'viewClick'");
    mBtnBuyHasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_lin, "method 'viewClick'");
    mJcLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CloudView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mPart1 = null;
    target.mPart2 = null;
    target.mTopView = null;

    // Removing the listeners matters because each one holds the target captured in the
    // constructor.
    mBtnBuyView.setOnClickListener(null);
    mBtnBuyView = null;
    mBtnBuyHasView.setOnClickListener(null);
    mBtnBuyHasView = null;
    mJcLinView.setOnClickListener(null);
    mJcLinView = null;
  }
}
