/*
 * Runs a phone-number one-tap login through the JVerification SDK, and checks with the server
 * whether the current session has been ended elsewhere. A tap on loginClick checks SDK readiness
 * and runtime permissions, then getToken, preLogin and loginPart run strictly in that order, each
 * starting the next only on one expected result code and otherwise opening AcountLoginActivity.
 * loginPart builds the SDK's auth page and passes the token it returns to oneKeyLogin, which
 * exchanges it with the server on an IO thread. Each of these five steps exists twice with
 * identical bodies, once for BaseView and once for BaseKotView, so a change to one copy must be
 * made to the other. loginOutNotice polls the server and, when the session is no longer valid,
 * shows the single dialog held in the shared static mNormalDialog.
 */
package com.g07072.gamebox.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.LoginCheckBean;
import com.g07072.gamebox.bean.OneLoginBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.LoginYzmPart1Activity;
import com.g07072.gamebox.mvp.activity.PhoneSetPsdActivity;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView;
import com.g07072.gamebox.network.HttpUrl;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every member is static; the only state shared between calls is mNormalDialog, apart from the
 * Constant and MyApplication fields the methods read.
 */
public class LoginUtils {

    /**
     * Entry point for a login tap on a BaseView screen. Null arguments,
     * Constant.mIsOneKeyInitSuccess being false, or checkVerifyEnable returning false each open
     * AcountLoginActivity with an empty second argument and stop there. The user therefore lands
     * on some login screen whether or not the one-tap path can run.
     */
    public static void loginClick(RxAppCompatActivity activity, BaseView baseView) {
        if (activity == null || baseView == null) {
            AcountLoginActivity.startSelf(activity, "");
            return;
        }
        // The init flag is only read here. Checking it first means the SDK is not asked about
        // verification while it reports no successful initialisation.
        if (!Constant.mIsOneKeyInitSuccess) {
            AcountLoginActivity.startSelf(activity, "");
            return;
        }

        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            AcountLoginActivity.startSelf(activity, "");
            return;
        }

