/*
 * Shows a bottom-anchored share sheet that sends one web link (title, text, optional image and
 * URL) to QQ, QZone, WeChat or WeChat Moments through JShare. It can also copy the link to the
 * clipboard or pass a group-share request to a listener. Callers build the arguments with
 * getBundle and set them on the fragment, and onActivityCreated reads them into a single
 * ShareParams that all four platform buttons reuse. onCreateDialog relies on the context and
 * inflater that onAttach sets, and it keeps the inflated root so ButterKnife can bind against it
 * later. Each share runs on its own thread and reports its result as a toast posted to the main
 * thread.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.Util;

import java.util.HashMap;

public class XiaoHaoShareDialog extends DialogFragment {

    @BindView(R.id.qq_lin)
    LinearLayout mLinQq;
    @BindView(R.id.qqzone_lin)
    LinearLayout mLinQzone;
    @BindView(R.id.wechat_lin)
    LinearLayout mWechatLin;
    @BindView(R.id.pyq_lin)
    LinearLayout mPyqLin;
    private LayoutInflater mInflater;
    private View mRootView;
    private Context mContext;
    private String mName;
    private String mNotice;
    private String mImgStr;
    private String mUrl;
    /**
     * Built once in onActivityCreated and passed to every platform share; doShare adds image
     * fields to this same instance, so they stay set on it for any later share.
     */
    private ShareParams mShareParams;
    /**
     * Used only for the group-share action; when null, that button just dismisses the dialog,
     * provided the user is logged in.
     */
    private ShareLister mShareLister;

    public void setLister(ShareLister lister) {
        this.mShareLister = lister;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreateDialog and for the clipboard branch of viewClick, which both run after
        // attachment.
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        View view = mInflater.inflate(R.layout.dialog_share_xiaohao, null, false);
        dialog.setContentView(view);
        // Kept so ButterKnife can bind the views against it in onActivityCreated.
        mRootView = view;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge of the screen.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    /**
     * These keys must match the ones read in onActivityCreated; a key that is not put leaves that
     * field null.
     */
    public static Bundle getBundle(String name, String notice, String img, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("notice", notice);
        bundle.putString("img", img);
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);

        Bundle bundle = getArguments();
        // Without arguments all four fields stay null, and ShareParams is still built with a null
        // title, text and URL.
        if (bundle != null) {
            mName = bundle.getString("name");
            mNotice = bundle.getString("notice");
            mImgStr = bundle.getString("img");
            mUrl = bundle.getString("url");
        }
        mShareParams = new ShareParams();
        mShareParams.setTitle(mName);
        mShareParams.setText(mNotice);
        // 分享类型：网页
        mShareParams.setShareType(3);
        mShareParams.setUrl(mUrl);

    }

    private void doShare(String name, ShareParams shareParams) {
        new Thread(() -> {
            // A null or empty image string skips both image paths, so the link is shared without a
            // picture.
            if (!TextUtils.isEmpty(mImgStr)) {
                // QQ and QZone get the image as a URL; every other platform gets the bitmap that
                // Util.netPicToBmp returns, and that call runs on this worker thread rather than
                // the UI thread.
                if (name.equals(QQ.Name) || name.equals(QZone.Name)) {
                    shareParams.setImageUrl(mImgStr);
                } else {

                    shareParams.setImageData(Util.netPicToBmp(mImgStr));
                }

            }


            JShareInterface.share(name, shareParams, new PlatActionListener() {

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Each callback posts its toast through MainHandler, so the toast is shown on
                    // the main thread whichever thread JShare calls back on.
                    MainHandler.getInstance().post(() -> CommonUtils.showToast("分享成功"));
                }

                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                    MainHandler.getInstance().post(() -> CommonUtils.showToast("分享错误"));

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    MainHandler.getInstance().post(() -> CommonUtils.showToast("分享取消"));

                }
            });
        }).start();


    }

    @OnClick({R.id.wechat_lin, R.id.pyq_lin, R.id.qq_lin, R.id.qqzone_lin, R.id.linkcopy_lin, R.id.chat_share})
    public void viewClick(View view) {
        // The dialog closes before any action runs, including the login redirect and the clipboard
        // copy.
        dismiss();
        switch (view.getId()) {
            case R.id.qq_lin:
                doShare(QQ.Name, mShareParams);
                break;
            case R.id.qqzone_lin:
                doShare(QZone.Name, mShareParams);
                break;

            case R.id.wechat_lin:

                doShare(Wechat.Name, mShareParams);
                break;
            case R.id.pyq_lin:

                doShare(WechatMoments.Name, mShareParams);
                break;
            case R.id.chat_share:
                // When the user is not logged in, the login screen opens with request code 300 and
                // the listener is not called.
                if (!Constant.mIsLogined) {
                    AcountLoginActivity.startSelfForCode(getActivity(), 300);
                    return;
                }
                if (mShareLister != null) {
                    mShareLister.shareGroup();
                }

                break;
            case R.id.linkcopy_lin:
                // Above Honeycomb the content ClipboardManager stores a plain-text ClipData; older
                // releases use the text ClipboardManager, which takes the string directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("simple text", mUrl);
                    clipboard.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mUrl);
                }
                CommonUtils.showToast("复制链接成功");
                dismiss();
                break;
        }
    }

    /**
     * The host implements this to handle sharing into a chat group; it is invoked only after the
     * login check passes.
     */
    public interface ShareLister {
        void shareGroup();
    }
}
