/*
 * Binds the annotated fields of MaiObjectView to views found in a source view and routes clicks on
 * the three bar views to its viewClick method. unbind reverses both steps, clearing the fields and
 * removing the listeners. It may be called only once.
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

public class MaiObjectView_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private MaiObjectView target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View view7f0a0591;

  private View view7f0a0590;

  private View view7f0a04f1;

  public MaiObjectView_ViewBinding(MaiObjectView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type, so the layout must contain all seven views.
    target.mPop1Text = Utils.findRequiredViewAsType(source, R.id.pop1_txt, "field 'mPop1Text'", TextView.class);
    target.mPop2Text = Utils.findRequiredViewAsType(source, R.id.pop2_txt, "field 'mPop2Text'", TextView.class);
    target.mShaiXuanCons = Utils.findRequiredViewAsType(source, R.id.shaixuan_father, "field 'mShaiXuanCons'", ConstraintLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mShaiXuanTxt = Utils.findRequiredViewAsType(source, R.id.shaixuan_txt, "field 'mShaiXuanTxt'", TextView.class);
    target.mShaiXuanImg = Utils.findRequiredViewAsType(source, R.id.shaixuan_img, "field 'mShaiXuanImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.part_2, "method 'viewClick'");
    view7f0a0591 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_1_lin, "method 'viewClick'");
    view7f0a0590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_lin, "method 'viewClick'");
    view7f0a04f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaiObjectView target = this.target;
    // A second call throws, because the target reference was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPop1Text = null;
    target.mPop2Text = null;
    target.mShaiXuanCons = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.mShaiXuanTxt = null;
    target.mShaiXuanImg = null;

    // Removing the listeners stops the views from keeping the target reachable after unbind.
    view7f0a0591.setOnClickListener(null);
    view7f0a0591 = null;
    view7f0a0590.setOnClickListener(null);
    view7f0a0590 = null;
    view7f0a04f1.setOnClickListener(null);
    view7f0a04f1 = null;
  }
}
