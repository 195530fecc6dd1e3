/*
 * Runs the screen for posting a video to a circle: the user picks a video and a cover image from
 * the gallery, writes a title and body text, ticks the service agreement and submits. Two PicBean
 * holders track each media item. In each, pic_url is the local path and remote_url is the uploaded
 * address, and an empty string means not picked or not uploaded. The text watchers and the video
 * pick and delete paths call changeState, so the hosting SendCircleActivity allows sending only
 * when the body has at least four characters and a local video is set. On submit, sendVideoCircle
 * validates the input. upPhoto and upPart then upload the video and then the cover through
 * AliOssUtils, one at a time, and commitData passes the remote URLs to the presenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.PicBean;
import com.g07072.gamebox.dialog.UpDialog;
import com.g07072.gamebox.mvp.activity.SendCircleActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SendVideoContract;
import com.g07072.gamebox.mvp.fragment.SendVideoFragment;
import com.g07072.gamebox.mvp.presenter.SendVideoPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.AliOssUtils;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideEngine;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.MyCompressEngine;
import com.g07072.gamebox.util.MyCropEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class SendVideoView extends BaseView implements SendVideoContract.View {
    @BindView(R.id.txt_xieyi)
    TextView mXieYiTxt;
    @BindView(R.id.img_select)
    ImageView mSelectImg;
    /**
     * Agreement tick state. It starts false and only select() flips it, and sendVideoCircle
     * refuses to upload while it is false.
     */
    private boolean mSelect;
    @BindView(R.id.back_up_txt)
    TextView mBackUpTxt;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.video_play_fram)
    FrameLayout mVideoFram;
    @BindView(R.id.add_video_fram)
    FrameLayout mAddVideoFram;
    @BindView(R.id.video_delete_img)
    ImageView mVideoDeleteImg;
    @BindView(R.id.voice_img)
    ImageView mVoiceControl;
    private SendVideoPresenter mPresenter;
    @BindView(R.id.title_txt)
    TextView mTitleEdit;
    @BindView(R.id.content_txt)
    TextView mContentEdit;
    @BindView(R.id.num_txt)
    TextView mNumTxt;

    /**
     * Lengths recorded by the two text watchers. mContentNum feeds the four-character rule in
     * changeState.
     */
    private int mTitleNum = 0;
    private int mContentNum = 0;


    /**
     * The Activity held by BaseView must be a SendCircleActivity, or the cast throws. mFragment is
     * the fragment passed to PictureSelector.create in both pickers.
     */
    public SendVideoView(Context context, String mGidStr, SendVideoFragment mFragment) {
        super(context);
        this.mFragment = mFragment;
        this.mGidStr = mGidStr;
        mSendCircleActivity = (SendCircleActivity) mActivity;
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // The cast requires a SendVideoPresenter. commitData calls sendPic on it, so this must be
        // set before any submit.
        mPresenter = (SendVideoPresenter) basePresenter;
    }


    @Override
    public void initData() {
        // The cover action starts disabled until a cover is chosen. Both beans start with empty
        // paths, which every later check reads as nothing picked.
        upStatus(false);
        mBackPicBean = new PicBean("", 1);
        mVideoBean = new PicBean("", 1);
        // The span covers indices 7 to 15. Two characters plus five digits put the bracketed
        // eight-character title at 7, and it ends at 15 exclusive, the full string length.
        // Changing this text means recomputing both bounds.
        SpannableStringBuilder builder = new SpannableStringBuilder("同意07072" + "《视频服务协议》");
        FuWuClick fuwuClick = new FuWuClick();
        builder.setSpan(fuwuClick, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight keeps the tapped span from showing a coloured flash.
        mXieYiTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mXieYiTxt.setHighlightColor(CommonUtils.getColor(R.color.transparent));
        mXieYiTxt.setText(builder);
        listerPart();
    }

    /**
     * Enables or disables the cover action text as one unit: it is off while no cover is stored
     * and on once a path is kept.
     */
    private void upStatus(boolean isUpPhoto) {
        if (isUpPhoto) {
            mBackUpTxt.setEnabled(true);
            mBackUpTxt.setClickable(true);
        } else {
            mBackUpTxt.setEnabled(false);
            mBackUpTxt.setClickable(false);
        }
    }

    private void listerPart() {
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is reset first, so a null Editable leaves it at zero. The counter
                // shows the length against 40, so 12 characters display as 12/40.
                mTitleNum = 0;
                if (s != null) {
                    mNumTxt.setText(s.toString().length() + "/40");
                    mTitleNum = s.toString().length();
                } else {
                    mNumTxt.setText("0/40");
                }
            }
        });
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts UTF-16 units, so each Chinese character counts as one. Every edit
                // re-evaluates at once whether sending is allowed.
                mContentNum = 0;
                if (s != null) {
                    mContentNum = s.toString().length();
                }
                changeState();
            }
        });
    }

    private void changeState() {
        // Only the body length and the local video path are checked here. The cover and the
        // agreement are checked later in sendVideoCircle, which shows a toast for each missing
        // piece.
        if (mContentNum >= 4 && !TextUtils.isEmpty(mVideoBean.getPic_url())) {
            mSendCircleActivity.canSend(true);
        } else {
            mSendCircleActivity.canSend(false);
        }
    }

    @Override
    public void sendPicSuccess() {
        // Closes the hosting activity once the presenter reports that the post went through.
        mActivity.finish();
    }

    private void select() {
        // The icon and the flag change together, so the shown tick always matches mSelect.
        if (mSelect) {
            mSelectImg.setImageResource(R.drawable.icon_oval_no);
            mSelect = false;
        } else {
            mSelectImg.setImageResource(R.drawable.icon_oval_yes);
            mSelect = true;
        }
    }

    private void selectBackPic() {
        // Single-image pick with the crop and compress engines and no camera entry. The callback
        // only stores a local path; the upload happens at submit.
        PictureSelector.create(mFragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setCropEngine(new MyCropEngine(2, 1, false))
                .setCompressEngine(new MyCompressEngine())
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0 && result.get(0) != null) {
                            LocalMedia mLocalMedia = result.get(0);
                            LogUtils.e("CompressPath:" + mLocalMedia.getCompressPath() + "  Path:" + mLocalMedia.getPath() + "  CutPath:" + mLocalMedia.getCutPath() + "  AvailablePath:" + mLocalMedia.getAvailablePath());
                            String mPicStr = "";
                            // Path preference is compressed, then cropped, then available, then
                            // original. For example, if compression produced no file but cropping
                            // did, the cut path is used.
                            if (!TextUtils.isEmpty(mLocalMedia.getCompressPath())) {
                                mPicStr = mLocalMedia.getCompressPath();
                            } else if (!TextUtils.isEmpty(mLocalMedia.getCutPath())) {
                                mPicStr = mLocalMedia.getCutPath();
                            } else if (!TextUtils.isEmpty(mLocalMedia.getAvailablePath())) {
                                mPicStr = mLocalMedia.getAvailablePath();
                            } else if (!TextUtils.isEmpty(mLocalMedia.getPath())) {
                                mPicStr = mLocalMedia.getPath();
                            }
                            // A content URI is turned into a file path, so pic_url holds a plain
                            // path. An empty or null result from the conversion falls through to
                            // the failure toast below.
                            if (mPicStr.startsWith("content://")) {
                                Uri mPicUri = Uri.parse(mPicStr);
                                mPicStr = CommonUtils.getImagePath(mPicUri, null);
                            }
                            LogUtils.e("content to path + " + mPicStr);
                            if (!TextUtils.isEmpty(mPicStr)) {
                                mBackPicBean.setPic_url(mPicStr);
                                // The delete label set here is exactly the text deleteBackClick
                                // checks for before it clears the cover.
                                mBackUpTxt.setText("删除");
                                upStatus(true);
                            } else {
                                showToast("获取图像信息失败，请重新选择");
                            }
                        } else {
                            showToast("获取图像信息失败，请重新选择");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void selectVideo() {
        // Single-video pick. Unlike the cover picker, it reads only the available path.
        PictureSelector.create(mFragment)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0 && result.get(0) != null) {
                            LocalMedia mLocalMedia = result.get(0);
                            LogUtils.e("Video+++CompressPath:" + mLocalMedia.getCompressPath() + "  Path:" + mLocalMedia.getPath() + "  CutPath:" + mLocalMedia.getCutPath() + "  AvailablePath:" + mLocalMedia.getAvailablePath());
                            String mPicStr = mLocalMedia.getAvailablePath();
                            if (mPicStr.startsWith("content://")) {
                                Uri mPicUri = Uri.parse(mPicStr);
                                mPicStr = CommonUtils.getImagePath(mPicUri, null);
                            }
                            LogUtils.e("content to path + " + mPicStr);
                            if (!TextUtils.isEmpty(mPicStr)) {
                                // Swaps the add placeholder for the player and its delete icon,
                                // records the path, re-checks the send state, and then starts
                                // playback.
                                mVideoFram.setVisibility(View.VISIBLE);
                                mVideoDeleteImg.setVisibility(View.VISIBLE);
                                mAddVideoFram.setVisibility(View.GONE);
                                mVideoBean.setPic_url(mPicStr);
                                changeState();
                                initVideo(mPicStr);
                            } else {
                                showToast("获取图像信息失败，请重新选择");
                            }
                        } else {
                            // For a null or empty result, the toast shows either a fixed text or
                            // the list size and contents.
                            showToast(result == null ? "为空" : result.size() + ":" + result.toString());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Each pick builds a fresh controller with prepare, complete, error, title, VOD and gesture
     * components, then plays the local path. Playback is muted right after start, and voice_img
     * toggles mute after that.
     */
    private void initVideo(String mUrl) {
        if (!TextUtils.isEmpty(mUrl)) {
            mController = new StandardVideoController(mContext);
            PrepareView prepareView = new PrepareView(mContext);//准备播放界面
            ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
            thumb.setImageResource(R.drawable.default_img_heng);
            mController.addControlComponent(prepareView);
            CompleteView completeView = new CompleteView(mContext);//自动完成播放界面
            mController.addControlComponent(completeView);
            ErrorView errorView = new ErrorView(mContext);//错误界面
            mController.addControlComponent(errorView);
            TitleView titleView = new TitleView(mContext);//标题栏
            mController.addControlComponent(titleView);
            VodControlView vodControlView = new VodControlView(mContext);
            mController.addControlComponent(vodControlView);
            GestureView gestureView = new GestureView(mContext);//滑动控制视图
            mController.addControlComponent(gestureView);
            mVideoView.setVideoController(mController);//设置控制器
            mVideoView.setUrl(mUrl); //设置视频地址
            mVideoView.setScreenScaleType(5);
            mVideoView.start();
            mVideoView.setMute(true);
        }
    }


    /**
     * Acts only when the label reads the delete text set after a successful cover pick. Clearing
     * both paths marks the cover as not picked and not uploaded, so a later submit uploads
     * whatever cover is picked next.
     */
    private void deleteBackClick() {
        String mTxtStr = mBackUpTxt.getText().toString();
        if (!TextUtils.isEmpty(mTxtStr)) {
            if (mTxtStr.equals("删除")) {
                upStatus(false);
                mBackUpTxt.setText("上传");
                mBackPicBean.setPic_url("");
                mBackPicBean.setRemote_url("");
            }
        }
    }

    /**
     * Draws the agreement title in the app's yellow with no underline, and opens the agreement
     * page in WebViewActivity when tapped.
     */
    private class FuWuClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi, "服务协议", -1, "");
        }
    }

    /**
     * These lifecycle calls are forwarded to the player. The null checks cover calls made after
     * unbind in SendVideoView_ViewBinding has cleared mVideoView.
     */
    public void onResume() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    public void onPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Created lazily by upImgDialogShow and reused for both the video upload and the cover upload.
     */
    private UpDialog mUpDialog;
    private PicBean mBackPicBean;
    private PicBean mVideoBean;
    private String mGidStr;
    private SendCircleActivity mSendCircleActivity;
    private SendVideoFragment mFragment;
    private StandardVideoController mController;

    /**
     * The check order decides which toast appears: body length of at least 4, then video, then
     * cover, then agreement. For example, a 3-character body reports the length even if nothing
     * else is picked.
     */
    public void sendVideoCircle() {
        String title = mTitleEdit.getText().toString();
        String content = mContentEdit.getText().toString();
        if (content.length() >= 4) {
            if (!TextUtils.isEmpty(mVideoBean.getPic_url())) {
                if (!TextUtils.isEmpty(mBackPicBean.getPic_url())) {
                    if (mSelect) {
                        upPhoto(title, content);
                    } else {
                        showToast("请同意视频服务协议");
                    }
                } else {
                    showToast("还未选择上传的封面");
                }
            } else {
                showToast("还未选择上传的视频");
            }
        } else {
            showToast("正文文字不少于4个字");
        }
    }


    /**
     * Resumes where an earlier attempt stopped. If the video already has a remote URL, only a
     * cover without one is uploaded, or else the post is committed directly. Otherwise the dialog
     * opens and the video upload starts, and upPart chains on to the cover.
     */
    private void upPhoto(String title, String content) {
        if (!TextUtils.isEmpty(mVideoBean.getRemote_url())) {
            if (!TextUtils.isEmpty(mBackPicBean.getPic_url()) && TextUtils.isEmpty(mBackPicBean.getRemote_url())) {
                upImgDialogShow();
                upPart(mBackPicBean.getPic_url(), "封面上传中", false, title, content);
            } else {
                commitData(title, content);
            }
        } else {
            upImgDialogShow();
            if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getPic_url())) {
                upPart(mVideoBean.getPic_url(), "视频上传中", true, title, content);
            }
        }
    }


    /**
     * Uploads one local file and, on success, stores the returned URL in the bean chosen by
     * isBody. A video success goes on to upload the cover if it still has no remote URL, so the
     * calls nest as video, then cover, then commit.
     */
    private void upPart(String mImgUrl, String mShowStr, boolean isBody, String title, String content) {
        AliOssUtils.getInstance().updateData(mImgUrl, 0, new AliOssUtils.UpLister() {

            @Override
            public void onProgress(long currentSize) {
                // Values of 100 and above are skipped, so the dialog never reads 100% before
                // commitData dismisses it.
                if (currentSize < 100) {
                    reSetUpImgDialog(mShowStr, currentSize + "%");
                }
            }

            @Override
            public void upSuccess(String mPicStr, int theType) {
                if (isBody) {
                    mVideoBean.setRemote_url(mPicStr);

                    if (!TextUtils.isEmpty(mBackPicBean.getPic_url())) {
                        if (!TextUtils.isEmpty(mBackPicBean.getRemote_url())) {
                            commitData(title, content);
                        } else {
                            upPart(mBackPicBean.getPic_url(), "封面上传中", false, title, content);
                        }
                    } else {
                        commitData(title, content);
                    }
                } else {
                    mBackPicBean.setRemote_url(mPicStr);
                    commitData(title, content);
                }
            }

            @Override
            public void upErro() {
                // A failed upload only closes the dialog. URLs already stored are kept, so a later
                // submit through upPhoto skips the parts that succeeded.
                if (mUpDialog != null && mUpDialog.getDialog() != null) {
                    if (mUpDialog.getDialog().isShowing()) {
                        mUpDialog.dismiss();
                    }
                }
            }

        });
    }

    //    重新设置上传中弹窗
    private void reSetUpImgDialog(String mShowStr, String currentSize) {
        // Updates the dialog only while it is showing; progress that arrives after it has closed
        // is ignored.
        if (mUpDialog != null && mUpDialog.getDialog() != null) {
            if (mUpDialog.getDialog().isShowing()) {
                mUpDialog.setProgress(currentSize);
                mUpDialog.setTitleTxt(mShowStr);
            }
        }
    }

    private void upImgDialogShow() {
        if (mUpDialog == null) {
            mUpDialog = new UpDialog();
        }
        // The arguments reset the title and progress to the video-upload text and zero on every
        // call. The isAdded check keeps the same fragment from being shown twice.
        mUpDialog.setArguments(UpDialog.getBunble("视频上传中", "0%"));
        if (!mUpDialog.isAdded()) {
            mUpDialog.show(mActivity.getSupportFragmentManager(), "UpImgDialog");
        }
    }

    private void commitData(String title, String content) {
        // Closes the progress dialog before posting, whichever upload finished last.
        if (mUpDialog != null) {
            if (mUpDialog.getDialog() != null) {
                if (mUpDialog.getDialog().isShowing()) {
                    mUpDialog.dismiss();
                }
            }
        }
        // The picture list is sent empty. The media goes in the VideoBean as the video URL plus
        // the cover URL when there is one, posted with type video.
        ArrayList<String> mPicStrList = new ArrayList<>();
        CircleListBean.VideoBean mVideoBeanInfo = new CircleListBean.VideoBean();
        // Nothing is sent without a remote video URL, so a commit reached without one only shows a
        // toast.
        if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getRemote_url())) {
            mVideoBeanInfo.setUrl(mVideoBean.getRemote_url());
            if (mBackPicBean != null && !TextUtils.isEmpty(mBackPicBean.getRemote_url())) {
                mVideoBeanInfo.setImage(mBackPicBean.getRemote_url());
            }
        } else {
            showToast("获取视频信息失败，请重新上传");
            return;
        }
        mPresenter.sendPic(mGidStr, title, content, mPicStrList, mVideoBeanInfo, "video");
    }

    @OnClick({R.id.back_up_txt, R.id.face_rel, R.id.img_select, R.id.video_delete_img, R.id.video_fram, R.id.voice_img})
    @Override
    public void viewClick(View view) {
        // A single handler serves all six clickable views wired in SendVideoView_ViewBinding.
        switch (view.getId()) {
            case R.id.back_up_txt:
                deleteBackClick();
                break;
            case R.id.face_rel:
                selectBackPic();
                break;
            case R.id.img_select:
                select();
                break;
            case R.id.video_delete_img:     //删除选择的视频
                // Runs only when CommonUtils.isFastClick() returns true. Clearing both paths makes
                // the next pick upload fresh, and changeState then disables sending.
                if (CommonUtils.isFastClick()) {
                    mAddVideoFram.setVisibility(View.VISIBLE);
                    mVideoDeleteImg.setVisibility(View.GONE);
                    mVideoFram.setVisibility(View.GONE);
                    mVideoBean.setPic_url("");
                    mVideoBean.setRemote_url("");
                    changeState();
                }
                break;
            case R.id.video_fram:       //选择视频
                selectVideo();
                break;
            case R.id.voice_img:
                // The content description doubles as the mute state: "no" means muted, so a tap
                // unmutes and flips it to "yes", and a second tap does the reverse.
                if (mVoiceControl.getContentDescription().toString().equals("no")) {
                    mVideoView.setMute(false);
                    mVoiceControl.setImageResource(R.drawable.icon_voice_open);
                    mVoiceControl.setContentDescription("yes");
                } else {
                    mVideoView.setMute(true);
                    mVoiceControl.setImageResource(R.drawable.icon_voice_close);
                    mVoiceControl.setContentDescription("no");
                }
                break;
            default:
                break;
        }
    }
}