        // The list depends on the API level. Below Android 11 (VERSION_CODES.R, API 30) it holds
        // phone-state read and external-storage write. From 11 on it stays empty and the check
        // below runs with an empty list.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // If every listed permission is already held, the token step starts at once. Otherwise the
        // XXPermissions request runs and its callbacks decide what happens next.
        if (XXPermissions.isHasPermission(activity, permissions)) {
            getToken(activity, baseView);
        } else {
            XXPermissions.with(activity)
                    .constantRequest()
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Only a full grant continues to getToken. A partial grant or an
                            // outright denial both fall back to account login, so the one-tap path
                            // never starts with any listed permission missing.
                            if (isAll) {
                                getToken(activity, baseView);
                            } else {
                                AcountLoginActivity.startSelf(activity, "");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            AcountLoginActivity.startSelf(activity, "");
                        }
                    });
        }
    }

    /**
     * BaseKotView version of the entry point above, guard for guard and branch for branch. Only
     * the view type passed on to getToken differs.
     */
    public static void loginClick(RxAppCompatActivity activity, BaseKotView baseView) {
        if (activity == null || baseView == null) {
            AcountLoginActivity.startSelf(activity, "");
            return;
        }
        if (!Constant.mIsOneKeyInitSuccess) {
            AcountLoginActivity.startSelf(activity, "");
            return;
        }
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            AcountLoginActivity.startSelf(activity, "");
            return;
        }

        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (XXPermissions.isHasPermission(activity, permissions)) {
            getToken(activity, baseView);
        } else {
            XXPermissions.with(activity)
                    .constantRequest()
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                getToken(activity, baseView);
                            } else {
                                AcountLoginActivity.startSelf(activity, "");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            AcountLoginActivity.startSelf(activity, "");
                        }
                    });
        }
    }

    /**
     * First SDK step. It shows the waiting indicator, then asks for a token with a 5000 ms
     * timeout. The SDK callback is reposted through MainHandler, so the view and activity calls
     * run on that handler's thread. Only code 2000 goes on to preLogin, and the loading view stays
     * up on that path. Any other code dismisses the loading view, opens account login and logs the
     * code, content and operator.
     */
    private static void getToken(RxAppCompatActivity activity, BaseKotView baseView) {
        baseView.showLoadingView(CommonUtils.getString(R.string.waiting));
        JVerificationInterface.getToken(activity, 5000, (code, content, operator) -> MainHandler.getInstance().post(() -> {
            // The loading view is deliberately not dismissed here; preLogin's callback dismisses
            // it.
            if (code == 2000) {
                preLogin(activity, baseView);
            } else {
                baseView.dismissLoadingView();
                AcountLoginActivity.startSelf(activity, "");
                LogUtils.e("一键登陆token--" + code + ":" + content + ":" + operator);
            }
        }));
    }

    /**
     * BaseView version of the token step, with the same 5000 ms timeout and the same split on code
     * 2000.
     */
    private static void getToken(RxAppCompatActivity activity, BaseView baseView) {
        baseView.showLoadingView(CommonUtils.getString(R.string.waiting));
        JVerificationInterface.getToken(activity, 5000, (code, content, operator) -> MainHandler.getInstance().post(() -> {
            if (code == 2000) {
                preLogin(activity, baseView);
            } else {
                baseView.dismissLoadingView();
                AcountLoginActivity.startSelf(activity, "");
                LogUtils.e("一键登陆token--" + code + ":" + content + ":" + operator);
            }
        }));
    }

    /**
     * Second SDK step, with a 3000 ms timeout. The loading view shown by getToken is dismissed
     * first on every outcome, before the branch, so neither branch needs its own dismiss. Only
     * code 7000 goes on to build and open the auth page. Any other code opens account login and
     * logs the code and message.
     */
    private static void preLogin(RxAppCompatActivity activity, BaseKotView baseView) {
        JVerificationInterface.preLogin(activity, 3000, (code, content) -> MainHandler.getInstance().post(() -> {
            baseView.dismissLoadingView();
            if (code == 7000) {
                loginPart(activity, baseView);
            } else {
                AcountLoginActivity.startSelf(activity, "");
                LogUtils.e("一键登陆预登陆-" + code + ":" + content);
            }
        }));
    }

    /**
     * BaseView version of the pre-login step; the timeout and the code 7000 check match the
     * version above.
     */
    private static void preLogin(RxAppCompatActivity activity, BaseView baseView) {
        JVerificationInterface.preLogin(activity, 3000, (code, content) -> MainHandler.getInstance().post(() -> {
            baseView.dismissLoadingView();
            if (code == 7000) {
                loginPart(activity, baseView);
            } else {
                AcountLoginActivity.startSelf(activity, "");
                LogUtils.e("一键登陆预登陆-" + code + ":" + content);
            }
        }));
    }

    /**
     * Final SDK step for BaseView screens. It creates four extra views, installs a full auth-page
     * configuration through setCustomUIWithConfig, then calls loginAuth. The configuration is
     * installed before loginAuth runs, which is the page it styles.
     */
    private static void loginPart(RxAppCompatActivity activity, BaseView baseView) {
        // Non-clickable label, centred horizontally. Its 160dp bottom margin places it 40dp above
        // the row of clickable entries, which sit at 120dp.
        TextView otherLogin = new TextView(activity);
        otherLogin.setText("其他方式登陆");
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        otherLogin.setTextColor(CommonUtils.getColor(R.color.color_select_9));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = CommonUtils.dip2px(activity, 160f);
        otherLogin.setLayoutParams(layoutParams);

        // SMS-code entry, pinned bottom-left 80dp in and 120dp up. Its click callback in the
        // builder opens LoginYzmPart1Activity.
        TextView smsLogin = new TextView(activity);
        smsLogin.setText("验证码登陆");
        smsLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        smsLogin.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        smsLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams smsLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        smsLoginParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        smsLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        smsLoginParams.bottomMargin = CommonUtils.dip2px(activity, 120f);
        smsLoginParams.leftMargin = CommonUtils.dip2px(activity, 80f);
        smsLogin.setLayoutParams(smsLoginParams);

        // Password entry, pinned bottom-right 70dp in. It uses the same 120dp bottom margin as the
        // SMS entry, so both share one row.
        TextView passwordLogin = new TextView(activity);
        passwordLogin.setText("账号密码登陆");
        passwordLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        passwordLogin.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        passwordLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams passwordLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        passwordLoginParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        passwordLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        passwordLoginParams.bottomMargin = CommonUtils.dip2px(activity, 120f);
        passwordLoginParams.rightMargin = CommonUtils.dip2px(activity, 70f);
        passwordLogin.setLayoutParams(passwordLoginParams);

        // A TextView used only as a 1dp-wide, 16dp-tall coloured divider. It is centred with the
        // same 120dp bottom margin, so it sits between the SMS and password entries on their row.
        TextView line = new TextView(activity);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(activity, 1f), CommonUtils.dip2px(activity, 16f));
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParams.bottomMargin = CommonUtils.dip2px(activity, 120f);
        line.setBackgroundColor(CommonUtils.getColor(R.color.color_line));
        line.setLayoutParams(lineParams);

        //准备 自定义授权的 builder
        JVerifyUIConfig.Builder builderdemo = new JVerifyUIConfig.Builder();
        // Logo width is the screen width minus 300dp converted with dip2px. The height keeps the
        // 261:948 height-to-width ratio using integer division. Example, taking getScreenWith as
        // pixels on a 3x-density screen 1080 wide: 1080 - 900 = 180 wide, and 180 * 261 / 948 =
        // 49.56, truncated to 49 high.
        int screenAndroidWidthDp = CommonUtils.getScreenWith(activity);
        int width2pingmuzhanbi = (screenAndroidWidthDp - CommonUtils.dip2px(activity, 300f));
        int height2pingmuzhanbi = width2pingmuzhanbi * 261 / 948;// 261 948 高宽

        // The privacy state is set to true while its checkbox is hidden, so the page shows no tick
        // for the user to change. The agreement link text and HttpUrl.agreement_url are the only
        // privacy entry configured. The two clickable entries pass true plus a callback to
        // addCustomView. The label and the divider pass false and a null callback.
        JVerificationInterface.setCustomUIWithConfig(builderdemo.setAuthBGImgPath("shap_um_sdk_back")// bg_image
                .setStatusBarColorWithNav(true)
                .setStatusBarDarkMode(true)              //设置状态栏深色或浅色
                .setPrivacyNavColor(CommonUtils.getColor(R.color.colorWhite))
                .setPrivacyNavTitleTextColor(CommonUtils.getColor(R.color.color_select_3))
                .setNavTransparent(false)//授权页导航栏是否透明
                .setPrivacyStatusBarColorWithNav(true)  //隐私页导航栏是否随授权页导航栏颜色改变
                .setPrivacyStatusBarDarkMode(true)       //隐私页设置状态栏深色或浅色
                .setNavColor(0xffffff)                   //设置导航栏背景颜色
                .setNavText("")                    //设置导航栏标题
                .setNavReturnImgPath("umcsdk_return_bg")                 //设置导航栏 返回按钮图标
                .setLogoOffsetY(60)                  //设置 logo 相对于授权页顶部偏移
                .setSloganOffsetY(200)               //设置 slogan 相对于授权页顶部偏移
                .setNumFieldOffsetY(225)             //设置号码栏相对于授权页顶部偏移
                .setLogBtnOffsetY(350)               //设置登录按钮相对于授权页顶部偏移
                .setPrivacyOffsetY(20)                // 设置隐私条款相对于底部的偏移量
                .setPrivacyOffsetX(40)

                .setLogoWidth(width2pingmuzhanbi)           //设置logo 宽度
                .setLogoHeight(height2pingmuzhanbi)              //设置logo 高度
                .setLogoHidden(false)                    //设置是否隐藏 logo 图标
                .setLogoImgPath("login_logo")
                .setSloganTextColor(0xff999999)          //设置 slogan 文字颜色
                .setSloganTextSize(12)                   //设置 slogan 文字大小
                .setNumberColor(0xff000000)              //设置号码栏字体颜色
                .setNumberSize(25)                       //设置号码栏字体大小
                .setLogBtnText("本机号码一键登录")            //设置登录按钮文字
                .setLogBtnTextColor(0xffffffff)          //设置登录按钮文字颜色
                .setLogBtnImgPath("umcsdk_login_btn_bg")//设置登录按钮图片
                .setLogBtnHeight(45)                     //设置登录按钮高度
                .setAppPrivacyOne("07072手游盒子协议", HttpUrl.agreement_url)    //设置隐私条款名称和 url
                .setAppPrivacyColor(0xff999999, 0xfffaaf3b)//设置隐私条款文字颜色；第一个参数为隐私条款名称之外的文字颜色，第二个参数为隐私条款名称的文字颜色
                .setPrivacyState(true)
                .setPrivacyCheckboxHidden(true)                //设置 checkBox 是否隐藏

                .setPrivacyTextSize(12)
                .addCustomView(otherLogin, false, null)
                .addCustomView(line, false, null)
                .addCustomView(smsLogin, true, new JVerifyUIClickCallback() {
                    // Starts LoginYzmPart1Activity from the activity captured by loginPart, not
                    // from the Context the SDK passes in.
                    @Override
                    public void onClicked(Context context, View view) {
                        LoginYzmPart1Activity.startSelf(activity);
                    }
                })
                .addCustomView(passwordLogin, true, new JVerifyUIClickCallback() {
                    // Opens the same account-login screen, with an empty second argument, that
                    // every fallback in this class uses.
                    @Override
                    public void onClicked(Context context, View view) {
                        AcountLoginActivity.startSelf(activity, "");
                    }
                })
                .build());

        // Settings for loginAuth: a 3000 ms timeout, and the auth page closes itself once a result
        // arrives. Each auth-page event is only logged with its cmd and msg and changes no state.
        LoginSettings settings = new LoginSettings();
        //设置超时时间，单位毫秒
        settings.setTimeout(3000);
        //设置是否自动关闭授权页
        settings.setAutoFinish(true);
        //授权页页面各种事件回调接口
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.e("onEvent:" + "cmd-" + cmd + ",msg-" + msg);
            }
        });
        // The result is reposted through MainHandler, and the pre-login cache is cleared on every
        // outcome, so any later loginAuth needs a fresh preLogin. Code 6000 with a non-empty
        // result hands that token to oneKeyLogin. Code 6001 opens account login. Any other code
        // ends the flow here with no further action.
        JVerificationInterface.loginAuth(activity, settings, (code, result, operator) -> MainHandler.getInstance().post(() -> {
            JVerificationInterface.clearPreLoginCache();
            if (code == 6000 && !TextUtils.isEmpty(result)) {
                oneKeyLogin(activity, baseView, result);
            } else if (code == 6001) {
                AcountLoginActivity.startSelf(activity, "");
            }
        }));
    }

    /**
     * BaseKotView version of loginPart. The views, layout margins, builder settings, login
     * settings and result codes match the version above; only oneKeyLogin receives a BaseKotView.
     */
    private static void loginPart(RxAppCompatActivity activity, BaseKotView baseView) {
        TextView otherLogin = new TextView(activity);
        otherLogin.setText("其他方式登陆");
        otherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        otherLogin.setTextColor(CommonUtils.getColor(R.color.color_select_9));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = CommonUtils.dip2px(activity, 160f);
        otherLogin.setLayoutParams(layoutParams);

        TextView smsLogin = new TextView(activity);
        smsLogin.setText("验证码登陆");
        smsLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        smsLogin.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        smsLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams smsLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        smsLoginParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        smsLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        smsLoginParams.bottomMargin = CommonUtils.dip2px(activity, 120f);
        smsLoginParams.leftMargin = CommonUtils.dip2px(activity, 80f);
        smsLogin.setLayoutParams(smsLoginParams);

        TextView passwordLogin = new TextView(activity);
        passwordLogin.setText("账号密码登陆");
        passwordLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        passwordLogin.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        passwordLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams passwordLoginParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        passwordLoginParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        passwordLoginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        passwordLoginParams.bottomMargin = CommonUtils.dip2px(activity, 120f);
        passwordLoginParams.rightMargin = CommonUtils.dip2px(activity, 70f);
        passwordLogin.setLayoutParams(passwordLoginParams);

        TextView line = new TextView(activity);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(activity, 1f), CommonUtils.dip2px(activity, 16f));
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParams.bottomMargin = CommonUtils.dip2px(activity, 120f);
        line.setBackgroundColor(CommonUtils.getColor(R.color.color_line));
        line.setLayoutParams(lineParams);

        //准备 自定义授权的 builder
        JVerifyUIConfig.Builder builderdemo = new JVerifyUIConfig.Builder();
        // Same sizing rule as the BaseView version; for example, a 180-pixel-wide logo gets 180 *
        // 261 / 948 = 49 pixels of height.
        int screenAndroidWidthDp = CommonUtils.getScreenWith(activity);
        int width2pingmuzhanbi = (screenAndroidWidthDp - CommonUtils.dip2px(activity, 300f));
        int height2pingmuzhanbi = width2pingmuzhanbi * 261 / 948;// 261 948 高宽

        JVerificationInterface.setCustomUIWithConfig(builderdemo.setAuthBGImgPath("shap_um_sdk_back")// bg_image
                .setStatusBarColorWithNav(true)
                .setStatusBarDarkMode(true)              //设置状态栏深色或浅色
                .setPrivacyNavColor(CommonUtils.getColor(R.color.colorWhite))
                .setPrivacyNavTitleTextColor(CommonUtils.getColor(R.color.color_select_3))
                .setNavTransparent(false)//授权页导航栏是否透明
                .setPrivacyStatusBarColorWithNav(true)  //隐私页导航栏是否随授权页导航栏颜色改变
                .setPrivacyStatusBarDarkMode(true)       //隐私页设置状态栏深色或浅色
                .setNavColor(0xffffff)                   //设置导航栏背景颜色
                .setNavText("")                    //设置导航栏标题
                .setNavReturnImgPath("umcsdk_return_bg")                 //设置导航栏 返回按钮图标
                .setLogoOffsetY(60)                  //设置 logo 相对于授权页顶部偏移
                .setSloganOffsetY(200)               //设置 slogan 相对于授权页顶部偏移
                .setNumFieldOffsetY(225)             //设置号码栏相对于授权页顶部偏移
                .setLogBtnOffsetY(350)               //设置登录按钮相对于授权页顶部偏移
                .setPrivacyOffsetY(20)                // 设置隐私条款相对于底部的偏移量
                .setPrivacyOffsetX(40)

                .setLogoWidth(width2pingmuzhanbi)           //设置logo 宽度
                .setLogoHeight(height2pingmuzhanbi)              //设置logo 高度
                .setLogoHidden(false)                    //设置是否隐藏 logo 图标
                .setLogoImgPath("login_logo")
                .setSloganTextColor(0xff999999)          //设置 slogan 文字颜色
                .setSloganTextSize(12)                   //设置 slogan 文字大小
                .setNumberColor(0xff000000)              //设置号码栏字体颜色
                .setNumberSize(25)                       //设置号码栏字体大小
                .setLogBtnText("本机号码一键登录")            //设置登录按钮文字
                .setLogBtnTextColor(0xffffffff)          //设置登录按钮文字颜色
                .setLogBtnImgPath("umcsdk_login_btn_bg")//设置登录按钮图片
                .setLogBtnHeight(45)                     //设置登录按钮高度
                .setAppPrivacyOne("07072手游盒子协议", HttpUrl.agreement_url)    //设置隐私条款名称和 url
                .setAppPrivacyColor(0xff999999, 0xfffaaf3b)//设置隐私条款文字颜色；第一个参数为隐私条款名称之外的文字颜色，第二个参数为隐私条款名称的文字颜色
                .setPrivacyState(true)
                .setPrivacyCheckboxHidden(true)                //设置 checkBox 是否隐藏

                .setPrivacyTextSize(12)
                .addCustomView(otherLogin, false, null)
                .addCustomView(line, false, null)
                .addCustomView(smsLogin, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        LoginYzmPart1Activity.startSelf(activity);
                    }
                })
                .addCustomView(passwordLogin, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        AcountLoginActivity.startSelf(activity, "");
                    }
                })
                .build());

        LoginSettings settings = new LoginSettings();
        //设置超时时间，单位毫秒
        settings.setTimeout(3000);
        //设置是否自动关闭授权页
        settings.setAutoFinish(true);
        //授权页页面各种事件回调接口
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.e("onEvent:" + "cmd-" + cmd + ",msg-" + msg);
            }
        });
        // Same result handling as above: the cache is cleared on every result, 6000 with a token
        // goes to the server exchange, and 6001 goes to account login.
        JVerificationInterface.loginAuth(activity, settings, (code, result, operator) -> MainHandler.getInstance().post(() -> {
            JVerificationInterface.clearPreLoginCache();
            if (code == 6000 && !TextUtils.isEmpty(result)) {
                oneKeyLogin(activity, baseView, result);
            } else if (code == 6001) {
                AcountLoginActivity.startSelf(activity, "");
            }
        }));
    }

    /**
     * Exchanges the one-tap token for a session on a BaseView screen. It returns silently when
     * activity or view is null, before any loading view appears. The request body carries the
     * token and CommonUtils.getImei(). The request, unzip and parse run on Schedulers.io(), and
     * the Observer runs on the main thread. bindToLifecycle ties the subscription to the
     * activity's lifecycle, so the result stops being delivered once the activity ends.
     */
    private static void oneKeyLogin(RxAppCompatActivity activity, BaseView view, String s) {
        if (activity == null || view == null) {
            return;
        }
        view.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // Any exception from building the JSON, the request, unzip or parse becomes onError.
        // RxJava's create emitter ignores the onComplete that follows because the stream has
        // already terminated. The loading view is then dismissed once, by the Observer's onError.
        Observable.create((ObservableOnSubscribe<JsonBean<OneLoginBean>>) emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", s);
                jsonObject.put("imei", CommonUtils.getImei());
                String result = CommonUtils.doRequest(HttpUrl.ONE_KEY_LOGIN, jsonObject.toString());
                result = CommonUtils.unzip(result);
                // The empty braces create an anonymous subclass, so OneLoginBean is kept in its
                // generic superclass signature and can be read at runtime despite erasure.
                JsonBean<OneLoginBean> jsonBean = new ParserUtils<OneLoginBean>() {
                }.parse(result);
                emitter.onNext(jsonBean);
                emitter.onComplete();
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        })
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OneLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<OneLoginBean> jsonBean) {
                        // A null bean, or any code other than 200, shows a toast: the server's msg
                        // when non-empty, else a generic retry message. Code 200 with null data
                        // shows a fetch-failed toast. A register value of 0 finishes login through
                        // CommonUtils.loginSuccess, toasts and hides the keyboard. Any other
                        // register value opens PhoneSetPsdActivity with the registration token and
                        // mobile number. Dismissing the loading view is left to onComplete or
                        // onError.
                        if (jsonBean != null) {
                            int code = jsonBean.getCode();
                            if (code == 200) {
                                OneLoginBean oneLoginBean = jsonBean.getData();
                                if (oneLoginBean != null) {
                                    int isRegister = oneLoginBean.getRegister();
                                    if (isRegister == 0) {
                                        CommonUtils.loginSuccess(activity, oneLoginBean.getLogin(), "");
                                        ToastUtil.toastShort("登陆成功");
                                        CommonUtils.hideKeyboard(activity);
                                    } else {
                                        PhoneSetPsdActivity.startSelf(activity, oneLoginBean.getRegToken(), oneLoginBean.getMobile());
                                    }
                                } else {
                                    ToastUtil.toastShort("获取登陆信息失败，请稍后重试");
                                }
                            } else {
                                String msg = jsonBean.getMsg();
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "登陆失败，请稍后重试";
                                }
                                ToastUtil.toastShort(msg);
                            }
                        } else {
                            ToastUtil.toastShort("登陆失败，请稍后重试");
                        }
                    }

                    // The error path toasts the generic failure and dismisses the loading view
                    // itself, since onComplete does not follow an error.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShort("登陆失败，请稍后重试");
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                });
    }

    /**
     * BaseKotView version of the server exchange. The request body, threading, lifecycle binding
     * and response branches match the BaseView version above.
     */
    private static void oneKeyLogin(RxAppCompatActivity activity, BaseKotView view, String s) {
        if (activity == null || view == null) {
            return;
        }
        view.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        Observable.create((ObservableOnSubscribe<JsonBean<OneLoginBean>>) emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", s);
                jsonObject.put("imei", CommonUtils.getImei());
                String result = CommonUtils.doRequest(HttpUrl.ONE_KEY_LOGIN, jsonObject.toString());
                result = CommonUtils.unzip(result);
                JsonBean<OneLoginBean> jsonBean = new ParserUtils<OneLoginBean>() {
                }.parse(result);
                emitter.onNext(jsonBean);
                emitter.onComplete();
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        })
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<OneLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<OneLoginBean> jsonBean) {
                        if (jsonBean != null) {
                            int code = jsonBean.getCode();
                            if (code == 200) {
                                OneLoginBean oneLoginBean = jsonBean.getData();
                                if (oneLoginBean != null) {
                                    int isRegister = oneLoginBean.getRegister();
                                    if (isRegister == 0) {
                                        CommonUtils.loginSuccess(activity, oneLoginBean.getLogin(), "");
                                        ToastUtil.toastShort("登陆成功");
                                        CommonUtils.hideKeyboard(activity);
                                    } else {
                                        PhoneSetPsdActivity.startSelf(activity, oneLoginBean.getRegToken(), oneLoginBean.getMobile());
                                    }
                                } else {
                                    ToastUtil.toastShort("获取登陆信息失败，请稍后重试");
                                }
                            } else {
                                String msg = jsonBean.getMsg();
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "登陆失败，请稍后重试";
                                }
                                ToastUtil.toastShort(msg);
                            }
                        } else {
                            ToastUtil.toastShort("登陆失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShort("登陆失败，请稍后重试");
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                });
    }

    /**
     * Asks the server whether this device's session is still valid, sending Constant.mId as uid
     * plus the IMEI. The stream is not bound to any activity lifecycle, since none is passed in,
     * so it runs to completion wherever it is called from. The unzipped response is logged raw
     * before parsing, and parsing is skipped when the response is null.
     */
    public static void loginOutNotice() {
        Observable.create((ObservableOnSubscribe<JsonBean<LoginCheckBean>>) emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", Constant.mId);
                jsonObject.put("imei", CommonUtils.getImei());
                String result = CommonUtils.doRequest(HttpUrl.Judeg_loginout, jsonObject.toString());
                result = CommonUtils.unzip(result);

                LogUtils.eOther(result);

                JsonBean<LoginCheckBean> jsonBean = null;
                if (result != null) {
                    jsonBean = new ParserUtils<LoginCheckBean>() {
                    }.parse(result);
                }
                if (emitter != null) {
                    emitter.onNext(jsonBean);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (emitter != null) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<LoginCheckBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The offline dialog appears only when every condition holds: data is present,
                    // isCheck() is 0, Constant.mIsLogined is true, and MyApplication's
                    // mTopActivity is non-null, not destroyed and a FragmentActivity. The last
                    // condition is what makes the unchecked cast in showDialog hold.
                    @Override
                    public void onNext(JsonBean<LoginCheckBean> jsonBean) {
                        if (jsonBean == null) {
                            return;
                        }
                        if (jsonBean.getData() == null) {
                            return;
                        }
                        if (jsonBean.getData().isCheck() == 0 && Constant.mIsLogined &&//退出登陆
                                MyApplication.getInstance().mTopActivity != null &&//top activity 不为 null
                                !MyApplication.getInstance().mTopActivity.isDestroyed() &&
                                MyApplication.getInstance().mTopActivity instanceof FragmentActivity) {
                            showDialog();
                        }
                    }

                    // Failures are only logged; the user sees nothing and no retry is scheduled.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * One shared dialog instance, created on first use and reused afterwards, so repeated offline
     * notices reuse a single fragment instead of stacking new ones.
     */
    private static NormalDialog mNormalDialog;

    /**
     * Precondition: MyApplication's mTopActivity must be a non-null FragmentActivity, because it
     * is cast without a check at the show call; loginOutNotice checks this before calling. The
     * method returns early while the dialog is already on screen. Otherwise it resets the listener
     * and arguments on every call before showing.
     */
    public static void showDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        if (mNormalDialog.getDialog() != null && mNormalDialog.getDialog().isShowing()) {
            return;
        }
        // Both buttons call CommonUtils.logOutWay with true as the second argument and differ only
        // in the third. The cancle path also opens FirstActivity. The top activity is read again
        // at click time, not taken from when the dialog was shown.
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                CommonUtils.logOutWay(MyApplication.getInstance().mTopActivity, true, true);
                mNormalDialog.dismiss();
            }

            @Override
            public void cancle() {
                CommonUtils.logOutWay(MyApplication.getInstance().mTopActivity, true, false);
                FirstActivity.startSelf(MyApplication.getInstance().mTopActivity);//跳转第一屏
                mNormalDialog.dismiss();
            }
        });
        // The bundle carries the title, message and two button labels, followed by two false flags
        // whose handling lies inside NormalDialog.
        mNormalDialog.setArguments(NormalDialog.getBundle("下线通知", "您的账号于另一台设备上登录", "退出", "重新登陆", false, false));
        // The isAdded check covers the moment when the fragment is already added but its dialog is
        // not yet showing, which the isShowing test above would miss. The tag names the fragment
        // in the activity's support FragmentManager.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(((FragmentActivity) MyApplication.getInstance().mTopActivity).getSupportFragmentManager(), "LoginOutNormalDialog");
        }
    }
}
