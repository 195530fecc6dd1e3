/*
 * Drives the game detail screen. initData reads the game id from the launching intent, builds four
 * pager tabs and asks the presenter for the game detail and its server-open times; the success
 * callbacks then fill the header, label images, screenshot and video strip, and server rows.
 * Download state lives in an OkDownload task keyed by the game id: updateProgress maps each
 * Progress onto the 0–10000 bar and the button text, and onClickDownload later branches on that
 * same text, so both must use identical strings. The hosting activity must forward resume, pause,
 * configuration, back and destroy calls so the player and listeners follow the lifecycle.
 */
package com.g07072.gamebox.mvp.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.bean.ChatInfoBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.dialog.KaifuInfoDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.domain.ApkModel;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.NewDownloadBean;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.DaiJinQuanActivity;
import com.g07072.gamebox.mvp.activity.GameGiftActivity;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameDetailContract;
import com.g07072.gamebox.mvp.fragment.GameDetailDiscussFragment;
import com.g07072.gamebox.mvp.fragment.GameInfoFragment;
import com.g07072.gamebox.mvp.fragment.MaiObjectFragment;
import com.g07072.gamebox.mvp.fragment.ZiXunFragment;
import com.g07072.gamebox.mvp.presenter.GameDetailPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.GameDownloadActivity;
import com.g07072.gamebox.ui.WriteCommentsActivity;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.AppBarStateChangeListener;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.DialogUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.weight.LandLayoutVideo;
import com.g07072.gamebox.weight.TopView;
import com.google.android.material.appbar.AppBarLayout;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

/**
 * 游戏详情
 */
public class GameDetailView extends BaseView implements GameDetailContract.View, KaifuInfoDialog.ClickLister {

