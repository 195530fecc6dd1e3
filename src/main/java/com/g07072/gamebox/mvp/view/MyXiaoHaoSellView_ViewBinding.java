/*
 * Connects a MyXiaoHaoSellView to the views of an inflated layout. The constructor looks up each
 * required id under source and assigns it to a field of the target. For six ids it also attaches a
 * debounced click listener that forwards to the target's viewClick. Three of those clicked views
 * also fill target fields, while top_const, sure_btn and click_txt are held here only for their
 * listeners. unbind may run once after construction: it nulls the target's fields and detaches
 * every listener, so the views stop referring to the target.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class MyXiaoHaoSellView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private MyXiaoHaoSellView target;

  /**
   * These six View fields hold the views that got click listeners; they are read only in unbind,
   * to detach those listeners.
   */
  private View mSwitchImgView;

  private View mLinSelectView;

  private View mHjSwitchImgView;

  private View mTopConstView;

  private View mSureBtnView;

  private View mClickTxtView;

  public MyXiaoHaoSellView_ViewBinding(final MyXiaoHaoSellView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another
    // class, and puts the quoted text in its message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SynthesizedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mXiaoHaoTxt = Utils.findRequiredViewAsType(source, R.id.xiaohao, "field 'mXiaoHaoTxt'", TextView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyTxt'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'mMoneyEdit'", EditText.class);
    target.mPtbTxt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'mPtbTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleTxt'", EditText.class);
    target.mTwoPsd = Utils.findRequiredViewAsType(source, R.id.two_psd, "field 'mTwoPsd'", EditText.class);
    target.mMinLin = Utils.findRequiredViewAsType(source, R.id.lin_min, "field 'mMinLin'", LinearLayout.class);
    target.mQuFuEdit = Utils.findRequiredViewAsType(source, R.id.qufu_edit, "field 'mQuFuEdit'", EditText.class);
    // A view that both fills a field and takes clicks is looked up once as a plain View. castView
    // then checks its type for the field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.switch_img, "field 'mSwitchImg' and method 'viewClick'");
    target.mSwitchImg = Utils.castView(view, R.id.switch_img, "field 'mSwitchImg'", ImageView.class);
    mSwitchImgView = view;
    // Every listener forwards the clicked view to the same target.viewClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select, "field 'mSelectLin' and method 'viewClick'");
    target.mSelectLin = Utils.castView(view, R.id.lin_select, "field 'mSelectLin'", LinearLayout.class);
    mLinSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTitleAllTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleAllTxt'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mSelectTxt = Utils.findRequiredViewAsType(source, R.id.select_txt, "field 'mSelectTxt'", TextView.class);
    target.mBindLin = Utils.findRequiredViewAsType(source, R.id.bind_lin, "field 'mBindLin'", LinearLayout.class);
    target.mHjGroup = Utils.findRequiredViewAsType(source, R.id.hj_group, "field 'mHjGroup'", Group.class);
    target.mZdGroup = Utils.findRequiredViewAsType(source, R.id.zd_group, "field 'mZdGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.hj_switch_img, "field 'mHjSwitchImg' and method 'viewClick'");
    target.mHjSwitchImg = Utils.castView(view, R.id.hj_switch_img, "field 'mHjSwitchImg'", ImageView.class);
    mHjSwitchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // top_const has no target field and only its listener is bound, so mTopConstView is the only
    // handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.top_const, "method 'viewClick'");
    mTopConstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
    mSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_txt, "method 'viewClick'");
    mClickTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyXiaoHaoSellView target = this.target;
    // The field is copied to a local and nulled before anything is cleared, so a repeat call fails
    // at this check instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops the target from keeping the view hierarchy reachable
    // once the screen is gone.
    target.mImg = null;
    target.mTitle = null;
    target.mXiaoHaoTxt = null;
    target.mMoneyTxt = null;
    target.mRecycle = null;
    target.mMoneyEdit = null;
    target.mPtbTxt = null;
    target.mTitleTxt = null;
    target.mTwoPsd = null;
    target.mMinLin = null;
    target.mQuFuEdit = null;
    target.mSwitchImg = null;
    target.mSelectLin = null;
    target.mTitleAllTxt = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mSelectTxt = null;
    target.mBindLin = null;
    target.mHjGroup = null;
    target.mZdGroup = null;
    target.mHjSwitchImg = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners stops
    // the views from keeping the target reachable.
    mSwitchImgView.setOnClickListener(null);
    mSwitchImgView = null;
    mLinSelectView.setOnClickListener(null);
    mLinSelectView = null;
    mHjSwitchImgView.setOnClickListener(null);
    mHjSwitchImgView = null;
    mTopConstView.setOnClickListener(null);
    mTopConstView = null;
    mSureBtnView.setOnClickListener(null);
    mSureBtnView = null;
    mClickTxtView.setOnClickListener(null);
    mClickTxtView = null;
  }
}
