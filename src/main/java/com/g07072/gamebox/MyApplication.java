/*
 * Sets up process-wide state when the app starts. A static initializer installs default
 * pull-to-refresh header and footer creators before any layout exists. onCreate stores mInstance
 * and mContext first, then starts the cloud game engine, Unicorn, Fresco and OkGo/OkDownload,
 * copies any saved login into Constant, and registers lifecycle hooks. The hooks keep mTopActivity
 * and a count of live activities, and the chat kit's listener uses mTopActivity to open the level
 * screen. addActivity, finishActivity and exit manage a separate list that is filled by hand.
 */
package com.g07072.gamebox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.g07072.gamebox.bean.TgBean;
import com.g07072.gamebox.db.SaveUserInfoManager;
import com.g07072.gamebox.domain.CustomerResult;
import com.g07072.gamebox.mvp.activity.LevelPkActivity;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.BaiduCloudUtils;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideImageLoader;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MyIdentifierListener;
import com.g07072.gamebox.util.ThirdSdkReport;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.util.UMUtils;
import com.g07072.gamebox.util.Util;
import com.g07072.gamebox.util.VideoPlayUtils;
import com.g07072.gamebox.util.gamestep.GameStepViewIm;
import com.lahm.library.EmulatorCheckUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.cloudgame.VeGameEngine;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class MyApplication extends Application {

    /**
     * Holds the application context from the start of onCreate; it is null before that.
     */
    public static Context mContext;

    static {
        // Runs when the class loads, before onCreate, so any SmartRefreshLayout built later falls
        // back to these creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {//全局设置
                layout.setPrimaryColorsId(R.color.colorWhite, R.color.main_botton_unselect);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Only activities passed to addActivity are tracked here; the lifecycle callbacks below don't
     * touch this list.
     */
    private List<Activity> mActivities = new ArrayList<Activity>();
    public static MyApplication mInstance;
    /**
     * Goes up on each create and down on each destroy. When it reaches zero or below in
     * onActivityDestroyed, the exit report is sent.
     */
    public static int mAllActivity;

    /**
     * Set on every resume and otherwise left as it is, so it holds the most recently resumed
     * activity, which may no longer be showing.
     */
    public Activity mTopActivity;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else because tuiguangPart reaches the app through getInstance.
        mContext = getApplicationContext();
        mInstance = this;
        BaiduCloudUtils.preLoad(this);
        yunInit();
        // System.loadLibrary throws UnsatisfiedLinkError if the native library is not packaged,
        // and nothing here catches it.
        System.loadLibrary("msaoaidsec");
        // Builds the certificate asset name from the package name; for example, package a.b.c
        // gives "a.b.c.cert.pem".
        MyIdentifierListener.ASSET_FILE_NAME_CERT = getPackageName() + ".cert.pem";
        LogUtils.eOther("获取证书名成功：" + MyIdentifierListener.ASSET_FILE_NAME_CERT);
        tuiguangPart();
        VideoPlayUtils.initConfig();

        Unicorn.init(this, "YOUR_UNICORN_APP_KEY", CommonUtils.getYSFOptions(CommonUtils.getUICustomization()), new GlideImageLoader(this));

        UMUtils.initUm(mContext);
        APPUtil.getAgentId();

        //初始化fresco
        Fresco.initialize(this);
        // getExternalFilesDir(null) can return null when external storage is unavailable; the
        // catch lets startup go on without the download setup. OkDownload uses 3 core threads, and
        // restore reloads the tasks saved in its database.
        try {
            OkGo.getInstance().init(this);
            OkDownload.getInstance().setFolder(getExternalFilesDir(null).getAbsolutePath());
            OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
            OkDownload.restore(DownloadManager.getInstance().getAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetWork.getInstance().getCustomerUrl(APPUtil.getAgentId(), new OkHttpClientManager.ResultCallback<CustomerResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CustomerResult response) {
                // Only a response whose getA() equals "1" updates Constant.mCustomerServerQq;
                // errors leave it as it was.
                if (response.getA().equals("1")) {
                    Constant.mCustomerServerQq = response.getQq();
                }
            }
        });

        try {
            // Copies the saved session into Constant only when isLogined is "1". An exception
            // stops the copy partway, and startup continues.
            if (SaveUserInfoManager.getInstance(mContext).get("isLogined").equals("1")) {
                Constant.mIsLogined = true;
                Constant.mUserName = SaveUserInfoManager.getInstance(mContext).get("name");
                Constant.mRole = SaveUserInfoManager.getInstance(mContext).get("role");
                Constant.mId = SaveUserInfoManager.getInstance(mContext).get("uid");
                Constant.mHeadImgUrl = SaveUserInfoManager.getInstance(mContext).get("image");
                Constant.mBindPhone = SaveUserInfoManager.getInstance(mContext).get("bindphone");
                Constant.mTxUserSign = Util.getUserSig(mContext);
                ThirdSdkReport.gdtSetUserUniqueId(Constant.mId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mAllActivity++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity == null) {
                    return;
                }
                // The step-game view is attached on start only while Constant.mShowStepGame is
                // set, but it is detached on every stop whatever the flag says.
                if (Constant.mShowStepGame) {
                    GameStepViewIm.getInstance().attach(activity);
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTopActivity = activity;
                ThirdSdkReport.ksOnResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ThirdSdkReport.ksOnPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity == null) {
                    return;
                }
                GameStepViewIm.getInstance().detach(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mAllActivity--;
                // Using <= 0 means the exit report still fires if the count has gone below zero,
                // for example when an activity created before this callback was registered is
                // destroyed.
                if (mAllActivity <= 0) {
                    //退出媒体
                    ThirdSdkReport.onExitApp();
                    LogUtils.eOther("退出游戏了");

                }
            }
        });


        ChatManagerKit.mLister = new ChatManagerKit.Lister() {
            @Override
            public void otherLoginAndloginOut() {
                LoginUtils.loginOutNotice();
            }

            // Ignores empty ids. It opens LevelPkActivity from mTopActivity, which depends on some
            // activity having been resumed before.
            @Override
            public void stepLevel(String gameId) {
                if (!TextUtils.isEmpty(gameId)) {
                    LevelPkActivity.startSelf(mTopActivity, gameId);
                }
            }

            @Override
            public void levelChangeNotice() {
                TxImUtils.getUserLevel();
            }
        };


        // Only a positive id replaces Constant.mCloudClearId; zero or a negative value leaves it
        // unchanged.
        int id = Util.getCloudClearId(this);
        if (id > 0) {
            Constant.mCloudClearId = id;

        }
    }

    /**
     * Runs only on the main thread and only while Constant.mIsCloudInt is false. The flag is set
     * only when onInitialed sees status 2, so an initialisation that doesn't reach that status
     * leaves it false, and a later call would init again.
     */
    private void yunInit() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (!Constant.mIsCloudInt) {
                VeGameEngine veGameEngine = VeGameEngine.getInstance();
                veGameEngine.init(this);
                veGameEngine.addCloudCoreManagerListener(new ICloudCoreManagerStatusListener() {
                    @Override
                    public void onInitialed() {
                        if (veGameEngine.getStatus() == 2) {
                            Constant.mIsCloudInt = true;
                            LogUtils.eOther("云游戏初始化成功了");
                        }
                    }
                });
                // Turns on debug mode and sends every engine log level, verbose included, to
                // LogUtils.eOther, dropping the tag.
                VeGameEngine.setDebug(true);
                VeGameEngine.setLogger(new AcLog.ILogger() {
                    @Override
                    public void onVerbose(String tag, String msg) {
                        LogUtils.eOther(msg);
                    }

                    @Override
                    public void onDebug(String tag, String msg) {
                        LogUtils.eOther(msg);
                    }

                    @Override
                    public void onInfo(String tag, String msg) {
                        LogUtils.eOther(msg);
                    }

                    @Override
                    public void onWarn(String tag, String msg) {
                        LogUtils.eOther(msg);
                    }

                    @Override
                    public void onError(String tag, String msg) {
                        LogUtils.eOther(msg);
                    }

                    @Override
                    public void onError(String tag, String msg, Throwable tr) {
                        LogUtils.eOther(msg);
                        if (tr != null) {
                            tr.printStackTrace();
                        }
                    }
                });

                LogUtils.eOther("deviceId" + veGameEngine.getDeviceId());

            }
        }
    }

    /**
     * Uses the app channel, taken from APPUtil.getChannel when Constant.mChannelTg is empty, to
     * find the first config entry with the same channel string. A matching entry whose platform is
     * "baidu" starts that SDK, but only when readSysProperty returns false.
     */
    private static void tuiguangPart() {
        ArrayList<TgBean> tgList = CommonUtils.getTuiGuangConfig(MyApplication.getInstance().getApplicationContext());
        if (tgList == null || tgList.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(Constant.mChannelTg)) {
            Constant.mChannelTg = APPUtil.getChannel(MyApplication.getInstance().getApplicationContext());
        }
        if (TextUtils.isEmpty(Constant.mChannelTg)) {
            return;
        }
        //梳理数据
        for (TgBean bean : tgList) {
            if (bean != null && bean.getChannelStr() != null) {
                if (Constant.mChannelTg.equals(bean.getChannelStr())) {
                    if (bean.getPlatform() != null && bean.getPlatform().equals("baidu")) {
                        if (!EmulatorCheckUtil.getSingleInstance().readSysProperty(MyApplication.getInstance().getApplicationContext(), null)) {
                            ThirdSdkReport.baiduInit(MyApplication.getInstance().getApplicationContext(), bean.getAppId(), bean.getAppName());
                        }
                    }
                    // Returns on the first match even if it is not a baidu entry; for example,
                    // with entries [a, x, x] and channel x, only the second entry is ever looked
                    // at.
                    return;
                }
            }

        }

    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Removes the activity from the tracked list before finishing it; a null activity is ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes each tracked activity, then System.exit(0) ends the process at once. Activities
     * that were never added are not finished one by one; the process exit takes them down.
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
