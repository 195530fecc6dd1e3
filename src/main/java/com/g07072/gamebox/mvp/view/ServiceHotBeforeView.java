/*
 * Shows a pull-to-refresh list of server items that the presenter fetches page by page, and moves
 * one shared, muted VideoView into whichever row with a video is fully visible when scrolling
 * stops. initData wires up the adapter, the refresh callbacks, a detach listener that releases the
 * player when its row scrolls away, and the scroll listener. serviceHotBeforeSuccess fills
 * mListUse, which the adapter reads directly. mCurPos is shared by startPlay, releaseVideoView and
 * the player's state listener, and it is -1 while no row holds the player. Reminder taps pass
 * login and phone checks, then lead to either a direct server notice or a WeChat subscribe-message
 * request, with the tap's details kept in fields until the presenter answers.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ServiceHotBeforeAdapter;
import com.g07072.gamebox.bean.OfficialAccount;
import com.g07072.gamebox.bean.ServiceBeforeBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ServiceHotBeforeContract;
import com.g07072.gamebox.mvp.presenter.ServiceHotBeforePresenter;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts both as the presenter's view callback target and as the adapter's reminder listener, so
 * both paths update the same mListUse.
 */
public class ServiceHotBeforeView extends BaseView implements ServiceHotBeforeContract.View, ServiceHotBeforeAdapter.YvYueLister {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;

    /**
     * Next page to request. Refresh resets it to 1, and it grows only when a response brings at
     * least one item, so an empty page leaves it unchanged.
     */
    private int mPageNext = 1;

    private ServiceHotBeforePresenter mPresenter;
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    /**
     * Adapter position whose row currently holds mVideoView, or -1 when none does; startPlay does
     * nothing when asked for this same position.
     */
    private int mCurPos = -1;
    /**
     * Starts at -1 because mCurPos is -1 at construction; within this class only the player's
     * idle-state listener updates it afterwards.
     */
    protected int mLastPos = mCurPos;
    private LinearLayoutManager mLinearLayoutManager;
    private ServiceHotBeforeAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing it.
     */
    private List<ServiceBeforeBean.Item> mListUse = new ArrayList<>();
    private LinearLayout mLinNoData;

    private IWXAPI mWxApi;
    /**
     * Game name, server id and position of the last reminder tap that passed every check;
     * subscribeMessage and subscribeMsgSuccess read them after the presenter replies.
     */
    private String mGameName = "";
    private String mServerId = "";
    private int mClickPositin = 0;

