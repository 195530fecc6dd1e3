/*
 * Drives the settings screen: shows the app version and image cache size, and routes taps to
 * logout, update check, two web pages and cache clearing. Taps arrive through viewClick, each
 * gated by CommonUtils.isFastClick, and then open a dialog, start a page or call the presenter,
 * whose answer returns through getUpdateInfoSuccess. Cache clearing goes from a confirm dialog to
 * GlideUtils and back through the static MyHandler, which refreshes the size label and hides the
 * loading view. Logout signs out of the IM SDK first when it is logged in, and only then clears
 * local data and closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.UpdataDialog;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SettingContract;
import com.g07072.gamebox.mvp.presenter.SettingPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.StorageApkUtil;
import com.g07072.gamebox.util.ToastUtil;
import com.g07072.gamebox.util.TxImUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingView extends BaseView implements SettingContract.View {

    @BindView(R.id.setting_tv_version)
    TextView mVersionTxt;
    @BindView(R.id.setting_tv_laji)
    TextView mLaJiTxt;

    /**
     * Set through setPresenter; viewClick dereferences it for the update check, so setPresenter
     * must run before that button is tapped.
     */
    private SettingPresenter mPresenter;
    /**
     * Created on the first update prompt and reused afterwards, so repeated checks share one
     * dialog fragment.
     */
    private UpdataDialog mUpdataDialog;   //更新提示框
    private NormalDialog mNormalDialog;


    public SettingView(Context context) {
        super(context);
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast means any presenter other than a SettingPresenter fails here with
        // ClassCastException.
        mPresenter = (SettingPresenter) presenter;
    }

    @Override
    public void initData() {
        // Version code 12 with name "1.2.0" shows as "v12 (1.2.0)".
        mVersionTxt.setText("v"+ APPUtil.getVersionCode(mActivity)+" ("+APPUtil.getVersionName(mActivity)+")");
        // The size string is shown as GlideUtils returns it; MyHandler refreshes it after a clear.
        String cacheSize = GlideUtils.getCacheSize(mContext);
        mLaJiTxt.setText(""+cacheSize);
    }

    @Override
    @OnClick({R.id.btn_logout, R.id.setting_update, R.id.yinsi,R.id.fuwu,R.id.setting_laji})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Each branch continues only when CommonUtils.isFastClick() returns true;
                // otherwise the tap is dropped with no feedback.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                logOut();
                break;
            case R.id.setting_update:
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                //更新检测
                mPresenter.getUpdateInfo(Constant.mPhoneType, APPUtil.getAgentId());

                break;
            case R.id.yinsi:
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                WebViewActivity.startSelf(mContext, HttpUrl.YinSiXieYi,"隐私政策",-1,"");
                break;
            case R.id.fuwu:
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi,"服务协议",-1,"");
                break;
            case R.id.setting_laji:
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                // Only asks for confirmation here; the cache is cleared from the dialog's sure
                // callback.
                vipStepShow();

                break;
            default:
                break;
        }
    }

    @Override
    public void getUpdateInfoSuccess(UpdateResult result) {

        // Only A equal to "1" counts as an update answer, and if C is null in that case nothing is
        // shown at all; any other A shows B as a toast when B is non-empty.
        if (result.getA()!=null && result.getA().equals("1")){
            if (result.getC() !=null){
                // A package left in the Downloads folder is deleted before the comparison, whether
                // or not a newer version is offered.
                if (StorageApkUtil.isApkExit("游戏盒子")){
                    File targetFile = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk");
                    StorageApkUtil.deleteFile(targetFile);
                }
                // The server version is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException. With installed code 5, version "6" opens the update
                // dialog while "5" or "4" shows the up-to-date toast.
                if (APPUtil.getVersionCode(mActivity) < Integer.valueOf(result.getC().getVersion())){
                    updataShow(result.getC().getDownload_url(),result.getC().getText(),result.getC().getVersion(),result.getC().getIs_update());
                }else{
                    CommonUtils.showToast("当前已是最新版本");
                }

            }
        }else{
            if (!TextUtils.isEmpty(result.getB())){
                CommonUtils.showToast(result.getB());
            }
        }
    }

    /**
     * 更新提示
     * @param url
     * @param text
     * @param version
     */
    private void updataShow(String url ,String text,String version,String is_update){
        if (mUpdataDialog==null){
            mUpdataDialog = new UpdataDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("content",text);
        bundle.putString("version",version);
        bundle.putString("is_Upgrade",is_update);
        // Arguments are replaced on every call so a reused dialog carries the latest url, text,
        // version and is_Upgrade value.
        mUpdataDialog.setArguments(bundle);
        // Skips show when this instance is already added, so one dialog is never shown twice.
        if (!mUpdataDialog.isAdded()){
            mUpdataDialog.show(mActivity.getSupportFragmentManager(),"updata");
        }
    }

    /**
     * Local data is cleared and the activity finished only after the IM logout succeeds; a failed
     * IM logout leaves the user on this screen with an error toast.
     */
    private void logOut() {
        // 三步走
        // 1. 腾讯IM 退出登录
        // 2. 发送事件,清除 缓存数据
        // 3. 本地 清除数据
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            TxImUtils.getInstance().logOutIm(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // SDK callbacks are posted to the main handler because they touch the UI and
                    // finish the activity.
                    MainHandler.getInstance().post(() -> {
                        // 发送 事件
                        BusBean imExitLogin = new BusBean();
                        imExitLogin.setTag(RxBus.IMEXITLOGIN);
                        // The IMEXITLOGIN event is posted before CommonUtils.logOut clears local
                        // data.
                        RxBus.getInstance().post(imExitLogin);
                        CommonUtils.logOut(mContext);
                        mActivity.finish();
                    });
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    MainHandler.getInstance().post(() -> {
                        // Joins code and message with a colon, e.g. code 100 and message "fail"
                        // give "100:fail".
                        String toastStr = errCode + ":" + errMsg;
                        ToastUtil.toastShort(toastStr);
                    });
                }
            });
        }else{
            // When the IM is not logged in there is nothing to sign out of, so local cleanup runs
            // at once.
            CommonUtils.logOut(mContext);
            mActivity.finish();
        }
    }


    /**
     * 清除缓存确认框
     */
    private void vipStepShow(){
        if (mNormalDialog==null){
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                // The loading view stays up until MyHandler receives a message whose what is 1.
                showLoadingView(CommonUtils.getString(R.string.waiting));
                // MyHandler is built on the thread running sure(), so handleMessage runs on that
                // thread's looper.
                GlideUtils.clearImageAllCache(MyApplication.getInstance(),new MyHandler(SettingView.this));
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("","确定清除缓存？","返回","立即清除",false,false));
        if (!mNormalDialog.isAdded()){
            mNormalDialog.show(mActivity.getSupportFragmentManager(),"CLEAR_CACH");
        }

    }

    /**
     * Holds the view only weakly, so a pending clear result does not keep a closed settings screen
     * reachable; once it is collected, messages are ignored.
     */
    public static class MyHandler extends Handler {
        WeakReference<SettingView> theView;

        public MyHandler(SettingView view) {
            theView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingView view = theView.get();
            if (view==null){
                return;
            }

            // Only what 1 is handled; other messages leave the label and loading view unchanged.
            if (msg.what==1){
                String cacheSize = GlideUtils.getCacheSize(MyApplication.getInstance());
                // An empty size string keeps the old label text, but the loading view is still
                // dismissed.
                if (!TextUtils.isEmpty(cacheSize)){
                    view.mLaJiTxt.setText(""+cacheSize);
                }

                view.dismissLoadingView();
            }

        }
    }


}
