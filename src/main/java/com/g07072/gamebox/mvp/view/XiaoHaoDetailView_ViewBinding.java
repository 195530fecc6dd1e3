/*
 * Binds XiaoHaoDetailView's widgets from a source view and sends every bound click to
 * target.viewClick. Each required view is looked up by id, and the description string names the
 * field or method in the error raised when the view is missing. Twelve clickable views are also
 * kept in this class's own fields, so unbind can remove their listeners after clearing the
 * target's fields. unbind works once; a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.SwitcherView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class XiaoHaoDetailView_ViewBinding implements Unbinder {
  private XiaoHaoDetailView target;

  /**
   * Kept only so unbind can detach click listeners, since some of these views, such as top_return,
   * down_lin, chat_cons, arrow_1 and txt_chat_in, have no field on the target.
   */
  private View maiBtnView;
  private View xiuGaiView;
  private View xiuGaiPriceView;
  private View xiaJiaView;
  private View useHelpView;
  private View shareView;
  private View viewTopView;
  private View topReturnView;
  private View downLinView;
  private View chatConsView;
  private View arrow1View;
  private View txtChatInView;

  public XiaoHaoDetailView_ViewBinding(final XiaoHaoDetailView target, View source) {
    this.target = target;

    View view;
    // findRequiredView finds the view without casting it; castView then checks it is a TextView
    // before storing it in mMaiTxt.
    view = Utils.findRequiredView(source, R.id.mai_btn, "field 'mMaiTxt' and method 'viewClick'");
    target.mMaiTxt = Utils.castView(view, R.id.mai_btn, "field 'mMaiTxt'", TextView.class);
    maiBtnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it has re-enabled itself
    // on the main thread, so quick double taps reach viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // findRequiredViewAsType looks the view up and casts it in one step, for fields that need no
    // click handling.
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", SynthesizedImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameFlag = Utils.findRequiredViewAsType(source, R.id.game_flag, "field 'mGameFlag'", TextView.class);
    target.mGameService = Utils.findRequiredViewAsType(source, R.id.game_service, "field 'mGameService'", TextView.class);
    target.mGameCount = Utils.findRequiredViewAsType(source, R.id.game_count, "field 'mGameCount'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mChongZhiMoney = Utils.findRequiredViewAsType(source, R.id.chongzhi_money, "field 'mChongZhiMoney'", TextView.class);
    target.mTimeLong = Utils.findRequiredViewAsType(source, R.id.time_long, "field 'mTimeLong'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mRightBtnLin = Utils.findRequiredViewAsType(source, R.id.right_btn_lin, "field 'mRightBtnLin'", LinearLayout.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTxt'", TextView.class);
    // Edit, price change, take-down, usage help and share all route to the same viewClick, which
    // has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.xiugai_txt, "field 'mXiuGaiTxt' and method 'viewClick'");
    target.mXiuGaiTxt = Utils.castView(view, R.id.xiugai_txt, "field 'mXiuGaiTxt'", TextView.class);
    xiuGaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_xiugai, "field 'mXiuGaiPriceTxt' and method 'viewClick'");
    target.mXiuGaiPriceTxt = Utils.castView(view, R.id.price_xiugai, "field 'mXiuGaiPriceTxt'", TextView.class);
    xiuGaiPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiajia_txt, "field 'mXiaJiaTxt' and method 'viewClick'");
    target.mXiaJiaTxt = Utils.castView(view, R.id.xiajia_txt, "field 'mXiaJiaTxt'", TextView.class);
    xiaJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usehelp_txt, "field 'mUseHlepTxt' and method 'viewClick'");
    target.mUseHlepTxt = Utils.castView(view, R.id.usehelp_txt, "field 'mUseHlepTxt'", TextView.class);
    useHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'mShareImg' and method 'viewClick'");
    target.mShareImg = Utils.castView(view, R.id.share_img, "field 'mShareImg'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mCheckText = Utils.findRequiredViewAsType(source, R.id.check_txt, "field 'mCheckText'", TextView.class);
    target.mCheckLin = Utils.findRequiredViewAsType(source, R.id.check_lin, "field 'mCheckLin'", LinearLayout.class);
    target.mSwitcherView = Utils.findRequiredViewAsType(source, R.id.switcher_view, "field 'mSwitcherView'", SwitcherView.class);
    target.mConstOut = Utils.findRequiredViewAsType(source, R.id.const_out, "field 'mConstOut'", ConstraintLayout.class);
    // mViewTop is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop' and method 'viewClick'");
    target.mViewTop = view;
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mLinOut = Utils.findRequiredViewAsType(source, R.id.lin_out, "field 'mLinOut'", LinearLayout.class);
    // Binds only a click handler: the target has no field for this view, which is reachable only
    // through topReturnView here.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_lin, "method 'viewClick'");
    downLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_cons, "method 'viewClick'");
    chatConsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_1, "method 'viewClick'");
    arrow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chat_in, "method 'viewClick'");
    txtChatInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiaoHaoDetailView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned on the target, so the target no longer keeps
    // these views once the layout is discarded.
    target.mMaiTxt = null;
    target.mGameImg = null;
    target.mGameName = null;
    target.mGameFlag = null;
    target.mGameService = null;
    target.mGameCount = null;
    target.mMoney = null;
    target.mChongZhiMoney = null;
    target.mTimeLong = null;
    target.mTime = null;
    target.mContent = null;
    target.mDes = null;
    target.mRecyclerView = null;
    target.mRightBtnLin = null;
    target.mStatusTxt = null;
    target.mXiuGaiTxt = null;
    target.mXiuGaiPriceTxt = null;
    target.mXiaJiaTxt = null;
    target.mUseHlepTxt = null;
    target.mShareImg = null;
    target.mCheckText = null;
    target.mCheckLin = null;
    target.mSwitcherView = null;
    target.mConstOut = null;
    target.mViewTop = null;
    target.mLinOut = null;

    // Listeners are detached through the saved views rather than the target's fields, which are
    // already null by this point.
    maiBtnView.setOnClickListener(null);
    maiBtnView = null;
    xiuGaiView.setOnClickListener(null);
    xiuGaiView = null;
    xiuGaiPriceView.setOnClickListener(null);
    xiuGaiPriceView = null;
    xiaJiaView.setOnClickListener(null);
    xiaJiaView = null;
    useHelpView.setOnClickListener(null);
    useHelpView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
    downLinView.setOnClickListener(null);
    downLinView = null;
    chatConsView.setOnClickListener(null);
    chatConsView = null;
    arrow1View.setOnClickListener(null);
    arrow1View = null;
    txtChatInView.setOnClickListener(null);
    txtChatInView = null;
  }
}
