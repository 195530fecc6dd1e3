/*
 * Runs the splash screen. initData chooses one of three paths: a guide-page shortcut, a direct
 * path when the saved version and agreement flag match, or the agreement dialog. Agreeing leads to
 * an optional phone-state permission prompt. nextWay then starts the SDKs and channel promotion
 * reporting, shows the skip text and starts a countdown. A Timer posts message 200 to MyHandler
 * once a second. The countdown, the skip text and a clickable splash image all end in stepNext,
 * which opens FirstActivity at most once per view. onDestroy stops the timer, the handler and the
 * receiver.
 */
package com.g07072.gamebox.mvp.view;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.TgBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.XieYiDialog;
import com.g07072.gamebox.domain.ImgResult;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SplashContract;
import com.g07072.gamebox.mvp.presenter.SplashPresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.RedStatusUtils;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.util.Util;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SplashView extends BaseView implements SplashContract.View, XieYiDialog.XieYiLister {

    /**
     * MessageReceiver listens for this local broadcast action and turns the message and extras
     * extras into a toast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.wancms.gamebox.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    @BindView(R.id.splash_img)
    ImageView mSplashImg;
    @BindView(R.id.tv_jump)
    TextView mDownTxt;

    private NormalDialog mNormalDialog;

    private SplashPresenter mPresenter;

    private Timer mTimer;
    //跳转
    private boolean mHasStep;
    /**
     * These platform codes are compared with TgBean.getPlatform(): the first three in tuiguangPart
     * and GDT only in gdtTg.
     */
    public static final String ALI = "ali";
    public static final String DOUYIN = "dy";
    public static final String KUAISHOU = "ks";
    public static final String GDT = "gdt";
    public static final String BAIDU = "baidu";

    /**
     * onDestroy sets this, so an image result that arrives late is dropped by getSetUpImgSuccess.
     */
    private boolean mIsDestory;
    /**
     * getSetUpImgSuccess fills this in. While it is null or empty, clicks on the splash image do
     * nothing.
     */
    private String mGameId;
    private XieYiDialog mXieYiDialog;
    private MessageReceiver mMessageReceiver;
    //已同意协议的标记
    private final String mAgreeFlag;

    public SplashView(Context context) {
        super(context);
        // sure() saves this value, and initData compares the saved value against it to decide
        // whether the agreement dialog is needed again.
        mAgreeFlag = "YES";
        mHasStep = false;
        mIsDestory = false;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException if any presenter other than a SplashPresenter is
        // passed.
        mPresenter = (SplashPresenter) presenter;
    }

    @Override
    public void initData() {
        mPresenter.honeGrey();

        mIsDestory = false;
        //跳过按钮避开状态栏
        ((RelativeLayout.LayoutParams) mDownTxt.getLayoutParams()).topMargin = CommonUtils.getStatusBarHeight(mActivity)
                + CommonUtils.dip2px(mContext, 10.0F);
        //领取
        RedStatusUtils.deleteRedStatusOneMonth();
        //退出登录
        if (TextUtils.isEmpty(Constant.mTxUserSign)) {
            // When no IM user signature is held, the stored login state is cleared through
            // CommonUtils.logOut.
            CommonUtils.logOut(mContext);
        }

        // Requests the splash image. The result comes back through getSetUpImgSuccess, so it can
        // arrive after the countdown has started.
        mPresenter.getSetUpImg();
        //版本未变且已同意协议时不再弹出协议
        String versionStr = APPUtil.getVersionName(mContext);
        String oldVersion = Util.getAppVersion(mContext);
        String hasAgree = Util.getHasAgree(mContext);

        // On the guide-page path both dialogs and the countdown are skipped. SDKs still start
        // through otherNeed, but tuiguangPart is not called. FirstActivity is opened and this
        // activity finishes at once.
        if (Constant.mStepBoxBean != null && !TextUtils.isEmpty(Constant.mStepBoxBean.getStepInFlag())) {
            //引导页跳转
            xieyiAgree();
            otherNeed();
            stepNext();
            mActivity.finish();
        } else {
            // All three values must be non-null and match. For example, if the saved version
            // equals the current version and the saved flag is "YES", the dialog is skipped. After
            // an upgrade the versions differ, so the dialog shows again.
            if (versionStr != null && oldVersion != null && hasAgree != null && versionStr.equals(oldVersion) && hasAgree.equals(mAgreeFlag)) {
                xieyiAgree();
                showPermissionNotice();
            } else {
                // The dialog reports back through sure() or cancle() on this view.
                xieYiShow();
            }
        }
        // This runs after the comparison above, so the next launch compares against this version.
        // While the agreement dialog is pending, sure() saves the version instead.
        if (mXieYiDialog == null) Util.saveAppVersion(mContext, versionStr);
    }

    private void xieyiAgree() {
        // Reports privacy status 1 after agreement; cancle() reports -1 instead.
        ThirdSdkReport.baiduPrivacyStatus(1);
    }

    private void showPermissionNotice() {
        final List<String> permissions = new ArrayList<>();
        // Only READ_PHONE_STATE is checked and requested here.
        permissions.add("android.permission.READ_PHONE_STATE");
        boolean isHas = XXPermissions.isHasPermission(mContext, permissions);
        // If the permission is already granted, the explanation dialog is skipped.
        if (isHas) {
            nextWay();
        } else {
            // The dialog is reused across calls, but the listener is replaced each time.
            if (mNormalDialog == null) mNormalDialog = new NormalDialog();
            mNormalDialog.setLister(new NormalDialog.BtnLister() {
                @Override
                public void sure() {
                    mNormalDialog.dismiss();
                    XXPermissions.with(mActivity)
                            .constantRequest()
                            .permission(permissions)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // Granted and denied results both continue the same way, so
                                    // the permission never blocks the splash.
                                    nextWay();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    nextWay();
                                }
                            });
                }

                @Override
                public void cancle() {
                    mNormalDialog.dismiss();
                    // Cancelling the explanation also continues without asking for the permission.
                    nextWay();
                }
            });
            mNormalDialog.setArguments(NormalDialog.getBundle("温馨提示", "请允许示例游戏盒使用“设备信息”权限：\n为了更精准的给您推送感兴趣的内容，让您有更好的使用体验。我们需要收集您手机的设备信息（设备序列号、oaid、meid、imei）。您还可以通过“设置-隐私设置”查看更多的权限说明和进行相应设置。不授权该权限不影响您使用App。", "取消", "一键获取", false, false));
            // The isAdded check stops the same fragment from being shown twice.
            if (!mNormalDialog.isAdded())
                mNormalDialog.show(mActivity.getSupportFragmentManager(), "permissionDialogShow");
        }
    }

    private void nextWay() {
        // SDKs start before promotion reporting, and the skip text appears only once the countdown
        // starts.
        otherNeed();
        tuiguangPart();
        ThirdSdkReport.baiDuPermission();

        mDownTxt.setVisibility(View.VISIBLE);
        countDown();
    }

    private void otherNeed() {
        // Each SDK gets the application context rather than the activity.
        TxImUtils.getInstance().initIm(MyApplication.getInstance().getApplicationContext());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(MyApplication.getInstance().getApplicationContext());

        JShareInterface.setDebugMode(false);
        JShareInterface.init(MyApplication.getInstance().getApplicationContext());

        //初始化一键登录环境
        JVerificationInterface.init(MyApplication.getInstance().getApplicationContext(), (code, message) -> {
            // Only code 8000 counts as success. The result is kept in
            // Constant.mIsOneKeyInitSuccess for other code to read.
            if (code == 8000) {
                Constant.mIsOneKeyInitSuccess = true;
                LogUtils.eOther("lalala初始化成功");
            } else {
                Constant.mIsOneKeyInitSuccess = false;
                LogUtils.eOther("lalala初始化失败");
            }
        });

        JVerificationInterface.setDebugMode(true);
        CrashReport.initCrashReport(MyApplication.getInstance().getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        CommonUtils.getPhoneInfo(mContext);

        //获取uuid
        Constant.mUuid = APPUtil.getuuid(mContext);
        //Jpush---极光---
        registerMessageReceiver();
        initJpush();
    }

    /**
     * 推广
     */
    private void tuiguangPart() {
        // gdtInit runs first and resets Constant.mChannelTg, so the checks below see the channel
        // it chose.
        LogUtils.eOther("Channel_Tg->" + Constant.mChannelTg);
        //广点通
        gdtInit();
        //dy
        if (!TextUtils.isEmpty(CommonUtils.getDyChannel())) {
            String dyChannelId = CommonUtils.getDyAppid();
            LogUtils.eOther("DouYinAppid:" + dyChannelId);
            // If there is a channel but no app id, the method returns before any reporting starts.
            if (TextUtils.isEmpty(dyChannelId)) return;
            ThirdSdkReport.dyInit(MyApplication.getInstance().getApplicationContext(), CommonUtils.getDyChannel(), dyChannelId, (Activity) mContext);
        } else {
            ArrayList<TgBean> tgConfig = CommonUtils.getTuiGuangConfig(MyApplication.getInstance().getApplicationContext());
            if (tgConfig != null && tgConfig.size() > 0) {
                if (TextUtils.isEmpty(Constant.mChannelTg))
                    Constant.mChannelTg = APPUtil.getChannel(MyApplication.getInstance().getApplicationContext());
                if (TextUtils.isEmpty(Constant.mChannelTg)) return;
                // Example: with mChannelTg "abc" and config entries for "x" and then "abc" with
                // platform "ks", the second entry matches, so the ks SDK is set up and its
                // activation is sent. The loop then stops.
                for (TgBean tgBean : tgConfig) {
                    if (tgBean != null && tgBean.getChannelStr() != null && Constant.mChannelTg.equals(tgBean.getChannelStr())) {
                        if (tgBean.getPlatform() != null) {
                            if (tgBean.getPlatform().equals(DOUYIN)) {
                                ThirdSdkReport.dyInit(MyApplication.getInstance().getApplicationContext(), Constant.mChannelTg, tgBean.getAppId(), (Activity) mContext);
                            } else if (tgBean.getPlatform().equals(KUAISHOU)) {
                                ThirdSdkReport.ksInit(MyApplication.getInstance().getApplicationContext(), Constant.mChannelTg, tgBean.getAppId(), tgBean.getAppName());
                                ThirdSdkReport.ksActive();
                            } else if (tgBean.getPlatform().equals(ALI)) {
                                ThirdSdkReport.aliInit(MyApplication.getInstance(), Constant.mChannelTg, tgBean.getAppId(), tgBean.getAppName());
                                ThirdSdkReport.aliOnLaunchApp();
                            }
                        }
                        //只处理第一个匹配的渠道
                        break;
                    }
                }
            }
        }
    }

    /*************************************
     * 广点通
     *************************************/
    private void gdtInit() {
        // Overwrites any earlier value: a non-empty channel from CommonUtils.getDyChannel wins,
        // otherwise the app channel is used.
        Constant.mChannelTg = CommonUtils.getDyChannel();
        if (TextUtils.isEmpty(Constant.mChannelTg))
            Constant.mChannelTg = APPUtil.getChannel(MyApplication.getContext());
        LogUtils.eOther("channel-pys->" + Constant.mChannelTg);
        gdtTg();
    }

    /**
     * The method is static, so it shares state with the rest of the class only through Constant.
     */
    private static void gdtTg() {
        ArrayList<TgBean> tgConfig = CommonUtils.getTuiGuangConfig(MyApplication.getInstance().getApplicationContext());
        if (tgConfig != null && tgConfig.size() > 0) {
            if (TextUtils.isEmpty(Constant.mChannelTg))
                Constant.mChannelTg = APPUtil.getChannel(MyApplication.getInstance().getApplicationContext());
            if (TextUtils.isEmpty(Constant.mChannelTg)) return;
            for (TgBean tgBean : tgConfig) {
                if (tgBean != null && tgBean.getChannelStr() != null && Constant.mChannelTg.equals(tgBean.getChannelStr())) {
                    if (tgBean.getPlatform() != null) {
                        // A matching entry for any other platform still ends the loop without
                        // starting anything.
                        if (tgBean.getPlatform().equals(GDT)) {
                            ThirdSdkReport.gdtInit(MyApplication.getInstance().getApplicationContext(), tgBean.getAppId(), tgBean.getAppName());
                        }
                    }
                    //只处理第一个匹配的渠道
                    break;
                }
            }
        }
    }

    //protocol
    private void xieYiShow() {
        // The dialog is created lazily. Once it exists, initData leaves saving the version to
        // sure().
        if (mXieYiDialog == null) mXieYiDialog = new XieYiDialog();
        mXieYiDialog.setLister(this);
        if (!mXieYiDialog.isAdded())
            mXieYiDialog.show(mActivity.getSupportFragmentManager(), "xieyi_dialog");
    }

    @Override
    public void sure() {
        // Reporting and the permission flow come first. After that the flag and current version
        // are saved, so the next launch passes the check in initData.
        xieyiAgree();
        showPermissionNotice();
        Util.saveHasAgree(mContext, mAgreeFlag);
        Util.saveAppVersion(mContext, APPUtil.getVersionName(mContext));
    }

    @Override
    public void cancle() {
        // Declining reports -1 and closes the activity without ever opening FirstActivity.
        ThirdSdkReport.baiduPrivacyStatus(-1);
        MyApplication.getInstance().finishActivity(mActivity);
    }

    public void onDestroy() {
        mIsDestory = true;
        // mTimer and mHandler stay null until countDown runs, which is why both are null-checked.
        if (mTimer != null) mTimer.cancel();
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mMessageReceiver);
    }

    //jPush
    private void initJpush() {
        try {
            // Three tags are set: the agent id, the game id and "box". The set merges any
            // duplicates.
            Set<String> tagSet = new HashSet<>();
            //渠道id
            String s1 = APPUtil.getAgentId();
            //游戏id
            String s2 = Constant.mGameId;

            LogUtils.e(JPushInterface.getRegistrationID(mContext) + "--极光-registrationID--s1" + s1 + "--s2--" + s2);
            tagSet.add(s1);
            tagSet.add(s2);
            tagSet.add("box");

            // The callback logs only code 0. Other codes are ignored.
            JPushInterface.setTags(mContext.getApplicationContext(), tagSet, (code, message, tags) -> {
                if (code == 0) {
                    LogUtils.e("设置JPushInterface成功");
                }
            });
            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;//设置为自动消失和呼吸灯闪烁
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  // 设置为铃声、震动、呼吸灯闪烁都要
            // This builder is registered under id 1.
            JPushInterface.setPushNotificationBuilder(1, builder);
        } catch (Exception e) {
            // Any exception during push set-up is printed and swallowed, so the splash carries on.
            e.printStackTrace();
        }
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);

        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    // Example: message "hi" with empty extras gives the toast "message : hi\n".
                    // The extras line is added only when extras is non-empty.
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    CommonUtils.showToast(showMsg.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onResume() {
        // Reports a START_APP action each time the screen resumes.
        ThirdSdkReport.gdtAction("START_APP");
    }

    /**
     * The handler is static and holds the view only through a WeakReference, so queued messages do
     * not keep the view alive.
     */
    public static class MyHandler extends Handler {
        WeakReference<SplashView> weak;
        /**
         * Each handler counts down from its own value. Ticks show 5 to 1, and the sixth tick, at
         * 0, jumps, which is about five seconds after the first tick.
         */
        private int downTime = 5;

        public MyHandler(SplashView splash) {
            weak = new WeakReference<>(splash);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashView wr = weak.get();
            // Only message 200 is handled; anything else falls through.
            if (msg.what == 200) {
                if (wr != null) {
                    if (downTime <= 0) {
                        // The timer is cancelled first so no further ticks arrive. stepNext is
                        // guarded against repeat calls anyway.
                        wr.mTimer.cancel();
                        wr.stepNext();
                        wr.mDownTxt.setText("跳转中...");
                        wr.mActivity.finish();
                    } else {
                        wr.mDownTxt.setText("跳过 : " + downTime + "s");
                    }
                }
                // The counter goes down even after the view has been collected.
                downTime--;
            }
        }
    }

    private MyHandler mHandler;

    private void countDown() {
        mHandler = new MyHandler(this);
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's thread. Sending a message moves the text update
                // onto the looper thread the handler was created on.
                mHandler.sendEmptyMessage(200);
            }
        };
        // The first tick comes after 1 ms and the rest every 1000 ms.
        mTimer.schedule(timerTask, 1, 1000);
    }

    @Override
    public void getSetUpImgSuccess(ImgResult imgBean) {
        if (imgBean == null) return;
        // A result for a destroyed view is ignored, so Glide is never started with a finished
        // activity.
        if (mIsDestory) return;
        // Nothing is applied unless getA() returns "1". In that case getC() is kept, or "" if it
        // is empty, and a non-empty getB() is loaded into the splash image.
        if (imgBean.getA() != null && imgBean.getA().equals("1")) {
            mGameId = TextUtils.isEmpty(imgBean.getC()) ? "" : imgBean.getC();
            if (!TextUtils.isEmpty(imgBean.getB())) {
                Glide.with(mActivity)
                        .load(imgBean.getB())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(mSplashImg);
            }
        }
    }

    private void stepNext() {
        // The flag ensures the countdown, the skip text and an image click together open
        // FirstActivity only once.
        if (mHasStep) return;
        mHasStep = true;
        FirstActivity.startSelf(mContext);
    }

    @OnClick({R.id.splash_img, R.id.tv_jump})
    @Override
    public void viewClick(View view) {
        int id = view.getId();
        if (id == R.id.splash_img) {
            // An image click acts only when a game id was received. FirstActivity starts before
            // GameInfosActivity, so the game detail opens above it.
            if (!TextUtils.isEmpty(mGameId)) {
                mTimer.cancel();
                mHandler.removeCallbacksAndMessages(null);
                stepNext();
                mDownTxt.setText("跳转中...");
                GameInfosActivity.startSelf(mContext, mGameId);
                mActivity.finish();

            }
        } else if (id == R.id.tv_jump) {
            // Stopping the timer and clearing queued messages keeps a pending tick from changing
            // the text or finishing the activity again.
            mTimer.cancel();
            mHandler.removeCallbacksAndMessages(null);
            stepNext();
            mDownTxt.setText("跳转中...");
            mActivity.finish();
        }
    }
}
