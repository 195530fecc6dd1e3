/*
 * Connects a TradeDetailView to the views of its layout. The constructor looks up each view by id
 * in source and stores it in the matching target field. It also routes clicks on eleven views to
 * target.viewClick through a DebouncingOnClickListener. unbind reverses this by nulling every
 * target field and detaching each listener. The private View fields keep the clickable views,
 * including four with no target field, so their listeners can still be removed. unbind works only
 * once, because it clears target and throws on any later call.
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
import com.g07072.gamebox.weight.SwitcherView;

public final class TradeDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private TradeDetailView target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener; unbind
   * nulls them all.
   */
  private View viewTopView;

  private View maiBtnView;

  private View changeBtnView;

  private View priceBtnView;

  private View part1View;

  private View connectTxtView;

  private View topReturnView;

  private View downTxtView;

  private View part2View;

  private View back3View;

  private View questionImgView;

  /**
   * If an id is missing from source, or is bound to a view of the wrong class, the Utils lookup
   * throws an IllegalStateException whose message quotes the field or method description. A layout
   * change that drops or retypes one of these ids therefore fails here, when the binding is built.
   */
  public TradeDetailView_ViewBinding(final TradeDetailView target, View source) {
    this.target = target;

    View view;
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", BaseImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mXhName = Utils.findRequiredViewAsType(source, R.id.xh_name, "field 'mXhName'", TextView.class);
    target.mServerTxt = Utils.findRequiredViewAsType(source, R.id.txt_1_1, "field 'mServerTxt'", TextView.class);
    target.mUpTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_2_1, "field 'mUpTimeTxt'", TextView.class);
    target.mRecordPayTxt = Utils.findRequiredViewAsType(source, R.id.txt_3_1, "field 'mRecordPayTxt'", TextView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mZdGroup = Utils.findRequiredViewAsType(source, R.id.group_zd, "field 'mZdGroup'", Group.class);
    target.mZdNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mZdNameTxt'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", BaseImageView.class);
    target.mSwitcherView = Utils.findRequiredViewAsType(source, R.id.switcher_view, "field 'mSwitcherView'", SwitcherView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTxt'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    // mViewTop is kept as a plain View and needs no cast, unlike the buttons below, which castView
    // checks.
    view = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop' and method 'viewClick'");
    target.mViewTop = view;
    viewTopView = view;
    // Every listener in this constructor calls the same target.viewClick, so that method can only
    // tell the eleven sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mai_btn, "field 'mMaiBtn' and method 'viewClick'");
    // The lookup and the cast are split so that the untyped view goes to maiBtnView for unbind
    // while target gets the TextView; castView throws if the view is not a TextView.
    target.mMaiBtn = Utils.castView(view, R.id.mai_btn, "field 'mMaiBtn'", TextView.class);
    maiBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled, so a fast double tap does not reach viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'mChangeTxt' and method 'viewClick'");
    target.mChangeTxt = Utils.castView(view, R.id.change_btn, "field 'mChangeTxt'", TextView.class);
    changeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_btn, "field 'mPriceTxt' and method 'viewClick'");
    target.mPriceTxt = Utils.castView(view, R.id.price_btn, "field 'mPriceTxt'", TextView.class);
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // mCheckLin is bound as a field only and gets no listener, so unbind just nulls it.
    target.mCheckLin = Utils.findRequiredViewAsType(source, R.id.check_lin, "field 'mCheckLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.part_1, "field 'mPart1' and method 'viewClick'");
    target.mPart1 = Utils.castView(view, R.id.part_1, "field 'mPart1'", LinearLayout.class);
    part1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_txt, "field 'mConnectTxt' and method 'viewClick'");
    target.mConnectTxt = Utils.castView(view, R.id.connect_txt, "field 'mConnectTxt'", TextView.class);
    connectTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mCzGroup = Utils.findRequiredViewAsType(source, R.id.cz_group, "field 'mCzGroup'", Group.class);
    target.mConstOut = Utils.findRequiredViewAsType(source, R.id.const_out, "field 'mConstOut'", ConstraintLayout.class);
    target.mUpTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mUpTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopReturn' and method 'viewClick'");
    target.mTopReturn = Utils.castView(view, R.id.top_return, "field 'mTopReturn'", ImageView.class);
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // down_txt, part_2, back_3 and question_img are only click targets; target has no field for
    // them, so the binding fields are the only references unbind has for removing their listeners.
    view = Utils.findRequiredView(source, R.id.down_txt, "method 'viewClick'");
    downTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_2, "method 'viewClick'");
    part2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_3, "method 'viewClick'");
    back3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_img, "method 'viewClick'");
    questionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * Nulls the target fields first and then detaches all eleven listeners, so the views stop
   * calling back into target.
   */
  @Override
  public void unbind() {
    TradeDetailView target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at once, so this binding no longer holds the target.
    this.target = null;

    target.mGameImg = null;
    target.mGameName = null;
    target.mXhName = null;
    target.mServerTxt = null;
    target.mUpTimeTxt = null;
    target.mRecordPayTxt = null;
    target.mMoneyTxt = null;
    target.mZdGroup = null;
    target.mZdNameTxt = null;
    target.mUserImg = null;
    target.mSwitcherView = null;
    target.mContentTxt = null;
    target.mRecycleView = null;
    target.mViewTop = null;
    target.mMaiBtn = null;
    target.mChangeTxt = null;
    target.mPriceTxt = null;
    target.mCheckLin = null;
    target.mPart1 = null;
    target.mConnectTxt = null;
    target.mCzGroup = null;
    target.mConstOut = null;
    target.mUpTitleTxt = null;
    target.mTopReturn = null;

    // Removing each listener drops the anonymous listener, which holds target, from its view;
    // nulling the binding field then releases the view itself.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    maiBtnView.setOnClickListener(null);
    maiBtnView = null;
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;
    part1View.setOnClickListener(null);
    part1View = null;
    connectTxtView.setOnClickListener(null);
    connectTxtView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
    downTxtView.setOnClickListener(null);
    downTxtView = null;
    part2View.setOnClickListener(null);
    part2View = null;
    back3View.setOnClickListener(null);
    back3View = null;
    questionImgView.setOnClickListener(null);
    questionImgView = null;
  }
}
