/*
 * Keeps process-wide state in public static fields that any class can read and overwrite, next to
 * fixed constants for pay methods, status codes and flags. Login state, user profile, device info
 * and download progress start from the defaults below and change at runtime, and nothing here
 * synchronizes access to them. The shared IM listener answers a forced offline or an expired user
 * signature by showing a toast and logging the user out.
 */
package com.g07072.gamebox.util;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.bean.StepBoxBean;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

/**
 * 全局常量与运行时状态
 */
public class Constant {
    //设备型号
    public static String mPhoneType = "0";

    public static final String mDeviceType = "android";

    //游戏管理员身份状态
    public static int mAdminStatus = 2;

    //下载的游戏文件
    public static String mDownloadFile = "";
    //点击下载的游戏id缓存
    public static String mDownloadGameId = "";

    //游戏当前下载状态
    public static int mDownloadStatus = -1;

    //游戏下载进度监听
    public static DownloadUtils.DownloadNotifyProgressListener mDownloadNotifyListener;

    //渠道投放id
    public static String mChannelTg = "";


    //是否显示免费领取步数
    public static boolean mShowStepGame;

    //投诉反馈qq群
    public static String mCustomerServerQq = "暂无";

    public static String mShareUrl;

    public static String mAppId = "2";
    public static String mAppKey = "123456";

    //是否已登录
    public static boolean mIsLogined = false;

    //游戏id
    public static String mGameId = "cps001";

    //渠道包三方 参数
    public static String mLoginType = "normal";
    /**
     * Default display text shown until a login replaces it; the user name field starts with the
     * same text.
     */
    public static String mRole = "点击立即登陆";
    public static String mId = "";
    public static String mOpenId;
    public static String mUuid = "";
    public static String mUserName = "点击立即登陆";
    public static String mBindPhone;
    public static String mHeadImgUrl = "";
    public static int mCloudClearId = 16;
    public static boolean mIsCloudInt;
    public static boolean mIsTransLogin;
    //腾讯IM用户签名
    public static String mTxUserSign;
    //用户注册时间
    public static long mRegisterTime;

    //Vip过期时间 毫秒
    public static long mVipExpiryTime ;
    //主页是否置灰
    public static int mIsHomeGrey;

    //分享类型
    public static int mShareType;

    public static final String PAYWAY_WX = "wx";
    public static final String PAYWAY_ZFB = "zfb";
    public static final String PAYWAY_YL = "yl";
    public static final String PAYWAY_PTB = "ptb";
    public static final String PAYWAY_WX_MINI = "wxminiapp";//小程序

    public static final String WX_APPID = "YOUR_WX_APPID";

    /**
     * The two flag values stay distinct, 1 for the has flag and 2 for the none flag, so they can
     * be told apart by plain comparison.
     */
    public static final int REDNONEFLAG = 2;
    public static final int REDHASFLAG = 1;
    public static final String QIYU_KEY = "YOUR_QIYU_KEY";//七鱼key

    public static final int  SUCCESS  = 200;
    public static final String YINLIANSTATUS ="00";
    // IMEIAndOAID
    public static String INFO_IMEI = "";
    public static String INFO_OAID = "";
    public static String mImei = "", mScore = "";
    public static boolean mIsOneKeyInitSuccess;

    public static final int RQF_PAY = 1000;

    public static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            // Both callbacks post their work through the main handler, so the toast and the logout
            // run on the main thread where UI calls belong.
            MainHandler.getInstance().post(() -> {
                ToastUtil.toastShort("您的帐号已在其它终端登录,请重新登陆");
                CommonUtils.logOut(MyApplication.getContext());
            });

        }

        @Override
        public void onUserSigExpired() {
            MainHandler.getInstance().post(() -> {
                ToastUtil.toastShort("账号已过期，请重新登录");
                CommonUtils.logOut(MyApplication.getContext());
            });

        }
    };


    public static StepBoxBean mStepBoxBean;
}
