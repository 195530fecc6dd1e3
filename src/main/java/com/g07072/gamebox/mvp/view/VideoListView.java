/*
 * Drives a vertical video feed that shows one page per screen. It loads pages of videos through
 * VideoListPresenter, shows them in a RecyclerView, and moves a single shared VideoView into
 * whichever page is selected. Presenter callbacks append the results and set the adapter's
 * load-more state. Child clicks on an item open a game page, a share dialog or a comment dialog,
 * and the comment dialog fetches its data back through this class. The type value chooses between
 * the full list and the liked list for every page request. setPresenter and initData must run
 * before loadData, and the owning fragment forwards visibility and lifecycle calls to pause,
 * resume and release the player and danmaku view.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameVideoAdapter;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.dialog.VideoCommentNewDialog;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.VideoListContract;
import com.g07072.gamebox.mvp.fragment.VideoListFragment;
import com.g07072.gamebox.mvp.presenter.VideoListPresenter;
import com.g07072.gamebox.ui.video.PagerLayoutManager;
import com.g07072.gamebox.ui.video.VideoResult;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.cache.PreloadManager;
import com.g07072.gamebox.weight.video.TikTokController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoListView extends BaseView implements VideoListContract.View, GameVideoAdapter.ClickLister, VideoCommentNewDialog.GetDataLister {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.danmu_img)
    ImageView mDanMuImg;

    private VideoListPresenter mPresenter;
    /**
     * Backing list shared with the adapter. Presenter results are appended here, and click
     * handlers index into it by adapter position.
     */
    private List<VideoResult.CBean.ListsBean> mListUse = new ArrayList<>();
    private GameVideoAdapter mAdapter;
    /**
     * Page number to request next. It starts at 1 and advances only when a returned page holds
     * items.
     */
    private int mPageNext = 1;

    private ShareDialog mShareDialog;
    private PagerLayoutManager mPagerLayoutManager;
    /**
     * Position of the page now playing. It is used to ignore reselection of that page and to
     * release the player only when that page leaves.
     */
    private int mCurPos = 0;
    private TikTokController mController;
    /**
     * A single player reused for every page: startPlay detaches it from the previous item and adds
     * it to the new one.
     */
    private VideoView mVideoView;
    /**
     * Danmaku view of the current item, replaced on each startPlay. It is null until the first
     * page plays.
     */
    private DanmakuView mDanmakuView;
    private VideoCommentNewDialog mCommentDialog;

    private VideoListFragment mFragment;
    private FragmentManager mFragmentManager;

    private int mType;//1,代表全部,2，喜欢

    public VideoListView(Context context, VideoListFragment fragment,int type) {
        super(context);
        this.mFragment = fragment;
        this.mFragmentManager = fragment.getChildFragmentManager();
        this.mType = type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (VideoListPresenter) presenter;
    }

    @Override
    public void initData() {
        mController = new TikTokController(mContext);
        mVideoView = new VideoView(mContext);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mVideoView.setLooping(false);
        mController = new TikTokController(mContext);
        mVideoView.setVideoController(mController);

        //弹幕顶部距离
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDanMuImg.getLayoutParams();
        // Pushes the danmaku toggle below the status bar. The cast requires the button's parent to
        // be a ConstraintLayout.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(mActivity);

        mAdapter = new GameVideoAdapter(mListUse, this);
        // Only these child ids reach the listener below. The five game-related ids all open the
        // game details for the clicked item's game id.
        mAdapter.addChildClickViewIds(R.id.share_lin, R.id.comment_lin, R.id.game_img, R.id.down_txt, R.id.game_name, R.id.game_type, R.id.content);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VideoResult.CBean.ListsBean userBean = mListUse.get(position);
            switch (view.getId()) {
                case R.id.content:
                case R.id.down_txt:
                case R.id.game_img:
                case R.id.game_name:
                case R.id.game_type:
                    GameInfosActivity.startSelf(mContext, userBean.getGameid());
                    break;
                case R.id.share_lin:
                    share(userBean);
                    break;
                case R.id.comment_lin:
                    showComment(userBean.getId());
                    break;
                default:
                    break;
            }
        });
        // Requests mPageNext for the current list type. A type other than 1 or 2 sends no request.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if(mType == 1){
                mPresenter.getVideoList(mPageNext);
            }else if(mType == 2) {
                mPresenter.getLikeVideoList(mPageNext);
            }
        });

        //竖向整页滑动
        mPagerLayoutManager = new PagerLayoutManager(
                mActivity, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mPagerLayoutManager);
        mPagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                // Plays the first page once the layout is ready, so position 0 starts without a
                // swipe.
                startPlay(0);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                // Settling on the page that is already playing does nothing, so the player is not
                // restarted.
                if (mCurPos == position) return;
                startPlay(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                // Only the page that owns the player releases it. Danmaku on the current danmaku
                // view is cleared in either case.
                if (mCurPos == position) {
                    mVideoView.release();
                }
                if (mDanmakuView != null) {
                    mDanmakuView.removeAllDanmakus(true);
                }
            }
        });
    }

    private void startPlay(int position) {
        // Updates mCurPos first, so the page callbacks compare against the new page.
        mCurPos = position;
        // Takes the first attached child of the RecyclerView as this page's item view, rather than
        // looking it up by position.
        View itemView = mRecyclerView.getChildAt(0);
        mDanmakuView = itemView.findViewById(R.id.danmu);
        // Releases the old stream and detaches the player from its previous parent, because a view
        // can be added to only one parent at a time.
        mVideoView.release();
        CommonUtils.removeViewFormParent(mVideoView);
        VideoResult.CBean.ListsBean bean = mListUse.get(position);
        String playUrl = PreloadManager.getInstance(mContext).getPlayUrl(bean.getUrl());
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(itemView.findViewById(R.id.tiktok_View), true);
        ((FrameLayout) itemView.findViewById(R.id.container)).addView(mVideoView, 0);
        mVideoView.start();
    }

    @Override
    @OnClick({R.id.danmu_img})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.danmu_img:
                changeDanmu();
                break;
            default:
                break;
        }
    }


    //切换显示弹幕
    private void changeDanmu() {
        // The toggle's state is kept in the image's content description as "yes" or "no". Any
        // value other than "yes" counts as off, so a click turns danmaku on.
        if (mDanMuImg.getContentDescription().toString().equals("yes")) {
            mDanMuImg.setImageResource(R.mipmap.ic_danmu_close);
            mDanMuImg.setContentDescription("no");
            View itemView = mPagerLayoutManager.getChildAt(mCurPos);
            if (mDanmakuView != null) {
                mDanmakuView.hide();
            }
        } else {
            mDanMuImg.setImageResource(R.mipmap.ic_danmu_open);
            mDanMuImg.setContentDescription("yes");
            if (mDanmakuView != null) {
                mDanmakuView.show();
            }
        }
    }

    @Override
    public void getVideoListSuccess(VideoResult response) {
        // A missing response, body or list counts as a failed load, and the page counter is left
        // unchanged.
        if (response == null || response.getC() == null || response.getC().getLists() == null){
            mAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // An empty page adds nothing and keeps mPageNext, so the next load asks for the same page
        // again.
        if (response.getC().getLists().size() > 0) {
            mListUse.addAll(response.getC().getLists());
            mAdapter.notifyDataSetChanged();
            mPageNext++;
        }
        int currentPage = response.getC().getNow_page();
        int totalPage = response.getC().getTotal_page();
        // Example: now_page 3 with total_page 3 ends loading. now_page 2 of 3 marks this load
        // complete, so more scrolling can fetch page mPageNext.
        if (currentPage >= totalPage) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getVideoListErro() {
        mAdapter.getLoadMoreModule().loadMoreFail();
    }


    @Override
    public void setVideoGoodSuccess(TextView goodTxt, ImageView goodImg, int likeCount, VideoResult.CBean.ListsBean bean) {
        // Updates the bean and the row's views locally without reloading. With likeCount 12, the
        // bean's good becomes "13", is_good becomes "1", and the icon switches to the liked
        // drawable.
        bean.setIs_good("1");
        int num = likeCount + 1;
        bean.setGood(num + "");
        goodImg.setImageResource(R.drawable.ic_video_good_primary);
        goodTxt.setText("" + num);
    }


    @Override
    public void getVideoCommentListSuccess(ArrayList<VideoCommentBean.Iteam> list, int page) {
        // Comment results are dropped if the comment dialog was never created.
        if (mCommentDialog != null) {
            mCommentDialog.setData(list, page);
        }
    }

    @Override
    public void videoCommentLikeSuccess(int position) {
        if (mCommentDialog != null) {
            mCommentDialog.likeSuccess(position);
        }
    }

    @Override
    public void commentVideoSuccess(String commentId, String content) {
        if (mCommentDialog != null) {
            mCommentDialog.commentVideoReturn(commentId, content);
        }
    }

    private void showComment(String videoId) {
        // One dialog instance is reused. Each open sets new arguments carrying the video id, and
        // show is skipped while the dialog is already added.
        if (mCommentDialog == null) {
            mCommentDialog = new VideoCommentNewDialog();
        }
        mCommentDialog.setLister(this);
        mCommentDialog.setArguments(VideoCommentNewDialog.getBundle(videoId));
        if (!mCommentDialog.isAdded()) {
            mCommentDialog.show(mFragmentManager, "CommentDiaolg");
        }
    }

    public void share(VideoResult.CBean.ListsBean bean) {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }
        // A null game name, description, picture or share page is replaced with an empty string
        // before the share arguments are built.
        Bundle bundle = ShareDialog.getBundle(bean.getGamename() == null ? "" : bean.getGamename(), bean.getDescription() == null ? "" : bean.getDescription(), bean.getVideo_pic() == null ? "" : bean.getVideo_pic(), bean.getShare_page() == null ? "" : bean.getShare_page(), 0);
        mShareDialog.setArguments(bundle);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mFragmentManager, "shareDialog");
        }
    }

    @Override
    public void likeClick(TextView goodTxt, String videoId, ImageView goodImg, int likeCount, VideoResult.CBean.ListsBean bean) {
        // An empty video id sends no like request.
        if (TextUtils.isEmpty(videoId)) return;
        mPresenter.setVideoGood(videoId, goodTxt, goodImg, likeCount, bean);
    }

    @Override
    public void getCommentData(String videoId, int page, SmartRefreshLayout smartRefreshLayout) {
        // Requests from the comment dialog go straight to the presenter. The results come back
        // through the comment success callbacks above.
        mPresenter.getVideoCommentList(videoId, page, smartRefreshLayout);
    }

    @Override
    public void commentLike(String commentId, int position) {
        mPresenter.videoCommentLike(commentId, position);
    }

    @Override
    public void commentVideo(String videoId, String content) {
        mPresenter.commentVideo(videoId, content);
    }

    /**
     * Results land in the adapter created by initData, so initData must have run first.
     */
    public void loadData(){
        if(mType == 1){
            mPresenter.getVideoList(mPageNext);
        }else if(mType == 2) {
            mPresenter.getLikeVideoList(mPageNext);
        }
    }

    /**
     * The player is paused or resumed whenever it exists. The danmaku view resumes only if it is
     * prepared and paused, and pauses only if it is prepared.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (mVideoView != null) {
                mVideoView.resume();
            }
            if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
                mDanmakuView.resume();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.pause();
            }
            if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.pause();
            }
        }
    }

    /**
     * Only the danmaku view is resumed here; the video resumes only in setUserVisibleHint.
     */
    public void onResume() {
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    public void onPause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    /**
     * Releases the shared player, and the current danmaku view if it was prepared.
     */
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.release();
        }
    }

}
