/*
 * Drives a game detail screen as the View side of GameInfosContract. initData wires the listeners
 * and asks GameInfosPrenter for the cloud status, the game info and the pinned posts, and the
 * presenter answers through the *Success callbacks, which fill the header, the media strip and the
 * post list. The post list mList is built in three consecutive segments: pinned (mTopList), then
 * recommended (mTjList, partly shown through mTjShowSize), then newest (counted by mNewSize), and
 * the index arithmetic throughout depends on that order. One shared VideoView moves between list
 * rows for muted autoplay, and a separate mTopVideoView plays the game's header video. The
 * download button follows an OkDownload task keyed by mGidStr, and its text doubles as the state
 * that onClickDownload reads; the host must forward onResume, onPause and onDestroy.
 */
package com.g07072.gamebox.mvp.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameInfosAdapter;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.CircleBean;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.CloudStatusBean;
import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.bean.GameInfoBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.bean.MainGameList;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.dialog.CloudExitDialog;
import com.g07072.gamebox.dialog.CloudStatusDialog;
import com.g07072.gamebox.dialog.CommentReportDialog;
import com.g07072.gamebox.dialog.KaifuInfoDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.ReportDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.domain.ApkModel;
import com.g07072.gamebox.domain.NewDownloadBean;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.activity.AccountTradeActivity;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.BaiduCloudActivity;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.CloudPayActivity;
import com.g07072.gamebox.mvp.activity.GameCommentActivity;
import com.g07072.gamebox.mvp.activity.GameGiftActivity;
import com.g07072.gamebox.mvp.activity.GameMsgActivity;
import com.g07072.gamebox.mvp.activity.GameTheFuliActivity;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.SendCircleActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.activity.SmallVideoActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameInfosContract;
import com.g07072.gamebox.mvp.presenter.GameInfosPrenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.DialogUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.ShiMingUtils;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.weight.MyNestedScrollView;
import com.g07072.gamebox.weight.SwitcherView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The class is both the contract view and the KaifuInfoDialog.ClickLister, so the server-list
 * dialog reports row taps back through itemClick here.
 */
