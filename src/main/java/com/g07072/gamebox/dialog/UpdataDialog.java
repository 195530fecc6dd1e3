/*
 * Shows the app update prompt and then downloads and installs the new APK. onActivityCreated fills
 * the version, notes and update type from the arguments, and hides the cancel button when the
 * update is forced. Tapping the confirm button checks permissions, then startDownload queues the
 * download and starts a 100 ms Timer that posts progress polls to MyHandler. It also registers a
 * receiver that opens the installer when a download completes. The handler updates the bar and
 * texts and stops polling at 100%. onDestroy cancels the timer, drops queued messages and
 * unregisters the receiver.
 */
package com.g07072.gamebox.dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.DownloadManagerUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 版本更新的弹窗
 */

public class UpdataDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @BindView(R.id.content)
    TextView mContentTxt;
    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.update_type)
    TextView mUpdateTypeTxt;
    @BindView(R.id.cancle)
    Button mCancleBtn;
    private String mUrl;
    private String mContent;
    private String mVersionStr, mUpdateTypeStr;
    @BindView(R.id.btn_lin)
    LinearLayout mBtnLin;
    @BindView(R.id.progress_lin)
    RelativeLayout mProgressLin;
    @BindView(R.id.status_btn)
    TextView mStatusBtn;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_txt)
    TextView mProgressTxt;
    @BindView(R.id.progress_status_txt)
    TextView mProgressStatusTxt;
    /**
     * The timer, the handler and the receiver flag are all set up by startDownload and released
     * together in onDestroy.
     */
    private Timer mTimer;
    private MyHandler mHandler;
    /**
     * Set only once registerReceiver has succeeded, so onDestroy unregisters only a receiver that
     * is actually registered; Android throws when asked to unregister a receiver that was never
     * registered.
     */
    private boolean mReceiverRegistered;
    /**
     * Runs for each download-complete broadcast the activity gets while registered. It opens the
     * installer for the same fixed file path that the status button uses.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent arg1) {
            File installFile = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk");
            APPUtil.installApk(context, installFile);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        mRootView = mInflater.inflate(R.layout.dialog_updata, null, false);
        dialog.setContentView(mRootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Swallowing the back key, together with the cancel flags above, leaves the cancel button
        // as the only way to close the dialog, and that button is hidden for forced updates.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The width is the screen width less 80dp converted to pixels, and the height follows the
        // content.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        w.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle getbun = getArguments();

        // With no arguments nothing is set, so mUrl stays null when a download is later started.
        if (getbun != null) {
            mUrl = getbun.getString("url");
            mContent = getbun.getString("content");
            mVersionStr = getbun.getString("version");
            mUpdateTypeStr = getbun.getString("is_Upgrade");//是否强制升级，"1"为强制
            // Only the exact string "1" forces the update; null, empty or any other value keeps
            // the cancel button visible.
            if (!TextUtils.isEmpty(mUpdateTypeStr) && mUpdateTypeStr.equals("1")) {
                mCancleBtn.setVisibility(View.GONE);
                mUpdateTypeTxt.setText("更新类型：强制更新" + "");
            } else {
                mCancleBtn.setVisibility(View.VISIBLE);
                mUpdateTypeTxt.setText("更新类型：一般更新" + "");
            }
            // Missing notes fall back to the default notes text, while a missing version is shown
            // as "null".
            mContentTxt.setText((mContent == null ? "1、优化了用户体验" : mContent) + "");
            mVersion.setText("版本号：" + mVersionStr + "");
        }
    }

    @OnClick({R.id.sure, R.id.cancle, R.id.status_btn})
    public void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.cancle) {
            dismiss();
        } else if (id == R.id.sure) {
            sureClick();
        } else if (id == R.id.status_btn) {//安装
            // The status button appears only once progress reaches 100. It installs from the same
            // path that the completion receiver uses.
            File installFile = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk");
            APPUtil.installApk(mContext, installFile);
        }
    }

    private void sureClick() {
        List<String> permissionList = new ArrayList<>();
        // From Android 11 (API R) on, no permission is checked and the download starts at once.
        // Below that, both phone-state and storage-write permissions are required.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            permissionList
                    .add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionList.isEmpty()) {
            startDownload();
        } else {
            if (XXPermissions.isHasPermission(mContext, permissionList)) {
                startDownload();
            } else {
                XXPermissions.with(getActivity()).constantRequest().permission(permissionList).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The download starts only if every listed permission is granted; a
                        // partial grant or a denial only shows a toast.
                        if (isAll) {
                            startDownload();
                        } else {
                            CommonUtils.showToast("更新失败，请检查读取存储卡权限是否开启");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        CommonUtils.showToast("更新失败，" + "请检查读取存储卡权限是否开启");
                    }
                });

            }
        }
    }

    /**
     * 开始下载逻辑
     */
    private void startDownload() {
        // Any exception while queueing, polling or registering goes to the catch. The catch shows
        // the permission toast and leaves the button row visible, because the views are swapped
        // only after every step has succeeded.
        try {
            long downId = DownloadManagerUtil.getInstance().downloadAPK(mUrl);
            updateDownloadProgress(downId);
            getActivity().registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            mReceiverRegistered = true;
            mBtnLin.setVisibility(View.GONE);
            mProgressLin.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast("更新失败，" + "请检查读取存储卡权限是否开启");
        }
    }


    /**
     * Cancelling the timer first stops new polls, and removeCallbacksAndMessages then drops the
     * polls already queued, so handleMessage no longer touches the views.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mReceiverRegistered) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        super.onDestroy();
    }

    /***下载进度监测*****/
    public void updateDownloadProgress(long downId) {
        mHandler = new MyHandler(this);
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 200;
                msg.obj = downId;
                mHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(task, 0, 100);
    }


    /**
     * Holds the dialog through a WeakReference so queued messages do not keep it reachable; once
     * it is collected, messages are ignored.
     */
    public static class MyHandler extends Handler {
        WeakReference<UpdataDialog> weak;

        public MyHandler(UpdataDialog fragment) {
            this.weak = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdataDialog f = weak.get();
            if (f == null) {
                return;
            }
            if (msg.what == 200) {
                long downId = (long) msg.obj;
                // A result of 42 shows "42%", sets the bar to 42 and keeps the in-progress text.
                // Any value of 100 or more shows the done text and reveals the install button.
                int percent = DownloadManagerUtil.getInstance().getDownloadPercent(downId);
                f.mProgressTxt.setText(percent + "%");
                f.mProgressBar.setProgress(percent);
                if (percent >= 100) {
                    f.mProgressStatusTxt.setText("下载完成");
                    f.mStatusBtn.setVisibility(View.VISIBLE);
                    // Stops the timer and any queued polls once the download is done, so the
                    // finished state is not overwritten.
                    f.mTimer.cancel();
                    f.mHandler.removeCallbacksAndMessages(null);
                } else {
                    f.mProgressStatusTxt.setText("下载中...");
                }
            }
        }
    }
}
