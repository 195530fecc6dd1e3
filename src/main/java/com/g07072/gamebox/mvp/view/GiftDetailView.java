/*
 * Shows one gift pack's details and a claim button whose label doubles as its state. initData
 * fills the label, remaining count, expiry, description and all-server rows from the bean. A tap
 * on the button while it reads "分享领取" checks login and VIP status, then asks the presenter for
 * share info. shareInfoSuccess opens a share dialog with this view as listener, and shareSuccess,
 * or onResume after setShareInfo recorded a gift id, asks the presenter for the gift code.
 * getGameGiftCodeSuccess sets the activity result with the list position, locks the button and
 * shows the code in a copy dialog.
 */
package com.g07072.gamebox.mvp.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GiftDetailContract;
import com.g07072.gamebox.mvp.presenter.GiftDetailPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;

public class GiftDetailView extends BaseView implements GiftDetailContract.View, ShareDialog.ShareLister {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_1)
    TextView mTxt1;
    @BindView(R.id.txt_1_1)
    TextView mTxt1_1;
    @BindView(R.id.txt_2)
    TextView mTxt2;
    @BindView(R.id.txt_2_2)
    TextView mTxt2_2;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.vip_img)
    ImageView mVipImg;
    private GiftDetailPresenter mPresenter;
    /**
     * May be null; initData then leaves every widget as laid out, and a tap shows an error toast.
     */
    private GameDetialGiftBag.CBean.ListsBean mBean;
    /**
     * Label of the claimable state; viewClick compares the button text with it, so a button
     * showing any other label ignores taps.
     */
    private String mBtnStr = "分享领取";
    private NormalDialog mNormalDialog;
    private FragmentManager mFragmentManager;
    private ShareDialog mShareDialog;
    private NormalDialog mVipNormalDialog;
    /**
     * Share fields written by setShareInfo and reset by viewClick; of these only mShareGiftId is
     * read, by onResume.
     */
    private String mShareGid ="";
    private String mShareGiftId = "";
    private int mSharePsition = 0;
    /**
     * Index in the opening screen's list, returned through setResult once the code is obtained.
     */
    private int mPosition;

    public GiftDetailView(Context context, GameDetialGiftBag.CBean.ListsBean bean,int position) {
        super(context);
        mBean = bean;
        mPosition = position;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GiftDetailPresenter) presenter;
    }

    @Override
    public void initData() {
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (mBean != null) {
            if(mBean.getIs_vip() == 1){
                mVipImg.setVisibility(View.VISIBLE);
            }
            // A status of "1" wins over the remaining count: the button shows claimed and disabled
            // even if stock remains.
            if(mBean.getStatus() != null && mBean.getStatus().equals("1")){
                //已领取
                mBtn.setText("已领取");
                mBtn.setAlpha(0.5f);
                mBtn.setClickable(false);
                mBtn.setEnabled(false);
            } else if (!TextUtils.isEmpty(mBean.getRemain_num())) {
                // remain_num is text; a value that does not parse falls back to the claimable
                // state, e.g. "abc" leaves the button enabled.
                try {
                    int num = Integer.parseInt(mBean.getRemain_num());
                    if (num > 0) {
                        //分享领取
                        mBtn.setText(mBtnStr);
                        mBtn.setAlpha(1.0f);
                        mBtn.setClickable(true);
                        mBtn.setEnabled(true);
                    } else {
                        //已领完
                        mBtn.setText("已领完");
                        mBtn.setAlpha(0.5f);
                        mBtn.setClickable(false);
                        mBtn.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mBtn.setText(mBtnStr);
                    mBtn.setAlpha(1.0f);
                    mBtn.setClickable(true);
                    mBtn.setEnabled(true);
                }
            }else {
                mBtn.setText(mBtnStr);
                mBtn.setAlpha(1.0f);
                mBtn.setClickable(true);
                mBtn.setEnabled(true);
            }

            mTitle.setText(mBean.getName() == null ? "" : mBean.getName());

            // The default stays when remain_num is empty, unparsable or negative: "-3" shows 0,
            // while "12" gives "剩余：12".
            String str = "剩余：0";
            if (!TextUtils.isEmpty(mBean.getRemain_num())) {
                try {
                    int num = Integer.parseInt(mBean.getRemain_num());
                    if (num >= 0) {
                        str = "剩余：" + mBean.getRemain_num();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Colours from index 3 to the end, which is the number after the three-character "剩余："
            // prefix.
            CommonUtils.setTextDiffCollor(mTxtNum, str, 3, str.length(), R.color.color_other_fit);

            String str1 = mBean.getEnd_time() != null ? "过期日期：" + mBean.getEnd_time() : "";
            // Index 5 skips the five-character "过期日期：" prefix so only the date is coloured.
            CommonUtils.setTextDiffCollor(mTxtTime, str1, 5, str1.length(),R.color.color_other_fit);

            if (!TextUtils.isEmpty(mBean.getExcerpt())) {
                mTxt1.setVisibility(View.VISIBLE);
                mTxt1_1.setVisibility(View.VISIBLE);
                mTxt1_1.setText(mBean.getExcerpt());
            } else {
                mTxt1.setVisibility(View.GONE);
                mTxt1_1.setVisibility(View.GONE);
            }

            // The all-server rows show only when card_general equals "1", with fixed text.
            if (!TextUtils.isEmpty(mBean.getCard_general()) && mBean.getCard_general().equals("1")) {
                mTxt2.setVisibility(View.VISIBLE);
                mTxt2_2.setVisibility(View.VISIBLE);
                mTxt2_2.setText("全服");
            } else {
                mTxt2.setVisibility(View.GONE);
                mTxt2_2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.btn})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Reset before each attempt so an id recorded by an earlier share cannot trigger
                // onResume's code request.
                mShareGiftId = "";
                mShareGid = "";
                mSharePsition = 0;
                if(mBtn.getText().toString().equals(mBtnStr)){
                    if(mBean != null){
                        if(!Constant.mIsLogined){
                            LoginUtils.loginClick(mActivity,this);
                            CommonUtils.showToast("您还未登录，请先登录");
                            return;
                        }
                        // VIP-only packs stop users who are not VIP with a dialog offering the
                        // membership page.
                        if(mBean.getIs_vip() == 1){
                            if(!CommonUtils.userIsVip()){
                                vipStepShow();
                                return;
                            }
                        }
                        mPresenter.getShareInfo(mBean.getGid(),mBean.getId(),0, APPUtil.getAgentId());
                    }else {
                        showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }
                break;
        }
    }

    private void giftCodeDialogShow(String text) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // The listener is set again on each call, so the copy action uses the current text even
        // when the dialog object is reused.
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                //复制到剪切板
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("simple text", text));
                } else {
                    android.text.ClipboardManager clip = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(text);
                }

                CommonUtils.showToast("复制成功，请尽快使用");
                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("礼包码",text, "返回","复制" , false, false));
        // The isAdded check keeps a reused dialog from being shown again while already attached,
        // which FragmentManager rejects.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "GiftCodeShow");
        }
    }

    @Override
    public void getGameGiftCodeSuccess(String text) {
        // Result code 1 plus the position lets the opening activity update that row; it is set
        // before the dialog, so it is in place whenever the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("position",mPosition);
        mActivity.setResult(1,intent);
        mBtn.setText("已领取");
        mBtn.setAlpha(0.5f);
        mBtn.setEnabled(false);
        mBtn.setClickable(false);
        giftCodeDialogShow(text);
    }

    @Override
    public void shareInfoSuccess(ShareBean.Item bean, String gid, String giftid, int psition) {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }

        // Empty fields get defaults so the dialog bundle holds no nulls; the game name falls back
        // to a fixed title.
        String title = TextUtils.isEmpty(bean.getGamename()) ? "示例手游" : bean.getGamename();
        String desc = TextUtils.isEmpty(bean.getShare())?"":bean.getShare();
        String icon = TextUtils.isEmpty(bean.getPic1())?"":bean.getPic1();
        String url = TextUtils.isEmpty(bean.getDownurl())?"":bean.getDownurl();

        Bundle bundle = ShareDialog.getBundle(title, desc, icon, url, 1);
        // gid, gift id and position travel in the dialog's arguments next to the share content.
        bundle.putString("gid", gid);
        bundle.putString("djqId", giftid);
        bundle.putInt("position", psition);

        mShareDialog.setArguments(bundle);
        mShareDialog.setLister(this);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mActivity.getSupportFragmentManager(), "shareDialog");
        }
    }

    @Override
    public void shareSuccess(String gid, String djqId, int position) {
        // Only djqId is used; gid and position are not read here.
        mPresenter.getGameGiftCode(djqId);
    }

    /**
     * Requests the code once after setShareInfo has recorded a gift id, then clears it.
     */
    public void onResume(){
        // An empty string means nothing is pending; clearing it after the call sends one request
        // per recorded id.
        if(!TextUtils.isEmpty(mShareGiftId)){
            mPresenter.getGameGiftCode(mShareGiftId);
            mShareGiftId = "";
        }
    }

    @Override
    public void setShareInfo(String gid, String giftid, int position) {
        mShareGid = gid;
        mShareGiftId = giftid;
        mSharePsition = position;
    }

    /**
     * Membership prompt: confirming opens YueKaActivity, and both buttons dismiss the dialog.
     */
    private void vipStepShow(){
        if (mVipNormalDialog == null) {
            mVipNormalDialog = new NormalDialog();
        }
        mVipNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                //跳转会员中心
                YueKaActivity.startSelf(mContext);
                mVipNormalDialog.dismiss();
            }
            @Override
            public void cancle() {
                mVipNormalDialog.dismiss();
            }
        });
        mVipNormalDialog.setArguments(NormalDialog.getBundle("", "当前礼包为会员专享，是否立即成为会员？", "返回", "立即前往", false, false));
        if (!mVipNormalDialog.isAdded()) {
            mVipNormalDialog.show(mActivity.getSupportFragmentManager(), "VipNormalDialog");
        }
    }
}
