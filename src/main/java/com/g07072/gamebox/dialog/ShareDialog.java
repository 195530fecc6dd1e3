/*
 * Shows a bottom-anchored share sheet that sends one web link to QQ, QZone, Wechat or
 * WechatMoments through JShareInterface, or copies the link to the clipboard. The caller fills the
 * arguments from getBundle or getBundleCopy. onActivityCreated reads them into fields and builds
 * the one ShareParams that every share button reuses. A click calls doShare, which tells an
 * optional ShareLister, attaches the image on a worker thread, starts the share and then dismisses
 * the dialog.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.Util;

import java.util.HashMap;

public class ShareDialog extends DialogFragment {


    /**
     * Set in onAttach. onCreateDialog uses it to build and inflate the dialog, and the copy-link
     * branch uses it to reach the clipboard service.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * These package-private fields are assigned by ShareDialog_ViewBinding once onActivityCreated
     * binds mRootView, so they are null before that point.
     */
    @BindView(R.id.qq_lin)
    LinearLayout mLinQq;
    @BindView(R.id.qqzone_lin)
    LinearLayout mLinQzone;
    @BindView(R.id.wechat_lin)
    LinearLayout mWechatLin;
    @BindView(R.id.pyq_lin)
    LinearLayout mPyqLin;
    @BindView(R.id.linkcopy_lin)
    LinearLayout mLinkCopyLin;


    private String mName;
    private String mNotice;
    private String mImgStr;
    private String mUrl;
    /**
     * 1 is the only value with its own handling: it hides the QQ and Wechat rows and reads gid,
     * djqId and position from the arguments.
     */
    private int mType = 0;
    private String mGid;
    private String mDjqId;
    private int mPosition;
    private boolean mCopyShow = false;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Runs after onAttach, because it needs mContext and mInflater. It must also run before
     * onActivityCreated, which binds views against the mRootView inflated here.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_share_new, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }


    /**
     * 设置传值
     */
    public static Bundle getBundle(String name, String notice, String imgStr, String url, int type) {
        // Always stores copyShow as false, so the copy-link row stays hidden. getBundleCopy lets
        // the caller choose.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("notice", notice);
        bundle.putString("img", imgStr);
        bundle.putString("url", url);
        bundle.putInt("type", type);
        bundle.putBoolean("copyShow", false);
        return bundle;
    }

    /**
     * 设置传值
     */
    public static Bundle getBundleCopy(String name, String notice, String imgStr, String url, int type, boolean copyShow) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("notice", notice);
        bundle.putString("img", imgStr);
        bundle.putString("url", url);
        bundle.putInt("type", type);
        bundle.putBoolean("copyShow", copyShow);
        return bundle;
    }


    /**
     * setShareInfo is called from doShare before each platform share starts, and it receives the
     * gid, djqId and position read for type 1.
     */
    public interface ShareLister {
        void setShareInfo(String gid, String djqId, int position);

        void shareSuccess(String gid, String djqId, int position);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding needs mRootView, so this relies on onCreateDialog having already run.
        ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mName = bundle.getString("name");
            mNotice = bundle.getString("notice");
            mImgStr = bundle.getString("img");
            mUrl = bundle.getString("url");
            mType = bundle.getInt("type");
            mCopyShow = bundle.getBoolean("copyShow");
        }
        if (mType == 1) {
            if (bundle != null) {
                mLinQq.setVisibility(View.GONE);
                mWechatLin.setVisibility(View.GONE);
                // Neither getBundle nor getBundleCopy writes these keys, so a caller using type 1
                // must add gid, djqId and position to the Bundle itself. Otherwise they stay null
                // or 0.
                mGid = bundle.getString("gid");
                mDjqId = bundle.getString("djqId");
                mPosition = bundle.getInt("position");
            }
        }
        // Built once and shared by every share button, so the image that doShare sets on it is
        // part of the same object.
        mShareParams = new ShareParams();
        mShareParams.setTitle(mName);
        mShareParams.setText(mNotice);
        // web page share
        mShareParams.setShareType(3);
        mShareParams.setUrl(mUrl);

        if(mCopyShow){
            mLinkCopyLin.setVisibility(View.VISIBLE);
        }else{
            mLinkCopyLin.setVisibility(View.GONE);
        }

    }

    ShareLister mShareLister;

    public void setLister(ShareLister lister) {
        this.mShareLister = lister;
    }


    private ShareParams mShareParams;

    /**
     * When the image string is empty, the share goes out with only the title, text and url.
     */
    private void doShare(final String name, final ShareParams shareParams) {
        if (mShareLister != null) {
            mShareLister.setShareInfo(mGid, mDjqId, mPosition);
        }
        // The image work and the share call run on a new thread. The dialog is dismissed right
        // after this method returns.
        new Thread(() -> {
            if (!TextUtils.isEmpty(mImgStr)) {
                // QQ and QZone get the image as a URL. Wechat and WechatMoments get a Bitmap made
                // by Util.netPicToBmp.
                if (name.equals(QQ.Name) || name.equals(QZone.Name)) {
                    shareParams.setImageUrl(mImgStr);
                } else {
                    Bitmap bitmap = Util.netPicToBmp(mImgStr);
                    shareParams.setImageData(bitmap);
                }
            }

            JShareInterface.share(name, shareParams, new PlatActionListener() {
                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                    // The error and cancel toasts appear only when no lister is set, and they are
                    // posted through MainHandler. onComplete does nothing.
                    if (mShareLister == null) {
                        MainHandler.getInstance().post(()->CommonUtils.showToast("分享错误"));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mShareLister == null) {
                        MainHandler.getInstance().post(()->CommonUtils.showToast("分享取消"));
                    }
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }
            });
        }).start();
    }


    @OnClick({R.id.qq_lin, R.id.qqzone_lin, R.id.wechat_lin, R.id.pyq_lin, R.id.linkcopy_lin, R.id.tv_cancel})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qq_lin:
                doShare(QQ.Name, mShareParams);
                dismiss();
                break;

            case R.id.qqzone_lin:
                doShare(QZone.Name, mShareParams);
                dismiss();
                break;

            case R.id.wechat_lin:
                doShare(Wechat.Name, mShareParams);
                dismiss();
                break;

            case R.id.pyq_lin:
                doShare(WechatMoments.Name, mShareParams);
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.linkcopy_lin:
                // Only API levels above HONEYCOMB take the ClipData path, so on API 12 and up the
                // first branch runs. At or below HONEYCOMB the older
                // android.text.ClipboardManager.setText is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("simple text",mUrl);
                    clipboardManager.setPrimaryClip(clipData);
                } else {
                    android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(mUrl);

                }
                CommonUtils.showToast("复制链接成功");
                dismiss();
                break;
        }

    }

}