    public ServiceHotBeforeView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (ServiceHotBeforePresenter) presenter;
    }

    @Override
    public void initData() {
        // The player must exist before any scroll callback or playVideo call can reach startPlay.
        initVideoView();

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(mLinearLayoutManager);

        mAdapter = new ServiceHotBeforeAdapter(mListUse, mContext, this);
        //item的点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GameInfosActivity.startSelf(mContext, mListUse.get(position).getId());
        });
        // Only pull-to-refresh is enabled; the load-more listener below reuses mPageNext, which a
        // successful response has already advanced.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Every refresh asks again from the first page.
            mPageNext = 1;
            mPresenter.serviceHotBefore(mPageNext, APPUtil.getAgentId(), mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.serviceHotBefore(mPageNext, APPUtil.getAgentId(), mRefresh);
        });
        mRecycler.setAdapter(mAdapter);
        // Triggers the refresh listener, which performs the first load for this screen.
        mRefresh.autoRefresh();

        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen will be recycled, so the player it holds is released.
                FrameLayout container = view.findViewById(R.id.player_container);
                // Rows with no player container, or with an empty one, are ignored.
                View child = container == null ? null : container.getChildAt(0);
                // Release is skipped in fullscreen, so a fullscreen playback is not stopped when
                // its row scrolls off.
                if (child != null && child == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        //设置滑动监听接口
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //如果停止滑动了就执行下面方法判断视频是否可播放
                    autoPlayVideo(recyclerView);
                }
            }

            // Scans the attached rows in layout order. It starts the first row whose video strip
            // is visible, whose content description holds its adapter position, whose item has a
            // video URL, and whose player container is fully on screen.
            private void autoPlayVideo(RecyclerView view) {
                if (view == null) {
                    return;
                }
                int count = view.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = view.getChildAt(i);
                    if (child != null) {
                        LinearLayout retVideo = child.findViewById(R.id.game_video_lin);
                        FrameLayout videoLayout = child.findViewById(R.id.player_container);
                        if (videoLayout == null || retVideo == null) {
                            continue;
                        }
                        // The row's content description carries its adapter position as text;
                        // Integer.parseInt throws if that text is not a number.
                        if (retVideo.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(retVideo.getContentDescription().toString())) {
                            int pos = Integer.parseInt(retVideo.getContentDescription().toString());
                            if (mListUse.size() <= pos
                                    || mListUse.get(pos) == null
                                    || mListUse.get(pos).getVideos() == null
                                    || TextUtils.isEmpty(mListUse.get(pos).getVideos().getUrl())) {
                                // A visible video row without a URL ends the whole scan, so rows
                                // after it are not tried.
                                return;
                            }

                            Rect rect = new Rect();
                            videoLayout.getLocalVisibleRect(rect);
                            int h = videoLayout.getHeight();
                            // getLocalVisibleRect clips to the visible part. A 300 px container
                            // cut off by 40 px at the top gives rect.top 40 and is skipped; only a
                            // fully visible one gives 0 and 300.
                            if (rect.top == 0 && rect.bottom == h) {
                                startPlay(pos);
                                return;
                            }
                        }
                    }
                }
            }

        });

        regToWx();
    }

    /**
     * Creates the WeChat API object and registers the app id with it; officialAccountConfigSuccess
     * later sends subscribe requests through mWxApi.
     */
    private void regToWx() {
        // IWXAPI 是第三方app和微信通信的openApi接口
        mWxApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
        // 将该app注册到微信
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Moves the shared player into the row at position and starts it muted, releasing any current
     * playback first. If that row is not laid out, the method returns after setting the URL and
     * click listener and leaves mCurPos at -1, so a later call for the same position tries again.
     */
    protected void startPlay(int position) {
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        ServiceBeforeBean.Item item = mListUse.get(position);
        String url = (null != item && null != item.getVideos() && null != item.getVideos().getUrl()) ? item.getVideos().getUrl() : "";

        mVideoView.setOnClickListener((view) -> {
            // The click opens details for the item captured here, whatever row plays later.
            GameInfosActivity.startSelf(mContext, item.getId());
        });
        mVideoView.setUrl(url);

        View itemView = mLinearLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        IControlComponent controller = (IControlComponent) itemView.findViewById(R.id.prepare_view);
        // The row's own prepare view joins the shared controller for this playback.
        mController.addControlComponent(controller, true);
        // The player must leave its previous row first, because a view can have only one parent.
        CommonUtils.removeViewFormParent(mVideoView);
        FrameLayout mVideoLayout = itemView.findViewById(R.id.player_container);
        // Index 0 places the video beneath the container's other children.
        mVideoLayout.addView(mVideoView, 0);
        mVideoView.start();
        mVideoView.setMute(true);
        mCurPos = position;
    }

    /**
     * Stops playback, leaves fullscreen and forces portrait orientation, then marks no row as
     * playing.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        //竖屏
        if (mActivity.getRequestedOrientation() !=
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    protected void initVideoView() {
        mVideoView = new VideoView(mActivity);
        mVideoView.setScreenScaleType(5);
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // Detaching on idle frees the player to be added to another row.
                    CommonUtils.removeViewFormParent(mVideoView);
                    // Saving the old position and resetting mCurPos lets the next startPlay for
                    // the same row proceed instead of returning early.
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        //创建控制器
        mController = new StandardVideoController(mActivity);
        //添加错误界面
        mController.addControlComponent(new ErrorView(mActivity));
        //添加播放完成界面
        mController.addControlComponent(new CompleteView(mActivity));
        //关闭手势
        mController.setGestureEnabled(false);
        //关闭双击播放/暂停
        mController.setDoubleTapTogglePlayEnabled(false);
        // The controller takes no clicks itself, so taps reach the click listener that startPlay
        // sets on mVideoView.
        mController.setClickable(false);
        mController.setEnabled(false);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void serviceHotBeforeSuccess(ServiceBeforeBean bean, int start) {
        if (start == 1) {
            mListUse.clear();
            mCurPos = -1;
        }
        if (bean.getSuccess() != null && bean.getSuccess().size() > 0) {
            mListUse.addAll(bean.getSuccess());
            mPageNext += 1;
        }
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showNoData(boolean isShow) {
        // The stub is inflated on first use. After that it is gone from the hierarchy, so later
        // lookups return null and only the cached no-data layout is toggled.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewClick(View view) {
    }

    @Override
    public void yvyueClick(String gameName, String serverId, int position, int clickType) {
        if (!Constant.mIsLogined) {
            //未登录
            LoginUtils.loginClick(mActivity, this);
            CommonUtils.showToast("\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55");
        } else {
            //登录了
            if (TextUtils.isEmpty(Constant.mBindPhone)) {
                //没绑定手机跳转绑定
                PhoneBindActivity.startSelf(mContext);
                return;
            }
            if (!TextUtils.isEmpty(serverId)) {
                // The tap's details are stored only after every check passes, so a rejected tap
                // keeps the previous values.
                mGameName = gameName;
                mServerId = serverId;
                mClickPositin = position;
                if (clickType == 1) {
                    mPresenter.serviceNotice(gameName, serverId, Constant.mBindPhone, position);
                } else {
                    mPresenter.officialAccountConfig("remind");
                }
            } else {
                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
            }
        }
    }

    /**
     * 活动预约(订阅)接口
     */
    public void subscribeMessage(String gameName, String serverId, String mobileNo, String thirdTemplateId, int isFastApi) {
        // Passes both the values given here and the stored mGameName and mServerId from the last
        // accepted tap.
        mPresenter.subscribeMsg(gameName, serverId, mobileNo, thirdTemplateId, isFastApi, "remind", mGameName, mServerId);
    }

    @Override
    public void serviceNoticeSuccess(ServiceOpenBean.Item bean, int position) {
        if (bean != null) {
            //更新数据
            ServiceBeforeBean.Server server = mListUse.get(position).getServer();
            if (server != null && bean != null) {
                server.setIs_remind(0);
            }
            mListUse.get(position).setServer(server);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void officialAccountConfigSuccess(OfficialAccount bean) {
        if (bean != null) {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = bean.getScene();
            req.templateID = bean.getTemplateId();
            req.reserved = bean.getReserved();
            // 调用api接口，发送数据到微信
            mWxApi.sendReq(req);
        } else {
            showToast("\u83b7\u53d6\u6388\u6743\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    @Override
    public void subscribeMsgSuccess() {
        //更新数据
        ServiceBeforeBean.Server server = mListUse.get(mClickPositin).getServer();
        if (server != null ) {
            server.setIs_remind(1);
        }
        mListUse.get(mClickPositin).setServer(server);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void playVideo(int pos) {
        startPlay(pos);
    }

    /**
     * The host lifecycle must forward these calls; each is null-guarded in case initData has not
     * run yet.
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
}
