/*
 * Drives an account and settings screen: it fills labels for nickname, avatar, app version, image
 * cache size, a membership badge, phone binding and real-name status, and it turns taps into new
 * activities, dialogs or presenter requests. Most entries first check the static
 * Constant.mIsLogined flag and send a logged-out user to LoginUtils.loginClick instead. Results
 * come back through checkBindStatusSuccess, getUpdateInfoSuccess and getBackUnReadSuccess, while
 * avatar changes run headClick, then the photo dialog, then select, then PictureSelector, then
 * uploadUserPortrait. setPresenter must run before onStart or a check-update tap, because both
 * call mPresenter directly.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.PhotoOperaDialog;
import com.g07072.gamebox.dialog.UpdataDialog;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.FeedBackActivity;
import com.g07072.gamebox.mvp.activity.ForgetPsdActivity;
import com.g07072.gamebox.mvp.activity.LogOffActivity;
import com.g07072.gamebox.mvp.activity.NickNameActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.activity.ShopAddressActivity;
import com.g07072.gamebox.mvp.activity.UnBoundPhoneActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SafeNewContract;
import com.g07072.gamebox.mvp.presenter.SafeNewPresenter;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideEngine;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MyCompressEngine;
import com.g07072.gamebox.util.MyCropEngine;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.StorageApkUtil;
import com.g07072.gamebox.weight.BaseImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts as the contract view for SafeNewPresenter and also as the PhotoOperaDialog callback, so the
 * photo dialog reports the user's choice back to select.
 */
public class SafeNewView extends BaseView implements SafeNewContract.View, PhotoOperaDialog.PhotoReturn {