    @BindView(R.id.scrollview)
    HorizontalScrollView mScrollView;
    @BindView(R.id.game_video_lin)
    LinearLayout mGameVideoLin;
    @BindView(R.id.game_img)
    SynthesizedImageView mGameImg;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.game_num)
    TextView mGameNum;
    @BindView(R.id.progress_download)
    ProgressBar mProgressDownload;
    @BindView(R.id.text_download)
    TextView mTextViewDownload;
    @BindView(R.id.lin_top)
    LinearLayout mLinTop;
    @BindView(R.id.img_1)
    ImageView mImag1;
    @BindView(R.id.img_2)
    ImageView mImag2;
    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.dynamic_pager_indicator1)
    DynamicPagerIndicator mPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.service_1)
    TextView mService1;
    @BindView(R.id.time_1)
    TextView mTime1;
    @BindView(R.id.service_2)
    TextView mService2;
    @BindView(R.id.time_2)
    TextView mTime2;
    @BindView(R.id.line_kf)
    View mLineKf;
    @BindView(R.id.game_flag_lin)
    LinearLayout mGameFlagLin;
    @BindView(R.id.group_kf)
    Group mGroupKf;
    @BindView(R.id.group_kf2)
    Group mGroupKf2;
    @BindView(R.id.ll_bottom)
    LinearLayout mLinBottom;

    /**
     * Assigned only through setPresenter by casting to GameDetailPresenter. It must be set before
     * initData runs, because initData and the group button call it straight away.
     */
    private GameDetailPresenter mPresenter;
    /**
     * Set to true by initVideo when a video URL exists, or by initPhotoView for any photo with a
     * non-empty URL. It decides whether the horizontal media strip is shown. Only the field
     * initializer ever holds false.
     */
    private boolean mHasImg = false;
    //正在播放的
    private boolean mIsPlay;
    /**
     * Mirrors the activity's onResume and onPause. onConfigurationChanged forwards rotation to the
     * player only while this is false.
     */
    private boolean mIsPause;
    /**
     * Stays null unless the detail carries a video URL, so every use goes through a null check or
     * getCurPlay.
     */
    private LandLayoutVideo mPlayer;
    private OrientationUtils mOrientationUtils;
    private ImageView mVoiceControl;
    /**
     * Maps tab index to fragment and is handed to MyPagerAdapter. getGameDetailSuccess later reads
     * entries back by the same keys and casts them to concrete fragment types, so keys and types
     * must stay paired.
     */
    private SparseArray mSparseArray = new SparseArray<>();
    //viewpager标签
    private int mOne = 0, mTwo = 1, mThree = 2, mFour = 3;
    /**
     * Screen width minus 60dp. A video item takes this full width and each photo takes a third
     * plus 5dp. For example, 1080px at density 3 gives 1080 − 180 = 900px, so each photo is 300 +
     * 15 = 315px wide.
     */
    private int mVideoWith;
    private GameDetail mGameDetalBean;
    private KaifuInfoDialog mKaiFuDialog;
    private FragmentManager mFragmentManager;
    private NormalDialog mNormalDialog;
    /**
     * The last server list received. It is passed whole to KaifuInfoDialog, while the screen
     * itself shows at most two rows.
     */
    private ArrayList<NewServerResult> mServiceList;
    private ShareDialog mShareDialog;
    /**
     * The three string fields besides the id are filled only by getGameDetailSuccess and read by
     * shareShow and the trade tab. They are still null when initViewPager first runs.
     */
    private String mGameId, mGameNameStr, mGameImgStr, mGameNoticeStr;
    /**
     * Photo URLs in display order. Each photo click passes this list with its own position to the
     * preview screen.
     */
    private List<String> mImgList = new ArrayList<>();

    public GameDetailView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GameDetailPresenter) presenter;
    }

    @Override
    public void initData() {
        // The radius is given in dp and converted to pixels for the game icon.
        mGameImg.setRadius(CommonUtils.dip2px(mContext, 16));
        // The "gid" extra must be read before initViewPager and the presenter calls below, since
        // both pass it on.
        mGameId = mActivity.getIntent().getStringExtra("gid");
        mTopView.getRightView().setText("进群领福利>");
        mTopView.getRightView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTopView.getRightView().setVisibility(View.VISIBLE);
        mTopView.getRightView().setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
        mTopView.getRightImg().setVisibility(View.GONE);
        mTopView.getContentTxt().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The group button has three gates in turn: login, a bound phone number, then an IM
        // session. If IM is not yet logged in, the group lookup runs in the login callback instead
        // of immediately.
        mTopView.setRightClick(v -> {
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, GameDetailView.this);
                return;
            }
            if (TextUtils.isEmpty(Constant.mBindPhone)) {
                showBindDialog();
                return;
            }
            if (TxImUtils.isImLogin()) {
                mPresenter.getQunInfo(mGameId, Constant.mId);
            } else {
                TxImUtils.getInstance().loginIm(mContext,
                        () -> mPresenter.getQunInfo(mGameId, Constant.mId));
            }
        });
        // A maximum of 10000 lets updateProgress store the fraction with two decimal places of
        // percent. For example, 0.1234 becomes 1234.
        mProgressDownload.setMax(10000);
        // Computed once here, so the media sizes use the screen width at init time.
        mVideoWith = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 60);
        // Must be set before initViewPager, which hands it to the pager adapter.
        mFragmentManager = mActivity.getSupportFragmentManager();
        initViewPager();
        // The two requests are independent. Their results arrive through getGameDetailSuccess and
        // getGameOpenServiceTimeSuccess, in whatever order they come back.
        mPresenter.getGameDetail(mGameId, Constant.mImei, Constant.mPhoneType);
        mPresenter.getGameOpenServiceTime(mGameId);
    }

    private void showBindDialog() {
        // One dialog instance is reused. Its arguments and listener are reset on every call, so
        // the text and buttons always match this prompt.
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "提示");
        bundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定？");
        bundle.putString("cancle", "取消");
        bundle.putString("sure", "去绑定");
        bundle.putBoolean("canclelable", true);
        bundle.putBoolean("outcancle", true);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
                // The bind screen opens only after the dialog is dismissed. The second argument is
                // passed through unchanged.
                PhoneBindActivity.startSelf(mContext, 0);
            }

            @Override
            public void cancle() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
            }
        });
        // The isAdded check prevents a second show of the same fragment instance when the button
        // is tapped again while the dialog is still open.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }

    private void initViewPager() {
        // Clearing first keeps the four keys the only entries, even if this method runs again.
        mSparseArray.clear();
        mSparseArray.put(mOne, GameInfoFragment.getInstance(mGameId));
        mSparseArray.put(mTwo, GameDetailDiscussFragment.getInstance(mGameId));
        mSparseArray.put(mThree, ZiXunFragment.getInstance(-2, mGameId, true, false));
        // mGameNameStr is still null here because the detail has not arrived. getGameDetailSuccess
        // pushes the name later through setGameName.
        mSparseArray.put(mFour, MaiObjectFragment.getInstance(mGameNameStr, false, mGameId));
        // A limit of 4 keeps every tab's fragment alive. getGameDetailSuccess relies on the
        // fragments existing when it calls setAllData and setGameName.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new MyPagerAdapter(mFragmentManager, mSparseArray, new String[]{"游戏信息", "玩家点评", "活动公告", "交易"}));
        mViewPager.setCurrentItem(0);
        mPagerIndicator.setViewPager(mViewPager);
        // The cast is valid only while the mFour key holds a MaiObjectFragment.
        MaiObjectFragment f = (MaiObjectFragment) mSparseArray.get(mFour);
        f.setIsNowHere(true);
    }

    /**********************
     * 播放视频处理
     ***************************/
    /**
     * activity 生命周期方法
     */
    public void onResumeBefore() {
        // Resumes whichever player is current. That is the full-screen copy if one exists,
        // otherwise the inline player, and nothing when no video was built.
        if (getCurPlay() != null) {
            getCurPlay().onVideoResume(false);
        }
    }

    public void onResume() {
        mIsPause = false;
    }

    /**
     * Paired with onResumeBefore, so playback stops while the activity is in the background.
     */
    public void onPauseBefore() {
        if (getCurPlay() != null) {
            getCurPlay().onVideoPause();
        }
    }

    public void onPause() {
        mIsPause = true;
    }

    /**
     * Full-screen playback runs in a separate player instance, so lifecycle calls must target that
     * copy when it exists.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mPlayer != null) {
            if (mPlayer.getFullWindowPlayer() != null) {
                return mPlayer.getFullWindowPlayer();
            }
            return mPlayer;
        }
        return null;
    }

    /**
     * The player is released only if it reached onPrepared. The download listener registered under
     * the game id is unregistered so the task stops calling back into this view after the screen
     * is gone.
     */
    public void onDestroy() {
        if (mIsPlay && getCurPlay() != null) {
            getCurPlay().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        // Only the listener is removed here; the download task itself is left in OkDownload.
        DownloadTask task = OkDownload.getInstance().getTask(mGameId);
        if (task != null) {
            task.unRegister(mGameId);
        }
    }

    public void onBackPressed() {
        // Returns the screen to portrait first. GSYVideoManager then closes a full-window player
        // if one is open.
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
    }

    /**********************
     * 更新下载相关进度
     ***************************/
    private void updateUIDownload() {
        // Runs only after a detail has arrived, because the button states depend on the game
        // existing.
        if (mGameDetalBean != null) {
            DownloadTask task = OkDownload.getInstance().getTask(mGameId);
            if (task != null) {
                updateProgress(task.progress);
                // A listener is attached only to a running task. Other states produce no further
                // progress, and doNeedPermissionAction registers one when a download is resumed.
                if (task.progress.status == Progress.LOADING) {
                    task.register(new GameDownloadListener(mGameId));
                }
            } else {
                // With no task, the full bar and the "下载" text mark the idle state that
                // onClickDownload recognises.
                mProgressDownload.setProgress(10000);
                mTextViewDownload.setText("下载");
            }
        }
    }

    @Override
    public void getGameDetailSuccess(GameDetail result) {
        // The bean is stored before the null check, so a null result clears it and later download
        // clicks do nothing.
        mGameDetalBean = result;
        updateUIDownload();
        if (result != null) {
            GameDetail.CBean c_bean = result.getC();
            if (c_bean != null) {
                List<String> list = c_bean.getGame_label();
                if (list != null) {
                    // Only the first two labels are used: index 0 goes to mImag1 and index 1 to
                    // mImag2. Empty strings leave the matching image hidden, and extra labels are
                    // ignored.
                    for (int i = 0; i < list.size(); i++) {
                        String labelStr = list.get(i);
                        if (i == 0 && !TextUtils.isEmpty(labelStr)) {
                            GlideUtils.loadImg(mContext, mImag1, labelStr, 0);
                            mImag1.setVisibility(View.VISIBLE);
                        } else if (i == 1 && !TextUtils.isEmpty(labelStr)) {
                            mImag2.setVisibility(View.VISIBLE);
                            GlideUtils.loadImg(mContext, mImag2, labelStr, 0);
                        }
                    }
                }
                mGameNameStr = c_bean.getGamename();
                mGameNoticeStr = c_bean.getGamenotice();
                mGameImgStr = c_bean.getPic1();
                // Both casts depend on the key-to-fragment pairing set up in initViewPager.
                GameInfoFragment f = (GameInfoFragment) mSparseArray.get(mOne);
                f.setAllData(c_bean);
                MaiObjectFragment f1 = (MaiObjectFragment) mSparseArray.get(mFour);
                f1.setGameName(mGameNameStr);
                GlideUtils.loadImg(mContext, mGameImg, c_bean.getPic1(), R.drawable.default_img);
                mTopView.setCenterTxt(c_bean.getGamename() == null ? "" : c_bean.getGamename());
                mGameName.setText(c_bean.getGamename() == null ? "" : c_bean.getGamename());
                StringBuilder sb = new StringBuilder();
                // A missing download count shows as zero. For example, count "" and size "1.2G"
                // give "0人在玩·1.2G"; with no size, the text is just "0人在玩".
                sb.append((TextUtils.isEmpty(c_bean.getDownloadnum()) ? "0" : c_bean.getDownloadnum()) + "人在玩");
                if (!TextUtils.isEmpty(c_bean.getGamesize())) {
                    sb.append("·");
                    sb.append(c_bean.getGamesize());
                }
                mGameNum.setText(sb.toString());
                List<MainGameList.FuliBean> labels = c_bean.getFuli_color();
                if (labels != null && labels.size() > 0) {
                    mGameFlagLin.setVisibility(View.VISIBLE);
                    // Old tags are removed before adding new ones, so a repeated detail load does
                    // not duplicate them.
                    mGameFlagLin.removeAllViews();
                    for (int i = 0; i < labels.size(); i++) {
                        MainGameList.FuliBean fuliBean = labels.get(i);
                        if (fuliBean != null && !TextUtils.isEmpty(fuliBean.getName())) {
                            TextView view = (TextView) mInflater.inflate(R.layout.item_flag, null);
                            // Color.parseColor throws on a malformed string. The catch keeps the
                            // tag with its layout background instead of failing the whole detail.
                            try {
                                if (!TextUtils.isEmpty(fuliBean.getColor())) {
                                    // mutate gives this tag its own drawable state, so changing
                                    // the color does not recolour other views that share the same
                                    // background resource.
                                    GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
                                    drawable.setColor(Color.parseColor(fuliBean.getColor()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            view.setText(fuliBean.getName());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = CommonUtils.dip2px(mContext, 5);
                            mGameFlagLin.addView(view, params);
                        }
                    }
                } else {
                    mGameFlagLin.setVisibility(View.GONE);
                }
                initPhotoView(c_bean);
            }
        }
    }

    /**
     * 初始化图片、视频列表
     */
    private void initPhotoView(GameDetail.CBean result) {
        // The strip is cleared and the video is added before the photos, so a video always comes
        // first.
        mGameVideoLin.removeAllViews();
        initVideo(result);
        List<GameDetail.CBean.PhotoBean> photoList = result.getPhoto();
        if (photoList != null && photoList.size() > 0) {
            // The URL list is cleared only when new photos exist, so the preview list stays in
            // step with the photo views built below.
            mImgList.clear();
            for (int i = 0; i < photoList.size(); i++) {
                GameDetail.CBean.PhotoBean bean = photoList.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    mImgList.add(bean.getUrl());
                    mHasImg = true;
                    View view = mInflater.inflate(R.layout.layout_video_img, null);
                    // The index is the position in mImgList, not in photoList, so skipped entries
                    // do not shift it. For example, photos [a, null, b] give b the index 1.
                    int index = mImgList.size() - 1;
                    view.setOnClickListener(v -> {
                        ImagePreviewActivity.startSelf(mContext, (ArrayList<String>) mImgList, index);
                    });
                    ImageView img = view.findViewById(R.id.img);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImg(mContext, img, bean.getUrl(), R.drawable.default_img_shu);
                    // Width is one third of mVideoWith plus 5dp, with 2.5dp margins on each side,
                    // so roughly three photos fit per video width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mVideoWith / 3 + CommonUtils.dip2px(mContext, 5), ViewGroup.LayoutParams.MATCH_PARENT);
                    params.leftMargin = CommonUtils.dip2px(mContext, 2.5f);
                    params.rightMargin = CommonUtils.dip2px(mContext, 2.5f);
                    mGameVideoLin.addView(view, params);
                }
            }
        }
        if (mHasImg) {
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 视频列表处理
     */
    private void initVideo(GameDetail.CBean result) {
        GameDetail.VideoBean videoBeanList = result.getVideos();
        // The player is built only when the video bean has a non-empty URL. Otherwise mPlayer and
        // mOrientationUtils stay null, and every later use checks for that.
        if (videoBeanList != null && !TextUtils.isEmpty(videoBeanList.getUrl())) {
            mHasImg = true;
            View view = mInflater.inflate(R.layout.layout_video, null);
            mPlayer = view.findViewById(R.id.player);
            mPlayer.getTitleTextView().setVisibility(View.GONE);
            mPlayer.getBackButton().setVisibility(View.GONE);
            mVoiceControl = view.findViewById(R.id.voice_img);
            mVoiceControl.setImageResource(R.drawable.icon_voice_close);
            //外部辅助的旋转，帮助全屏，初始化不打开外部的旋转
            mOrientationUtils = new OrientationUtils(mActivity, mPlayer);
            mOrientationUtils.setEnable(false);
            // These headers are sent with every request for the video URL.
            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");
            header.put("allowCrossProtocolRedirects", "true");
            // Caching is off, automatic rotation and size-based full screen are off, and full
            // screen can be locked; the cover image is shown until playback starts.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            //增加封面
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImg(mContext, imageView, videoBeanList.getPic(), 0);
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(videoBeanList.getUrl())
                    .setMapHeadData(header)
                    .setCacheWithPlay(false)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // Only objects[0] and objects[1] are logged, so the callback expects
                            // at least two arguments.
                            Debuger.printfError("***** onPrepared **** " + objects[0]);
                            Debuger.printfError("***** onPrepared **** " + objects[1]);
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            mOrientationUtils.setEnable(true);
                            // Playback starts muted, which matches the closed-voice icon set when
                            // the view was inflated.
                            GSYVideoManager.instance().setNeedMute(true);
                            mIsPlay = true;
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                            super.onClickStartError(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                            // Restores portrait when leaving full screen, mirroring resolveByClick
                            // in the full-screen button.
                            if (mOrientationUtils != null) {
                                mOrientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener((view1, lock) -> {
                // Locking the player also turns off rotation, and unlocking turns it back on.
                if (mOrientationUtils != null) {
                    mOrientationUtils.setEnable(!lock);
                }
            }).setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }).build(mPlayer);
            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            mPlayer.getFullscreenButton().setOnClickListener(v -> {
                // The orientation helper rotates the screen first. startWindowFullscreen then
                // moves playback into a separate full-window player, which getCurPlay prefers from
                // then on.
                mOrientationUtils.resolveByClick();
                mPlayer.startWindowFullscreen(mActivity, false, true);
            });
            //声音控制布局点击事件
            mVoiceControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mute state is kept in the view's content description. "no" means muted,
                    // so a tap unmutes and stores "yes"; any other value mutes and stores "no".
                    String ss = mVoiceControl.getContentDescription().toString();
                    if (ss.equals("no")) {
                        GSYVideoManager.instance().setNeedMute(false);
                        mVoiceControl.setImageResource(R.drawable.icon_voice_open);
                        mVoiceControl.setContentDescription("yes");
                    } else {
                        GSYVideoManager.instance().setNeedMute(true);
                        mVoiceControl.setImageResource(R.drawable.icon_voice_close);
                        mVoiceControl.setContentDescription("no");
                    }
                }
            });
            // The video item takes the full mVideoWith width with only a right margin, since it is
            // always the first child.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mVideoWith, ViewGroup.LayoutParams.MATCH_PARENT);
            params.rightMargin = CommonUtils.dip2px(mContext, 2.5f);
            mGameVideoLin.addView(view, params);
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Collapsing the app bar hides the player, so it is paused. Expanding again
                    // does not resume it.
                    if (state == State.COLLAPSED) {
                        if (mPlayer != null) {
                            mPlayer.onVideoPause();
                        }
                    }
                }
            });
            // Playback starts automatically as soon as the player is built.
            mPlayer.startPlayLogic();
        }
    }

    @Override
    public void getGameOpenServiceTimeSuccess(ArrayList<NewServerResult> result) {
        mServiceList = result;
        // Up to two servers are shown. For example, a list of three fills rows 1 and 2, and the
        // third is seen only in the dialog. An empty or null list hides both rows.
        if (result != null && result.size() > 0) {
            mGroupKf.setVisibility(View.VISIBLE);
            if (result.size() <= 1) {
                mGroupKf2.setVisibility(View.GONE);
                NewServerResult bean1 = result.get(0);
                if (bean1 != null) {
                    mService1.setText(bean1.getServername() == null ? "" : bean1.getServername());
                    mTime1.setText(bean1.getStart_time());
                }
            } else {
                mGroupKf2.setVisibility(View.VISIBLE);
                NewServerResult bean1 = result.get(0);
                if (bean1 != null) {
                    mService1.setText(bean1.getServername() == null ? "" : bean1.getServername());
                    mTime1.setText(bean1.getStart_time());
                }
                NewServerResult bean2 = result.get(1);
                if (bean2 != null) {
                    mService2.setText(bean2.getServername() == null ? "" : bean2.getServername());
                    mTime2.setText(bean2.getStart_time());
                }
            }
        } else {
            mGroupKf.setVisibility(View.GONE);
            mGroupKf2.setVisibility(View.GONE);
        }
    }

    @Override
    public void serviceNoticeSuccess(ServiceOpenBean.Item i, int tag) {
        // The reminder result goes to the dialog that made the request, with the tag identifying
        // which row to update.
        if (mKaiFuDialog != null) {
            mKaiFuDialog.noticeReturn(i.getIs_remind(), tag);
        }
    }

    @Override
    public void getQunInfoSuccess(ChatInfoBean bean) {
        // A status of 0 means the user may not join, and the method stops before any group
        // handling.
        if (bean != null && bean.getStatus() == 0) {
            showToast("您没有入群权限或已被移出群聊");
            return;
        }
        if (bean != null && !TextUtils.isEmpty(bean.getGroupid())) {
            // When is_add is 1 the user is already a member, so the chat opens directly with
            // false. Otherwise the group is joined first and the chat opens with true.
            if (bean.getIs_add() == 1) {
                ChatActivity.startSelf(mContext, bean.getGroupid(), false);
            } else {//入群操作
                V2TIMManager.getInstance().joinGroup(bean.getGroupid(), "", new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        // A failed join triggers a leave request through the presenter before the
                        // error text is shown.
                        mPresenter.tuiQun(bean.getGroupid());//入群失败时调一次退群
                        // The SDK callbacks post their UI work through MainHandler, so toasts and
                        // activity starts run on that handler's thread.
                        MainHandler.getInstance().post(() -> {
                            if (!TextUtils.isEmpty(desc)) {
                                showToast(desc);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                    //成功后跳转即可
                        MainHandler.getInstance().post(() -> ChatActivity.startSelf(mContext, bean.getGroupid(), true));
                    }
                });
            }
        } else {
            showToast("获取群组信息失败，请稍后重试");
        }
    }

    private void kaiFuDialogShow() {
        if (mKaiFuDialog == null) {
            mKaiFuDialog = new KaifuInfoDialog();
        }
        // The listener is set again on every show so item clicks reach itemClick on this view.
        mKaiFuDialog.setLister(this);
        Bundle bundle = new Bundle();
        // The latest server list is passed in. If the times have not loaded yet, it is null.
        bundle.putParcelableArrayList("data", mServiceList);
        mKaiFuDialog.setArguments(bundle);
        if (!mKaiFuDialog.isAdded()) {
            mKaiFuDialog.show(mFragmentManager, "kaifuInfo");
        }
    }

    private void shareShow() {
        if (Constant.mIsLogined) {
            // The share link carries the game id and the agent id as query parameters on the
            // release base URL.
            String url = HttpUrl.URL_RELEASE + "welcome/jump?gid=" + mGameId + "&ag=" + APPUtil.getAgentId();
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog();
            }
            // The share content comes from the detail fields, so it is empty until
            // getGameDetailSuccess has run.
            mShareDialog.setArguments(ShareDialog.getBundle(mGameNameStr, mGameNoticeStr, mGameImgStr, url, 0));
            if (!mShareDialog.isAdded()) {
                mShareDialog.show(mFragmentManager, "shareDialog");
            }
        } else {
            LoginUtils.loginClick(mActivity, GameDetailView.this);
        }
    }

    private void onClickDownload() {
        if (mGameDetalBean != null) {
            // The button text is the only record of the download state here. It is matched against
            // the exact strings written by updateProgress and updateUIDownload.
            final String status = mTextViewDownload.getText().toString();
            // A running or waiting task is paused, and "打开" launches the installed package. The
            // same text is then passed on through the permission check as well.
            if (status.contains("已下载") || status.equals("等待")) {
                DownloadTask task = OkDownload.getInstance().getTask(mGameId);
                task.pause();
            } else if (status.equals("打开")) {
                try {
                    APPUtil.openOtherApp(mContext, mGameDetalBean.getC().getApkname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both storage permissions are requested together. The action runs only from onFinish,
            // or directly when write permission is already granted.
            if (!HiPermission.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡", R.drawable.permission_ic_storage));
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡", R.drawable.permission_ic_storage));
                HiPermission.create(mContext.getApplicationContext())
                        .permissions(permissionItems)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                CommonUtils.showToast("用户关闭权限申请");
                            }

                            @Override
                            public void onFinish() {
                                //请求成功
                                doNeedPermissionAction(status);
                            }

                            @Override
                            public void onDeny(String permission, int position) {

                            }

                            @Override
                            public void onGuarantee(String permission, int position) {

                            }
                        });
            } else {
                doNeedPermissionAction(status);
            }
        }
    }

    private void doNeedPermissionAction(String status) {
        // Only "下载", "继续下载" and "安装" lead to an action here; any other text does nothing.
        if (status.equals("下载")) {
            //应用安装包下载
            startDownload();
        } else if (status.equals("继续下载")) {
            //应用安装包下载
            DownloadTask task = OkDownload.getInstance().getTask(mGameId);
            // A fresh listener is registered before start, so progress reaches this view again
            // after a resume.
            DownloadListener downloader = new GameDownloadListener(mGameId);
            task.register(downloader).start();
        } else if (status.equals("安装")) {
            boolean hasInstallPermission;
            // On Android O and later, installing needs the unknown-sources grant. Older versions
            // need no such check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasInstallPermission = mActivity.getPackageManager().canRequestPackageInstalls();
            } else {
                hasInstallPermission = true;
            }
            if (hasInstallPermission) {
                DownloadTask task = OkDownload.getInstance().getTask(mGameId);
                APPUtil.installApk(mContext, new File(task.progress.filePath));
            } else {
                Toast.makeText(mContext, "请授予盒子安装未知来源应用的权限", Toast.LENGTH_SHORT).show();
                // The settings screen opens for this app's own package so the user can grant the
                // install permission.
                Uri packageUri = Uri.parse("package:" + "com.g07072.gamebox");
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                mActivity.startActivityForResult(intent, 10086);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        //如果旋转了就全屏
        if (mIsPlay && !mIsPause) {
            mPlayer.onConfigurationChanged(mActivity, newConfig, mOrientationUtils, true, true);
        }
    }

    @Override
    public void itemClick(String time, String qbl_id, int tag, int is_notice) {
        // The currently bound phone number is sent along with the reminder request. The tag
        // returns in serviceNoticeSuccess.
        mPresenter.serviceNotice(time, qbl_id, Constant.mBindPhone, tag);
    }

    private class GameDownloadListener extends DownloadListener {
        /**
         * The tag is the game id, matching the unRegister call in onDestroy.
         */
        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The button is updated first, then installation starts from the downloaded file path.
            updateProgress(progress);
            APPUtil.installApk(mContext, new File(progress.filePath));
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    private void updateProgress(Progress progress) {
        // extra1 holds the ApkModel attached in startDownload. The FINISH branch reads its package
        // name.
        ApkModel model = (ApkModel) progress.extra1;
        // For example, a fraction of 0.4567 sets the bar to 4567 and, while loading, the text
        // "已下载45.67%".
        mProgressDownload.setProgress((int) (10000 * progress.fraction));
        switch (progress.status) {
            case Progress.PAUSE:
            case Progress.ERROR:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.NONE:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.WAITING:
                mTextViewDownload.setText("等待");
                break;
            case Progress.FINISH:
                // A finished task shows "打开" if the package is installed, or "安装" if the APK file
                // is still there. Otherwise the task is removed and the button goes back to "下载".
                if (APPUtil.isAPPInstalled(mContext, model.packagename)) {
                    mTextViewDownload.setText("打开");
                } else {
                    if (APPUtil.isApkFileExit(progress.filePath)) {
                        mTextViewDownload.setText("安装");
                    } else {
                        OkDownload.getInstance().removeTask(mGameId);
                        mTextViewDownload.setText("下载");
                    }
                }
                break;
            case Progress.LOADING:
                mTextViewDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
        }
    }

    private void startDownload() {
        if (mGameDetalBean != null) {
            // The download URL is fetched from the server for this game and agent id first; the
            // file download starts only in the response.
            Toast.makeText(mContext,"正为主人准备专属安装包哦~稍后将自动下载~", Toast.LENGTH_LONG).show();
            NetWork.getInstance().requestDownLoadUriNew(mGameDetalBean.getC().getId(), APPUtil.getAgentId(), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.e("---------------DownLoadError-----------------");
                }

                @Override
                public void onResponse(NewDownloadBean result) {
                    if (result == null) return;
                    // A negative code in field a means failure, and the server's message in b is
                    // shown instead of downloading.
                    if (Integer.parseInt(result.getA()) < 0) {
                        Toast.makeText(mContext, result.getB(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        String downloadUrl = result.getC();
                        if (downloadUrl != null) {
                            ApkModel model = new ApkModel();
                            model.id = mGameDetalBean.getC().getId();
                            model.name = mGameDetalBean.getC().getGamename();
                            model.packagename = mGameDetalBean.getC().getApkname();
                            model.iconUrl = mGameDetalBean.getC().getPic1();
                            model.url = downloadUrl;
                            GetRequest<File> request = OkGo.<File>get(model.url);
                            // The task is keyed by the game id, matching every getTask lookup in
                            // this class. save persists it before the listener is registered and
                            // the download starts.
                            OkDownload.request(mGameId, request)
                                    .priority(model.priority)
                                    .extra1(model)
                                    .save()
                                    .register(new GameDownloadListener(mGameId))
                                    .start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void phoneBindStep() {
        // Shown when a reminder needs a bound phone number. Confirming dismisses the dialog and
        // opens the bind screen.
        DialogUtils.confirmDialog(mContext, "提示", "开启预约提醒需要绑定手机号，是否立即去绑定？", "立即绑定", "残忍拒绝", false, new DialogUtils.Callback() {
            @Override
            public void confirm(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                PhoneBindActivity.startSelf(mContext, 0);
            }

            @Override
            public void cancel(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void stepLogin() {
        // Called when a presenter action needs a logged-in user.
        LoginUtils.loginClick(mActivity, GameDetailView.this);
    }

    @OnClick({R.id.layout_download, R.id.edit_img, R.id.share_img, R.id.game_djq, R.id.game_gift, R.id.arrow_more, R.id.down_record, R.id.text_download, R.id.progress_download, R.id.more_txt})
    @Override
    public void viewClick(View view) {
        // Clicks that isFastClick rejects are dropped, so rapid taps cannot start two downloads or
        // open a dialog twice.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        // The three download ids share one handler, as do the two "more" ids for the server
        // dialog.
        switch (view.getId()) {
            case R.id.layout_download://下载布局
            case R.id.text_download://下载文字
            case R.id.progress_download://进度条
                onClickDownload();
                break;
            case R.id.more_txt://开服信息查看更多
            case R.id.arrow_more://开服信息箭头
                kaiFuDialogShow();
                break;
            case R.id.down_record://下载记录
                Intent intent = new Intent(mContext, GameDownloadActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.share_img://分享
                shareShow();
                break;
            case R.id.edit_img://我要点评
                // Comments, vouchers and gifts all require login, and otherwise go through the
                // shared login flow.
                if (Constant.mIsLogined) {
                    Intent intent1 = new Intent(mContext, WriteCommentsActivity.class);
                    intent1.putExtra("gid", mGameId);
                    mContext.startActivity(intent1);
                } else {
                    LoginUtils.loginClick(mActivity, GameDetailView.this);
                }
                break;
            case R.id.game_djq:
                if (Constant.mIsLogined) {
                    DaiJinQuanActivity.startSelf(mContext, 1, mGameId);
                } else {
                    LoginUtils.loginClick(mActivity, GameDetailView.this);
                }
                break;
            case R.id.game_gift:
                if (Constant.mIsLogined) {
                    GameGiftActivity.startSelf(mContext, mGameId);
                } else {
                    LoginUtils.loginClick(mActivity, GameDetailView.this);
                }
                break;
        }
    }
}
