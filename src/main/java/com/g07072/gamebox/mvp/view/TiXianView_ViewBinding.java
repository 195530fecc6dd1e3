/*
 * Binds the fields of TiXianView to views found in the root view and sends clicks on the code
 * button and the submit button to viewClick through debouncing listeners. The two clickable views
 * are held here so that unbind can remove their listeners. unbind nulls every bound field, clears
 * those listeners and may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class TiXianView_ViewBinding implements Unbinder {
  private TiXianView target;

  /**
   * Kept only so that unbind can detach the click listener from the code button.
   */
  private View mSendYzmView;

  /**
   * Kept for the same reason for the submit button, which has no field on the target.
   */
  private View mSureView;

  public TiXianView_ViewBinding(TiXianView target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener.
    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mNeedMoneyTxt = Utils.findRequiredViewAsType(source, R.id.ptb_num_ed, "field 'mNeedMoneyTxt'", EditText.class);
    target.mZfbUser = Utils.findRequiredViewAsType(source, R.id.edit_zfbuser, "field 'mZfbUser'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.edit_realname, "field 'mRealName'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'mIdCard'", EditText.class);
    target.mYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'mYzm'", EditText.class);
    // Looked up first as a plain View so the same instance can be cast into the field and also
    // take the listener.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'mSendYzm' and method 'viewClick'");
    target.mSendYzm = Utils.castView(view, R.id.btn_yzm, "field 'mSendYzm'", TextView.class);
    mSendYzmView = view;
    // The debouncing listener filters rapid repeat clicks before they reach viewClick, so a burst
    // of taps yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mPtbNum = Utils.findRequiredViewAsType(source, R.id.ptb_num, "field 'mPtbNum'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mHeadImg'", SynthesizedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUserName'", TextView.class);
    target.mRealMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mRealMoney'", TextView.class);
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'mGetMoney'", TextView.class);
    target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.notice_txt, "field 'mNoticeTxt'", TextView.class);
    target.mNoticeTxtTop = Utils.findRequiredViewAsType(source, R.id.notice_txt_top, "field 'mNoticeTxtTop'", TextView.class);
    target.mNameIcon = Utils.findRequiredViewAsType(source, R.id.zfb_name_img, "field 'mNameIcon'", ImageView.class);
    target.mRealNameIcon = Utils.findRequiredViewAsType(source, R.id.card_name_img, "field 'mRealNameIcon'", ImageView.class);
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'mVipImg'", ImageView.class);
    // Submit is bound for its click only, and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.sure, "method 'viewClick'");
    mSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds the target already null and throws instead of clearing twice.
    TiXianView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mNeedMoneyTxt = null;
    target.mZfbUser = null;
    target.mName = null;
    target.mRealName = null;
    target.mIdCard = null;
    target.mYzm = null;
    target.mSendYzm = null;
    target.mPtbNum = null;
    target.mHeadImg = null;
    target.mNickName = null;
    target.mUserName = null;
    target.mRealMoney = null;
    target.mGetMoney = null;
    target.mNoticeTxt = null;
    target.mNoticeTxtTop = null;
    target.mNameIcon = null;
    target.mRealNameIcon = null;
    target.mVipImg = null;

    // Removing the listeners drops their reference to the target, so clicks after unbind can no
    // longer reach viewClick.
    mSendYzmView.setOnClickListener(null);
    mSendYzmView = null;
    mSureView.setOnClickListener(null);
    mSureView = null;
  }
}
