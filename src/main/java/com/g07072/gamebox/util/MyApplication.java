/*
 * An Application subclass that starts the push, share, crash-report, image and download libraries
 * when the process starts, then loads global state into the Constant fields. It stores itself and
 * its application context in static fields so static helpers such as getImei and logout can reach
 * them; these are usable only after onCreate has run. It also requests a customer-service QQ
 * number from the server and restores a saved login from SaveUserInfoManager. It keeps a list of
 * registered activities so exit can finish them before ending the process. A static block sets
 * SmartRefreshLayout's default header and footer for every refresh layout in the app.
 */
package com.g07072.gamebox.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.g07072.gamebox.R;
import com.g07072.gamebox.db.SaveUserInfoManager;
import com.g07072.gamebox.domain.CustomerResult;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyApplication extends Application {
    /**
     * Set in onCreate, and null until the Application has been created.
     */
    public static MyApplication mInstance;
    public static Context mContext;

    // 单例模式中获取唯一的Application实例
    public static MyApplication getInstance() {
        return mInstance;
    }

    private List<Activity> mActivities = new ArrayList<Activity>();

    static {
        /**
         * 设置全局默认配置
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // SmartRefreshLayout calls this for each layout that has no header of its own, so the
            // primary colors set here apply to that layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorWhite, R.color.main_botton_unselect);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {//指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);

            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);// 初始化 JPush

        mInstance = this;
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", true);
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);
        mContext = getApplicationContext();

        // The agent id is fetched again below as the argument to the customer-service request.
        APPUtil.getAgentId(mContext);

        Fresco.initialize(this);
        OkGo.getInstance().init(this);
        // Downloads go to the Download folder on external storage with a core pool of three
        // threads. restore recreates tasks from the download records kept in OkGo's database.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        OkDownload.restore(DownloadManager.getInstance().getAll());


        //获取客服QQ
        NetWork.getInstance().getCustomerUrl(APPUtil.getAgentId(mContext), new OkHttpClientManager.ResultCallback<CustomerResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CustomerResult customerResult) {
                // A failed request, or any other getA() value, leaves Constant.mCustomerServerQq
                // unchanged.
                if (customerResult.getA().equals("1")) {
                    Constant.mCustomerServerQq = customerResult.getQq();
                }
            }
        });


        // Any exception while reading the saved login is printed, and the Constant login fields
        // keep the values they already had.
        try {
            if (SaveUserInfoManager.getInstance(mContext).get("isLogined").equals("1")) {
                Constant.mIsLogined = true;
                Constant.mUserName = SaveUserInfoManager.getInstance(mContext).get("name");
                Constant.mRole = SaveUserInfoManager.getInstance(mContext).get("role");
                Constant.mId = SaveUserInfoManager.getInstance(mContext).get("uid");
                Constant.mHeadImgUrl = SaveUserInfoManager.getInstance(mContext).get("image");
                Constant.mBindPhone = SaveUserInfoManager.getInstance(mContext).get("bindphone");


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets every login-related Constant field to its logged-out value and passes those values to
     * Util.saveLogin1 along with "0". It relies on mContext, so onCreate must have run first.
     */
    public static void logout() {
        Constant.mIsLogined = false;
        Constant.mUserName = "点击立即登陆";
        Constant.mRole = "点击立即登陆";
        Constant.mId = "";
        Constant.mPhoneType = "0";
        Constant.mLoginType = "normal";
        Constant.mOpenId = null;
        Constant.mHeadImgUrl = "";
        Constant.mBindPhone = "";

        Util.saveLogin1(mContext, "0", Constant.mId, Constant.mUserName, Constant.mRole, "", Constant.mBindPhone);

    }

    public static Context getContext() {
        return mContext;
    }

    public static String getImei() {
        // Above Android 9 (P) the id comes from DeviceUuidFactory rather than the telephony device
        // id, which needs the phone-state permission. In both cases the result is also stored in
        // Constant.mImei.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

            Constant.mImei = DeviceUuidFactory.getInstance(mContext).getDeviceUuid().toString();
        } else {
            Constant.mImei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        }


        return Constant.mImei;

    }


    /**
     * Activities stay in this list until finishActivity removes them, and exit finishes whatever
     * is still listed.
     */
    public void addActivity(Activity activity) {
        mActivities.add(activity);

    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes each registered activity and then ends the process with System.exit, so no code
     * after a call to exit runs.
     */
    public void exit() {
        for (Activity activity : mActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }


}