    @BindView(R.id.img_head)
    BaseImageView mHeadImg;
    @BindView(R.id.nickname)
    TextView mNickName;
    @BindView(R.id.version_txt)
    TextView mVersionTxt;
    @BindView(R.id.bind_title_txt)
    TextView mBindTitleTxt;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.bind_idcard)
    TextView mBindIdCard;
    @BindView(R.id.setting_tv_laji)
    TextView mLaJiTxt;
    @BindView(R.id.unsee_view)
    View mUnSeeView;
    @BindView(R.id.vip_img)
    ImageView mVipImg;

    private SafeNewPresenter mPresenter;
    private UpdataDialog mUpdataDialog;
    /**
     * Holds 1 when the last bind-status reply carried a non-empty phone and 0 otherwise. It starts
     * at 0, so a tap before any reply opens the binding screen rather than the unbinding one.
     */
    private int mBindPhoneStatus;
    /**
     * Created lazily and reused, so repeated avatar taps show the same fragment instance instead
     * of stacking new ones.
     */
    private PhotoOperaDialog mPhotoDialog;
    private NormalDialog mNormalDialog;

    public SafeNewView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast fails at runtime if any presenter type other than SafeNewPresenter is passed
        // in.
        mPresenter = (SafeNewPresenter) presenter;
    }

    /**
     * Reapplies nickname and avatar from the shared Constant fields and re-requests bind status,
     * real-name status and the unread feedback count, so edits made on other screens show up when
     * this one becomes visible again.
     */
    public void onStart() {
        mNickName.setText(Constant.mRole);
        // Skips the load when no avatar URL is set, leaving the image view as it already was; the
        // load size is 30dp converted to pixels for both width and height.
        if (!TextUtils.isEmpty(Constant.mHeadImgUrl)) {
            int dp30 = CommonUtils.dip2px(mContext, 30f);
            GlideUtils.loadImgWith(mContext, mHeadImg, Constant.mHeadImgUrl, R.drawable.default_head, dp30, dp30);
        }
        mPresenter.checkBindStatus();

        // With a verified result only the ID label changes; an unverified result opens the
        // real-name prompt dialog straight away, on every start, until the user is verified.
        ShiMingUtils.checkShiMing(mActivity, this, null, false, false, new ShiMingUtils.ShiMingCallBack() {
            @Override
            public void hasShiMing(CheckShiMingBean shimingInfoBean) {
                mBindIdCard.setText("已认证");
            }

            @Override
            public void hasNoShiMing(CheckShiMingBean checkShiMingBean) {
                ShiMingUtils.showShiMingDialog(mActivity, checkShiMingBean);
            }
        });
        mPresenter.getBackUnRead();
    }

    @Override
    public void initData() {
        // Builds the label from both version values, e.g. code 12 and name 1.2.0 give "v12
        // (1.2.0)".
        mVersionTxt.setText("v" + APPUtil.getVersionCode(mActivity) + " (" + APPUtil.getVersionName(mActivity) + ")");
        // Shows the current image cache size once at setup; MyHandler refreshes this same label
        // after a clear.
        mLaJiTxt.setText("" + GlideUtils.getCacheSize(mContext));

        // The badge is shown and loaded only for members; for others it is GONE, so it also takes
        // up no layout space.
        if (CommonUtils.userIsVip()) {
            mVipImg.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderImgLocal(mContext, mVipImg, R.drawable.icon_yueka_head);
        } else {
            mVipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkBindStatusSuccess(String phone) {
        // Any non-empty phone string counts as bound, and the row title and status text switch
        // together with mBindPhoneStatus so the next tap opens the matching screen.
        if (!TextUtils.isEmpty(phone)) {
            mBindTitleTxt.setText("换绑手机");
            mBindPhone.setText("已绑定");
            mBindPhoneStatus = 1;
        } else {
            mBindTitleTxt.setText("手机绑定");
            mBindPhone.setText("未绑定");
            mBindPhoneStatus = 0;
        }
    }

    @Override
    public void getUpdateInfoSuccess(UpdateResult result) {
        // Flag A equal to "1" marks a usable reply; in any other case the message in B is toasted
        // only when it is non-empty, and when C is null nothing at all happens.
        if (result.getA() != null && result.getA().equals("1")) {
            if (result.getC() != null) {
                // Removes a previously downloaded installer from the public downloads folder
                // before comparing versions, whether or not a newer version exists.
                if (StorageApkUtil.isApkExit("游戏盒子"))
                    StorageApkUtil.deleteFile(new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk"));
                // Compares the local version code with the server version parsed as an integer,
                // e.g. local 12 and server "13" open the update dialog, while server "12" or lower
                // only shows the up-to-date toast.
                if (APPUtil.getVersionCode(mActivity) < Integer.valueOf(result.getC().getVersion())) {
                    updataShow(result.getC().getDownload_url(), result.getC().getText(),
                            result.getC().getVersion(), result.getC().getIs_update());
                } else {
                    CommonUtils.showToast("当前已是最新版本");
                }
            }
        } else if (!TextUtils.isEmpty(result.getB())) {
            CommonUtils.showToast(result.getB());
        }
    }

    @Override
    public void getBackUnReadSuccess(int count) {
        // Only an exact zero hides the unread marker; any other count, including a negative one,
        // shows it.
        if (count == 0) {
            mUnSeeView.setVisibility(View.GONE);
        } else {
            mUnSeeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses one dialog and replaces its arguments on each call, and the isAdded check keeps a
     * second show from running while the dialog is already attached.
     */
    private void updataShow(String url, String text, String version, String is_upgrade) {
        if (mUpdataDialog == null) {
            mUpdataDialog = new UpdataDialog();
        }
        Bundle bundle_frg = new Bundle();
        bundle_frg.putString("url", url);
        bundle_frg.putString("content", text);
        bundle_frg.putString("version", version);
        bundle_frg.putString("is_Upgrade", is_upgrade);
        mUpdataDialog.setArguments(bundle_frg);
        if (!mUpdataDialog.isAdded())
            mUpdataDialog.show(mActivity.getSupportFragmentManager(), "updata");
    }

    private void bindPhoneClick() {
        // Routes by the status stored in checkBindStatusSuccess: 0 opens phone binding, any other
        // value opens the unbind screen.
        if (mBindPhoneStatus == 0) {
            //未绑定
            PhoneBindActivity.startSelf(mContext);
        } else {
            //已绑定
            UnBoundPhoneActivity.startSelf(mContext);
        }
    }

    public void nickChange() {
        // Re-reads the shared role value; appending an empty string makes the result a String
        // whatever the field's type.
        mNickName.setText(Constant.mRole + "");
    }

    private void headClick() {
        // Logged-out users get the login flow instead of the photo dialog; the dialog's listener
        // is set once, when the dialog is first created.
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
        } else {
            if (mPhotoDialog == null) {
                mPhotoDialog = new PhotoOperaDialog();
                mPhotoDialog.setLister(this);
            }
            if (!mPhotoDialog.isAdded())
                mPhotoDialog.show(mActivity.getSupportFragmentManager(), "photo");
        }
    }


    /**
     * Choice 1 opens the camera and choice 2 opens the gallery; any other value does nothing. Both
     * flows crop to a 1:1 square and compress before returning the result.
     */
    @Override
    public void select(int i) {
        if (i == 1) {
            PictureSelector.create(mActivity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new MyCropEngine(1, 1, true))
                    .setCompressEngine(new MyCompressEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first returned item is used; a null or empty result list,
                            // or a null first item, ends in the retry toast.
                            if (result != null && result.size() > 0 && result.get(0) != null) {
                                LocalMedia mediaBean = result.get(0);
                                LogUtils.e("CompressPath:" + mediaBean.getCompressPath() + "  Path:" + mediaBean.getPath()
                                        + "  CutPath:" + mediaBean.getCutPath() + "  AvailablePath:" + mediaBean.getAvailablePath());
                                // Takes the first non-empty path in the order compressed, cropped,
                                // available, original, so the processed image is preferred over
                                // the raw one.
                                String path;
                                if (!TextUtils.isEmpty(mediaBean.getCompressPath())) {
                                    path = mediaBean.getCompressPath();
                                } else if (!TextUtils.isEmpty(mediaBean.getCutPath())) {
                                    path = mediaBean.getCutPath();
                                } else if (!TextUtils.isEmpty(mediaBean.getAvailablePath())) {
                                    path = mediaBean.getAvailablePath();
                                } else if (!TextUtils.isEmpty(mediaBean.getPath())) {
                                    path = mediaBean.getPath();
                                } else {
                                    path = "";
                                }
                                // Content URIs are turned into a file path, because the upload
                                // needs a File; an empty path skips this step and leads to the
                                // retry toast below.
                                if (path.startsWith("content://")) {
                                    path = CommonUtils.getImagePath(Uri.parse(path), null);
                                }
                                LogUtils.e("content to path  + " + path);
                                if (!TextUtils.isEmpty(path)) {
                                    uploadUserPortrait(new File(path));
                                } else {
                                    showToast("获取图像信息失败，请重新选择");
                                }
                            } else {
                                showToast("获取图像信息失败，请重新选择");
                            }
                        }

                        // Cancelling the camera leaves the current avatar untouched and shows
                        // nothing.
                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (i == 2) {
            // Gallery picking is single-select with the in-grid camera tile hidden, then follows
            // the same path choice and upload as the camera branch.
            PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(1)
                    .isDisplayCamera(false)
                    .setCropEngine(new MyCropEngine(1, 1, true))
                    .setCompressEngine(new MyCompressEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null && result.size() > 0 && result.get(0) != null) {
                                LocalMedia mediaBean = result.get(0);
                                LogUtils.e("CompressPath:" + mediaBean.getCompressPath() + "  Path:" + mediaBean.getPath()
                                        + "  CutPath:" + mediaBean.getCutPath() + "  AvailablePath:" + mediaBean.getAvailablePath());
                                String path;
                                if (!TextUtils.isEmpty(mediaBean.getCompressPath())) {
                                    path = mediaBean.getCompressPath();
                                } else if (!TextUtils.isEmpty(mediaBean.getCutPath())) {
                                    path = mediaBean.getCutPath();
                                } else if (!TextUtils.isEmpty(mediaBean.getAvailablePath())) {
                                    path = mediaBean.getAvailablePath();
                                } else if (!TextUtils.isEmpty(mediaBean.getPath())) {
                                    path = mediaBean.getPath();
                                } else {
                                    path = "";
                                }
                                if (path.startsWith("content://")) {
                                    path = CommonUtils.getImagePath(Uri.parse(path), null);
                                }
                                LogUtils.e("content to path  + " + path);
                                if (!TextUtils.isEmpty(path)) {
                                    uploadUserPortrait(new File(path));
                                } else {
                                    showToast("获取图像信息失败，请重新选择");
                                }
                            } else {
                                showToast("获取图像信息失败，请重新选择");
                            }
                        }

                        // Cancelling the gallery leaves the current avatar untouched and shows
                        // nothing.
                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Only failure gives feedback here; on success this method changes neither the avatar image
     * nor Constant.mHeadImgUrl.
     */
    private void uploadUserPortrait(File portraitfile) {
        GetDataImpl.getInstance(mContext).uploadPortrait(portraitfile, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void failure(String message) {
                CommonUtils.showToast("修改头像失败");
            }

            @Override
            public void success(String message) {

            }
        });
    }

    /**
     * Asks for confirmation before clearing caches. Confirming dismisses the dialog, shows a
     * loading view, starts the image cache clear with a MyHandler bound to this view, empties the
     * app's external downloads folder and removes all OkDownload tasks.
     */
    private void vipStepShow() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // The listener is set again on every call, so its callbacks always act on the current
        // dialog instance and this view.
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                // The loading view shown here is dismissed only in MyHandler when it gets message
                // code 1, so the handler must receive that message for the spinner to go away.
                showLoadingView(CommonUtils.getString(R.string.waiting));
                GlideUtils.clearImageAllCache(MyApplication.getInstance(), new MyHandler(SafeNewView.this));
                GlideUtils.deleteFolderFile(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/", false);
                OkDownload.getInstance().removeAll();
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("", "确定清除缓存？", "返回", "立即清除", false, false));
        // Guards against showing the same fragment twice when the entry is tapped again while the
        // dialog is still open.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "CLEAR_CACH");
        }
    }


    @OnClick({R.id.rl_identity, R.id.clear_lj_rel, R.id.logout_rel, R.id.rl_nickname, R.id.rl_changepassword, R.id.rl_bind,
            R.id.rel_head, R.id.complaint_rel, R.id.check_update_rel, R.id.btn_logout, R.id.wx_rel, R.id.address_rel,
            R.id.fuwu, R.id.yinsi})
    @Override
    public void viewClick(View view) {
        // Returns early when CommonUtils.isFastClick reports false, so every tap that throttle
        // rejects is ignored for all entries below.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.wx_rel:
                if (Constant.mIsLogined) {
                    // The binding page URL joins the mode prefix from HttpUrl with the current
                    // user id and a fixed android device type.
                    AgentWebViewActivity.startSelf(mContext, HttpUrl.getMode() + "OfficialAccounts/index?uid=" + Constant.mId + "&devicetype=android", "账号绑定", 1);
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.btn_logout:
                // Logout needs no login check and runs directly.
                CommonUtils.logOutWay(mContext, false, false);
                break;
            case R.id.check_update_rel:
                // Sends the phone type and agent id; the reply arrives in getUpdateInfoSuccess.
                mPresenter.getUpdateInfo(Constant.mPhoneType, APPUtil.getAgentId());
                break;
            case R.id.clear_lj_rel:
                vipStepShow();
                break;
            case R.id.complaint_rel:
                if (Constant.mIsLogined) {
                    FeedBackActivity.startSelf(mContext);
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.rel_head:

                // The login check for the avatar happens inside headClick instead of here.
                headClick();
                break;
            case R.id.rl_bind:
                if (Constant.mIsLogined) {
                    bindPhoneClick();
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.rl_changepassword:
                if (Constant.mIsLogined) {
                    ForgetPsdActivity.startSelf(mContext, "修改密码");
                    // Closes this screen after opening the password screen, so pressing back from
                    // there does not return here.
                    mActivity.finish();
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.rl_nickname:
                if (Constant.mIsLogined) {
                    // Passes the nickname currently on screen as the starting value for editing.
                    NickNameActivity.startSelf(mActivity, mNickName.getText().toString(), "", 1);
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.rl_identity:
                if (Constant.mIsLogined) {
                    // Verified users go to the result screen; unverified users with status 0 get
                    // the entry form, and any other status also goes to the result screen.
                    ShiMingUtils.checkShiMing(mActivity, this, null, false, true, new ShiMingUtils.ShiMingCallBack() {
                        @Override
                        public void hasShiMing(CheckShiMingBean shimingInfoBean) {
                            ShiMingResultActivity.startSelf(mActivity, shimingInfoBean);
                        }

                        @Override
                        public void hasNoShiMing(CheckShiMingBean checkShiMingBean) {
                            if (checkShiMingBean.getStatus() == 0) {
                                ShiMingActivity.startSelf(mActivity, checkShiMingBean);
                            } else {
                                ShiMingResultActivity.startSelf(mActivity, checkShiMingBean);
                            }
                        }
                    });
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.logout_rel:
                if (Constant.mIsLogined) {
                    LogOffActivity.startSelf(mContext);
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.address_rel:
                if (Constant.mIsLogined) {
                    ShopAddressActivity.startSelf(mContext);
                } else {
                    LoginUtils.loginClick(mActivity, this);
                }
                break;
            case R.id.fuwu:
                // The service and privacy pages open without a login check, using fixed URLs from
                // HttpUrl.
                WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi, "服务协议", -1, "");
                break;
            case R.id.yinsi:
                WebViewActivity.startSelf(mContext, HttpUrl.YinSiXieYi, "隐私政策", -1, "");
                break;
        }
    }

    /**
     * Static and holding the view only weakly, so a message that arrives after the screen is gone
     * does not keep the view in memory and is simply dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<SafeNewView> theView;

        public MyHandler(SafeNewView view) {
            theView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SafeNewView view = theView.get();
            if (view == null) {
                return;
            }
            // Reacts only to message code 1: it re-reads the cache size and keeps the old label
            // text if the new value is empty, then dismisses the loading view in either case.
            if (msg.what == 1) {
                String huanCun = GlideUtils.getCacheSize(MyApplication.getInstance());
                if (!TextUtils.isEmpty(huanCun))
                    view.mLaJiTxt.setText(huanCun);
                view.dismissLoadingView();
            }
        }
    }
}
