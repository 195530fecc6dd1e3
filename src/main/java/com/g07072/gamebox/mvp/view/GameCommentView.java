/*
 * Runs the post detail screen. It shows the post header (author, badge, play time, text, images or
 * a muted looping video, like and comment counts), a paged comment list that can be sorted and
 * filtered to the poster's own comments, and a popup editor for writing comments with emoji and
 * optional pictures. Requests go out through GameCommentPresenter, and results come back through
 * the contract callbacks, which update mListUse and the adapters. mPageNext, mSortStr and mSeeFlag
 * together drive every list request, mPicListUse holds the popup's picture row, and mCommentText
 * keeps the draft text between popups. initData calls the presenter when a post is given, so
 * setPresenter must run first.
 */
package com.g07072.gamebox.mvp.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.EmojiAdapter;
import com.g07072.gamebox.adapter.GameCommentAdapter;
import com.g07072.gamebox.adapter.PicAdapter;
import com.g07072.gamebox.adapter.SendPicAdapter;
import com.g07072.gamebox.bean.CircleCommentBean;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.PicBean;
import com.g07072.gamebox.dialog.CommentReportDialog;
import com.g07072.gamebox.dialog.ReportDialog;
import com.g07072.gamebox.dialog.UpImgDialog;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameCommentContract;
import com.g07072.gamebox.mvp.presenter.GameCommentPresenter;
import com.g07072.gamebox.util.AliOssUtils;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideEngine;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MyCompressEngine;
import com.g07072.gamebox.weight.BaseImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 游戏详情==帖子详情
 */
public class GameCommentView extends BaseView implements GameCommentContract.View, GameCommentAdapter.BtnClickLister {

