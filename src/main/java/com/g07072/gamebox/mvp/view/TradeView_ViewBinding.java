/*
 * Attaches a TradeView to its layout. The constructor stores six views found by id in target
 * fields and wires the part_1_lin and more_lin views to target.viewClick through debounced click
 * listeners. unbind nulls those fields and detaches both listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TradeView_ViewBinding implements Unbinder {
  private TradeView target;

  /**
   * The two click-only views have no target field, so these references are what lets unbind remove
   * their listeners.
   */
  private View part1LinView;

  private View moreLinView;

  public TradeView_ViewBinding(final TradeView target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw IllegalStateException
    // naming the field, so the layout must provide all six.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mPop1Text = Utils.findRequiredViewAsType(source, R.id.pop1_txt, "field 'mPop1Text'", TextView.class);
    target.mShaiXuanCons = Utils.findRequiredViewAsType(source, R.id.shaixuan_father, "field 'mShaiXuanCons'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mShaiXuanTxt = Utils.findRequiredViewAsType(source, R.id.shaixuan_txt, "field 'mShaiXuanTxt'", TextView.class);
    target.mShaiXuanImg = Utils.findRequiredViewAsType(source, R.id.shaixuan_img, "field 'mShaiXuanImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.part_1_lin, "method 'viewClick'");
    part1LinView = view;
    // Both listeners call the same viewClick, which gets the tapped view as its only way to tell
    // the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_lin, "method 'viewClick'");
    moreLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradeView target = this.target;
    // Once target is null, any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mPop1Text = null;
    target.mShaiXuanCons = null;
    target.mRecyclerView = null;
    target.mShaiXuanTxt = null;
    target.mShaiXuanImg = null;

    // Listeners are detached after the fields are cleared, and each binding field is then nulled
    // so the views are released.
    part1LinView.setOnClickListener(null);
    part1LinView = null;
    moreLinView.setOnClickListener(null);
    moreLinView = null;
  }
}