public class GameInfosView extends BaseView implements
        GameInfosContract.View, KaifuInfoDialog.ClickLister {
    @BindView(R.id.scroll_view)
    MyNestedScrollView mScrollView;
    @BindView(R.id.game_img)
    ShadeImageView mGameImg;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.game_num)
    TextView mGameNumTxt;
    @BindView(R.id.server_name)
    TextView mServerName;
    @BindView(R.id.server_time)
    TextView mServerTime;
    @BindView(R.id.notice_title)
    TextView mNoticeTitle;
    @BindView(R.id.no_server_txt)
    TextView mNoServerTxt;
    @BindView(R.id.game_flag_1)
    TextView mGameFlag1;
    @BindView(R.id.game_flag_2)
    TextView mGameFlag2;
    @BindView(R.id.game_flag_3)
    TextView mGameFlag3;
    @BindView(R.id.txt_version)
    TextView mTxtVersion;
    @BindView(R.id.version_group)
    Group mGroupVersion;
    @BindView(R.id.gd_chsh)
    TextView mTxtChSh;
    @BindView(R.id.group_1)
    Group mGroup_1;
    @BindView(R.id.group_server)
    Group mGroupServer;
    @BindView(R.id.chsh_group)
    Group mGroupChSh;
    @BindView(R.id.pic_video_part)
    HorizontalScrollView mPicVideoPart;
    @BindView(R.id.pic_lin)
    LinearLayout mPicLin;
    @BindView(R.id.switcher_view)
    SwitcherView mSwitcherView;
    @BindView(R.id.cloud_all_lin)
    LinearLayout mCloudAllLin;
    @BindView(R.id.progress_download)
    ProgressBar mProgressDownload;
    @BindView(R.id.yun_img)
    ImageView mYunImg;
    @BindView(R.id.down_img)
    ImageView mDownImg;
    @BindView(R.id.text_download)
    TextView mTextViewDownload;
    @BindView(R.id.dowm_fram)
    FrameLayout mDownAllFram;
    @BindView(R.id.down_txt)
    TextView mDownTxt;
    @BindView(R.id.cloud_back_img)
    ImageView mDownBackImg;
    @BindView(R.id.game_label_hor)
    HorizontalScrollView mGameLabelHor;
    @BindView(R.id.game_label_lin)
    LinearLayout mGameLabelLin;
    @BindView(R.id.flag_all_hor)
    HorizontalScrollView mFlagAllHor;
    @BindView(R.id.flag_lin)
    LinearLayout mFlagLin;
    @BindView(R.id.flag_line)
    View mFlagLine;
    @BindView(R.id.num_txt)
    TextView mNumTxt;
    @BindView(R.id.top_lin)
    LinearLayout mTopLin;
    @BindView(R.id.top_txt)
    TextView mTopTxt;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycle;
    @BindView(R.id.arrow_img)
    ImageView mArrowImg;
    @BindView(R.id.arrow_img2)
    ImageView mArrowImg2;
    @BindView(R.id.chsh_cons)
    ConstraintLayout mChShCons;
    /**
     * Looked up lazily in showNoData after the ViewStub has been inflated; it stays null until the
     * first showNoData call.
     */
    private LinearLayout mLinNoData;
    private GameInfosAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by setPresenter and used from initData onward, so setPresenter must run before initData.
     */
    private GameInfosPrenter mPresenter;
    /**
     * Assigned only in getGameInfoSuccess; kaiFuDialogShow and shareShow show dialogs on it, so
     * they depend on game info having arrived first.
     */
    private FragmentManager mFragmentManager;

    private NormalDialog mNormalDialog;
    private CloudExitDialog mCloudExitDialog;
    /**
     * Kept apart from mNormalDialog so the cloud purchase prompt is not overwritten by the
     * bind-phone or real-name dialogs, which share mNormalDialog and replace its arguments and
     * listener.
     */
    private NormalDialog mCloudNormalDialog;
    private CloudStatusDialog mCloudStatusDialog;

    /**
     * mGidStr comes from the constructor and keys every presenter call and the OkDownload task;
     * the other three are filled in getGameInfoSuccess and feed the share dialog.
     */
    private String mGidStr,mGameNameStr,mGameNoticeStr,mGameImgStr;
    // scroll offset beyond which the top video is paused
    private int mCenterPlace;
    /**
     * Set from 15 dp in initData and used as the left and right padding of each category chip
     * built in refreshCircleFlag.
     */
    private int mTenDp;
    /**
     * Screen width minus 40 dp. The header video takes this width and each screenshot a third of
     * it plus 5 dp; for example, a 1080 px screen at density 3 gives 960 px for the video and 320
     * + 15 = 335 px per screenshot.
     */
    private int mVideoWith;
    /**
     * Becomes true when initVideo adds a video or any screenshot URL is non-empty, and decides
     * whether the media strip is visible; the code here never sets it back to false.
     */
    private boolean mHasImg=false;
    /**
     * Screenshot URLs in display order, handed whole to ImagePreviewActivity along with the tapped
     * index.
     */
    private List<String> mImgList = new ArrayList<>();

    /**
     * Index into mListUse of the highlighted category chip; starting at 0 means the first chip is
     * selected before any tap.
     */
    private int mSelectPosition=0;
    /**
     * Categories from getCircleInfoSuccess, kept only when both key and name are non-empty;
     * refreshCircleFlag builds one chip per entry.
     */
    private ArrayList<CircleBean.Item> mListUse=new ArrayList<>();
    /**
     * Pinned posts, kept in server order; in the all-posts view they fill the first
     * mTopList.size() rows of mList.
     */
    private ArrayList<CircleListBean.Item> mTopList=new ArrayList<>();
    /**
     * Every recommended post loaded so far, including rows that a collapse has taken out of mList;
     * mList rows from mTopList.size() onward mirror its first mTjShowSize entries.
     */
    private ArrayList<CircleListBean.Item> mTjList =new ArrayList<>();
    /**
     * The adapter's backing list, ordered pinned, then recommended, then newest; positions from
     * click and scroll callbacks index into it.
     */
    private ArrayList<CircleListBean.Item> mList=new ArrayList<>();
    /**
     * Count of newest posts loaded, sent as the offset of the next page and reset to 0 by
     * changeReset.
     */
    private int mNewSize=0;
    /**
     * Number of recommended rows currently in mList once mTjStop is set; 0 means the more button
     * has not been toggled since loading stopped.
     */
    private int mTjShowSize=0;
    /**
     * mCategory is the key sent with each load-more request; mServerId is set by itemClick and
     * passed along by subscribeMessage.
     */
    private String mCategory="", mServerId="";
    /**
     * Guards getTopSuccess so the first recommended and newest pages are requested only once.
     */
    private boolean mHasLoadFirst=false;
    /**
     * Set once a recommended page returns fewer items than asked for; from then on the more button
     * expands and collapses locally instead of fetching.
     */
    private boolean mTjStop;

    private CommentReportDialog mReportDialog;
    private ReportDialog mReportDialog2;
    /**
     * Adapter position of the row hosting mVideoView, or -1 when the player is not attached to any
     * row.
     */
    private int mCurPos = -1;
    /**
     * Position the row player had when it was last released; resume restarts playback there.
     */
    protected int mLastPos = -1;

    private GameInfoBean mBean;
    /**
     * The single row player; startPlay moves it into whichever row should play, because a View can
     * only have one parent.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    /**
     * Header video player; it stays null when the game has no video URL, so every use checks for
     * null.
     */
    private VideoView mTopVideoView;
    private StandardVideoController mTopController;
    private KaifuInfoDialog mKaiFuDialog;
    /**
     * Server schedule from getGameOpenServiceTimeSuccess, passed to KaifuInfoDialog as its "data"
     * argument.
     */
    private ArrayList<NewServerResult> mServiceList;
    /**
     * Holds the type value received by itemClick and hands it back to the dialog in
     * subscribeMsgSuccess, so the right row can be marked.
     */
    private int mServicePosition = 0;
    /**
     * Set once the switcher has data; later chat-record results are ignored, and onResume and
     * onPause start and stop the switcher only while it is set.
     */
    private boolean mShowChatSwitch = false;
    private ShareDialog mShareDialog;

    private IWXAPI mWxApi;
    /**
     * Registered in initData; the Activity Result API needs registration before the activity is
     * started, so initData must run early in the host's lifecycle.
     */
    private ActivityResultLauncher<Intent> mLauncher=null;


    /**
     * Only stores the game id; views, listeners and requests are all set up later in initData.
     */
    public GameInfosView(Context context, String gid) {
        super(context);
        mGidStr = gid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Casts to the concrete presenter, so passing any other BasePresenter throws
        // ClassCastException.
        mPresenter = (GameInfosPrenter) presenter;
    }

    @Override
    public void initData() {
        // The result code is ignored: any return from the launched cloud screen posts
        // CLOUD_VM_REFRESH on RxBus.
        mLauncher=mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                BusBean busBean=new BusBean();
                busBean.setTag(RxBus.CLOUD_VM_REFRESH);
                RxBus.getInstance().post(busBean);
            }
        });

        // Requested before anything else; getCloudStatusSuccess uses the answer to choose between
        // the cloud section and the download button.
        mPresenter.getCloudStatus(mGidStr);

        initLayout();
        initVideoView();
        // Runs before the progress max is set to 10000 just below, so a progress value it restores
        // from an existing task is clamped by the bar's earlier maximum.
        updateUIDownload();
        // A maximum of 10000 lets updateProgress map the task fraction to hundredths of a percent;
        // for example, 0.4567 becomes 4567.
        mProgressDownload.setMax(10000);
        mCenterPlace = CommonUtils.dip2px(mContext, 100);
        mPicVideoPart.post(() -> mPicVideoPart.getY());

        mTenDp = CommonUtils.dip2px(mContext, 15);
        mVideoWith = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(false);
        // The header video pauses once the page is scrolled past mCenterPlace (100 dp) and resumes
        // on every scroll event at or above it.
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > mCenterPlace) {
                    if (mTopVideoView!=null){
                        mTopVideoView.pause();
                    }
                } else {
                    if (mTopVideoView!=null){
                        mTopVideoView.resume();
                    }
                }
            }
        });

        // Load-more fetches only the newest segment (type 0), 10 items from offset mNewSize;
        // newPart turns load-more on once the list has rows.
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getCircleList(mGidStr, mCategory, mNewSize, 0, 10, false,mRefresh);
            }
        });

        mAdapter = new GameInfosAdapter(mContext, mList);
        // Only these child ids are delivered to the listener installed in adapterLister; a row
        // view not listed here never reaches it.
        mAdapter.addChildClickViewIds(R.id.all_fram_prepare,R.id.start_play,R.id.head_img
                ,R.id.more_tj_lin,R.id.praise_lin,R.id.all_lin,R.id.more_report_img,R.id.top_out_lin
                ,R.id.player_container);
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecycle.setLayoutManager(mLinearLayoutManager);
        mRecycle.setAdapter(mAdapter);
        mRecycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen will be recycled, so the player it holds is released.
                FrameLayout container = view.findViewById(R.id.player_container);
                View child = container == null ? null : container.getChildAt(0);
                // The player is released only when it sits in the detaching row; a full-screen
                // player is left playing even though its row leaves the screen.
                if (child != null && child == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        // Autoplay runs only when scrolling settles, while the floating section header is updated
        // on every scroll step.
        mRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                showRecyclePart(firstVisibleItem, dx, dy);
            }

            /**
             * Starts the first fully visible video item.
             */
            private void autoPlayVideo(RecyclerView rv) {
                if (rv == null) return;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View itemView = rv.getChildAt(i);
                    if (itemView==null){
                        continue;
                    }
                    FrameLayout frameLayout = itemView.findViewById(R.id.play_fram);
                    if (frameLayout==null){
                        continue;
                    }
                    // The code reads the play frame's content description as the row's adapter
                    // position; rows whose frame is hidden or whose description is empty are
                    // skipped.
                    if (frameLayout.getVisibility()==View.VISIBLE && !TextUtils.isEmpty(frameLayout.getContentDescription().toString())) {
                        Rect rect = new Rect();
                        frameLayout.getLocalVisibleRect(rect);
                        int videoHeight = frameLayout.getHeight();
                        // Requires the whole frame to be visible: a 600 px frame with its top half
                        // scrolled off reports a visible rect top of 300 and is skipped.
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            int currentPosition=Integer.parseInt(frameLayout.getContentDescription().toString());
                            // The break makes only the first fully visible video row start;
                            // startPlay itself ignores a position that is already playing.
                            startPlay(currentPosition);
                            break;
                        }
                    }

                }

            }
        });

        // Without a game id nothing is requested and only a toast is shown.
        if (!TextUtils.isEmpty(mGidStr)) {
            mPresenter.getGameInfo(mGidStr);
            // Pinned posts come first, as type 2 with page size Integer.MAX_VALUE so all of them
            // arrive in one page; getTopSuccess then requests the recommended and newest segments.
            mPresenter.getCircleList(mGidStr, "", mTopList.size(), 2, Integer.MAX_VALUE, false, null);
        } else {
            showToast("\u83b7\u53d6\u6e38\u620f\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }

        adapterLister();

        // Registers the IWXAPI client that officialAccountConfigSuccess later uses to send a
        // subscribe request.
        regToWx();
    }

    private void regToWx() {
        mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void adapterLister() {
        // The item is read from mList before the branch on view id, so every branch assumes the
        // position is still valid in mList.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CircleListBean.Item item = mList.get(position);
            if (view.getId() == R.id.more_tj_lin) {
                // Once loading has stopped, every recommended post is already in mTjList, and the
                // button only moves rows in and out of mList.
                if (mTjStop) {
                    if (mTjList.size() > 0) {
                        // Collapses when the list is fully expanded or has not been toggled yet.
                        // With 2 or fewer recommended posts all stay shown and the button is
                        // hidden (status -1); otherwise two stay and the button reads as "more"
                        // (status 1).
                        if (mTjShowSize == 0 || mTjShowSize == mTjList.size()) {
                            // collapse back to the first two recommended items
                            if (mTjList.size() <= 2) {
                                mTjShowSize = mTjList.size();
                                mAdapter.setTjMoreStatus(-1);
                            } else {
                                mAdapter.setTjMoreStatus(1);
                                mTjShowSize = 2;
                            }
                            mAdapter.setTjSize(mTjShowSize);
                            // Each pass removes the row just after the kept ones, so the rows
                            // behind it shift down. For example, with 1 pinned, 6 recommended and
                            // 2 kept, index 3 is removed four times.
                            for (int i = mTopList.size() + mTjShowSize; i < mTopList.size() + mTjList.size(); i++) {
                                mList.remove(mTopList.size() + mTjShowSize);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if (mTjShowSize < mTjList.size()) {
                            // expand by up to four more already loaded items
                            int tem = mTjShowSize;
                            // Expands in steps of four. For example, 2 of 9 shown becomes 6 with
                            // status 1, then 6 of 9 becomes 9 with status 0.
                            if (mTjList.size() - mTjShowSize > 4) {
                                mAdapter.setTjMoreStatus(1);
                                mTjShowSize += 4;
                            } else {
                                mAdapter.setTjMoreStatus(0);
                                mTjShowSize = mTjList.size();
                            }
                            mAdapter.setTjSize(mTjShowSize);
                            // The row that was the last shown recommended row is redrawn so it
                            // reflects the new status and size before the extra rows are inserted
                            // after it.
                            mAdapter.notifyItemChanged(mTopList.size() + tem - 1);

                            for (int i = mTopList.size() + tem; i < mTopList.size() + mTjShowSize; i++) {
                                // Rows are re-inserted from mTjList at the matching list
                                // positions, so they land between the pinned and newest segments.
                                mAdapter.addData(i, mTjList.get(i - mTopList.size()));
                            }
                        }
                    }
                } else {
                    // While not stopped, the next page of four recommended posts is fetched,
                    // offset by the number already loaded; tjPart inserts them.
                    mPresenter.getCircleList(mGidStr, "", mTjList.size(), 1, 4, false, null);
                }
            } else if (view.getId() == R.id.praise_lin) {
                // isFastClick returning true means the tap is accepted; a repeat tap inside its
                // window is dropped, as in viewClick.
                if (CommonUtils.isFastClick()) {
                    if (!Constant.mIsLogined) {
                        LoginUtils.loginClick(mActivity, this);
                        return;
                    }
                    int isGood = item.getIs_good();
                    ImageView imageView = view.findViewById(R.id.praise_img);
                    TextView textView = view.findViewById(R.id.praise_txt);
                    // The like state is toggled: a liked post sends 0 to unlike, any other value
                    // sends 1. The row's image and text views travel with the request so
                    // zanSuccess can update them.
                    if (isGood == 1) {
                        mPresenter.zan("post", item.getId(), 0, position, imageView, textView);
                    } else {
                        mPresenter.zan("post", item.getId(), 1, position, imageView, textView);
                    }
                }
            } else if (view.getId() == R.id.all_lin) {
                // Image posts open the comment page, and every other post type opens the video
                // page at this post.
                if (item.getPost_type().equals("image")) {
                    GameCommentActivity.startSelf(mContext, item, mGidStr);
                } else {
                    SmallVideoActivity.startSelf(mContext, mGidStr, 10, item.getId(), "0",item.getUid());
                }
            } else if (view.getId() == R.id.more_report_img) {
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                String postId = item.getId();
                String content = item.getContent();
                String avatar = item.getAvatar();
                String nickname = item.getNicename();
                moreShow(postId, content, avatar, nickname, "post", false);
            } else if (view.getId() == R.id.top_out_lin) {
                if (item.getPost_type().equals("image")) {
                    GameCommentActivity.startSelf(mContext, item, mGidStr);
                } else {
                    SmallVideoActivity.startSelf(mContext, mGidStr, 10, item.getId(), "0",item.getUid());
                }
            } else if (view.getId() == R.id.head_img || view.getId() == R.id.user_name_txt || view.getId() == R.id.user_detail_lin) {
                // Opens the author's profile, passing whether the author's vip flag equals 1.
                UserCenterActivity.startSelf(mContext, item.getAvatar(), item.getNicename(), item.getUid(), item.getVip() == 1);
            } else if (view.getId() == R.id.start_play) {
                // Plays the row's video inline, muted, through the shared row player.
                startPlay(position);
            } else if (view.getId() == R.id.all_fram_prepare) {
                // Tapping the row's prepare overlay opens the full video page instead of playing
                // inline.
                SmallVideoActivity.startSelf(mContext, mGidStr, 10, item.getId(), "0",item.getUid());
            }
        });
    }

    /**
     * Shows or hides the floating section header depending on the first visible item and scroll direction.
     */
    private void showRecyclePart(int firstPosition, int dx, int dy) {
        // The floating header applies only to the all-posts view, where the pinned, recommended
        // and newest segments exist; any other category hides it.
        if (mAdapter.ismIsAll()) {
            if (dy > 0) {
                // Scrolling down: with 2 pinned and 4 recommended posts, position 2 shows the
                // label for the recommended segment and position 6 the label for the newest
                // segment; viewClick's top_lin case compares against these same two texts.
                if (mTjList.size() > 0 && firstPosition == mTopList.size()) {
                    mTopTxt.setText("\u63a8\u8350");
                    if (mTopLin.getVisibility() == View.GONE) {
                        mTopLin.setVisibility(View.VISIBLE);
                    }
                } else if (firstPosition == mTopList.size() + mTjList.size()) {
                    mTopTxt.setText("\u6700\u65b0");
                    if (mTopLin.getVisibility() == View.GONE) {
                        mTopLin.setVisibility(View.VISIBLE);
                    }
                }
            } else if (dy < 0) {
                if (mTopList.size() + mTjList.size() > 0) {
                    // Scrolling back up to the last recommended row (position 5 in the same
                    // example) restores the recommended label, or hides the header when there are
                    // no recommended posts.
                    if (firstPosition == mTopList.size() + mTjList.size() - 1) {
                        if (mTjList.size() > 0) {
                            mTopTxt.setText("\u63a8\u8350");
                            if (mTopLin.getVisibility() == View.GONE) {
                                mTopLin.setVisibility(View.VISIBLE);
                            }
                        } else if (mTopLin.getVisibility() == View.VISIBLE) {
                            mTopLin.setVisibility(View.GONE);
                        }
                    } else if (mTjList.size() > 0
                            && (mTopList.size() > 0 && firstPosition == mTopList.size() - 1
                            || mTopList.size() == 0 && firstPosition == 0)
                            && mTopLin.getVisibility() == View.VISIBLE) {
                        mTopLin.setVisibility(View.GONE);
                    }
                } else if (firstPosition == 0 && mTopLin.getVisibility() == View.VISIBLE) {
                    mTopLin.setVisibility(View.GONE);
                }
            }
        } else if (mTopLin.getVisibility() == View.VISIBLE) {
            mTopLin.setVisibility(View.GONE);
        }
    }

    protected void startPlay(int position) {
        // A repeat request for the playing row is ignored; a different row first releases the
        // player, which detaches it through the state listener.
        if (mCurPos == position) {
            return;
        }
        if (mCurPos != -1) {
            releaseVideoView();
        }
        CircleListBean.Item item = mList.get(position);
        // A missing video or URL falls back to an empty string, so the player is given an empty
        // URL rather than null.
        String url = item != null && item.getVideo() != null && item.getVideo().getUrl() != null
                ? item.getVideo().getUrl() : "";
        // The click listener is rebound on every call so it opens the video page for the post now
        // playing.
        mVideoView.setOnClickListener(view -> SmallVideoActivity.startSelf(mContext, mGidStr, 10, item.getId(), "0",
                item.getUid()));
        mVideoView.setUrl(url);
        View itemView = mLinearLayoutManager.findViewByPosition(position);
        // If the row is not laid out, the URL has already been set but nothing starts, and mCurPos
        // keeps its old value.
        if (itemView == null) {
            return;
        }
        // The row's own prepare view is added to the shared controller, so each row shows its own
        // cover while loading.
        mController.addControlComponent((IControlComponent) itemView.findViewById(R.id.prepare_view), true);
        // Detaching first is needed because a View with a parent cannot be added to another;
        // addView would throw IllegalStateException.
        CommonUtils.removeViewFormParent(mVideoView);
        ((FrameLayout) itemView.findViewById(R.id.player_container)).addView(mVideoView, 0);
        mVideoView.start();
        mVideoView.setMute(true);
        mCurPos = position;
    }

    /**
     * Builds the shared row player once, with looping and center-crop scaling; startPlay only
     * changes its URL and parent.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(mActivity);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // detach the released player from its list item and remember the position
                if (playState == VideoView.STATE_IDLE) {
                    CommonUtils.removeViewFormParent(mVideoView);
                    // This is how resume knows which row to restart after onPause released the
                    // player.
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(mActivity);
        mErrorView = new ErrorView(mActivity);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(mActivity);
        mController.addControlComponent(mCompleteView);
        // Gestures, double-tap toggling and clicks are all turned off on the row controller, which
        // keeps only its error and completion views.
        mController.setGestureEnabled(false);
        mController.setDoubleTapTogglePlayEnabled(false);
        mController.setClickable(false);
        mController.setEnabled(false);
        mVideoView.setVideoController(mController);
    }

    /**
     * release() moves the player to STATE_IDLE, whose listener detaches it from the row and copies
     * mCurPos into mLastPos before the reset at the end.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // Portrait orientation is restored so that leaving full screen never leaves the activity
        // in another orientation.
        if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void getTopSuccess() {
        // Runs only on the first call: it requests the first 2 recommended and the first 10 newest
        // posts, with offsets taken from the current sizes, which are 0 at that point.
        if (!mHasLoadFirst) {
            mHasLoadFirst = true;
            mPresenter.getCircleList(mGidStr, "", mTjList.size(), 1, 2, false, null);
            mPresenter.getCircleList(mGidStr, "", mNewSize, 0, 10, false, null);
        }
    }

    @Override
    public void officialAccountConfigSuccess(OfficialAccount data) {
        // The subscribe request is built from the server's scene, template id and reserved values;
        // a null config only shows a toast.
        if (data != null) {
            SubscribeMessage.Req request = new SubscribeMessage.Req();
            request.scene = data.getScene();
            request.templateID = data.getTemplateId();
            request.reserved = data.getReserved();
            mWxApi.sendReq(request);
        } else {
            showToast("\u83b7\u53d6\u6388\u6743\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    private void initLayout() {
        // Posted so the scroll view has been measured. The list height equals the scroll view's
        // height, minus 40 dp while the category strip shows; for example, 2000 px at density 3
        // gives 1880 px. getCircleInfoSuccess calls this again after changing the strip.
        mRecycle.post(() -> {
            if (mFlagAllHor.getVisibility() == View.VISIBLE) {
                mRecycle.getLayoutParams().height = mScrollView.getMeasuredHeight() - CommonUtils.dip2px(mContext, 40);
            } else {
                mRecycle.getLayoutParams().height = mScrollView.getMeasuredHeight();
            }
            mRecycle.requestLayout();
        });
    }


    /**
     * One report dialog is reused; its listener is rebound on each call so it captures this post,
     * and the chosen reason goes to the presenter with the post's author data.
     */
    private void moreShow(String postId, String content, String avatar, String nickname, String tag, boolean isComment) {
        if (mReportDialog == null) {
            mReportDialog = new CommentReportDialog();
        }
        mReportDialog.setLister(content1 -> {
            mPresenter.getReportContent(postId, content1, avatar, nickname,content);
        });
        Bundle bundle = CommentReportDialog.getBundle(tag, content, isComment);
        mReportDialog.setArguments(bundle);
        // The isAdded check stops a second tap from showing a fragment that is already added,
        // which DialogFragment.show would reject with an exception.
        if (!mReportDialog.isAdded()) {
            mReportDialog.show(mActivity.getSupportFragmentManager(), "CommentReportDialog");
        }
    }


    @Override
    public void getGameInfoSuccess(GameInfoBean data) {
        // mBean stays the source for later download, cloud, notice and subscribe actions, which
        // check it for null or need it set.
        mBean=data;
        mGameNameStr = data.getGamename();
        mGameNoticeStr = data.getShare_content();
        mGameImgStr = data.getPic1();
        mFragmentManager = mActivity.getSupportFragmentManager();
        // The post categories are requested only after the game info arrives, and their answer
        // lands in getCircleInfoSuccess.
        mPresenter.getCircleInfo(mGidStr);
        initPicAndVideoPart(data);
        initView(data);
    }

    @Override
    public void getGroupListSuccess(JoinChatBean data) {
        // A joined group with an id opens its chat directly; anything else, including null data,
        // opens the group list page with the data as given.
        if (data != null && data.getIsAdd() == 1 && !TextUtils.isEmpty(data.getGroupId())) {
            ChatActivity.startSelf(mContext, data.getGroupId(), false);
        } else {
            JoinChatListActivity.startSelf(mContext, data);
        }
    }

    private void initView(GameInfoBean bean) {
        // The corner radius is set before the null check, so it applies even when no game info
        // came back.
        mGameImg.setRadius(CommonUtils.dip2px(mContext, 16));
        if (bean == null) {
            return;
        }
        GlideUtils.loadImg(mContext, mGameImg, bean.getPic1(), R.drawable.default_img);

        mGameName.setText(bean.getGamename()==null?"":bean.getGamename());

        // The count line is the optional server start time with its suffix and separator, followed
        // by the download count and its suffix; a null count shows only "0".
        String startTime = "";
        if (bean.getServer()!=null) {
            String time = CommonUtils.getDateJustTime(bean.getServer().getStart_time());
            if (!TextUtils.isEmpty(time)) {
                startTime = time + "\u5f00\u670d | ";
            }
        }

        String numTxt = bean.getDownloadnum() == null ? "0" : bean.getDownloadnum() + "\u4eba\u5728\u73a9";
        numTxt = startTime + numTxt;
        mGameNumTxt.setText(numTxt);

        List<MainGameList.FuliBean> curList = bean.getFuli_color();
        // All three chips are hidden first, then shown for up to the first three fuli entries;
        // further entries are ignored.
        mGameFlag1.setVisibility(View.GONE);
        mGameFlag2.setVisibility(View.GONE);
        mGameFlag3.setVisibility(View.GONE);
        if (curList != null && curList.size() > 0) {
            mGameFlag1.setVisibility(View.VISIBLE);
            if (curList.size() > 1) {
                mGameFlag2.setVisibility(View.VISIBLE);
            }
            if (curList.size() > 2) {
                mGameFlag3.setVisibility(View.VISIBLE);
            }
            for (int l = 0; l < curList.size(); l++) {
                MainGameList.FuliBean temItem = curList.get(l);
                if (l == 0) {
                    // Color.parseColor throws on a malformed value; the catch leaves the chip's
                    // default background. mutate() keeps the new color off other views that share
                    // the drawable.
                    try {
                        if (temItem != null && !TextUtils.isEmpty(temItem.getColor())) {
                            ((GradientDrawable) mGameFlag1.getBackground().mutate()).setColor(Color.parseColor(temItem.getColor()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mGameFlag1.setText(TextUtils.isEmpty(temItem.getName()) ? "" : temItem.getName());
                } else if (l == 1) {
                    try {
                        if (temItem != null && !TextUtils.isEmpty(temItem.getColor())) {
                            ((GradientDrawable) mGameFlag2.getBackground().mutate()).setColor(Color.parseColor(temItem.getColor()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mGameFlag2.setText(TextUtils.isEmpty(temItem.getName()) ? "" : temItem.getName());
                } else if (l == 2) {
                    try {
                        if (temItem != null && !TextUtils.isEmpty(temItem.getColor())) {
                            ((GradientDrawable) mGameFlag3.getBackground().mutate()).setColor(Color.parseColor(temItem.getColor()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mGameFlag3.setText(TextUtils.isEmpty(temItem.getName()) ? "" : temItem.getName());
                }
            }
        }
        boolean hasLabel = false;
        // Each non-empty label URL becomes an image 16 dp high with its width following the image,
        // and a 5 dp gap before every label but the first.
        ArrayList<String> tempList = bean.getGame_label();
        if (tempList != null && tempList.size() > 0) {
            for (int j = 0; j < tempList.size(); j++) {
                String temUrl = tempList.get(j);
                if (!TextUtils.isEmpty(temUrl)) {
                    hasLabel = true;
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    GlideUtils.loadImg(mContext, imageView, temUrl, 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout
                            .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , CommonUtils.dip2px(mContext, 16));
                    if (j != 0) {
                        layoutParams.leftMargin = CommonUtils.dip2px(mContext, 5);
                    }
                    mGameLabelLin.addView(imageView, layoutParams);
                }
            }
            if (hasLabel) {
                mGameLabelHor.setVisibility(View.VISIBLE);
            } else {
                mGameLabelHor.setVisibility(View.GONE);
            }
        } else {
            mGameLabelHor.setVisibility(View.GONE);
        }
        // The notice row appears only when the notice has a non-empty title.
        if (bean.getNotice() != null && !TextUtils.isEmpty(bean.getNotice().getPost_title())) {
            mGroup_1.setVisibility(View.VISIBLE);
            mNoticeTitle.setText(bean.getNotice().getPost_title());
        } else {
            mGroup_1.setVisibility(View.GONE);
        }

        GameInfoBean.ServerBean serverBean = bean.getServer();
        // Either the server name and start date show, or the no-server text does; never both.
        if (serverBean != null && !TextUtils.isEmpty(serverBean.getServername())) {
            mServerName.setText(serverBean.getServername());
            mServerTime.setText(CommonUtils.getDatePartChina(serverBean.getStart_time()));
            mGroupServer.setVisibility(View.VISIBLE);
            mNoServerTxt.setVisibility(View.GONE);
        } else {
            mGroupServer.setVisibility(View.GONE);
            mNoServerTxt.setVisibility(View.VISIBLE);
        }

        mTxtChSh.setText(bean.getOperators()==null?"":bean.getOperators());
        mTxtVersion.setText(bean.getVersion()==null?"":bean.getVersion());
        // With both operator and version present, only the operator row shows at first, and
        // arrow_img and arrow_img2 in viewClick reveal and hide the version row.
        if (!TextUtils.isEmpty(bean.getOperators()) && !TextUtils.isEmpty(bean.getVersion())) {
            mArrowImg.setVisibility(View.VISIBLE);
            mArrowImg2.setVisibility(View.VISIBLE);
            mGroupChSh.setVisibility(View.VISIBLE);
            mGroupVersion.setVisibility(View.GONE);
            mChShCons.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(bean.getOperators()) && TextUtils.isEmpty(bean.getVersion())) {
            mChShCons.setVisibility(View.GONE);
        } else {
            // only one of operator / version is present: show it without the expand arrows
            if (TextUtils.isEmpty(bean.getOperators())) {
                mGroupChSh.setVisibility(View.GONE);
                mGroupVersion.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bean.getVersion())) {
                mGroupChSh.setVisibility(View.VISIBLE);
                mGroupVersion.setVisibility(View.GONE);
            }
            mChShCons.setVisibility(View.VISIBLE);
            mArrowImg.setVisibility(View.INVISIBLE);
            mArrowImg2.setVisibility(View.INVISIBLE);
        }
    }

    private void initPicAndVideoPart(GameInfoBean bean) {
        // The strip is rebuilt from scratch; initVideo adds the header video first, so it always
        // sits before the screenshots.
        mPicLin.removeAllViews();
        if (bean == null) {
            mPicVideoPart.setVisibility(View.GONE);
            return;
        }
        initVideo(bean);

        ArrayList<GameInfoBean.PhotoBean> list = bean.getPhoto();
        if (list != null && list.size() > 0) {
            mImgList.clear();
            for (int i = 0; i < list.size(); i++) {
                GameInfoBean.PhotoBean item = list.get(i);
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    mImgList.add(item.getUrl());
                    mHasImg = true;
                    View viewImg = mInflater.inflate(R.layout.layout_video_img, null);
                    // The index comes from mImgList rather than the photo list, so skipped empty
                    // URLs don't shift previews; for example, photos [a, "", c] give c the index
                    // 1.
                    int tem = mImgList.size() - 1;
                    viewImg.setOnClickListener(view -> {
                        // The cast holds because mImgList is created as an ArrayList.
                        ImagePreviewActivity.startSelf(mContext, (ArrayList<String>) mImgList, tem);
                    });
                    ImageView viewImgPart = viewImg.findViewById(R.id.img);
                    viewImgPart.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImg(mContext, viewImgPart, item.getUrl(), R.drawable.default_img_shu);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            (mVideoWith / 3) + CommonUtils.dip2px(mContext, 5), LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.leftMargin = CommonUtils.dip2px(mContext, 5);
                    // The last photo gets a 20 dp right margin, matching the 20 dp left margin of
                    // the header video, so the strip has even outer edges.
                    if (i == list.size() - 1) {
                        lp.rightMargin = CommonUtils.dip2px(mContext, 20);
                    } else {
                        lp.rightMargin = CommonUtils.dip2px(mContext, 5);
                    }
                    mPicLin.addView(viewImg, lp);
                }
            }
        }
        if (mHasImg) {
            mPicVideoPart.setVisibility(View.VISIBLE);
        } else {
            mPicVideoPart.setVisibility(View.GONE);
        }
    }

    private void initVideo(GameInfoBean bean) {
        GameInfoBean.VideoBean videoBean = bean.getVideos();
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getUrl())) {
            // The header player gets a full controller with cover, title, playback controls and
            // gestures, unlike the row player, whose controller is disabled.
            mTopController = new StandardVideoController(mContext);
            PrepareView prepareView = new PrepareView(mContext);
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            ImageView startView = prepareView.findViewById(R.id.start_play);
            GlideUtils.loadImg(mContext, thumb, videoBean.getPic(), R.drawable.default_img_heng);
            // The cover's start button starts the header video directly.
            startView.setOnClickListener(view -> mTopVideoView.start());
            mTopController.addControlComponent(prepareView);
            mTopController.addControlComponent(new CompleteView(mContext));
            mTopController.addControlComponent(new ErrorView(mContext));
            mTopController.addControlComponent(new TitleView(mContext));
            mTopController.addControlComponent(new VodControlView(mContext));
            mTopController.addControlComponent(new GestureView(mContext));

            mHasImg = true;
            View viewVideo = mInflater.inflate(R.layout.layout_video, null);
            mTopVideoView = viewVideo.findViewById(R.id.video_view);
            ImageView imageView = viewVideo.findViewById(R.id.voice_img);
            imageView.setOnClickListener(view -> {
                // the content description holds the current sound state
                String temContent = imageView.getContentDescription().toString();
                // Only "no" and "yes" are recognised; any other description leaves the sound
                // unchanged.
                if (temContent.equals("no")) {
                    imageView.setContentDescription("yes");
                    mTopVideoView.setMute(false);
                    imageView.setImageResource(R.drawable.icon_voice_open);
                } else if (temContent.equals("yes")) {
                    imageView.setContentDescription("no");
                    mTopVideoView.setMute(true);
                    imageView.setImageResource(R.drawable.icon_voice_close);
                }
            });
            mTopVideoView.setLooping(true);
            mTopVideoView.setVideoController(mTopController);
            mTopVideoView.setUrl(videoBean.getUrl());
            mTopVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    mVideoWith, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.rightMargin = CommonUtils.dip2px(mContext, 5);
            lp.leftMargin = CommonUtils.dip2px(mContext, 20);
            mPicLin.addView(viewVideo, lp);
            // The header video starts playing at once, muted, as soon as game info is shown.
            mTopVideoView.start();
            mTopVideoView.setMute(true);
        }
    }

    private void showStatusDialog() {
        if (mCloudStatusDialog == null) {
            mCloudStatusDialog = new CloudStatusDialog();
        }
        // The listener is rebound on every show. Releasing the cloud closes this screen and posts
        // SWITCH_CLOUD_PAGE on RxBus.
        mCloudStatusDialog.setLister(new CloudStatusDialog.BtnLister() {
            @Override
            public void buyCloud() {
                CloudPayActivity.startSelf(mContext,"");
            }

            @Override
            public void releaseCloud() {
                mActivity.finish();
                BusBean busBean=new BusBean();
                busBean.setTag(RxBus.SWITCH_CLOUD_PAGE);
                RxBus.getInstance().post(busBean);
            }
        });
        if (!mCloudStatusDialog.isAdded()) {
            mCloudStatusDialog.show(mActivity.getSupportFragmentManager(), "showStatusDialog");
        }
    }

    /**
     * Shares mNormalDialog with showRealNoticeDialog, so the arguments and listener are replaced
     * on each show.
     */
    private void showBindDialog(){
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "\u63d0\u793a");
        bundle.putString("content", "\u52a0\u5165\u7fa4\u804a\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u662f\u5426\u7acb\u5373\u7ed1\u5b9a\uff1f");
        bundle.putString("cancle", "\u53d6\u6d88");
        bundle.putString("sure", "\u53bb\u7ed1\u5b9a");
        bundle.putBoolean("canclelable", true);
        bundle.putBoolean("outcancle", true);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
                PhoneBindActivity.startSelf(mContext);
            }

            @Override
            public void cancle() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
            }
        });
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }
    }

    /**
     * Checks run in order: login, then a bound phone number, then an IM login whose callback
     * requests the group list; getGroupListSuccess takes the answer.
     */
    private void chatPage() {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this);
            return;
        }
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog();
            return;
        }
        if (TxImUtils.isImLogin()) {
            mPresenter.getGroupList(mGidStr);
        } else {
            TxImUtils.getInstance().loginIm(mContext, () -> mPresenter.getGroupList(mGidStr));
        }
    }

    /**
     * The dialog is reused, but its data bundle is replaced with the current mServiceList each
     * time; it shows on mFragmentManager, which getGameInfoSuccess sets.
     */
    private void kaiFuDialogShow() {
        if (mKaiFuDialog == null) {
            mKaiFuDialog = new KaifuInfoDialog();
        }
        mKaiFuDialog.setLister(this);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", mServiceList);
        mKaiFuDialog.setArguments(bundle);
        if (!mKaiFuDialog.isAdded()) {
            mKaiFuDialog.show(mFragmentManager, "kaifuInfo");
        }
    }

    @Override
    public void getGameOpenServiceTimeSuccess(ArrayList<NewServerResult> data) {
        // The list is stored even when empty, but the dialog opens only for a non-empty list.
        mServiceList = data;
        if (data != null && data.size() > 0) {
            kaiFuDialogShow();
        } else {
            showToast("\u83b7\u53d6\u5f00\u670d\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }
    @Override
    public void itemClick(String gid, String id, int type, int num) {
        // num 1 asks for a server notice using the bound phone; any other value fetches the
        // subscription config, and officialAccountConfigSuccess sends the request.
        mServerId = id;
        mServicePosition = type;
        if (num == 1) {
            mPresenter.serviceNotice(gid, id, Constant.mBindPhone, type);
        } else {
            mPresenter.officialAccountConfig("remind");
        }

    }

    public void subscribeMessage(String templateId, String scene, String title, String action, int num) {
        // Reads the game name from mBean, so game info must have loaded; mServerId comes from the
        // last itemClick.
        mPresenter.subscribeMsg(templateId, scene, title, action, num, "remind", mBean.getGamename(), mServerId);
    }

    @Override
    public void serviceNoticeSuccess(ServiceOpenBean.Item data, int position) {
        if (mKaiFuDialog != null) {
            // The first argument tells the dialog which path succeeded: 0 here for a server
            // notice, 1 in subscribeMsgSuccess for a subscription.
            mKaiFuDialog.noticeReturn(0, position);
        }
    }

    @Override
    public void subscribeMsgSuccess() {
        if (mKaiFuDialog != null) {
            mKaiFuDialog.noticeReturn(1, mServicePosition);
        }
    }

    @Override
    public void getChatRecordSuccess(ArrayList<GameChatBean.Item> data) {
        // Only the first non-empty chat record is shown; later results are dropped once the
        // switcher has data.
        if (mShowChatSwitch) {
            return;
        }
        if (data != null && data.size() > 0) {
            mSwitcherView.setSwitcherLayout(R.layout.layout_switch_view);
            mSwitcherView.setData(data);
            mShowChatSwitch = true;
        }
    }


    @Override
    public void getCloudStatusSuccess(int data) {
        // A status of 0 shows the download button; any other value shows the cloud section
        // instead.
        if (data == 0) {
            mCloudAllLin.setVisibility(View.GONE);
            mDownAllFram.setVisibility(View.VISIBLE);
        } else {
            mCloudAllLin.setVisibility(View.VISIBLE);
            mDownAllFram.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCloudVmStatusSuccess(CloudStatusBean data) {
        // Status 1 launches the cloud screen through mLauncher, so returning posts
        // CLOUD_VM_REFRESH. Status 2 opens the status dialog, and any other status opens the
        // purchase prompt.
        if (data.getStatus() == 1) {
            // Both cloud fields and the game's package name must be non-empty before launching;
            // each missing piece shows its own toast.
            if (TextUtils.isEmpty(data.getCloud_hang())
                    || TextUtils.isEmpty(data.getCloudid())) {
                showToast("\u83b7\u53d6\u4e91\u673a\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            if (mBean==null || TextUtils.isEmpty(mBean.getApkname())){
                showToast("\u83b7\u53d6\u6e38\u620f\u5305\u540d\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u6280\u672f\u4eba\u5458\u914d\u7f6e");
                return;
            }
            BaiduCloudActivity.startSelf(mContext, mGidStr, data.getCloud_hang(), data.getCloudid(),
                    data.getExpiry_time(), true, data.getName(),mBean.getApkname(),mLauncher);
        } else if (data.getStatus() == 2) {
            showStatusDialog();
        } else {
            showNotice("\u60a8\u5c1a\u672a\u8d2d\u4e70\u4e91\u673a\uff0c\u662f\u5426\u7acb\u5373\u53bb\u8d2d\u4e70\uff1f");
        }
    }

    private void showNotice(String content) {
        if (mCloudNormalDialog == null) {
            mCloudNormalDialog = new NormalDialog();
        }
        // The listener is rebound on each show; confirming opens the cloud payment page with an
        // empty argument.
        mCloudNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mCloudNormalDialog.dismiss();
                CloudPayActivity.startSelf(mContext,"");
            }

            @Override
            public void cancle() {
                mCloudNormalDialog.dismiss();
            }
        });
        mCloudNormalDialog.setArguments(NormalDialog.getBundle("\u63d0\u793a", content, "\u7b49\u4f1a",
                "\u7acb\u5373\u8d2d\u4e70", false, false));
        if (!mCloudNormalDialog.isAdded()) {
            mCloudNormalDialog.show(mActivity.getSupportFragmentManager(), "CloudNormalDialog");
        }
    }

    @Override
    public void phoneBindStep() {
        // Built fresh each time through DialogUtils, unlike the fragment dialogs, which are
        // reused; confirming opens phone binding.
        DialogUtils.confirmDialog(mContext, "\u63d0\u793a",
                "\u5f00\u542f\u9884\u7ea6\u63d0\u9192\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u662f\u5426\u7acb\u5373\u53bb\u7ed1\u5b9a\uff1f",
                "\u7acb\u5373\u7ed1\u5b9a", "\u6b8b\u5fcd\u62d2\u7edd",
                false, new DialogUtils.Callback() {
            @Override
            public void confirm(Dialog dialog) {
                if (dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
                PhoneBindActivity.startSelf(mContext);
            }

            @Override
            public void cancel(Dialog dialog) {
                if (dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void stepLogin() {
        LoginUtils.loginClick(mActivity, this);
    }


    @Override
    public void getCircleInfoSuccess(ArrayList<CircleBean.Item> data, String count, String category) {
        // The categories are rebuilt from scratch. A count that is empty or "0" clears the
        // discussion-count text.
        mListUse.clear();
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            mNumTxt.setText("");
        } else {
            mNumTxt.setText("\uff08\u8ba8\u8bba:" + count + "\u6761\uff09");
        }
        if (data != null && data.size() > 0) {
            boolean hasTag = false;
            for (int i = 0; i < data.size(); i++) {
                CircleBean.Item item = data.get(i);
                if (item != null && !TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getName())) {
                    mListUse.add(item);
                    hasTag = true;
                }
            }
            // Runs even when no category passed the filter, so stale chips are cleared before the
            // strip is hidden.
            refreshCircleFlag();
            if (hasTag) {
                mFlagAllHor.setVisibility(View.VISIBLE);
            } else {
                mFlagAllHor.setVisibility(View.GONE);
            }
        } else {
            mFlagAllHor.setVisibility(View.GONE);
        }
        // Recomputes the list height now that the category strip's visibility may have changed.
        initLayout();
    }

    /**
     * After onPause released the row player, mLastPos holds its row, so returning to the screen
     * restarts that row; startPlay returns early if the row is not laid out.
     */
    protected void resume() {
        if (mLastPos == -1)
            return;
        startPlay(mLastPos);
    }

    /**
     * The host must call this when it resumes so the row player, the header video and the chat
     * switcher restart.
     */
    public void onResume() {
        resume();
        if (mTopVideoView != null) {
            mTopVideoView.resume();
        }
        if (mShowChatSwitch) {
            mSwitcherView.startPlay();
        }
    }

    protected void pause() {
        releaseVideoView();
    }

    /**
     * The host must call this when it pauses. It releases the row player, pauses the header video
     * and pauses this game's download task.
     */
    public void onPause() {
        pause();
        if (mTopVideoView != null) {
            mTopVideoView.pause();
        }
        // A header video still preparing is released outright after pause(), leaving it in an idle
        // state.
        if (mTopVideoView != null && mTopVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mTopVideoView.release();
        }
        DownloadTask task = OkDownload.getInstance().getTask(mGidStr);
        if (task != null) {
            task.pause();
        }
        if (mShowChatSwitch) {
            mSwitcherView.stopPlay();
        }
    }


    private void refreshCircleFlag() {
        // Every chip is rebuilt on each call, so a selection change shows by simply calling this
        // again.
        mFlagLin.removeAllViews();
        for (int i = 0; i < mListUse.size(); i++) {
            CircleBean.Item item = mListUse.get(i);
            TextView textView = new TextView(mContext);
            textView.setPadding(mTenDp, 0, mTenDp, 0);
            textView.setText(item.getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            if (mSelectPosition == i) {
                textView.setBackgroundResource(R.drawable.shap_yellow_100);
                textView.setTextColor(CommonUtils.getColor(R.color.colorWhite));
            } else {
                textView.setBackgroundResource(R.drawable.shap_unselect_100);
                textView.setTextColor(CommonUtils.getColor(R.color.color_select_9));
            }
            int tem = i;
            // A tap on the chip already selected does nothing. Otherwise the selection moves, the
            // chips are redrawn, the list is reset, and the category is loaded with isRefresh set.
            textView.setOnClickListener(view -> {
                if (mSelectPosition != tem) {
                    mSelectPosition = tem;
                    refreshCircleFlag();
                    String key;
                    if (!TextUtils.isEmpty(item.getKey())) {
                        key = item.getKey();
                    } else {
                        key = "0";
                    }
                    changeReset(key);
                    // For key "0", meaning all posts, the pinned rows are put back from mTopList
                    // and the first 2 recommended are requested; every category then requests its
                    // first 10 newest posts.
                    if (key.equals("0")) {
                        mList.addAll(mTopList);
                        mPresenter.getCircleList(mGidStr, key, 0, 1, 2, true, null);
                    }
                    mPresenter.getCircleList(mGidStr, key, 0, 0, 10, true, null);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                lp.leftMargin = CommonUtils.dip2px(mContext, 20);
                lp.rightMargin = CommonUtils.dip2px(mContext, 5);
            } else if (i == mListUse.size() - 1) {
                lp.leftMargin = CommonUtils.dip2px(mContext, 5);
                lp.rightMargin = CommonUtils.dip2px(mContext, 20);
            } else {
                lp.leftMargin = CommonUtils.dip2px(mContext, 5);
                lp.rightMargin = CommonUtils.dip2px(mContext, 5);
            }
            mFlagLin.addView(textView, lp);
        }
    }

    /**
     * Clears the list state before loading another category; key "0" means all posts.
     */
    private void changeReset(String key) {
        // The adapter's all-posts flag also gates the floating header in showRecyclePart.
        if (key.equals("0")) {
            mAdapter.setmIsAll(true);
        } else {
            mAdapter.setmIsAll(false);
        }
        // mTopList is kept, so pinned posts can be restored without a new request; mTjShowSize is
        // left as it was.
        mTjStop = false;
        mList.clear();
        mNewSize = 0;
        mTjList.clear();
        mAdapter.setTjMoreStatus(-1);
        mAdapter.setTjSize(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the pinned set, marking each row with item type 1, and calls data.size() without a
     * null check.
     */
    private void zdPart(ArrayList<CircleListBean.Item> data) {
        mTopList.clear();
        int topSize = 0;
        if (data.size() > 0) {
            mTopList.addAll(data);
            // Rows are appended last-to-first, so data [A, B, C] becomes rows C, B, A, while
            // mTopList keeps A, B, C.
            for (int i = data.size() - 1; i >= 0; i--) {
                CircleListBean.Item curItem = data.get(i);
                curItem.setItemType(1);
                mList.add(curItem);
            }
            topSize = data.size();
            mAdapter.setTopSize(topSize);
            // The insertion is reported at position 0, which matches only when mList was empty
            // before; initData requests this segment before the other two.
            mAdapter.notifyItemRangeInserted(0, topSize);
        }
    }

    /**
     * @param listSize page size of the request (2 for the first page, 4 when loading more)
     */
    private void tjPart(ArrayList<CircleListBean.Item> data, int listSize) {
        // The first page asks for 2: fewer than 2 stops loading and hides the button (-1). A later
        // page asks for 4: fewer than 4 stops loading and leaves status 0.
        if (listSize == 2) {
            if (data == null || data.size() < 2) {
                mTjStop = true;
                mAdapter.setTjMoreStatus(-1);
            } else {
                mAdapter.setTjMoreStatus(1);
            }
        } else if (listSize == 4) {
            if (data == null || data.size() < 4) {
                mTjStop = true;
                mAdapter.setTjMoreStatus(0);
            } else {
                mAdapter.setTjMoreStatus(1);
            }
        }
        if (data != null && data.size() > 0) {
            mAdapter.setTjSize(mTjList.size() + data.size());
            // The row that was the last recommended one is redrawn before the new rows are
            // inserted after it.
            mAdapter.notifyItemChanged(mTopList.size() + mTjList.size() - 1);
            for (int i = 0; i < data.size(); i++) {
                // New rows go right after the existing recommended ones and before the newest
                // rows; for example, with 1 pinned and 2 recommended, four new posts land at
                // indices 3 to 6.
                mAdapter.addData(mTopList.size() + mTjList.size() + i, data.get(i));
            }
            mTjList.addAll(data);
        }
        // The empty view depends on the whole list, so pinned rows alone are enough to keep the
        // list visible.
        if (mList.size() <= 0) {
            showNoData(true);
        } else {
            showNoData(false);
        }
    }

    private void newPart(ArrayList<CircleListBean.Item> data) {
        if (data != null && data.size() > 0) {
            // mNewSize counts every newest post received and becomes the offset of the next
            // load-more page.
            mNewSize += data.size();
            mAdapter.addData(data);
        }
        if (mList.size() <= 0) {
            showNoData(true);
            // Load-more stays off while the list is empty and turns on once any row exists.
            mRefresh.setEnableLoadMore(false);
        } else {
            showNoData(false);
            mRefresh.setEnableLoadMore(true);
        }
    }

    @Override
    public void getCircleListSuccess(ArrayList<CircleListBean.Item> data, int type, int listSize, int position, String category, boolean isRefresh) {
        if (isRefresh) {
            // A refresh that arrives with an empty list forces a full redraw, so the adapter drops
            // rows that changeReset already cleared from mList.
            if (mList.size() == 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // type: 0 newest, 1 recommended, 2 pinned
        if (type == 0) {
            newPart(data);
        } else if (type == 1) {
            tjPart(data, listSize);
        } else if (type == 2) {
            zdPart(data);
        }
    }

    @Override
    public void zanSuccess(int num, int position, ImageView imageView, TextView textView) {
        if (imageView == null || textView == null) return;
        // num is the value sent in the like request. 1 adds one to the count, marks the post
        // liked, turns the text red and plays the rotation; any other value subtracts one and
        // resets the look.
        if (num == 1) {
            // The position was captured when the like was tapped, so it must still point at the
            // same post in mList.
            int sumGood = mList.get(position).getGood();
            sumGood++;
            mList.get(position).setGood(sumGood);
            mList.get(position).setIs_good(1);
            imageView.setImageResource(R.drawable.gd_praise_yes);
            textView.setTextColor(Color.parseColor("#FF3B30"));
            textView.setText("" + sumGood);
            animalImg(imageView);
        } else {
            int sumGood = mList.get(position).getGood();
            sumGood--;
            mList.get(position).setGood(sumGood);
            mList.get(position).setIs_good(0);
            imageView.setImageResource(R.drawable.gd_praise_no);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setText("" + sumGood);
        }
    }

    @Override
    public void reportCommentSuccess() {
        // Only the second report dialog is dismissed; the first one, which offers the reasons, is
        // not touched here.
        if (mReportDialog2 != null) {
            if (mReportDialog2.getDialog() != null && mReportDialog2.getDialog().isShowing()) {
                mReportDialog2.getDialog().dismiss();
            }
        }
    }

    @Override
    public void getReportContentSuccess(ArrayList<String> data, String postId, String userId,
                                        String avatar, String nickname,String content) {
        // Without report reasons the dialog is not shown, only a toast.
        if (data == null || data.size() == 0) {
            showToast("\u83b7\u53d6\u4e3e\u62a5\u5185\u5bb9\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        if (mReportDialog2 == null) {
            mReportDialog2 = new ReportDialog();
        }
        mReportDialog2.setLister((selectList, content1) -> {
            // The text argument the listener receives is not sent; only the selected reasons go to
            // reportComment with the post and user ids.
            mPresenter.reportComment(postId, userId, selectList);
        });

        Bundle bundle = ReportDialog.getBundle(data, avatar, nickname,content);
        mReportDialog2.setArguments(bundle);
        if (!mReportDialog2.isAdded()) {
            mReportDialog2.show(mActivity.getSupportFragmentManager(), "ReportDialog");
        }
    }


    private void animalImg(ImageView view) {
        // The image swings from 0 to 45 degrees and back within 500 ms.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, 45, 0);
        rotation.setDuration(500);
        rotation.start();
    }



    private void showNoData(boolean show) {
        // A ViewStub replaces itself when inflated, so it is found only on the first call, and
        // later calls skip the inflate.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        // The empty view and the list are swapped, never shown together.
        if (show) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }



    private void shareShow() {
        if (Constant.mIsLogined) {
            // The share link is built from the release base URL, the game id and the agent id;
            // sharing requires login and is otherwise sent to the login screen.
            String shareUrlStr=HttpUrl.URL_RELEASE+"welcome/jump?gid="+mGidStr+"&ag="+
                    APPUtil.getAgentId();
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog();
            }
            // The title, text and image come from getGameInfoSuccess, so they are null until game
            // info has loaded.
            mShareDialog.setArguments(ShareDialog.getBundle(mGameNameStr, mGameNoticeStr, mGameImgStr,
                    shareUrlStr, 0));
            if (!mShareDialog.isAdded()) {
                mShareDialog.show(mFragmentManager, "shareDialog");
            }
        } else {
            LoginUtils.loginClick(mActivity, this);
        }
    }

    /**
     * Restores the download button from an existing download task, if any.
     */
    private void updateUIDownload() {
        if (!TextUtils.isEmpty(mGidStr)) {
            // An existing task restores the button from its progress, but a listener is attached
            // again only while it is loading.
            DownloadTask task = OkDownload.getInstance().getTask(mGidStr);
            if (task != null) {
                updateProgress(task.progress);
                if (task.progress.status == Progress.LOADING) {
                    task.register(new GameDownloadListener(mGidStr));
                }
            } else {
                // With no task the bar is full and the button shows the label that
                // doNeedPermissionAction maps to starting a new download.
                mProgressDownload.setProgress(10000);
                mTextViewDownload.setText("\u4e0b\u8f7d");
                showCloudDown(false, "\u4e0b\u8f7d");
            }
        }
    }


    /**
     * The host must call this on destroy; both players are released and the listener registered
     * under mGidStr is removed from the task.
     */
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mTopVideoView != null) {
            mTopVideoView.release();
        }
        DownloadTask task = OkDownload.getInstance().getTask(mGidStr);
        if (task != null) {
            task.unRegister(mGidStr);
        }
    }


    /**
     * Created with mGidStr as its tag, which is the tag onDestroy passes to unRegister.
     */
    private class GameDownloadListener extends DownloadListener {
        GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Every progress update goes through updateProgress, so the bar and label always
            // follow the task's status.
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            updateProgress(progress);
            // On completion the installer is launched right away for the downloaded file.
            APPUtil.installApk(mContext, new File(progress.filePath));
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * @param on   whether a download is in progress (greys out the button)
     * @param text button text
     */
    private void showCloudDown(boolean on, String text) {
        // on is true while a download is active, paused or waiting: the download icon hides and
        // the button gets the muted tint. Otherwise the icon and the accent tint return.
        if (on) {
            mDownImg.setVisibility(View.GONE);
            mDownBackImg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#d0d0d0")));
        } else {
            mDownImg.setVisibility(View.VISIBLE);
            mDownBackImg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#F58316")));
        }
        mDownTxt.setText(text);
    }

    public void showExitDialog(String name) {
        // The dialog shows after a delay of 1000 ms on the main handler; one instance is reused
        // with fresh arguments.
        MainHandler.getInstance().postDelayed(() -> {
            if (mCloudExitDialog == null) {
                mCloudExitDialog = new CloudExitDialog();
            }
            Bundle bundle = CloudExitDialog.getBundle(name);
            mCloudExitDialog.setArguments(bundle);
            if (!mCloudExitDialog.isAdded()) {
                mCloudExitDialog.show(mActivity.getSupportFragmentManager(), "ExitDialog");
            }
        }, 1000);
    }


    private void startDownload() {
        // Nothing happens before game info has loaded, because the APK record is filled from
        // mBean.
        if (mBean != null) {
            Toast.makeText(mContext,
                    "\u6b63\u4e3a\u4e3b\u4eba\u51c6\u5907\u4e13\u5c5e\u5b89\u88c5\u5305\u54e6~\u7a0d\u540e\u5c06\u81ea\u52a8\u4e0b\u8f7d~",
                    Toast.LENGTH_LONG).show();
            NetWork.getInstance().requestDownLoadUriNew(mGidStr, APPUtil.getAgentId(), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.e("---------------DownLoadError-----------------");
                }

                @Override
                public void onResponse(NewDownloadBean info) {
                    if (null == info) {
                        return;
                    }
                    // A negative first field means the server refused, and its second field is
                    // shown as a toast; otherwise the third field is the APK URL.
                    if (Integer.parseInt(info.getA()) < 0) {
                        Toast.makeText(mContext,
                                info.getB(), Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    try {
                        String url = info.getC();
                        if (url != null) {
                            // The ApkModel travels as extra1 on the task, and updateProgress reads
                            // its package name when the task finishes.
                            ApkModel model = new ApkModel();
                            model.id = mGidStr;
                            model.name = mBean.getGamename();
                            model.packagename = mBean.getApkname();
                            model.iconUrl = mBean.getPic1();
                            model.url = url;
                            GetRequest<File> request = OkGo.get(model.url);
                            // The task is keyed by mGidStr, the key every other getTask and
                            // removeTask call here uses, and it is saved, given a listener and
                            // started in one chain.
                            OkDownload.request(mGidStr, request)
                                    .priority(model.priority)
                                    .extra1(model)
                                    .save()
                                    .register(new GameDownloadListener(mGidStr))
                                    .start();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void updateProgress(Progress progress) {
        ApkModel apk = (ApkModel) progress.extra1;
        // The fraction is scaled to the bar's range of 10000; for example, 0.4567 gives 4567 and
        // the label "45.67%".
        mProgressDownload.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            case Progress.PAUSE:
            case Progress.NONE:
            case Progress.ERROR:
                // Paused, not-started and failed tasks share one label, which
                // doNeedPermissionAction maps to resuming the task.
                mTextViewDownload.setText("\u7ee7\u7eed\u4e0b\u8f7d");
                showCloudDown(true, "\u7ee7\u7eed");
                break;
            case Progress.LOADING:
                if (mYunImg.getVisibility() == View.VISIBLE) {
                    mYunImg.setVisibility(View.GONE);
                }
                if (mDownImg.getVisibility() == View.VISIBLE) {
                    mDownImg.setVisibility(View.GONE);
                }
                // The percent sign in this label is what onClickDownload checks to recognise a
                // running download.
                String str = String.format("%.2f%%", progress.fraction * 100);
                mTextViewDownload.setText(str);
                showCloudDown(true, str);
                break;
            case Progress.WAITING:
                mTextViewDownload.setText("\u7b49\u5f85");
                showCloudDown(true, "\u7b49\u5f85");
                break;
            case Progress.FINISH:
                // A finished task shows the open label if the package is installed, the install
                // label if the file still exists, and otherwise removes the task and returns to
                // the start-download label.
                if (APPUtil.isAPPInstalled(mContext, apk.packagename)) {
                    mTextViewDownload.setText("\u6253\u5f00");
                    showCloudDown(false, "\u6253\u5f00");
                } else {
                    if (APPUtil.isApkFileExit(progress.filePath)) {
                        mTextViewDownload.setText("\u5b89\u88c5");
                        showCloudDown(false, "\u5b89\u88c5");
                    } else {
                        OkDownload.getInstance().removeTask(mGidStr);
                        mTextViewDownload.setText("\u4e0b\u8f7d");
                        showCloudDown(false, "\u4e0b\u8f7d");
                    }
                }
                break;
        }
    }

    private void showRealNoticeDialog(CheckShiMingBean bean) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // Reuses the dialog shared with showBindDialog and overwrites its arguments and listener.
        mNormalDialog.setArguments(NormalDialog.getBundle("\u63d0\u793a",
                "\u5b9e\u540d\u8ba4\u8bc1\u7684\u7528\u6237\u624d\u80fd\u542f\u52a8\u4e91\u6302\u673a\u529f\u80fd\uff0c\u662f\u5426\u7acb\u5373\u524d\u5f80\u5b9e\u540d\u8ba4\u8bc1\uff1f",
                "\u53d6\u6d88", "\u53bb\u5b9e\u540d", false, false));
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
                if (bean != null) {
                    // Statuses 2 and 3 open the result page and 0 opens the verification page; any
                    // other non-null status only dismisses. A null bean also opens the
                    // verification page.
                    if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                        ShiMingResultActivity.startSelf(mContext, bean);
                    } else if (bean.getStatus() == 0) {
                        ShiMingActivity.startSelf(mContext, bean);
                    }
                } else {
                    ShiMingActivity.startSelf(mContext, bean);
                }
            }

            @Override
            public void cancle() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
            }
        });
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "showRealNoticeDialog");
        }
    }

    @OnClick({R.id.back_1,R.id.back_2,R.id.notice_1,R.id.back_server,R.id.notice_2,R.id.gd_chsh
            ,R.id.top_lin,R.id.write_part,R.id.top_return,R.id.dowm_fram,R.id.arrow_img,R.id.arrow_img2,R.id.trade_cons
            ,R.id.share_part,R.id.cloud_part_game,R.id.cloud_part_down})
    @Override
    public void viewClick(View view) {
        // Every click here goes through the fast-click guard, so a quick repeat tap is dropped.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.back_1:
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                GameGiftActivity.startSelf(mContext, mGidStr);
                break;
            case R.id.back_2:
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                GameTheFuliActivity.startSelf(mContext, mGidStr, 0);
                break;
            case R.id.back_server:
                mPresenter.getGameOpenServiceTime(mGidStr);
                break;
            case R.id.notice_1:
                if (mBean != null && mBean.getNotice() != null && !TextUtils.isEmpty(mBean.getNotice().getUrl())) {
                    AgentWebViewActivity.startSelfTitle(mContext,mBean.getNotice().getUrl(), "",false);
                }
                break;
            case R.id.notice_2:
                GameMsgActivity.startSelfGame(mContext, -2, mGidStr);
                break;
            case R.id.write_part:
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                if (TextUtils.isEmpty(mGidStr)) {
                    showToast("\u83b7\u53d6\u6e38\u620f\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                SendCircleActivity.startSelf(mContext, mGidStr);
                break;
            case R.id.top_lin:
                // Jumps to the start of the segment named by the floating header, and only when
                // the list reaches past that point.
                String tagTopStr = mTopTxt.getText().toString();
                if (!TextUtils.isEmpty(tagTopStr)) {
                    if (tagTopStr.equals("\u63a8\u8350")) {
                        if (mTjList.size() > 0) {
                            if (mList.size() > mTopList.size()) {
                                mRecycle.smoothScrollToPosition(mTopList.size());
                            }
                        }
                    } else if (tagTopStr.equals("\u6700\u65b0")) {
                        if (mList.size() > 0) {
                            if (mList.size() > mTopList.size() + mTjList.size()) {
                                mRecycle.smoothScrollToPosition(mTopList.size() + mTjList.size());
                            }
                        }
                    }
                }
                break;
            case R.id.dowm_fram:
                onClickDownload();
                break;
            case R.id.share_part:
                shareShow();
                break;
            case R.id.arrow_img:
                // arrow_img reveals the version row and hides itself; arrow_img2 hides the row and
                // shows arrow_img again.
                mGroupVersion.setVisibility(View.VISIBLE);
                mArrowImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.arrow_img2:
                mGroupVersion.setVisibility(View.GONE);
                mArrowImg.setVisibility(View.VISIBLE);
                break;
            case R.id.trade_cons:
                if (TextUtils.isEmpty(mGidStr)){
                    showToast("\u83b7\u53d6\u6e38\u620f\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                AccountTradeActivity.startSelf(mContext,mGidStr);
                break;
            case R.id.chat_cons:
                chatPage();
                break;
            case R.id.cloud_part_game:
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this);
                    return;
                }
                if (TextUtils.isEmpty(mGidStr)){
                    showToast("\u83b7\u53d6\u6e38\u620f\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                // Only after the real-name check passes is the cloud status requested; failing it
                // opens showRealNoticeDialog with the returned bean.
                ShiMingUtils.checkShiMing(mActivity, this, null, false, false, new ShiMingUtils.ShiMingCallBack() {
                    @Override
                    public void hasShiMing(CheckShiMingBean bean) {
                        mPresenter.getCloudVmStatus(mGidStr);
                    }

                    @Override
                    public void hasNoShiMing(CheckShiMingBean bean) {
                        showRealNoticeDialog(bean);
                    }
                });
                break;
            case R.id.cloud_part_down:
                onClickDownload();
                break;
        }
    }

    /**
     * Handles the download button according to its current text.
     */
    private void onClickDownload() {
        if (mBean!=null) {
            // The button text is the download state, as written by updateProgress or
            // updateUIDownload.
            String status = mTextViewDownload.getText().toString();
            // Progress and waiting labels pause the task; control still continues to the
            // permission step below, where those labels match no branch of doNeedPermissionAction.
            if (status.contains("%") || status.equals("\u7b49\u5f85")) {
                OkDownload.getInstance().getTask(mGidStr).pause();
            } else if (status.equals("\u6253\u5f00")) {
                try {
                    // A successful launch returns here; if launching throws, control falls through
                    // to the steps below.
                    APPUtil.openOtherApp(mContext, mBean.getApkname());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Storage permissions are checked only below Android R; from R on, the action runs
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!HiPermission.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    List<PermissionItem> permissionItems = new ArrayList<>();
                    permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "\u8bfb\u53d6\u5b58\u50a8\u5361", R.drawable.permission_ic_storage));
                    permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "\u5199\u5b58\u50a8\u5361", R.drawable.permission_ic_storage));
                    // onFinish runs the pending action once the permission flow completes; onClose
                    // only shows a toast.
                    HiPermission.create(mContext.getApplicationContext()).permissions(permissionItems).checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            CommonUtils.showToast("\u7528\u6237\u5173\u95ed\u6743\u9650\u7533\u8bf7");
                        }

                        @Override
                        public void onFinish() {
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
            } else {
                doNeedPermissionAction(status);
            }
        }
    }

    private void doNeedPermissionAction(String status) {
        DownloadTask task;
        // Each label written by updateProgress or updateUIDownload maps to one action: start a new
        // download, resume the saved task with a fresh listener, or install the finished file.
        if (status.equals("\u4e0b\u8f7d")) {
            startDownload();
        } else if (status.equals("\u7ee7\u7eed\u4e0b\u8f7d")) {
            OkDownload.getInstance().getTask(mGidStr)
                    .register(new GameDownloadListener(mGidStr))
                    .start();
        } else if (status.equals("\u5b89\u88c5")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O, installing needs the unknown-sources permission; without it the
                // settings page for this package is opened instead of the installer.
                if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                    task = OkDownload.getInstance().getTask(mGidStr);
                    APPUtil.installApk(mContext, new File(task.progress.filePath));
                } else {
                    // ask the user to allow installing from unknown sources
                    Toast.makeText(mContext, "\u8bf7\u6388\u4e88\u76d2\u5b50\u5b89\u88c5\u672a\u77e5\u6765\u6e90\u5e94\u7528\u7684\u6743\u9650", Toast.LENGTH_SHORT).show();
                    Uri packageUri = Uri.parse("package:com.g07072.gamebox");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    mActivity.startActivityForResult(intent, 10086);
                }
            } else {
                task = OkDownload.getInstance().getTask(mGidStr);
                APPUtil.installApk(mContext, new File(task.progress.filePath));
            }
        }
    }



}
