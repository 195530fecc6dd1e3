/*
 * Runs the app's main screen: a bottom tab bar over a pager of fragments that cannot be swiped,
 * plus the UI side of the FirstPresenter requests. At startup, initData builds the fragments,
 * checks VIP time if the user is logged in, reports device info and then asks for update info.
 * After the update step, the real-name status result decides between showing a real-name dialog
 * and calling operateOutIn. operateOutIn selects the home tab and sends a pending entry flag held
 * in Constant.mStepBoxBean to its target screen. Much of the shared state is in static Constant
 * fields, while the highlighted tab is tracked in mOldSelect.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.GiftImgBean;
import com.g07072.gamebox.bean.GiftOutBean;
import com.g07072.gamebox.bean.LayoutOutBean;
import com.g07072.gamebox.bean.MainNoReadBean;
import com.g07072.gamebox.dialog.FirstActivityDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.RealNameDialog;
import com.g07072.gamebox.dialog.ShiMing2Dialog;
import com.g07072.gamebox.dialog.UpdataDialog;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.FeedBackActivity;
import com.g07072.gamebox.mvp.activity.FuLiAllActivity;
import com.g07072.gamebox.mvp.activity.GameGiftActivity;
import com.g07072.gamebox.mvp.activity.GameTheFuliActivity;
import com.g07072.gamebox.mvp.activity.JoinGroupActivity;
import com.g07072.gamebox.mvp.activity.LogOffActivity;
import com.g07072.gamebox.mvp.activity.LuckDrawActivity;
import com.g07072.gamebox.mvp.activity.MySelectGameActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.activity.SmallVideoActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.activity.VipYueKaActivity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.activity.ZhuanZhangActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.FirstContract;
import com.g07072.gamebox.mvp.fragment.KeFuFragment;
import com.g07072.gamebox.mvp.fragment.MainFragment;
import com.g07072.gamebox.mvp.fragment.MineFragment;
import com.g07072.gamebox.mvp.fragment.XiaoHaoFragment;
import com.g07072.gamebox.mvp.presenter.FirstPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.Md5Util;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.StorageApkUtil;
import com.g07072.gamebox.util.ThirdReportUtils;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.util.Util;
import com.g07072.gamebox.util.gamestep.GameStepViewIm;
import com.g07072.gamebox.weight.CountTextView;
import com.g07072.gamebox.weight.MyViewPager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements NormalDialog.BtnLister so that the bind-phone dialog's two buttons call back into
 * sure and cancle on this view.
 */