    @BindView(R.id.top_title)
    TextView mTopTitleTxt;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.scroll)
    NestedScrollView mScrollView;
    /**
     * Hidden mirror of the popup editor's text: the popup's text watcher writes into it,
     * commentClick copies it back into a new popup, and sendCommentSuccess clears it, so a closed
     * popup keeps its draft.
     */
    @BindView(R.id.comment_text)
    TextView mCommentText;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.user_flag_img)
    ImageView mUserFlagImg;
    @BindView(R.id.user_flag_txt)
    TextView mUserFlagTxt;
    @BindView(R.id.user_game_time)
    TextView mUserGameTime;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.head_img)
    ShadeImageView mHeadImg;
    @BindView(R.id.user_name_txt)
    TextView mUserName;
    @BindView(R.id.time_circle_txt)
    TextView mTimeTxt;
    /**
     * Its content description, "yes" or "no", holds the post's liked state; viewClick reads it to
     * choose like or unlike, and zanSuccess rewrites it.
     */
    @BindView(R.id.praise_img)
    ImageView mPraiseImg;
    @BindView(R.id.praise_txt)
    TextView mPraiseTxt;
    @BindView(R.id.recycle_comment)
    RecyclerView mCommentRecycle;
    @BindView(R.id.comment_txt)
    TextView mCommentTxt;
    @BindView(R.id.land_txt)
    TextView mLandTxt;
    @BindView(R.id.land_line)
    View mLandLine;
    @BindView(R.id.pl_txt_0)
    TextView mPlTxt;
    @BindView(R.id.pl_txt)
    TextView mPlNumTxt;
    @BindView(R.id.all_rel)
    RelativeLayout mAllRel;
    @BindView(R.id.img_fram)
    FrameLayout mImgFram;
    @BindView(R.id.two_img_lin)
    LinearLayout mTwoImgLin;
    @BindView(R.id.two_img)
    ShadeImageView mTwoImg;
    @BindView(R.id.three_img)
    ShadeImageView mThreeImg;
    @BindView(R.id.one_img)
    BaseImageView mOneImg;
    @BindView(R.id.recycle_pic)
    RecyclerView mRecyclePic;
    @BindView(R.id.pl_line)
    View mPlLine;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.play_fram)
    FrameLayout mPlayFram;
    /**
     * Its content description holds the sound state: "no" means the video is muted and "yes" means
     * sound is on; voiceControll reads and flips it.
     */
    @BindView(R.id.voice_img)
    ImageView mVoiceImg;
    /**
     * Comment list area; showNoData hides it while the empty placeholder is shown, so only one of
     * the two is visible at a time.
     */
    @BindView(R.id.lin_pl_all)
    LinearLayout mPlAllLin;
    @BindView(R.id.sort_img)
    ImageView mSortImg;
    @BindView(R.id.sort_txt)
    TextView mSortTxt;

    /**
     * Assigned only by setPresenter; every list, like, send and report request goes through it.
     */
    private GameCommentPresenter mPresenter;
    private GameCommentAdapter mAdapter;
    /**
     * Empty placeholder; it exists only after the ViewStub is inflated, so showNoData looks it up
     * lazily and caches it.
     */
    private LinearLayout mLinNoData;
    /**
     * Latest comment popup; a new one is built on each commentClick, and sendCommentSuccess
     * dismisses whichever is current.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Picture row adapter; it lives across popups so picked images survive closing the popup,
     * until sendCommentSuccess sets it to null and picPart builds a fresh one.
     */
    private SendPicAdapter mComPicAdapter;
    /**
     * Second step of reporting: lists the reasons returned by the presenter; mReportDialog is the
     * first-step menu opened by moreShow.
     */
    private ReportDialog mReportDialog2;
    private CommentReportDialog mReportDialog;
    private PicAdapter mPicAdapter;
    private EmojiAdapter mEmojiAdapter;
    private StandardVideoController mController;


    /**
     * Next comment page to request. It is reset to 1 on refresh, sort or tab change, and advanced
     * by getCommentListSuccess only when a page returns items, so an empty page leaves it
     * unchanged.
     */
    private int mPageNext = 1;
    /**
     * Backing list shared with mAdapter; the adapter click positions index straight into it, and
     * getMoreCommentSuccess appends replies to its items.
     */
    private ArrayList<CircleCommentBean.Item> mListUse = new ArrayList<>();
    private int mOldPosition = 0;//切换时的值：记录之前的值
    /**
     * Either "asc" or "desc"; sortClick flips between the two and every list request sends it.
     */
    private String mSortStr = "asc";//默认正序排列
    private String mSeeFlag = "0";//查看方式  0：评论  1：楼主
    /**
     * Entries with pic_type 1 are picked local images, and the single pic_type 2 entry is the
     * "add" tile, kept at the end while fewer than nine images are picked.
     */
    private List<PicBean> mPicListUse = new ArrayList<>();//评论的图片列表
    /**
     * Uploads finished so far, counting successes, failures and images already uploaded;
     * reSetUpImgDialog submits once it reaches the picked image count.
     */
    private int mUpCount = 0;//上传的图片总数
    private CircleListBean.Item mBean;
    private String mGidStr;


    /**
     * Only stores the post and its game id; no view is touched here, and the list, header and
     * media are filled later in initData.
     */
    public GameCommentView(Context context, CircleListBean.Item bean, String gid) {
        super(context);
        this.mBean = bean;
        this.mGidStr = gid;
    }

    /**
     * The cast throws ClassCastException for any presenter that is not a GameCommentPresenter.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GameCommentPresenter) presenter;
    }

    @Override
    public void initData() {
        // Gives the author avatar a 50dp corner radius.
        mHeadImg.setRadius(CommonUtils.dip2px(mContext, 50));
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadMore(true);
        // A pull to refresh restarts at page 1 and passes mRefresh, so the presenter has the
        // layout whose refresh state it ends; the first load in this method passes null instead.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            mPresenter.getCommentList(mGidStr, mBean.getId(), mPageNext, mSortStr, mSeeFlag, mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // A next page of 1 or less means no page has returned items yet, so load-more ends at
            // once through CommonUtils.refreshComplete instead of requesting page 1 again.
            if (mPageNext <= 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                mPresenter.getCommentList(mGidStr, mBean.getId(), mPageNext, mSortStr, mSeeFlag, mRefresh);
            }
        });
        // With no post bean, the list, the header and the media are all skipped, and only the
        // scroll listener below is installed.
        if (mBean != null) {
            mAdapter = new GameCommentAdapter(mContext, mListUse, this);
            // Each of these child ids is routed to the click switch below, and content_txt also
            // receives long presses.
            mAdapter.addChildClickViewIds(R.id.head_img, R.id.user_all_cons, R.id.content_txt, R.id.bottom_fram, R.id.praise_lin, R.id.more_img);
            mAdapter.addChildLongClickViewIds(R.id.content_txt);
            mCommentRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mCommentRecycle.setAdapter(mAdapter);
            // Long-pressing a comment's text opens the report menu with isLong set to true;
            // returning true consumes the press so it does not also count as a click.
            mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
                CircleCommentBean.Item bean = mListUse.get(position);
                moreShow(bean.getId(), bean.getContent(), bean.getAvatar(), bean.getNicename(), "comment", true);
                return true;
            });
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                CircleCommentBean.Item bean = mListUse.get(position);
                switch (view.getId()) {
                    case R.id.head_img:
                        // The user page opens only when the comment has an avatar URL; otherwise a
                        // toast is shown.
                        if (bean != null && !TextUtils.isEmpty(bean.getAvatar())) {
                            UserCenterActivity.startSelf(mContext, bean.getAvatar(), bean.getNicename(), bean.getUid(), bean.getVip() == 1);
                        } else {
                            showToast("获取用户头像数据失败");
                        }
                        break;
                    case R.id.user_all_cons:
                    case R.id.content_txt:
                    case R.id.bottom_fram:
                        if (bean != null) {
                            // Builds the reply hint, for example "回复：" followed by the commenter's
                            // nickname; an empty nickname gives an empty hint. The reply popup
                            // never allows pictures.
                            String name = TextUtils.isEmpty(bean.getNicename()) ? "" : "回复：" + bean.getNicename();
                            commentClick(false, false, bean.getId(), "comment", "", name);
                        } else {
                            showToast("获取评论信息失败，请稍后重试");
                        }
                        break;
                    case R.id.praise_lin:
                        // Taps are ignored whenever CommonUtils.isFastClick() returns false.
                        if (!CommonUtils.isFastClick()) {
                            return;
                        }
                        if (!Constant.mIsLogined) {
                            //跳转到登陆界面
                            LoginUtils.loginClick(mActivity, GameCommentView.this);
                            CommonUtils.showToast("您还未登录，请先登录");
                            return;
                        }
                        CircleCommentBean.Item data = mListUse.get(position);
                        ImageView img = view.findViewById(R.id.praise_img);
                        TextView txt = view.findViewById(R.id.praise_txt);
                        int state = 0;
                        // The liked state is read from the row's icon content description, and the
                        // request asks for the opposite. For example, "no" with count text "7"
                        // sends state 1 and nowState 7, and zanSuccess then shows 8.
                        String flag = img.getContentDescription().toString();
                        if (!flag.equals("yes")) {
                            state = 1;
                        }
                        String stateStr = txt.getText().toString();
                        int stateInt = 0;
                        if (!TextUtils.isEmpty(stateStr)) {
                            stateInt = Integer.parseInt(stateStr);
                        }
                        // The row's icon and count views are handed to the presenter, so
                        // zanSuccess updates exactly this row without a list reload.
                        mPresenter.zan("comment", data.getId(), state, img, txt, stateInt);
                        break;
                    case R.id.more_img:
                        if (!Constant.mIsLogined) {
                            //跳转到登陆界面
                            LoginUtils.loginClick(mActivity, GameCommentView.this);
                            CommonUtils.showToast("您还未登录，请先登录");
                            return;
                        }
                        CircleCommentBean.Item dataMore = mListUse.get(position);
                        moreShow(dataMore.getId(), dataMore.getContent(), dataMore.getAvatar(), dataMore.getNicename(), "comment", false);
                        break;
                }
            });
            // First load of page 1 for the current sort and tab; null is passed because no refresh
            // gesture is in progress.
            mPresenter.getCommentList(mGidStr, mBean.getId(), mPageNext, mSortStr, mSeeFlag, null);
            if (!TextUtils.isEmpty(mBean.getTitle())) {
                mTitleTxt.setVisibility(View.VISIBLE);
                mTitleTxt.setText(mBean.getTitle());
            }
            mUserName.setText(mBean.getNicename() == null ? "" : mBean.getNicename());
            GlideUtils.loadImg(mContext, mHeadImg, mBean.getAvatar(), R.drawable.default_head);
            boolean isVisi = false;
            // An identity of 1 shows the admin badge and 2 shows the member badge; any other value
            // leaves both badge views in their layout state.
            if (mBean.getIdentity() == 1) {
                isVisi = true;
                mUserFlagImg.setVisibility(View.VISIBLE);
                mUserFlagTxt.setVisibility(View.VISIBLE);
                mUserFlagImg.setImageResource(R.drawable.gd_flag_admin);
                mUserFlagTxt.setText("社区管理");
            } else if (mBean.getIdentity() == 2) {
                isVisi = true;
                mUserFlagImg.setVisibility(View.VISIBLE);
                mUserFlagTxt.setVisibility(View.VISIBLE);
                mUserFlagImg.setImageResource(R.drawable.gd_flag_vip);
                mUserFlagTxt.setText("会员");
            }
            // When a badge is shown, the play time gets a " · " prefix to separate it from the
            // badge. For example, a total_time of 12 shows " · 游戏时长12小时".
            if (isVisi) {
                mUserGameTime.setText(" · 游戏时长" + mBean.getTotal_time() + "小时");
            } else {
                mUserGameTime.setText("游戏时长" + mBean.getTotal_time() + "小时");
            }

            if (!TextUtils.isEmpty(mBean.getContent())) {
                mContentTxt.setVisibility(View.VISIBLE);
                mContentTxt.setText(mBean.getContent());
            }
            // The post itself is shown as floor 1, followed by its relative update time.
            mTimeTxt.setText("1楼 · " + CommonUtils.getTimeBefore(mBean.getUpdata_time()));
            // An is_good of 1 marks the post as liked; the "yes"/"no" content description set here
            // is the state that viewClick later toggles.
            if (mBean.getIs_good() == 1) {
                mPraiseImg.setContentDescription("yes");
                mPraiseImg.setImageResource(R.drawable.gd_praise_yes);
                mPraiseTxt.setTextColor(Color.parseColor("#FF3B30"));
            } else {
                mPraiseImg.setContentDescription("no");
                mPraiseImg.setImageResource(R.drawable.gd_praise_no);
                mPraiseTxt.setTextColor(Color.parseColor("#999999"));
            }
            mPraiseTxt.setText(mBean.getGood() + "");
            // An empty comment_count falls back to "0"; the same text fills both the header count
            // and the comments tab count.
            String comment = "0";
            if (TextUtils.isEmpty(mBean.getComment_count())) {
                comment = "0";
            } else {
                comment = mBean.getComment_count();
            }
            mCommentTxt.setText(comment);
            mPlNumTxt.setText(comment);

            //初始化帖子的doc列表
            initPicAndVideo();
        }

        // Past 5px of scroll the post title is copied into the top bar once, and back near the top
        // it is cleared. The empty-text checks keep each scroll event from resetting the text.
        mScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 5) {
                if (!TextUtils.isEmpty(mBean.getTitle())) {
                    if (TextUtils.isEmpty(mTopTitleTxt.getText().toString())) {
                        mTopTitleTxt.setText(mBean.getTitle());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(mTopTitleTxt.getText().toString())) {
                    mTopTitleTxt.setText("");
                }
            }
        });
    }

    /**
     * Does nothing unless a video URL is present. Otherwise it builds a standard controller with
     * prepare (cover thumbnail), complete, error, title, playback and gesture components, then
     * starts looping playback.
     */
    private void initVideo(CircleListBean.VideoBean data) {
        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
            //创建Controller 控制器，
            mController = new StandardVideoController(mContext);
            PrepareView prepareView = new PrepareView(mContext);
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            GlideUtils.loadImg(mContext, thumb, data.getImage(), R.drawable.default_img_heng);
            mController.addControlComponent(prepareView);
            CompleteView completeView = new CompleteView(mContext);
            mController.addControlComponent(completeView);
            mController.addControlComponent(new ErrorView(mContext));
            mController.addControlComponent(new TitleView(mContext));
            VodControlView vodControlView = new VodControlView(mContext);
            mController.addControlComponent(vodControlView);
            GestureView gestureControlView = new GestureView(mContext);
            mController.addControlComponent(gestureControlView);
            mVideoView.setLooping(true);
            mVideoView.setVideoController(mController);
            mVideoView.setUrl(data.getUrl());
            mVideoView.setScreenScaleType(5);
            mVideoView.start();
            // Playback starts muted; voiceControll is the only place here that turns sound on.
            mVideoView.setMute(true);
        }
    }

    /**
     * Any non-empty post_type makes the media frame visible. "image" picks a one, two or grid
     * layout by image count, and "video" sizes and starts the player; other types leave the frame
     * empty.
     */
    private void initPicAndVideo() {
        if (!TextUtils.isEmpty(mBean.getPost_type())) {
            mImgFram.setVisibility(View.VISIBLE);
            if (mBean.getPost_type().equals("image")) {
                if (mBean.getImage() != null && mBean.getImage().size() > 0) {
                    // A single image is drawn with all corners rounded, and a tap previews it at
                    // index 0.
                    if (mBean.getImage().size() == 1) {
                        mOneImg.setVisibility(View.VISIBLE);
                        mOneImg.setCircle(false).setOtherType(null).setOval(false).setCornerType(BaseImageView.CornerType.ALL).reDraw();
                        GlideUtils.loadImg(mContext, mOneImg, mBean.getImage().get(0), R.drawable.default_img);
                        mOneImg.setOnClickListener(view -> {
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(mBean.getImage().get(0));
                            ImagePreviewActivity.startSelf(mContext, urls, 0);
                        });
                    } else if (mBean.getImage().size() == 2) {
                        mTwoImgLin.setVisibility(View.VISIBLE);
                        //两张图时，固定高度为容器高的一半
                        int width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 44);//2(8*2+6)
                        int itemWidth = width / 2;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                itemWidth);
                        mTwoImgLin.setLayoutParams(params);
                        GlideUtils.loadImg(mContext, mTwoImg, mBean.getImage().get(0), R.drawable.default_img);
                        GlideUtils.loadImg(mContext, mThreeImg, mBean.getImage().get(1), R.drawable.default_img);
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(mBean.getImage().get(0));
                        urls.add(mBean.getImage().get(1));
                        // Both taps share one URL list, so the preview opens on the tapped image
                        // and can page to the other.
                        mTwoImg.setOnClickListener(view -> ImagePreviewActivity.startSelf(mContext, urls, 0));
                        mThreeImg.setOnClickListener(view -> ImagePreviewActivity.startSelf(mContext, urls, 1));
                    } else if (mBean.getImage().size() >= 3) {
                        //计算每个格子的高度
                        int width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 48);//2(8*2+8)
                        int itemWidth = width / 3;
                        int height = itemWidth + CommonUtils.dip2px(mContext, 4);
                        //重新设置列表的高

                        int drHeng = mBean.getImage().size() / 3;
                        if (3 * drHeng < mBean.getImage().size()) {
                            drHeng += 1;
                        }
                        // The existing LayoutParams object is edited in place, before the layout
                        // manager and adapter are set.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclePic.getLayoutParams();
                        params.height = drHeng * height;
                        mRecyclePic.setLayoutManager(new GridLayoutManager(mContext, 3));
                        mPicAdapter = new PicAdapter(mContext, mBean.getImage());
                        mRecyclePic.setAdapter(mPicAdapter);
                        mRecyclePic.setVisibility(View.VISIBLE);
                    }
                }
            } else if (mBean.getPost_type().equals("video")) {
                // The player frame is the screen width minus 80dp, at half that height. For
                // example, 1080px at density 3 gives 840 by 420; the frame stays hidden when there
                // is no video URL.
                int width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
                int height = width / 2;
                if (mBean.getVideo() != null && !TextUtils.isEmpty(mBean.getVideo().getUrl())) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    mPlayFram.setLayoutParams(params);
                    mPlayFram.setVisibility(View.VISIBLE);
                    initVideo(mBean.getVideo());
                }
            }
        }
    }

    /**
     * Rotates the like icon 0° → 45° → 0° over 500ms, as feedback after a successful like.
     */
    private void animalImg(ImageView img) {
        ObjectAnimator objectAnim = ObjectAnimator.ofFloat(img, "rotation", 0, 45, 0);
        objectAnim.setDuration(500);
        objectAnim.start();
    }


    /**
     * 显示空数据界面
     *
     * @param isShow
     */
    private void showNoData(boolean isShow) {
        //无数据时显示的布局（将此展示view作为占位布局）
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mPlAllLin.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mPlAllLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变评论列表上部按钮状态
     *
     * @param position
     */
    private void changPart(int position) {
        if (mOldPosition == position) {
            return;
        }
        if (position == 0) {
            //选择:评论
            mPlTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mPlNumTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mPlTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mPlLine.setVisibility(View.VISIBLE);
            mLandTxt.setTextColor(CommonUtils.getColor(R.color.color_select_9));//未选中
            mLandTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mLandLine.setVisibility(View.GONE);

            mSeeFlag = "0";

        } else if (position == 1) {
            //选择：楼主
            mPlTxt.setTextColor(CommonUtils.getColor(R.color.color_select_9));
            mPlNumTxt.setTextColor(CommonUtils.getColor(R.color.color_select_9));
            mPlTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mPlLine.setVisibility(View.GONE);
            mLandTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mLandTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mLandLine.setVisibility(View.VISIBLE);
            mSeeFlag = "1";
        }
        // Any tab change restarts at page 1, so getCommentListSuccess clears the old list when the
        // new page arrives; mOldPosition is updated after the request is sent.
        mPageNext = 1;
        mPresenter.getCommentList(mGidStr, mBean.getId(), mPageNext, mSortStr, mSeeFlag, null);
        mOldPosition = position;
    }

    /**
     * 排序点击处理
     */
    private void sortClick() {
        if (mSortStr.equals("asc")) {//正序：点击后处理
            mSortTxt.setText("倒序");
            mSortImg.setImageResource(R.drawable.icon_sort_up);
            mSortStr = "desc";
        } else if (mSortStr.equals("desc")) {//逆序：点击后处理
            mSortTxt.setText("正序");
            mSortImg.setImageResource(R.drawable.icon_sort_down);
            mSortStr = "asc";
        }
        mPageNext = 1;
        mPresenter.getCommentList(mGidStr, mBean.getId(), mPageNext, mSortStr, mSeeFlag, null);
    }

    /**
     * 评论弹框点击
     */
    static void onCommentInputFocusChange(AtomicBoolean isFirst, RelativeLayout allEmoji, ImageView emojiImg, boolean isPic, RecyclerView recyclerViewPic, EditText edit, View view, boolean hasFocus) {
        if (isFirst.get()) {
            isFirst.set(false);
            return;
        }
        if (hasFocus) {
            if (allEmoji.getVisibility() == View.VISIBLE) {//是表情状态
                emojiImg.setContentDescription("no");
                emojiImg.setImageResource(R.drawable.icon_comment_smile);
                allEmoji.setVisibility(View.GONE);
            }
            if (isPic) {
                recyclerViewPic.setVisibility(View.VISIBLE);
            }

        } else {
            //隐藏键盘
            CommonUtils.hideKeyboard(edit);
        }
    }

    /**
     * Builds and shows a fresh comment popup. isPic allows the picture row and makes sending go
     * through upPhoto; isEmoji opens the emoji panel instead of the keyboard. tid, type and pid
     * are passed unchanged to the send request, and ext becomes the input hint.
     */
    private void commentClick(boolean isPic, boolean isEmoji, String tid, String type, String pid, String ext) {
        //isPic 是否可以选择图片  isEmoji的点击逻辑
        View contentView =
                mInflater.inflate(R.layout.pop_comment_input, null);
        EditText edit = contentView.findViewById(R.id.comment_edit);
        ImageView emojiImg = contentView.findViewById(R.id.smile_img);
        TextView imgTxt = contentView.findViewById(R.id.flag_txt);
        RecyclerView recyclerViewEmoji = contentView.findViewById(R.id.emoji_recycle);
        RecyclerView recyclerViewPic = contentView.findViewById(R.id.pic_recycle);
        RelativeLayout allEmoji = contentView.findViewById(R.id.emoji_all_rel);
        FrameLayout fram_send = contentView.findViewById(R.id.fram_send);
        //ext 是附加文字
        edit.setHint(ext == null ? "" : ext);

        imgTxt.setText("\uD83D\uDE00");
        //第一次焦点变化不处理
        final AtomicBoolean isFirst = new AtomicBoolean(true);
        edit.setOnFocusChangeListener(new CommentFocusChangeListener(isFirst, allEmoji, emojiImg, isPic, recyclerViewPic, edit));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors each edit into mCommentText and switches the send button background to
                // the active style only while the text is non-empty.
                String nowData = "";
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    nowData = s.toString();
                    fram_send.setBackgroundResource(R.drawable.shap_oval_yellow);
                } else {
                    fram_send.setBackgroundResource(R.drawable.shap_oval_unselect);
                }

                mCommentText.setText(nowData);
            }
        });
        // Restores the saved draft and puts the cursor at the end; this setText also fires the
        // watcher above, which writes the same text back.
        edit.setText(mCommentText.getText().toString());
        edit.setSelection(edit.getText().toString().length());

        // Sending requires a passed tap check, a login and non-empty text. With pictures allowed
        // it goes through upPhoto, which submits directly when no image is pending; otherwise an
        // empty picture list is sent.
        fram_send.setOnClickListener(view -> {
            if (!CommonUtils.isFastClick()) {
                return;
            }
            if (!Constant.mIsLogined) {
                //跳转到登陆界面
                LoginUtils.loginClick(mActivity, GameCommentView.this);
                CommonUtils.showToast("您还未登录，请先登录");
                return;
            }
            //可以带图片时，先上传图片再提交
            String hide = edit.getText().toString();
            if (TextUtils.isEmpty(hide)) {
                showToast("回复的内容不能为空");
                return;
            }
            if (!isPic) {//不是图片
                //直接提交
                mPresenter.sendComment(tid, type, pid, hide, new ArrayList<>());
            } else {
                //先上传图片:需要逻辑处理
                upPhoto(tid, type, pid, hide);
            }
        });

        // The smile icon's content description tracks the mode: "no" means typing and "yes" means
        // the emoji panel is open. Focus is cleared first so the focus listener hides the keyboard
        // before the panel appears.
        emojiImg.setOnClickListener(emoji -> {
            //  如果是emj状态进行图片处理
            String imgState = emojiImg.getContentDescription().toString();
            edit.clearFocus();
            if (imgState.equals("no")) {//点击后是表情状态
                emojiImg.setContentDescription("yes");
                emojiImg.setImageResource(R.drawable.icon_comment_nosmile);
                recyclerViewPic.setVisibility(View.GONE);
                allEmoji.setVisibility(View.VISIBLE);
                //初始化部分组件
                emojiPart(recyclerViewEmoji, edit);
            } else {//点击后是输入状态
                emojiImg.setContentDescription("no");
                emojiImg.setImageResource(R.drawable.icon_comment_smile);
                allEmoji.setVisibility(View.GONE);
                if (isPic) {
                    recyclerViewPic.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewPic.setVisibility(View.GONE);
                }
            }
        });
        //初始化图片组件
        picPart(recyclerViewPic);
        if (isPic && !isEmoji) {
            recyclerViewPic.setVisibility(View.VISIBLE);
        } else {
            recyclerViewPic.setVisibility(View.GONE);
        }
        // Full-width popup anchored at the bottom of the root layout; the resize soft-input mode
        // keeps the editor above the keyboard.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)//软键盘显示的模式
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mAllRel, Gravity.BOTTOM, 0, 0);
        //刚开始就显示表情
        if (isEmoji) {
            edit.clearFocus();
            emojiImg.setContentDescription("yes");
            emojiImg.setImageResource(R.drawable.icon_comment_nosmile);
            recyclerViewPic.setVisibility(View.GONE);
            allEmoji.setVisibility(View.VISIBLE);
            //初始化部分组件
            emojiPart(recyclerViewEmoji, edit);
        } else {
            //得到焦点
            edit.requestFocus();
            //弹出键盘
            InputMethodManager imm = (InputMethodManager) contentView.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化表情列表
     */
    private void emojiPart(RecyclerView recyclerViewEmoji, EditText edit) {
        if (this.mEmojiAdapter == null) {
            //初始化表情组件
            String[] mStr_list = CommonUtils.getEmojiList();
            ArrayList<String> list = new ArrayList<>(Arrays.asList(mStr_list));
            this.mEmojiAdapter = new EmojiAdapter(mContext, list);
        }
        this.mEmojiAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextView img_txt = view.findViewById(R.id.flag_txt);
            String img = img_txt.getText().toString();
            String comment = edit.getText().toString() + img;
            edit.setText(comment);
            edit.setSelection(edit.getText().toString().length());
            mCommentText.setText(comment);
        });
        // Seven emoji per row.
        recyclerViewEmoji.setLayoutManager(new GridLayoutManager(mContext, 7));
        recyclerViewEmoji.setAdapter(mEmojiAdapter);
    }

    /**
     * 初始化图片选择列表
     */
    private void picPart(RecyclerView recyclerViewPic) {
        // When no adapter exists, the list is reset to just the add tile (pic_type 2); a reused
        // adapter keeps the images picked in earlier popups.
        if (this.mComPicAdapter == null) {
            mPicListUse.clear();
            mPicListUse.add(new PicBean("", 2));
            this.mComPicAdapter = new SendPicAdapter(mContext, mPicListUse);
        }
        recyclerViewPic.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewPic.setAdapter(mComPicAdapter);
        mComPicAdapter.addChildClickViewIds(R.id.add_fram, R.id.delete_img);
        mComPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!CommonUtils.isFastClick()) {
                return;
            }
            if (view.getId() == R.id.add_fram) {
                //选择图片
                selectPic(mComPicAdapter);
            } else if (view.getId() == R.id.delete_img) {
                //删除图片
                if (mPicListUse.size() > 1 && mPicListUse.size() > position) {
                    //先删除item  再处理第一个位置是否需要补全
                    mPicListUse.remove(mPicListUse.get(position));
                    PicBean bean = mPicListUse.get(mPicListUse.size() - 1);
                    if (bean != null && bean.getPic_type() != 2) {
                        mPicListUse.add(new PicBean("", 2));
                    }
                    mComPicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 选择图片
     */
    public void selectPic(SendPicAdapter adapter) {
        PictureSelector.create(mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(10 - mPicListUse.size())
                .isDisplayCamera(false)
                .setCompressEngine(new MyCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调
                        int size = mPicListUse.size() - 1;
                        if (result != null && result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                String path_use = "";
                                LocalMedia media = result.get(i);
                                LogUtils.e("CompressPath:" + media.getCompressPath()
                                        + "  Path:" + media.getPath()
                                        + "  CutPath:" + media.getCutPath()
                                        + "  AvailablePath:" + media.getAvailablePath()
                                );
                                if (!TextUtils.isEmpty(media.getCompressPath())) {
                                    path_use = media.getCompressPath();//是否压缩了
                                } else if (!TextUtils.isEmpty(media.getAvailablePath())) {//是否编辑了，如果编辑了返回编辑的
                                    path_use = media.getAvailablePath();
                                } else if (!TextUtils.isEmpty(media.getPath())) {
                                    path_use = media.getPath();
                                }
                                if (path_use.startsWith("content://")) {
                                    path_use = CommonUtils.getImagePath(Uri.parse(path_use), null);
                                }
                                LogUtils.e("content to path  + " + path_use);
                                if (!TextUtils.isEmpty(path_use)) {
                                    mPicListUse.add(new PicBean(path_use, 1));
                                }
                            }
                            // Moves the add tile from its old slot to the end, or drops it when
                            // exactly nine images remain. For example, [tile] plus 9 picks becomes
                            // 9 images with no tile, and [tile] plus 2 picks becomes [a, b, tile].
                            if (mPicListUse.size() > size && size >= 0) {
                                PicBean bean = mPicListUse.get(size);
                                if (bean != null && bean.getPic_type() == 2) {
                                    mPicListUse.remove(size);//先移除
                                    if (mPicListUse.size() != 9) {
                                        mPicListUse.add(bean);
                                    }
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("获取图片失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 提交数据
     *
     * @param tid
     * @param type
     * @param pid
     * @param hide
     */
    private void commitData(String tid, String type, String pid, String hide) {
        ArrayList<String> pic_urls = new ArrayList<>();
        for (int i = 0; i < mPicListUse.size(); i++) {
            PicBean bean = mPicListUse.get(i);
            if (bean != null && !TextUtils.isEmpty(bean.getRemote_url())) {
                pic_urls.add(bean.getRemote_url());
            }
        }
        mPresenter.sendComment(tid, type, pid, hide, pic_urls);
    }

    /**
     * 上传图片
     *
     * @param hide
     */
    private void upPhoto(String tid, String type, String pid, String hide) {
        // Image uploads run only when some picked image still lacks a remote URL; otherwise, or
        // when the list is empty, the comment is submitted at once.
        mUpCount = 0;
        if (mPicListUse != null && mPicListUse.size() > 0) {
            //循环上传图片,上传完成时再调用接口
            int nowUpImg = getNoUpImgNo();
            if (nowUpImg <= 0) {
                commitData(tid, type, pid, hide);
            } else {
                upImgDialogShow();
                // The count starts at the number of images already uploaded. For example, 4 images
                // with 1 already uploaded start at 1, so 3 callbacks bring it to 4 and trigger the
                // submit.
                mUpCount = getNowImgAllNum() - getNoUpImgNo();
                for (int i = 0; i < mPicListUse.size(); i++) {
                    PicBean picBean = mPicListUse.get(i);
                    if (picBean != null && picBean.getPic_type() == 1 && !TextUtils.isEmpty(picBean.getPic_url()) && TextUtils.isEmpty(picBean.getRemote_url())) {
                        // Each pending image is uploaded with its list index, which the success
                        // callback uses to store the returned URL on the same entry.
                        AliOssUtils.getInstance().updateData(picBean.getPic_url(), i, new AliOssUtils.UpLister() {
                            @Override
                            public void upSuccess(String url_sucess, int nowNum) {
                                //成功
                                mUpCount++;
                                // The index is checked against the current size before writing,
                                // because the list can change while uploads are in flight.
                                if (nowNum < mPicListUse.size()) {
                                    mPicListUse.get(nowNum).setRemote_url(url_sucess);
                                }
                                reSetUpImgDialog(tid, type, pid, hide);
                            }

                            @Override
                            public void upErro() {
                                // A failure still counts toward the total, so one failed upload
                                // cannot hold back submission; the failed image is simply left out
                                // of the request.
                                mUpCount++;
                                //失败
                                reSetUpImgDialog(tid, type, pid, hide);
                            }

                            @Override
                            public void onProgress(long currentSize) {

                            }
                        });
                    }
                }
            }
        } else {//直接提交
            commitData(tid, type, pid, hide);
        }
    }

    /**
     * Acts only while the progress dialog is showing: it updates the uploaded count and, once
     * mUpCount reaches the picked image count, closes the dialog and submits. If the dialog is no
     * longer showing, a callback changes nothing here.
     */
    private void reSetUpImgDialog(String tid, String type, String pid, String hide) {
        if (mUpImgDialog != null && mUpImgDialog.getDialog() != null && mUpImgDialog.getDialog().isShowing()) {
            mUpImgDialog.setNowImgNo(getNowImgAllNum() - getNoUpImgNo());
            if (mUpCount >= getNowImgAllNum()) {
                mUpImgDialog.dismiss();
                //全部上传完毕后，提交数据
                commitData(tid, type, pid, hide);
            }
        }
    }

    /**
     * Counts every picked image (pic_type 1), uploaded or not, and ignores the add tile.
     */
    private int getNowImgAllNum() {
        int num = 0;
        for (int i = 0; i < mPicListUse.size(); i++) {
            if (mPicListUse.get(i).getPic_type() == 1) {
                num++;
            }
        }
        return num;
    }

    private UpImgDialog mUpImgDialog;

    /**
     * The dialog is created once and reused; each call passes the total and already-uploaded
     * counts as arguments, and shows it only if it is not already added.
     */
    private void upImgDialogShow() {
        if (mUpImgDialog == null) {
            mUpImgDialog = new UpImgDialog();
        }
        Bundle bundle = UpImgDialog.getBunble(getNowImgAllNum() + "", (getNowImgAllNum() - getNoUpImgNo()) + "");
        mUpImgDialog.setArguments(bundle);
        if (!mUpImgDialog.isAdded()) {
            mUpImgDialog.show(mActivity.getSupportFragmentManager(), "UpImgDialog");
        }
    }

    /**
     * 判断list列表中是否还有没上传成功的
     *
     * @return
     */
    private int getNoUpImgNo() {
        // Counts picked images that have no remote URL yet; upPhoto submits directly when this is
        // zero.
        int num = 0;
        for (int i = 0; i < mPicListUse.size(); i++) {
            if ((mPicListUse.get(i).getPic_type() == 1) && TextUtils.isEmpty(mPicListUse.get(i).getRemote_url())) {
                num++;
            }
        }
        return num;
    }

    /**
     * Opens the first-step report menu for a post or comment. The listener is replaced on every
     * call, so the chosen option refers to this target; choosing it asks the presenter for report
     * reasons, which arrive in getReportContentSuccess.
     */
    private void moreShow(String pid, String content, String pic, String nickname, String type, boolean isLong) {
        if (mReportDialog == null) {
            mReportDialog = new CommentReportDialog();
        }
        mReportDialog.setLister(id -> {
            //点击举报后，获取举报内容
            mPresenter.getReportContent(pid, id, pic, nickname, content);
        });
        // type ("post" or "comment"), the content and the long-press flag go to the dialog as
        // arguments, and it is shown only if not already added.
        mReportDialog.setArguments(CommentReportDialog.getBundle(type, content, isLong));
        if (!mReportDialog.isAdded()) {
            mReportDialog.show(mActivity.getSupportFragmentManager(), "CommentReportDialog");
        }
    }

    @Override
    @OnClick({R.id.top_return, R.id.user_cons, R.id.more_img, R.id.comment_lin, R.id.praise_lin
            , R.id.smile_img, R.id.pinlun_lin, R.id.see_land_lin, R.id.sort_lin, R.id.comment_text, R.id.fram_send, R.id.voice_img})
    public void viewClick(View view) {
        // Every bound click in this handler is filtered by the same tap check before the switch.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pinlun_lin:
                changPart(0);
                break;
            case R.id.see_land_lin:
                changPart(1);
                break;
            case R.id.voice_img:
                voiceControll();
                break;
            case R.id.sort_lin://:排序
                sortClick();
                break;
            case R.id.praise_lin:
                //先判断是否登陆
                if (!Constant.mIsLogined) {
                    //跳转到登陆界面
                    LoginUtils.loginClick(mActivity, GameCommentView.this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                // Same toggle as for comment likes, but for the post itself, using the header's
                // icon and count views.
                int state = 0;
                String flag = mPraiseImg.getContentDescription().toString();
                if (!flag.equals("yes")) {
                    state = 1;
                }
                String stateStr = mPraiseTxt.getText().toString();
                int stateInt = 0;
                if (!TextUtils.isEmpty(stateStr)) {
                    stateInt = Integer.parseInt(stateStr);
                }
                mPresenter.zan("post", mBean.getId(), state, mPraiseImg, mPraiseTxt, stateInt);
                break;
            case R.id.comment_lin:
            case R.id.comment_text:
            case R.id.fram_send:
                if (!Constant.mIsLogined) {
                    //跳转到登陆界面
                    LoginUtils.loginClick(mActivity, GameCommentView.this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                // Opens the post comment popup with pictures allowed and an empty pid and hint.
                commentClick(true, false, mBean.getId(), "post", "", "");
                break;
            case R.id.smile_img:
                if (!Constant.mIsLogined) {
                    //跳转到登陆界面
                    LoginUtils.loginClick(mActivity, GameCommentView.this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                // Same as the comment button, but the popup opens on the emoji panel.
                commentClick(true, true, mBean.getId(), "post", "", "");
                break;
            case R.id.user_cons:
                // Unlike the comment avatar handler, the author page opens here without checking
                // for an avatar.
                UserCenterActivity.startSelf(mContext, mBean.getAvatar(), mBean.getNicename(), mBean.getUid(), mBean.getVip() == 1);
                break;
            case R.id.more_img:
                if (!Constant.mIsLogined) {
                    //跳转到登陆界面
                    LoginUtils.loginClick(mActivity, GameCommentView.this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                moreShow(mBean.getId(), mBean.getContent(), mBean.getAvatar(), mBean.getNicename(), "post", false);
                break;
            case R.id.top_return:
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Like request raised from inside the comment adapter; the result comes back to zanSuccess
     * with the same views.
     */
    @Override
    public void zanClick(String id, int state, ImageView img, TextView txt, int nowState) {
        mPresenter.zan("comment", id, state, img, txt, nowState);
    }

    /**
     * Reply request from the adapter; it opens a popup without pictures, with the given target,
     * parent id and hint.
     */
    @Override
    public void contentClick(String id, String type, String pid, String name) {
        commentClick(false, false, id, type, pid, name);
    }

    @Override
    public void contentLongClick(String id, String content, String pic, String nickname) {
        moreShow(id, content, pic, nickname, "comment", true);
    }

    /**
     * Loads the next page of replies under comment pid; linear and nowP pass through unchanged so
     * getMoreCommentSuccess can update that row.
     */
    @Override
    public void moreComment(String pid, int nextPage, LinearLayout linear, int nowP) {
        mPresenter.getMoreComment(mGidStr, pid, mBean.getId(), nextPage, linear, nowP);
    }

    /**
     * State 1 adds one to the shown count and plays the rotate animation; state 0 subtracts one
     * but never below zero. For example, nowState 0 stays 0 and nowState 5 becomes 4.
     */
    @Override
    public void zanSuccess(int state, ImageView img, TextView txt, int nowState) {
        if (state == 1) {
            img.setContentDescription("yes");
            img.setImageResource(R.drawable.gd_praise_yes);
            txt.setTextColor(Color.parseColor("#FF3B30"));
            txt.setText((nowState + 1) + "");
            animalImg(img);
        } else {
            img.setContentDescription("no");
            img.setImageResource(R.drawable.gd_praise_no);
            txt.setTextColor(Color.parseColor("#999999"));
            txt.setText((nowState > 0 ? (nowState - 1) : nowState) + "");
        }
    }

    @Override
    public void getCommentListSuccess(ArrayList<CircleCommentBean.Item> data, int nowPage) {
        // Page 1 replaces the list; later pages append. mPageNext moves to nowPage + 1 only when
        // the page has items.
        if (nowPage == 1) {
            mListUse.clear();
        }
        if (data != null && data.size() > 0) {
            mPageNext = nowPage + 1;
            mListUse.addAll(data);
        }
        // An empty list shows the placeholder. The placeholder is hidden again only if it was
        // created earlier, which avoids inflating the stub just to hide it.
        if (mListUse.size() == 0) {
            showNoData(true);
        } else {
            if (mLinNoData != null) {
                showNoData(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sendCommentSuccess() {
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
        }
        mCommentText.setText("");
        //清空图片
        mComPicAdapter = null;
        mPicListUse.clear();
    }

    @Override
    public void getMoreCommentSuccess(ArrayList<CircleCommentBean.ReplyBean> data, int nextPage, LinearLayout linear, int nowP) {
        // Stores nextPage + 1 in the reply container's content description for the next request,
        // appends the replies to the comment at nowP, and redraws only that row; an empty page
        // changes nothing.
        if (data != null && data.size() > 0) {
            linear.setContentDescription((nextPage + 1) + "");
            ArrayList<CircleCommentBean.ReplyBean> temp = mListUse.get(nowP).getReply();
            temp.addAll(data);
            mListUse.get(nowP).setReply(temp);
            mAdapter.notifyItemChanged(nowP);
        }
    }

    @Override
    public void reportCommentSuccess() {
        //处理dialog
        if (mReportDialog2 != null && mReportDialog2.getDialog() != null && mReportDialog2.getDialog().isShowing()) {
            mReportDialog2.getDialog().dismiss();
        }
    }

    @Override
    public void getReportContentSuccess(ArrayList<String> list, String pid, String type, String content, String pic, String nickname) {
        if (list == null || list.size() == 0) {
            showToast("获取举报内容失败，请稍后重试");
        } else {
            if (mReportDialog2 == null) {
                mReportDialog2 = new ReportDialog();
            }
            mReportDialog2.setLister((id, code) -> {
                //举报
                mPresenter.reportComment(pid, type, id);
            });
            mReportDialog2.setArguments(ReportDialog.getBundle(list, content, pic, nickname));
            if (!mReportDialog2.isAdded()) {
                mReportDialog2.show(mActivity.getSupportFragmentManager(), "ReportDialog");
            }
        }
    }

    /**
     * Resumes the post video if the player view exists.
     */
    public void onResume() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    /**
     * Pauses the video, and releases the player when getCurrentPlayState() returns 1.
     */
    public void onPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (mVideoView.getCurrentPlayState() == 1) {
            mVideoView.release();
        }
    }

    /**
     * Releases the player when the view exists.
     */
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Toggles sound from the icon's content description: "no" (muted) turns sound on and "yes"
     * mutes; any other value does nothing.
     */
    private void voiceControll() {
        String flag = mVoiceImg.getContentDescription().toString();
        if (flag.equals("no")) {//静音图标
            //处理点击后真实静音状态
            mVoiceImg.setContentDescription("yes");
            mVideoView.setMute(false);
            mVoiceImg.setImageResource(R.drawable.icon_voice_open);
        } else if (flag.equals("yes")) {//非静音
            //处理点击后真实静音状态
            mVoiceImg.setContentDescription("no");
            mVideoView.setMute(true);
            mVoiceImg.setImageResource(R.drawable.icon_voice_close);
        }
    }
}
