/*
 * Wraps several attribution SDKs (AppLog with GameReportHelper, GismSDK, BaiduAction, GDTAction
 * with ActionUtils) behind static methods. Each init method configures one SDK and sets its public
 * static flag. Every report method for these four SDKs checks that flag and does nothing until the
 * init has run, so init must come first. sdkRegister fans one registration out to each SDK's
 * private register method. Payment amounts arrive as strings, default to "0" when empty, and are
 * converted per SDK: rounded to whole units for GameReportHelper, two decimals for GismSDK and
 * BaiduAction, and hundredths for ActionUtils.
 */
package com.g07072.gamebox.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.callback.onOaidGetCallback;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkReport {
    /**
     * mDyHasInit, mGdtInit, mAliInit and mBaiDuInit are set to true by their init methods and
     * never reset in this class. Calls made before init, or after an init that returned early, are
     * no-ops.
     */
    public static boolean mDyHasInit = false;
    public static boolean mGdtInit = false;
    public static boolean mAliInit = false;
    public static boolean mKuaiShouInit = false;
    public static boolean mBaiDuInit = false;

    //字节跳动
    public static void dyInit(Context context, String agentId, String dyAppId, Activity activity) {
        //字节跳动游戏上报
        LogUtils.eOther("channel：" + agentId + "-" + dyAppId);
        // Without an app id AppLog is not initialised and mDyHasInit stays false, so every AppLog
        // report is skipped; the channel log above still runs.
        if (TextUtils.isEmpty(dyAppId)) {
            return;
        }

        InitConfig config = new InitConfig(dyAppId, agentId);
        config.setUriConfig(0);
        // IMEI collection is turned off while auto tracking, logging and play tracking are on. The
        // flag is set only after AppLog.init returns, so an exception there leaves it false.
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(true);
        config.setEnablePlay(true);
        AppLog.setEncryptAndCompress(true);
        AppLog.init(context, config, activity);
        LogUtils.eOther("AppLog.init");
        mDyHasInit = true;
    }

    private static void dyRegisterReport(String registerType) {
        if (mDyHasInit) {
            LogUtils.eOther("dyRegisterReport");
            //字节游戏注册上报
            GameReportHelper.onEventRegister(registerType, true);
        }
    }

    public static void dyPayReport(String name, String productName, String productID, String currencyType, String orderId, String s) {
        //字节跳动游戏支付上报
        if (mDyHasInit) {
            // Empty amount becomes "0", then %.0f rounds to whole units, e.g. "9.99" gives "10"
            // and 10. Unparseable input leaves payAmount at 0, and the purchase is still reported.
            if (TextUtils.isEmpty(s)) {
                s = "0";
            }
            int payAmount = 0;
            try {
                if (!TextUtils.isEmpty(s)) {
                    payAmount = Integer.parseInt(String.format("%.0f", Double.parseDouble(s)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.eOther("dyPayReport->" + s);

            GameReportHelper.onEventPurchase(name, productName, productID, 1, currencyType, orderId, true, payAmount);
        }
    }

    //阿里
    public static void aliInit(Application application, String agentId, String aliAppId, String appName) {
        // GismSDK is set up only when both app id and app name are non-empty. The OAID callback
        // registered right after init only logs the value.
        if (!TextUtils.isEmpty(aliAppId) && !TextUtils.isEmpty(appName)) {
            GismSDK.init(GismConfig.newBuilder(application)
                    .appID(aliAppId)
                    .appName(appName)
                    .appChannel(agentId)
                    .build());
            mAliInit = true;
            GismSDK.getOaid(new onOaidGetCallback() {
                @Override
                public void onOaidGet(String s) {
                    LogUtils.eOther("ali oaid->" + s);
                }
            });
            LogUtils.eOther("aliInit");
        }
    }

    public static void aliOnLaunchApp() {
        if (mAliInit) {
            //阿里SDK激活上报
            GismSDK.onLaunchApp();
            LogUtils.eOther("aliOnLaunchApp");
        }
    }

    private static void aliRegister(String registerType) {
        if (mAliInit) {
            //阿里SDK注册上报
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                    .isRegisterSuccess(true) // 注册是否成功
                    .registerType(registerType) // 注册方式
                    .build());
            LogUtils.eOther("aliRegister");
        }
    }

    public static void aliPayEvent(String amount) {
        //阿里SDK支付上报
        if (mAliInit) {
            // Rounds to two decimals through String.format, e.g. "19.999" gives "20.00" and 20.0f.
            // Unparseable input leaves 0, and the event is still sent as a successful payment.
            if (TextUtils.isEmpty(amount)) {
                amount = "0";
            }
            float payAmount = 0;
            try {
                if (!TextUtils.isEmpty(amount)) {
                    payAmount = Float.parseFloat(String.format("%.2f", Float.parseFloat(amount)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            GismSDK.onEvent(GismEventBuilder.onPayEvent()
                    .isPaySuccess(true) // 支付是否成功
                    .payAmount(payAmount) // 支付金额
                    .build());
            LogUtils.eOther("aliPayEvent");
        }
    }

    /**
     * Reports app exit to GismSDK only, despite the generic name.
     */
    public static void onExitApp() {
        //阿里SDK退出上报
        if (mAliInit) {
            GismSDK.onExitApp();
            LogUtils.eOther("onExitApp");
        }
    }

    //快手
    public static void ksInit(Context context, String appId, String appName, String agentId) {
    }

    public static void ksOnPause(Activity activity) {
    }

    public static void ksOnResume(Activity activity) {
    }

    private static void ksRegister() {
    }

    public static void ksActive() {
    }

    public static void ksPay(String amount) {
    }

    public static void ksXiaDan(String amount) {
    }

    //百度
    public static void baiduInit(Context context, String siteId, String clientKey) {
        // Both site id and client key must be non-empty. siteId must be numeric: Long.parseLong
        // throws NumberFormatException otherwise, the exception is not caught here, and mBaiDuInit
        // stays false.
        if (!TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(clientKey)) {
            BaiduAction.setPrintLog(true);
            BaiduAction.init(context, Long.parseLong(siteId), clientKey);
            BaiduAction.setActivateInterval(context, 7);
            BaiduAction.enableClip(false);
            mBaiDuInit = true;
            LogUtils.eOther("baiduInit");
        }
    }

    /**
     * Tells BaiduAction that READ_PHONE_STATE was granted, passing a fixed request code and a
     * granted result without checking the real permission state. Callers decide when that is true.
     */
    public static void baiDuPermission() {
        //百度权限
        if (mBaiDuInit) {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            int[] grantResults = {PackageManager.PERMISSION_GRANTED};
            BaiduAction.onRequestPermissionsResult(1024, permissions, grantResults);
            LogUtils.eOther("baiDuPermission");
        }
    }

    private static void baiduRegister() {
        if (mBaiDuInit) {
            try {
                // A logAction failure is caught and printed, so gdtRegister still runs after it
                // inside sdkRegister.
                BaiduAction.logAction("REGISTER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.eOther("baiduRegister");
        }
    }

    public static void baiduPrivacyStatus(int status) {
        if (mBaiDuInit) {
            LogUtils.eOther("baiduPrivacyStatus");
            BaiduAction.setPrivacyStatus(status);
        }
    }

    public static void baiduPay(String amount) {
        if (mBaiDuInit) {
            // Same two-decimal rounding as aliPayEvent but in double, e.g. "30" gives "30.00" and
            // 30.0. The result is sent as purchase_money with the PURCHASE action.
            if (TextUtils.isEmpty(amount)) {
                amount = "0";
            }
            double money = 0;
            try {
                if (!TextUtils.isEmpty(amount)) {
                    money = Double.parseDouble(String.format("%.2f", Double.parseDouble(amount)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject extraJson = new JSONObject();
                extraJson.put("purchase_money", money);
                BaiduAction.logAction("PURCHASE", extraJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.eOther("baiduPay");
        }
    }

    //广点通
    public static void gdtInit(Context context, String gdtAppId, String gdtSecretKey) {
        // Unlike the other inits there is no argument check. The flag only prevents a second
        // GDTAction.init, so later calls with different ids are ignored.
        if (!mGdtInit) {
            GDTAction.init(context, gdtAppId, gdtSecretKey);
            LogUtils.eOther("GDTAction.init");
            mGdtInit = true;
        }
    }

    public static void gdtAction(String action) {
        if (mGdtInit) {
            LogUtils.eOther("GDTAction.Action-》" + action);
            // Every custom action carries audience_type 0 in its extras.
            JSONObject extras = new JSONObject();
            try {
                extras.put("audience_type", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GDTAction.logAction(action, extras);
        }
    }

    public static void gdtSetUserUniqueId(String userId) {
        // Empty user ids are skipped.
        if (mGdtInit && !TextUtils.isEmpty(userId)) {
            LogUtils.eOther("GDTAction.SetUserUniqueId-》" + userId);
            GDTAction.setUserUniqueId(userId);
        }
    }

    private static void gdtRegister(String registerType) {
        if (mGdtInit) {
            LogUtils.eOther("GDTAction.Register-》" + registerType);
            ActionUtils.onRegister(registerType, true);
        }
    }

    public static void gdtLogin(String loginType) {
        if (mGdtInit) {
            LogUtils.eOther("GDTAction.Login-》" + loginType);
            ActionUtils.onLogin(loginType, true);
        }
    }

    public static void gdtPay(String name, String productName, String productID, int amount, String currencyType, String orderId, String s) {
        if (mGdtInit) {
            if (TextUtils.isEmpty(s)) {
                s = "0";
            }
            int payAmount = 0;
            try {
                // The money string s is converted to hundredths, matching the 分 in the log: "6.5"
                // gives 650.0, then "650" and 650. The int amount argument is forwarded untouched.
                payAmount = Integer.parseInt(String.format("%.0f", Double.parseDouble(s) * 100));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.eOther("GDTAction.Pay-》" + payAmount + "分");

            ActionUtils.onPurchase(name, productName, productID, amount, currencyType, orderId, payAmount, true);
        }
    }

    /**
     * Forwards one registration to each SDK in a fixed order. Each private method checks its own
     * flag, so only initialised SDKs report. The BaiduAction report does not use loginType.
     */
    public static void sdkRegister(String loginType) {
        dyRegisterReport(loginType);
        ksRegister();
        aliRegister(loginType);
        baiduRegister();
        gdtRegister(loginType);
    }
}
