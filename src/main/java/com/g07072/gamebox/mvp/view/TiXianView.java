/*
 * Form for cashing out the user's platform-coin balance to a payment account. The constructor
 * takes the balance result, and initData fills the profile header, wires the listeners and renders
 * that result through getCoinInfoSuccess, which also stores mPtbStr and mRate for later use.
 * Typing an amount updates an estimated payout. The code button asks the presenter for a
 * verification code and starts a 60-second countdown once it is sent. Submit checks every field on
 * the device before passing the values to the presenter, and a "success" reply closes the
 * activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.TiXianContract;
import com.g07072.gamebox.mvp.presenter.TiXianPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.CountDownTimerUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.TopView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class TiXianView extends BaseView implements TiXianContract.View {
    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.ptb_num_ed)
    EditText mNeedMoneyTxt;
    @BindView(R.id.edit_zfbuser)
    EditText mZfbUser;
    @BindView(R.id.edit_name)
    EditText mName;
    @BindView(R.id.edit_realname)
    EditText mRealName;
    @BindView(R.id.edit_idcard)
    EditText mIdCard;
    @BindView(R.id.edit_yzm)
    EditText mYzm;
    @BindView(R.id.btn_yzm)
    TextView mSendYzm;
    @BindView(R.id.ptb_num)
    TextView mPtbNum;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.name)
    TextView mUserName;
    @BindView(R.id.money)
    TextView mRealMoney;
    @BindView(R.id.get_money)
    TextView mGetMoney;
    @BindView(R.id.notice_txt)
    TextView mNoticeTxt;
    @BindView(R.id.notice_txt_top)
    TextView mNoticeTxtTop;
    @BindView(R.id.game_img)
    SynthesizedImageView mHeadImg;
    @BindView(R.id.zfb_name_img)
    ImageView mNameIcon;
    @BindView(R.id.card_name_img)
    ImageView mRealNameIcon;
    @BindView(R.id.vip_img)
    ImageView mVipImg;
    /**
     * Balance as text, kept for the over-balance check in tiXian; it stays "0" until a balance
     * arrives.
     */
    private String mPtbStr = "0";
    TiXianPresenter mPresenter;
    private CheckPtbResult mBean;
    /**
     * Return percentage parsed from the balance result. It is 0 when absent, which makes every
     * payout estimate 0.
     */
    private float mRate;

    public TiXianView(Context context, CheckPtbResult checkPtbResult) {
        super(context);
        mBean = checkPtbResult;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (TiXianPresenter) presenter;
    }

    @Override
    public void initData() {
        // Pushes the title bar below the status bar. The cast assumes the top view sits inside a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopView.getLayoutParams();
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(mActivity);

        if (CommonUtils.userIsVip()) {
            GlideUtils.loadBorderImgLocal(mContext, mVipImg, R.drawable.icon_yueka_head);
            mVipImg.setVisibility(View.VISIBLE);
        } else mVipImg.setVisibility(View.GONE);

        mHeadImg.setRadius(CommonUtils.dip2px(mContext, 120));
        if (!TextUtils.isEmpty(Constant.mHeadImgUrl)) {
            GlideUtils.loadBorderImg(mContext, mHeadImg, Constant.mHeadImgUrl, R.drawable.default_head,
                    2, CommonUtils.getColor(R.color.colorWhite));
        } else {
            GlideUtils.loadBorderImgLocal(mContext, mHeadImg, R.drawable.default_head, R.drawable.default_head,
                    2, CommonUtils.getColor(R.color.colorWhite));
        }

        // Shows the role name when one is set, and otherwise the user name.
        if (TextUtils.isEmpty(Constant.mRole))
            mNickName.setText(Constant.mUserName + "");
        else mNickName.setText(Constant.mRole);
        mUserName.setText("用户名:" + CommonUtils.operatePhone(Constant.mUserName));

        // When either name field loses focus, the two names are compared again to update their
        // icons.
        mName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                resetIcon();
            }
        });
        mRealName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                resetIcon();
            }
        });
        mNeedMoneyTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Estimates the payout as amount × rate / 1000, shown with two decimals: 500 coins
                // at rate 90 give 500×90/1000 = 45.00. An empty field shows 0.
                if (s.length() > 0) {
                    float ptb = Float.parseFloat(s.toString());
                    float idx = ptb * mRate / 1000;
                    String p = String.format("%.2f", idx);//format 返回的是字符串
                    mGetMoney.setText("￥" + p);
                } else {
                    mGetMoney.setText("￥0");
                }
            }
        });

        getCoinInfoSuccess(mBean);
    }

    /**
     * The mismatch icons and a toast appear only when both names are filled in and differ. Equal
     * names, or a field left empty, show the normal icons.
     */
    private void resetIcon() {
        String zfbName = mName.getText().toString();
        String realName = mRealName.getText().toString();
        if (!TextUtils.isEmpty(zfbName) && !TextUtils.isEmpty(realName)) {
            if (zfbName.equals(realName)) {
                mRealNameIcon.setImageResource(R.drawable.icon_ptb_realname);
                mNameIcon.setImageResource(R.drawable.icon_zfb_name);
            } else {
                mRealNameIcon.setImageResource(R.drawable.icon_sfz_name);
                mNameIcon.setImageResource(R.drawable.icon_zfb_name1);
                showToast("您填写的支付宝姓名和真实姓名不一致！");
            }
        } else {
            mRealNameIcon.setImageResource(R.drawable.icon_ptb_realname);
            mNameIcon.setImageResource(R.drawable.icon_zfb_name);
        }
    }

    @Override
    public void getCoinInfoSuccess(CheckPtbResult checkPtbResult) {
        try {
            // Does nothing without a balance payload. Any parse failure below jumps to the catch,
            // which shows only the fallback review-time notice.
            if (checkPtbResult == null || checkPtbResult.getC() == null) return;
            String ptb = TextUtils.isEmpty(checkPtbResult.getC().getMoney()) ? "0" : checkPtbResult.getC().getMoney();
            mPtbStr = ptb;
            mPtbNum.setText(ptb);
            float ptbF = Float.parseFloat(ptb);
            String rate = checkPtbResult.getC().getPtb_recover();
            mRate = TextUtils.isEmpty(rate) ? 0 : Float.parseFloat(rate);
            // The recoverable amount is balance / 10 whatever the rate, so 1000 coins show 100.00,
            // in line with the 1000-to-100 notice.
            float realMoneyF = ptbF / 10;
            String st1 = "可回收金额" + String.format("%.2f", realMoneyF);
            mRealMoney.setText(st1);
            // A rate of 100 means no fee, so the fee line is hidden. Otherwise the fee is 100 −
            // rate, so rate 95 shows 5%.
            if (mRate == 100) mNoticeTxtTop.setVisibility(View.GONE);
            else
                mNoticeTxtTop.setText("温馨提示：回收平台币需收取" + String.format("%.0f", 100 - mRate) + "%手续费");
            mNoticeTxt.setText("注意：1000平台币=100金额         官方审核时间：（48小时之内）");
        } catch (Exception e) {
            e.printStackTrace();
            mNoticeTxt.setText("官方审核时间：（三个工作日内）");
        }
    }

    @Override
    public void getTiXianRandomSuccess(ABCResult abcResult) {
        // "1" means the code was sent, and the timer is then given the button with 60000 ms in
        // 1000 ms ticks. Otherwise any message from the server is shown.
        if (abcResult.getA() != null && abcResult.getA().equals("1")) {
            CountDownTimerUtils timerUtils = new CountDownTimerUtils(mContext, mSendYzm, 60000, 1000);
            timerUtils.start();
        } else if (!TextUtils.isEmpty(abcResult.getB())) {
            CommonUtils.showToast(abcResult.getB());
        }
    }

    @Override
    public void sumbitTiXianSuccess(ABCResult abcResult) {
        // The server message is shown whether or not the submit worked; only "success" closes the
        // screen.
        if (!TextUtils.isEmpty(abcResult.getB()))
            CommonUtils.showToast(abcResult.getB());
        if (abcResult.getA() != null && abcResult.getA().equals("success"))
            //提现成功
            mActivity.finish();
    }

    @OnClick({R.id.btn_yzm, R.id.sure})
    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yzm:
                mPresenter.getTiXianRandom();
                break;
            case R.id.sure:
                // Submit runs only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick())
                    tiXian();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops with a toast at the first empty one. It then
     * requires the two names to match and the amount not to exceed the balance. If either number
     * fails to parse, the balance check is skipped and the request still goes out.
     */
    private void tiXian() {
        String realName = mRealName.getText().toString();
        String idCard = mIdCard.getText().toString();
        String yzm = mYzm.getText().toString();
        String zfbName = mName.getText().toString();
        String ptbNum = mNeedMoneyTxt.getText().toString();
        String zfbUser = mZfbUser.getText().toString();
        if (TextUtils.isEmpty(ptbNum)) {
            CommonUtils.showToast("请输入回收的平台币数量");
            return;
        }
        if (TextUtils.isEmpty(zfbUser)) {
            CommonUtils.showToast("请输入支付宝账户");
            return;
        }
        if (TextUtils.isEmpty(zfbName)) {
            CommonUtils.showToast("请输入支付宝姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            CommonUtils.showToast("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            CommonUtils.showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            CommonUtils.showToast("请输入验证码");
            return;
        }
        if (!zfbName.equals(realName)) {
            CommonUtils.showToast("您填写的支付宝姓名和真实姓名不一致！");
            return;
        }
        try {
            // For example, 1500 against a balance of 1200 is rejected, while exactly 1200 passes.
            double xzPtb = Double.parseDouble(ptbNum);
            double ptbNow = Double.parseDouble(TextUtils.isEmpty(mPtbStr) ? "0" : mPtbStr);
            if (xzPtb > ptbNow) {
                CommonUtils.showToast("回收平台币数量超出账户所有平台币数量");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.sumbitTiXian(yzm, ptbNum, zfbUser, zfbName, realName, idCard);
    }
}