public class FirstView extends BaseView implements FirstContract.View, NormalDialog.BtnLister {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.fram_bottom)
    FrameLayout mFramBottom;
    @BindView(R.id.img_1)
    ImageView mImg1;
    @BindView(R.id.img_2)
    ImageView mImg2;
    @BindView(R.id.img_3)
    ImageView mImg3;
    @BindView(R.id.img_4)
    ImageView mImg4;
    @BindView(R.id.img_5)
    ImageView mImg5;
    @BindView(R.id.part_1)
    LinearLayout mLin1;
    @BindView(R.id.msg_mine_unread)
    CountTextView mMsgMineCountTxt;
    @BindView(R.id.part_3)
    View mPart3;
    @BindView(R.id.txt_1)
    TextView mTxt1;
    @BindView(R.id.txt_2)
    TextView mTxt2;
    @BindView(R.id.txt_4)
    TextView mTxt4;
    @BindView(R.id.txt_5)
    TextView mTxt5;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    /**
     * Holds the fragments keyed by tab index 0, 2, 3 and 4, with no key 1, so it has four entries.
     * It is handed to MyPagerAdapter, and later reads cast each key back to the type that
     * initFragment stored under it.
     */
    private SparseArray mSparseArray = new SparseArray();
    /**
     * Tab indices compared against mOldSelect, both in select and when the remote layout is
     * reapplied.
     */
    private final int mOne = 0;
    private final int mTwo = 1;
    private final int mThree = 2;
    private final int mFour = 3;
    private final int mFive = 4;
    /**
     * Starts at -1 so that the first select call always gets past its equality guard and finds no
     * previous tab to reset.
     */
    private int mOldSelect = -1;
    private boolean mIsUnreadLister = false;
    private boolean mIsLoadConversionSuccess = false;
    private FirstActivityDialog mActivityDialog;
    private RealNameDialog mRealNameDialog;
    private ShiMing2Dialog mShiMing2Dialog;
    private UpdataDialog mUpdataDialog;
    private FirstPresenter mPresenter;
    /**
     * Color strings taken from the remote layout; when either is empty, the code uses the color
     * resources instead.
     */
    private String mNormalColor, mSelectColor;
    /**
     * Per-tab icon entries from the remote layout, each with a not-clicked and a clicked image
     * URL, read when getLayoutTypeSuccess restyles the bar.
     */
    private LayoutOutBean.ItemImg mHome, mTransaction, mXiaoHao, mService, mMine, mChat;
    private NormalDialog mNormalDialog;
    /**
     * Set by loginReturn and consumed once in onResume, but only while the activity is in the
     * foreground.
     */
    private boolean mLoginReturn = false;

    public FirstView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The presenter must be a FirstPresenter, or this cast throws ClassCastException; every
        // later request goes through this field.
        mPresenter = (FirstPresenter) presenter;
    }

    /**
     * The order matters: initFragment has to fill mSparseArray before getImei, because getImeiNext
     * reads the MainFragment from it. The update-info request is last, and its outcome continues
     * the startup chain.
     */
    @Override
    public void initData() {
        initFragment();
        if (Constant.mIsLogined) {//如果用户已经登录
            mPresenter.checkVipTime();//第一次进入APP调用一次，查询VIP时间
        }
        getImei();
        mPresenter.getUpdateInfo(Constant.mPhoneType, APPUtil.getAgentId());
    }

    /**
     * Continues the startup chain when the update dialog is not acted on, by asking for real-name
     * status, whose result arrives in getRealStatusSuccess.
     */
    @Override
    public void ignoreUpdate() {
        mPresenter.getRealStatus();
    }

    /**
     * A real-name check runs only for a logged-in user whose status is 1 or 2. A verified result
     * goes on to operateOutIn. An unverified one shows the dialog instead, and operateOutIn is not
     * called on that path. Any other status, or a logged-out user, goes straight to operateOutIn.
     */
    @Override
    public void getRealStatusSuccess(int status) {
        if (Constant.mIsLogined && (status == 1 || status == 2)) {
            ShiMingUtils.checkShiMing(mActivity, this, null, false, false, new ShiMingUtils.ShiMingCallBack() {
                @Override
                public void hasShiMing(CheckShiMingBean bean) {
                    operateOutIn();
                }

                @Override
                public void hasNoShiMing(CheckShiMingBean bean) {
                    realNameShow(status, bean);
                }
            });
        } else {
            operateOutIn();
        }
    }

    /**
     * Passes the game's first picture to the floating step view only when both the detail and the
     * picture are present.
     */
    @Override
    public void getGameDetailSuccess(GameDetail result) {
        if (result != null && result.getC() != null) {
            if (!TextUtils.isEmpty(result.getC().getPic1())) {
                GameStepViewIm.getInstance().setGameImg(result.getC().getPic1());
            }
        }
    }

    /**
     * Copies share, nickname and avatar data into Constant and local storage. The nickname and
     * avatar are pushed to IM only while IM is logged in. The unread count drives the badge: 5
     * shows "5", 150 shows "99+", and 0 or a negative number hides it.
     */
    @Override
    public void mainNoRedSuccess(MainNoReadBean result) {
        if (result != null && result.getSuccess() != null) {
            MainNoReadBean.Item item = result.getSuccess();
            Constant.mShareUrl = item.getInvite();
            Constant.mShareType = item.getInvite_type();
            if (!TextUtils.isEmpty(item.getUser_nicenames())) {
                Constant.mRole = item.getUser_nicenames();
                Util.savenichen(mContext, item.getUser_nicenames());
                if (TxImUtils.isImLogin()) {
                    TxImUtils.getInstance().setUserInfo(Constant.mRole, null);
                }
            }
            if (!TextUtils.isEmpty(item.getAvatar())) {
                Constant.mHeadImgUrl = item.getAvatar();
                if (TxImUtils.isImLogin()) {
                    TxImUtils.getInstance().setUserInfo(null, Constant.mHeadImgUrl);
                }
                Util.saveHeadImg(mContext, Constant.mHeadImgUrl);
            }
            int count = item.getCount();
            ((MineFragment) mSparseArray.get(4)).setMsgCount(count);
            if (count <= 0) {
                mMsgMineCountTxt.setVisibility(View.GONE);
            } else {
                mMsgMineCountTxt.setVisibility(View.VISIBLE);
                if (count > 0 && count < 100) {
                    mMsgMineCountTxt.setText("" + count);
                } else {
                    mMsgMineCountTxt.setText("99+");
                }
            }
        }
    }

    /**
     * The answer arrives in giftImgActivitySuccess, which may open the activity dialog.
     */
    private void isShowGiftImg() {
        mPresenter.giftImgActivity();
    }

    /**
     * Marks that a login flow was started, so the next foreground onResume asks for real-name
     * status again.
     */
    public void loginReturn() {
        mLoginReturn = true;
    }

    /**
     * Reuses one dialog instance, but replaces its listener and arguments on every call so that
     * the captured bean and status are current.
     */
    private void realNameShow(int status, CheckShiMingBean bean) {
        if (mRealNameDialog == null) {
            mRealNameDialog = new RealNameDialog();
        }
        mRealNameDialog.setLister(new RealNameDialog.BtnLister() {
            @Override
            public void sureClick() {
                // A bean status of 2 or 3 opens the result screen. Any other status, or a null
                // bean, opens the submission screen.
                if (bean != null && (bean.getStatus() == 2 || bean.getStatus() == 3)) {
                    ShiMingResultActivity.startSelf(mContext, bean);
                } else {
                    ShiMingActivity.startSelf(mContext, bean);
                }
            }

            @Override
            public void zhengCeClick() {
                showSmZcDialog();
            }

            @Override
            public void cancelClick() {

            }
        });
        Bundle bundle = RealNameDialog.getBundle(status, false, false);
        mRealNameDialog.setArguments(bundle);
        // The isAdded guard keeps a second call from adding the same fragment twice.
        if (!mRealNameDialog.isAdded()) {
            mRealNameDialog.show(mActivity.getSupportFragmentManager(), "RealNameDialog");
        }
    }

    /**
     * Dismisses only when the activity is in the foreground and the dialog has been created and
     * shown at least once.
     */
    public void realNameCloseDialog() {
        if (CommonUtils.isForeground(mActivity)) {
            if (mRealNameDialog != null && mRealNameDialog.getDialog() != null) {
                mRealNameDialog.getDialog().dismiss();
            }
        }
    }

    private void showSmZcDialog() {
        if (mShiMing2Dialog == null) {
            mShiMing2Dialog = new ShiMing2Dialog();
        }
        if (!mShiMing2Dialog.isAdded()) {
            mShiMing2Dialog.show(mActivity.getSupportFragmentManager(), "ShiMing_2_Dialog");
        }
    }

    /**
     * Triggers the home fragment's first load; it is reached only from getImei when a device id is
     * available.
     */
    private void getImeiNext() {
        MainFragment mainFragment = (MainFragment) mSparseArray.get(0);
        if (mainFragment != null) {
            mainFragment.loadFirst();
        }
    }

    /**
     * Deletes an already downloaded package file before showing the dialog, so a new download does
     * not clash with an old file.
     */
    @Override
    public void needShowUpdate(UpdateResult.CBean bean) {
        // 检查是否已经存在apk file
        if (StorageApkUtil.isApkExit("游戏盒子")) {
            StorageApkUtil.deleteFile(new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk"));
        }
        updataShow(bean.getDownload_url(), bean.getText(), bean.getVersion(), bean.getIs_update());
    }

    /**
     * Always selects the home tab first, which also makes the later select(0, true) calls in this
     * method return at once through the guard. Without a step bean or flag, it only asks for the
     * gift image. When the user is not logged in, it starts login and returns, so no flag is
     * dispatched.
     */
    private void operateOutIn() {
        select(0, true);
        if (Constant.mStepBoxBean == null || TextUtils.isEmpty(Constant.mStepBoxBean.getStepInFlag())) {
            isShowGiftImg();
            return;
        }
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        // For a step that is not H5, the floating step view is attached and shown. The game image
        // is then filled in later by getGameDetailSuccess.
        if (!Constant.mStepBoxBean.isH5Step()) {
            GameStepViewIm.getInstance().attach(mActivity);
            GameStepViewIm.getInstance().show();
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getGid())) {
                mPresenter.getGameDetail(Constant.mStepBoxBean.getGid(), CommonUtils.getImei(), Constant.mPhoneType);
            }
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getPackageName())) {
                GameStepViewIm.getInstance().setPackageName(Constant.mStepBoxBean.getPackageName());
            }
        }
        // Each flag maps to one screen. Some of them also switch tabs, but only behind a check on
        // mSparseArray's size. A flag that matches no branch falls through to the gift-image
        // query.
        if (Constant.mStepBoxBean.getStepInFlag().equals("VIP_OPEN_PAGE")) {//进入会员福利满减卡领取订阅页面
            if (mSparseArray.size() > 4) {
                select(4, true);
            }
            if (Constant.mIsLogined) {
                // A VIP user goes to VipYueKaActivity, and anyone else goes to YueKaActivity.
                if (CommonUtils.userIsVip()) {
                    VipYueKaActivity.startSelf(mContext);
                } else {
                    YueKaActivity.startSelf(mContext);
                }
            } else {
                LoginUtils.loginClick(mActivity, this);
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("DAI_JIN_QUAN_MORE_PAGE")) {//进入代金券领取页面
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, this);
            } else {
                FuLiAllActivity.startSelf(mContext, 1);
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("SELL_XIAO_HAO_PAGE")) {//进入出售小号页面
            if (mSparseArray.size() > 2) {
                select(1, true);
                XiaoHaoFragment xiaoHaoFragment = (XiaoHaoFragment) mSparseArray.get(2);
                if (xiaoHaoFragment != null) {
                    xiaoHaoFragment.sellOperate();
                }
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("RECYCLE_XIAO_HAO_PAGE")) {//回收页面
            if (mSparseArray.size() > 4) {
                select(4, true);
            }
            if (Constant.mIsLogined) {
                // The result comes back through getRecycleStatus, which opens MySelectGameActivity
                // with mode 2.
                mPresenter.getRecycleStatus();
            } else {
                LoginUtils.loginClick(mActivity, this);
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("XIAO_HAO_DETAIL_PAGE")) {//进入交易详情页面
            if (mSparseArray.size() > 2) {
                select(1, true);
            }
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getPara1())) {
                TradeDetailActivity.startSelfNoResult(mContext, Constant.mStepBoxBean.getPara1());
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("ZHAUNZHANG_PAGE")) {//进入转账页面
            if (mSparseArray.size() > 1) {
                select(1, true);
            }
            // Only para1 is required; para2 and para3 are passed through as they are, even if
            // empty.
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getPara1())) {
                ZhuanZhangActivity.startSelf(mContext, Constant.mStepBoxBean.getPara1(), Constant.mStepBoxBean.getPara2(), Constant.mStepBoxBean.getPara3());
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("YHQ_LING_PAGE")) {//进入游戏福利页面
            select(0, true);
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getGid())) {
                // The last argument picks the section: 0 here, and 1 in the voucher branch below.
                GameTheFuliActivity.startSelf(mContext, Constant.mStepBoxBean.getGid(), 0);
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("DJQ_LING_PAGE")) {//进入游戏详情代金券页面
            select(0, true);
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getGid())) {
                GameTheFuliActivity.startSelf(mContext, Constant.mStepBoxBean.getGid(), 1);
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("GIFT_LING_PAGE")) {//进入游戏礼包页面
            select(0, true);
            if (!TextUtils.isEmpty(Constant.mStepBoxBean.getGid())) {
                GameGiftActivity.startSelf(mContext, Constant.mStepBoxBean.getGid());
            }
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("MAIN_PAGE")) {//返回APP主页
            select(0, true);
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("SMALL_VIDEO_PAGE")) {//进入小视频
            // The values 10 and "0" are fixed arguments; the three params come straight from the
            // step bean.
            SmallVideoActivity.startSelf(mContext, Constant.mStepBoxBean.getPara1(), 10, Constant.mStepBoxBean.getPara2(), "0", Constant.mStepBoxBean.getPara3());
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("TOUSU_FANKUI")) {//进入投诉反馈页面
            FeedBackActivity.startSelf(mContext);
        } else if (Constant.mStepBoxBean.getStepInFlag().equals("ACCOUNT_LOGOUT")) {//注销账号页面
            LogOffActivity.startSelf(mContext);
        }else if(Constant.mStepBoxBean.getStepInFlag().equals("GROUP_SHARE")){//进入分享群
            // Joins para1 and para2 with '#', so "a" and "b" give "a#b". A null para is
            // concatenated as the text "null".
            String info=Constant.mStepBoxBean.getPara1()+"#"+Constant.mStepBoxBean.getPara2();
            JoinGroupActivity.startSelf(mContext,info);
        }else if(Constant.mStepBoxBean.getStepInFlag().equals("JOIN_GROUP_PAGE")){//进入交流群流程
            String para1 = Constant.mStepBoxBean.getPara1();
            JoinGroupActivity.startSelf(mContext,para1);
        } else {
            isShowGiftImg();
        }
    }

    /**
     * Collects phone info and reports activation before checking the device id. If the id is
     * empty, a Timer thread ends the process after 3000 ms while a toast explains why. Otherwise
     * the home fragment's first load starts.
     */
    private void getImei() {
        CommonUtils.getPhoneInfo(mContext);
        ThirdReportUtils.reportInfo(mContext, ThirdReportUtils.ACTIVE, "");
        if (TextUtils.isEmpty(CommonUtils.getImei())) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 3000);
            CommonUtils.showToast("请授予" + CommonUtils.getString(R.string.app_name) + "手机设备码,应用即将退出。");
        } else {
            getImeiNext();
        }
    }

    /**
     * The listener routes a tap to the presenter's giftActivity request, whose result arrives in
     * giftActivitySuccess. It routes a login prompt to the login flow. A missing picture passes an
     * empty URL to the dialog.
     */
    private void activityShow(GiftImgBean bean) {
        if (mActivityDialog == null) {
            mActivityDialog = new FirstActivityDialog();
        }
        mActivityDialog.setLister(new FirstActivityDialog.ActivityLister() {
            @Override
            public void click() {
                mPresenter.giftActivity();
            }

            @Override
            public void stepLogin() {
                LoginUtils.loginClick(mActivity, FirstView.this);
            }
        });
        String url = "";
        if (bean != null && bean.getUser() != null && !TextUtils.isEmpty(bean.getUser().getThree_picture())) {
            url = bean.getUser().getThree_picture();
        }
        Bundle bundle = FirstActivityDialog.getBundle(url);
        mActivityDialog.setArguments(bundle);
        if (!mActivityDialog.isAdded()) {
            mActivityDialog.show(mActivity.getSupportFragmentManager(), "FirstActivityDialog");
        }
    }

    /**
     * The offscreen limit equals the number of fragments, 4, so every page stays alive. Swiping is
     * turned off, so pages change only through setCurrentItem in select.
     */
    private void initFragment() {
        mSparseArray.put(0, MainFragment.getInstance());
        mSparseArray.put(2, XiaoHaoFragment.getInstance());
        mSparseArray.put(3, KeFuFragment.getInstance(0));
        mSparseArray.put(4, MineFragment.getInstance());
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        mViewPager.setSlidingEnable(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes false so that select updates only the bar, without setting the pager item
                // it is already on.
                select(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, null));
        // The flash-sale data is delivered to two fragments in getFlashSellSuccess, so the
        // fragments must already be in the array.
        mPresenter.getFlashSell();
    }

    /**
     * Both fragments receive the same result object and are assumed to be present under keys 0 and
     * 2.
     */
    @Override
    public void getFlashSellSuccess(FlashCommodityResult bean) {
        MainFragment mainFragment = (MainFragment) mSparseArray.get(0);
        XiaoHaoFragment xiaoHaoFragment = (XiaoHaoFragment) mSparseArray.get(2);
        mainFragment.setKuaiXiaoData(bean);
        xiaoHaoFragment.setKuaiXiaoData(bean);
    }

    /**
     * The bundle keys are the ones UpdataDialog reads. Arguments are replaced on every call, while
     * the instance is reused.
     */
    private void updataShow(String url, String content, String version, String needUpdate) {
        if (mUpdataDialog == null) {
            mUpdataDialog = new UpdataDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("content", content);
        bundle.putString("version", version);
        bundle.putString("is_Upgrade", needUpdate);
        mUpdataDialog.setArguments(bundle);
        if (!mUpdataDialog.isAdded()) {
            mUpdataDialog.show(mActivity.getSupportFragmentManager(), "updata");
        }
    }

    /**
     * Applies the remote bottom-bar style. An "image" background type shows the image when its URL
     * is present; any other type hides the image and uses a background color. Color.parseColor
     * throws on a malformed color string; the catch then leaves whatever styling was applied
     * before the failure.
     */
    @Override
    public void getLayoutTypeSuccess(LayoutOutBean.Item bean) {
        if (bean != null) {
            try {
                if (!TextUtils.isEmpty(bean.getBackground_type()) && bean.getBackground_type().equals("image")) {//图片类型
                    if (bean.getBackground_image() != null && !TextUtils.isEmpty(bean.getBackground_image().getAn_three_bg())) {//如果给了图片地址
                        GlideUtils.loadImg(mContext, mBackImg, bean.getBackground_image().getAn_three_bg(), 0);
                        mBackImg.setVisibility(View.VISIBLE);
                    } else {
                        mBackImg.setVisibility(View.GONE);
                    }
                } else {
                    mBackImg.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.getBackground())) {
                        mFramBottom.setBackgroundColor(Color.parseColor(bean.getBackground()));//背景色
                    }
                }
                mHome = bean.getHome();
                mTransaction = bean.getTransaction();
                mXiaoHao = bean.getXiaohao();
                mService = bean.getService();
                mMine = bean.getMy();
                mChat = bean.getChat();
                //文字默认颜色
                mNormalColor = bean.getColor();
                mSelectColor = bean.getColor_click();
                mTxt1.setTextColor(TextUtils.isEmpty(mNormalColor) ? CommonUtils.getColor(R.color.main_botton_unselect) : Color.parseColor(mNormalColor));
                mTxt2.setTextColor(TextUtils.isEmpty(mNormalColor) ? CommonUtils.getColor(R.color.main_botton_unselect) : Color.parseColor(mNormalColor));
                mTxt4.setTextColor(TextUtils.isEmpty(mNormalColor) ? CommonUtils.getColor(R.color.main_botton_unselect) : Color.parseColor(mNormalColor));
                mTxt5.setTextColor(TextUtils.isEmpty(mNormalColor) ? CommonUtils.getColor(R.color.main_botton_unselect) : Color.parseColor(mNormalColor));
                // Not-clicked icons are loaded first for every tab, with local drawables as
                // fallbacks, before the current tab is highlighted again.
                if (mHome != null && !TextUtils.isEmpty(mHome.getAn_three_notclick())) {
                    GlideUtils.loadImg(mActivity, mImg1, mHome.getAn_three_notclick(), R.mipmap.bottom_homepage_normal);
                }
                if (mChat != null && !TextUtils.isEmpty(mChat.getAn_three_notclick())) {
                    GlideUtils.loadImg(mActivity, mImg2, mChat.getAn_three_notclick(), R.mipmap.bottom_game_normal);
                }
                if (mXiaoHao != null && !TextUtils.isEmpty(mXiaoHao.getAn_three_notclick())) {
                    GlideUtils.loadImg(mActivity, mImg3, mXiaoHao.getAn_three_notclick(), R.drawable.sqfl);
                }
                if (mService != null && !TextUtils.isEmpty(mService.getAn_three_notclick())) {
                    GlideUtils.loadImg(mActivity, mImg4, mService.getAn_three_notclick(), R.mipmap.bottom_message_normal);
                }
                if (mMine != null && !TextUtils.isEmpty(mMine.getAn_three_notclick())) {
                    GlideUtils.loadImg(mActivity, mImg5, mMine.getAn_three_notclick(), R.mipmap.bottom_user_normal);
                }
                // Highlights the tab held in mOldSelect using the clicked icons. Here index 0 maps
                // to mImg1, 1 to mImg2, 2 to mImg3, 3 to mImg4 and 4 to mImg5.
                if (mOldSelect == mOne) {
                    mTxt1.setTextColor(TextUtils.isEmpty(mSelectColor) ? CommonUtils.getColor(R.color.color_all_yellow) : Color.parseColor(mSelectColor));
                    if (mHome != null && !TextUtils.isEmpty(mHome.getAn_three_click())) {
                        GlideUtils.loadImg(mActivity, mImg1, mHome.getAn_three_click(), R.mipmap.bottom_homepage_selected);
                    }
                } else if (mOldSelect == mTwo) {
                    mTxt2.setTextColor(TextUtils.isEmpty(mSelectColor) ? CommonUtils.getColor(R.color.color_all_yellow) : Color.parseColor(mSelectColor));
                    if (mChat != null && !TextUtils.isEmpty(mChat.getAn_three_click())) {
                        GlideUtils.loadImg(mActivity, mImg2, mChat.getAn_three_click(), R.mipmap.bottom_game_selected);
                    }
                } else if (mOldSelect == mThree) {
                    if (mXiaoHao != null && !TextUtils.isEmpty(mXiaoHao.getAn_three_click())) {
                        GlideUtils.loadImg(mActivity, mImg3, mXiaoHao.getAn_three_click(), R.drawable.sqfl);
                    }
                } else if (mOldSelect == mFour) {
                    mTxt4.setTextColor(TextUtils.isEmpty(mSelectColor) ? CommonUtils.getColor(R.color.color_all_yellow) : Color.parseColor(mSelectColor));
                    if (mService != null && !TextUtils.isEmpty(mService.getAn_three_click())) {
                        GlideUtils.loadImg(mActivity, mImg4, mService.getAn_three_click(), R.mipmap.bottom_message_selected);
                    }
                } else if (mOldSelect == mFive) {
                    mTxt5.setTextColor(TextUtils.isEmpty(mSelectColor) ? CommonUtils.getColor(R.color.color_all_yellow) : Color.parseColor(mSelectColor));
                    if (mMine != null && !TextUtils.isEmpty(mMine.getAn_three_click())) {
                        GlideUtils.loadImg(mActivity, mImg5, mMine.getAn_three_click(), R.mipmap.bottom_user_selected);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-null type other than "0" opens a web page whose query carries the user, the device and
     * a token. The token is the MD5 of the id followed by the username, so id "12" and user "abc"
     * hash "12abc". Otherwise it opens LuckDrawActivity.
     */
    @Override
    public void giftActivitySuccess(GiftOutBean bean) {
        if (bean != null && bean.getType() != null && !bean.getType().equals("0")) {//网页
            String url = HttpUrl.getMode() + bean.getUrl() + "?username=" + Constant.mUserName + "&uid=" + Constant.mId + "&imei=" + CommonUtils.getImei() + "&devicetype=android&token=" + Md5Util.md5(Constant.mId + Constant.mUserName);
            AgentWebViewActivity.startSelfShowCopy(mContext, url, "");
        } else {
            LuckDrawActivity.startSelf(mContext);
        }

    }

    /**
     * The dialog opens only when the toggle value is exactly 1.
     */
    @Override
    public void giftImgActivitySuccess(GiftImgBean result) {
        if (result != null && result.getIs_toggle() == 1) {
            activityShow(result);
        }
    }

    /**
     * Stores the expiry and posts a VIP_SUCCESS event on RxBus, so that subscribers elsewhere can
     * refresh.
     */
    @Override
    public void checkVipTimeSuccess(long vipExpiryTime) {
        Constant.mVipExpiryTime = vipExpiryTime;
        BusBean busBean = new BusBean();
        busBean.setTag(RxBus.VIP_SUCCESS);
        RxBus.getInstance().post(busBean);
    }

    @Override
    public void getRecycleStatus() {
        MySelectGameActivity.startSelf(mContext, 2);
    }

    public void cloudRefresh() {
    }

    public void setUnReadWay(int type) {

    }

    public void exitLoginReturn() {

    }

    /**
     * Returns early when the tab is already selected. Otherwise it resets the previous tab's icon
     * and text, then highlights the new one. Here index 2 uses mImg4/mTxt4 and index 3 uses
     * mImg5/mTxt5. Any other index only updates mOldSelect. isChange is false when the pager
     * callback calls it.
     */
    private void select(int select, boolean isChange) {
        if (mOldSelect == select) {//已在当前页面
            return;
        }
        if (mOldSelect == mOne) {
            mImg1.setImageResource(R.mipmap.bottom_homepage_normal);
            mTxt1.setTextColor(CommonUtils.getColor(R.color.main_botton_unselect));
        } else if (mOldSelect == mTwo) {
            mImg2.setImageResource(R.mipmap.bottom_trade_normal);
            mTxt2.setTextColor(CommonUtils.getColor(R.color.main_botton_unselect));
        } else if (mOldSelect == mThree) {
            mImg4.setImageResource(R.mipmap.bottom_game_normal);
            mTxt4.setTextColor(CommonUtils.getColor(R.color.main_botton_unselect));
        } else if (mOldSelect == mFour) {
            mImg5.setImageResource(R.mipmap.bottom_user_normal);
            mTxt5.setTextColor(CommonUtils.getColor(R.color.main_botton_unselect));
        }
        if (select == mOne) {
            mTxt1.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mImg1.setImageResource(R.mipmap.bottom_homepage_selected);
        } else if (select == mTwo) {
            mTxt2.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mImg2.setImageResource(R.mipmap.bottom_trade_select);
        } else if (select == mThree) {
            mTxt4.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mImg4.setImageResource(R.mipmap.bottom_game_selected);
        } else if (select == mFour) {
            mTxt5.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mImg5.setImageResource(R.mipmap.bottom_user_selected);
        }
        mOldSelect = select;
        if (isChange) {//翻页时由ViewPager回调，无需再切换
            mViewPager.setCurrentItem(select);
        }
    }

    /**
     * The bundle keys are the ones NormalDialog reads. Setting this view as listener sends the two
     * buttons to sure and cancle.
     */
    private void showBindDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "提示");
        bundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定");
        bundle.putString("cancle", "取消");
        bundle.putString("sure", "去绑定");
        bundle.putBoolean("canclelable", true);
        bundle.putBoolean("outcancle", true);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(this);
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }

    /**
     * Dismisses the dialog before opening the phone-binding screen.
     */
    @Override
    public void sure() {
        if (mNormalDialog != null) {
            mNormalDialog.dismiss();
        }
        PhoneBindActivity.startSelf(mContext);
    }

    @Override
    public void cancle() {
        if (mNormalDialog != null) {
            mNormalDialog.dismiss();
        }
    }

    private void imLoginOkOperate() {

    }

    public void imExitLoginWay() {
        // Passes type 0 on to setUnReadWay.
        setUnReadWay(0);
    }

    public void refreshCloud() {
    }

    public void onStart() {
    }

    /**
     * The admin check runs only while the stored admin status is 2. The unread request runs on
     * every resume to refresh the badge. A pending login return is cleared only in the foreground;
     * otherwise the next resume tries again.
     */
    public void onResume() {
        if (Constant.mIsLogined && !TextUtils.isEmpty(Constant.mId) && Constant.mAdminStatus == 2) {
            mPresenter.isUserAdmin(Constant.mId);
        }
        mPresenter.mainNoRed();
        if (mLoginReturn) {
            if (CommonUtils.isForeground(mActivity)) {
                mLoginReturn = false;
                mPresenter.getRealStatus();
            }
        }
    }

    @Override
    public void isUserAdmin(int status) {
        // Caches the status so that later resumes skip the admin request unless it is 2.
        Constant.mAdminStatus = status;
    }

    public void switchCloudPage() {
        // Index 3 highlights mImg5/mTxt5 and moves the pager to item 3.
        select(3, true);
    }

    /**
     * part_3 is bound but has no case, so tapping it does nothing. part_4 maps to index 2 and
     * part_5 to index 3.
     */
    @OnClick({R.id.part_1, R.id.part_2, R.id.part_3, R.id.part_4, R.id.part_5})
    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.part_1:
                select(0, true);
                break;
            case R.id.part_2:
                select(1, true);
                break;
            case R.id.part_4:
                select(2, true);
                break;
            case R.id.part_5:
                select(3, true);
                break;
        }
    }
}
