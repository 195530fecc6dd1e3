/*
 * Wires ReducePriceView to its layout. The constructor finds 28 views under source and stores each
 * in a field of the target. It also gives five views a click listener that forwards to the
 * target's viewClick, so viewClick has to tell those five apart by the clicked view. The clickable
 * views are also kept in this binding's own fields, so unbind can detach their listeners after it
 * nulls the target's fields. unbind may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReducePriceView_ViewBinding implements Unbinder {
  private ReducePriceView target;

  /**
   * Kept for unbind, which removes this view's listener. The four fields below do the same job for
   * the other clickable views.
   */
  private View mTradeImgView;

  private View mCancelTxtView;

  private View mPayTxtView;

  private View mTuiTxtView;

  private View mTuiImgView;

  public ReducePriceView_ViewBinding(ReducePriceView target, View source) {
    this.target = target;

    // A reused reference for each view that needs both a field and a listener, or only a listener.
    View view;
    // The lookup is split into findRequiredView and then castView, so one View can be cast for the
    // field and can also hold the listener. The description names both the field and the method,
    // so the error message covers both if the id is missing.
    view = Utils.findRequiredView(source, R.id.trade_img, "field 'mTradeImg' and method 'viewClick'");
    target.mTradeImg = Utils.castView(view, R.id.trade_img, "field 'mTradeImg'", BaseImageView.class);
    mTradeImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // been posted back, so a quick double tap calls viewClick once. The listener captures the
    // constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mImgNumTxt = Utils.findRequiredViewAsType(source, R.id.img_num_txt, "field 'mImgNumTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'mDesTxt'", TextView.class);
    target.mServerTxt = Utils.findRequiredViewAsType(source, R.id.server_txt, "field 'mServerTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'mPriceTxt'", TextView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", ImageView.class);
    target.mGameNameTxt = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameNameTxt'", TextView.class);
    target.mSellPriceTxt = Utils.findRequiredViewAsType(source, R.id.sell_price_txt, "field 'mSellPriceTxt'", TextView.class);
    target.mReducePriceTxt = Utils.findRequiredViewAsType(source, R.id.reduce_price_txt, "field 'mReducePriceTxt'", TextView.class);
    target.mNoticeGroup = Utils.findRequiredViewAsType(source, R.id.notice_group, "field 'mNoticeGroup'", Group.class);
    // From here on, field names and ids differ (txt_2, time_2, time_1, part_2_3), so match fields
    // to the layout by id, not by name.
    target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mNoticeTxt'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    target.mBzjTxt = Utils.findRequiredViewAsType(source, R.id.bzj_txt, "field 'mBzjTxt'", TextView.class);
    target.mPart3 = Utils.findRequiredViewAsType(source, R.id.part_2_3, "field 'mPart3'", LinearLayout.class);
    target.mCurrentTxt = Utils.findRequiredViewAsType(source, R.id.current_price_txt, "field 'mCurrentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'mCancelTxt' and method 'viewClick'");
    target.mCancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'mCancelTxt'", TextView.class);
    mCancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_txt, "field 'mPayTxt' and method 'viewClick'");
    target.mPayTxt = Utils.castView(view, R.id.pay_txt, "field 'mPayTxt'", TextView.class);
    mPayTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTimeGroup = Utils.findRequiredViewAsType(source, R.id.time_group, "field 'mTimeGroup'", Group.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_2, "field 'mTimeTxt'", TextView.class);
    target.mStatusTxt1 = Utils.findRequiredViewAsType(source, R.id.status_txt_1, "field 'mStatusTxt1'", TextView.class);
    target.mStatusTxt2 = Utils.findRequiredViewAsType(source, R.id.status_txt_2, "field 'mStatusTxt2'", TextView.class);
    target.mStatusGroup = Utils.findRequiredViewAsType(source, R.id.status_group, "field 'mStatusGroup'", Group.class);
    target.mBottomConst = Utils.findRequiredViewAsType(source, R.id.bottom_part, "field 'mBottomConst'", ConstraintLayout.class);
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mStatusImg'", ImageView.class);
    target.mRecycleGroup = Utils.findRequiredViewAsType(source, R.id.recycle_group, "field 'mRecycleGroup'", Group.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mTimeTitle = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'mTimeTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // tui_txt and tui_img only get listeners. The target has no field for them, so its code sees
    // them only as the View passed to viewClick.
    view = Utils.findRequiredView(source, R.id.tui_txt, "method 'viewClick'");
    mTuiTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tui_img, "method 'viewClick'");
    mTuiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReducePriceView target = this.target;
    // Fails on a second call. target is cleared before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTradeImg = null;
    target.mImgNumTxt = null;
    target.mDesTxt = null;
    target.mServerTxt = null;
    target.mPriceTxt = null;
    target.mGameImg = null;
    target.mGameNameTxt = null;
    target.mSellPriceTxt = null;
    target.mReducePriceTxt = null;
    target.mNoticeGroup = null;
    target.mNoticeTxt = null;
    target.mTopView = null;
    target.mBzjTxt = null;
    target.mPart3 = null;
    target.mCurrentTxt = null;
    target.mCancelTxt = null;
    target.mPayTxt = null;
    target.mTimeGroup = null;
    target.mTimeTxt = null;
    target.mStatusTxt1 = null;
    target.mStatusTxt2 = null;
    target.mStatusGroup = null;
    target.mBottomConst = null;
    target.mStatusImg = null;
    target.mRecycleGroup = null;
    target.mRecycleView = null;
    target.mTimeTitle = null;
    target.mRefresh = null;

    // Listeners are removed after the fields are nulled. Without this, the five views would keep
    // forwarding clicks to the target.
    mTradeImgView.setOnClickListener(null);
    mTradeImgView = null;
    mCancelTxtView.setOnClickListener(null);
    mCancelTxtView = null;
    mPayTxtView.setOnClickListener(null);
    mPayTxtView = null;
    mTuiTxtView.setOnClickListener(null);
    mTuiTxtView = null;
    mTuiImgView.setOnClickListener(null);
    mTuiImgView = null;
  }
}
