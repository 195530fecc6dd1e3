/*
 * Connects a CloudPayView to the widgets of its inflated layout and routes clicks to it. The
 * constructor looks up each required id under source, stores each widget in the matching target
 * field, and hooks nine views to target.viewClick through debouncing listeners. unbind reverses
 * all of this and may run only once per binding. After it runs, the target's widget fields are
 * null and the binder holds no views.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class CloudPayView_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the widget fields; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private CloudPayView target;

  /**
   * Each of these keeps a view whose click listener the constructor set. Most have no field on the
   * target, so unbind needs these to detach the listeners.
   */
  private View mPtbRelView;
  private View mImgReduceView;
  private View mImgAddView;
  private View mZfbRelView;
  private View mWxRelView;
  private View mYlRelView;
  private View mPayBtnView;
  private View mMoreTxtView;
  private View mImgArrowView;

  public CloudPayView_ViewBinding(CloudPayView target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is absent from
    // source. findRequiredViewAsType also fails when the widget is not of the stated class, so a
    // layout change that drops or retypes an id breaks binding at once.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    View view;
    // This widget is both a target field and a click source: it is looked up once, cast for the
    // field, and kept in mPtbRelView for unbind.
    view = Utils.findRequiredView(source, R.id.ptb_rel, "field 'mPtbRel' and method 'viewClick'");
    target.mPtbRel = Utils.castView(view, R.id.ptb_rel, "field 'mPtbRel'", RelativeLayout.class);
    mPtbRelView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches viewClick once. All nine views share the single
    // viewClick entry point, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_num_change, "field 'mNumTxt'", TextView.class);
    target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
    target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
    target.mPtbSelectImg = Utils.findRequiredViewAsType(source, R.id.ptb_select_img, "field 'mPtbSelectImg'", ImageView.class);
    target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
    target.mZfbTxt = Utils.findRequiredViewAsType(source, R.id.zfb_txt, "field 'mZfbTxt'", TextView.class);
    target.mWxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'mWxTxt'", TextView.class);
    target.mPtbTxt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'mPtbTxt'", TextView.class);
    target.mYlTxt = Utils.findRequiredViewAsType(source, R.id.yl_txt, "field 'mYlTxt'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mRecycleBottom = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleBottom'", RecyclerView.class);
    // Bound as a plain View, so any widget class at flag_view is accepted.
    target.mFlagView = Utils.findRequiredView(source, R.id.flag_view, "field 'mFlagView'");
    target.mDesRel = Utils.findRequiredViewAsType(source, R.id.des_rel, "field 'mDesRel'", RelativeLayout.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    // From here on the views are bound for clicks only: the target has no field for them, and the
    // binder's own fields are the only handles kept.
    view = Utils.findRequiredView(source, R.id.img_reduce, "method 'viewClick'");
    mImgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'viewClick'");
    mImgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_rel, "method 'viewClick'");
    mZfbRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
    mWxRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_rel, "method 'viewClick'");
    mYlRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'viewClick'");
    mPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_txt, "method 'viewClick'");
    mMoreTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow, "method 'viewClick'");
    mImgArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CloudPayView target = this.target;
    // Reading and clearing this.target first makes a second call fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the target outlive its layout without holding the view tree; target code
    // that touches them after unbind meets null.
    target.mRecycleView = null;
    target.mPtbRel = null;
    target.mNumTxt = null;
    target.mWxSelectImg = null;
    target.mZfbSelectImg = null;
    target.mPtbSelectImg = null;
    target.mYlSelectImg = null;
    target.mZfbTxt = null;
    target.mWxTxt = null;
    target.mPtbTxt = null;
    target.mYlTxt = null;
    target.mTopView = null;
    target.mRecycleBottom = null;
    target.mFlagView = null;
    target.mDesRel = null;
    target.mMoneyTxt = null;

    // Each anonymous listener captured the constructor's target parameter, not the field, so
    // clearing this.target alone would leave every view holding the target; removing the listener
    // drops that reference.
    mPtbRelView.setOnClickListener(null);
    mPtbRelView = null;
    mImgReduceView.setOnClickListener(null);
    mImgReduceView = null;
    mImgAddView.setOnClickListener(null);
    mImgAddView = null;
    mZfbRelView.setOnClickListener(null);
    mZfbRelView = null;
    mWxRelView.setOnClickListener(null);
    mWxRelView = null;
    mYlRelView.setOnClickListener(null);
    mYlRelView = null;
    mPayBtnView.setOnClickListener(null);
    mPayBtnView = null;
    mMoreTxtView.setOnClickListener(null);
    mMoreTxtView = null;
    mImgArrowView.setOnClickListener(null);
    mImgArrowView = null;
  }
}
