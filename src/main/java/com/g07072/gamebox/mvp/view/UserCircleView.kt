/*
 * Shows one user's circle posts in a paged vertical list with muted inline video that plays on its
 * own, plus like toggling, navigation to detail and user pages, and a two-step report flow.
 * initData wires load-more, the adapter, child-click handling and two RecyclerView listeners. One
 * shared VideoView moves between rows, and mCurPos and mLastPos record where it is and where it
 * last was. Presenter results return through the contract callbacks, which update mListUse and the
 * row views. setPresenter must run before loadData or any click, and the host forwards its
 * onResume, onPause and onDestroy calls here.
 */
package com.g07072.gamebox.mvp.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.UserCircleAdapter
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.dialog.CommentReportDialog
import com.g07072.gamebox.dialog.ReportDialog
import com.g07072.gamebox.mvp.activity.GameCommentActivity
import com.g07072.gamebox.mvp.activity.SmallVideoActivity
import com.g07072.gamebox.mvp.activity.UserCenterActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.UserCircleContract
import com.g07072.gamebox.mvp.presenter.UserCirclePresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.LoginUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * mUid is the user whose posts are listed and is passed on to the video screen; mType goes to the
 * presenter and also selects mReTYpe.
 */
class UserCircleView(
    context: Context,
    val mUid: String,
    val mType: Int,
) : BaseKotView(context), UserCircleContract.View {

    @BindView(R.id.recycle_one)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    /**
     * Set in initData to "1" when mType is 0 and "2" otherwise; it is force-unwrapped when opening
     * SmallVideoActivity, so those taps need initData to have run first.
     */
    private var mReTYpe: String? = null
    /**
     * Assigned only by setPresenter; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: UserCirclePresenter
    /**
     * Cached by showNoData after the ViewStub has inflated the empty-state layout.
     */
    private var mLinNoData: LinearLayout? = null

    private lateinit var mAdapter: UserCircleAdapter
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mController: StandardVideoController? = null

    private var mCompleteView: CompleteView? = null
    private var mErrorView: ErrorView? = null
    private var mVideoView: VideoView? = null
    private var mReportDialog: CommentReportDialog? = null
    private var mReportDialog2: ReportDialog? = null

    /**
     * Next page to request: it starts at 1 and grows only when a non-empty page arrives, so 10
     * items on page 1 leave it at 2 for the next load-more.
     */
    private var mPage = 1
    /**
     * The adapter holds this same list instance, so every change here needs an adapter notify to
     * show.
     */
    private val mListUse: ArrayList<CircleListBean.Item> = ArrayList()  //列表数据
    /**
     * mCurPos is the adapter position now holding the player, or -1 for none; mLastPos is the
     * position that was playing when the player last went idle, and onResume uses it.
     */
    private var mCurPos = -1
    private var mLastPos = -1

    override fun viewClick(view: View?) {}


    override fun initData() {
        mReTYpe = if (mType == 0) {
            "1"
        } else {
            "2"
        }

        initVideoView()

        mRefresh.setEnableLoadMore(true) //是否启用加载
        mRefresh.setEnableRefresh(false) //是否启用刷新

        // While mPage is still 1, meaning no non-empty page has arrived, load-more only ends the
        // footer and sends no request.
        mRefresh.setOnLoadMoreListener { //加载
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                requestData()
            }
        }


        // mListUse is passed by reference, so later adds and clears reach the adapter without a
        // new instance.
        mAdapter = UserCircleAdapter(mContext, mListUse)
        val linearlayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) //竖向
        mLinearLayoutManager = linearlayoutManager
        mRecycle.layoutManager = linearlayoutManager
        // Only taps on these registered ids reach setOnItemChildClickListener below.
        mAdapter.addChildClickViewIds(
            R.id.all_fram_prepare,
            R.id.start_play,
            R.id.info_cons,
            R.id.praise_lin,
            R.id.all_lin,
            R.id.more_report_img,
            R.id.player_container
        )
        mRecycle.adapter = mAdapter


        adapterLister()

    }

    private fun requestData() {
        // Asks for 10 items of mPage; loadData makes the same call with true as its last argument
        // instead of false.
        mPresenter.getSelfCircle(mUid, mPage, mType, 10, mRefresh, false)
    }


    private fun adapterLister() {


        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemUs = mListUse[position]
            val urlCir = itemUs.post_type
            if (view.id == R.id.praise_lin) {  //点赞/取消点赞
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this)
                    CommonUtils.showToast("您还未登录，请先登录")
                    return@setOnItemChildClickListener
                }

                // The like request is sent only when CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {

                    val img = view.findViewById<ImageView>(R.id.praise_img)
                    val praiseTxt = view.findViewById<TextView>(R.id.praise_txt)

                    // is_good of 1 means the post is already liked, so 0 is sent to undo it; the
                    // icon and count views go along so zanSuccess can update them.
                    if (itemUs.is_good == 1) {  //取消
                        mPresenter.zan("post", itemUs.id, 0, position, img, praiseTxt)
                    } else {  //点赞
                        mPresenter.zan("post", itemUs.id, 1, position, img, praiseTxt)
                    }
                }

            } else if (view.id == R.id.all_lin) {  //整体内容
                // Posts whose post_type is "image" open the comment page; every other type opens
                // the video feed.
                if (urlCir == "image") {
                    GameCommentActivity.startSelf(mContext, itemUs, itemUs.gid)

                } else {
                    SmallVideoActivity.startSelf(
                        mContext,
                        itemUs.gid,
                        10,
                        itemUs.id,
                        mReTYpe!!,
                        mUid
                    )
                }
            } else if (view.id == R.id.more_report_img) {  //更多
                if (!Constant.mIsLogined) {
                    LoginUtils.loginClick(mActivity, this)
                    CommonUtils.showToast("您还未登录，请先登录")
                    return@setOnItemChildClickListener
                }


                moreShow(itemUs.id, itemUs.content, itemUs.avatar, itemUs.nicename, "post", false)

            } else if (view.id == R.id.info_cons) {  //去用户中心
                UserCenterActivity.startSelf(
                    mContext,
                    itemUs.avatar,
                    itemUs.nicename,
                    itemUs.uid,
                    itemUs.vip == 1
                )

            } else if (view.id == R.id.all_fram_prepare) { //播放布局
                SmallVideoActivity.startSelf(
                    mContext,
                    itemUs.gid,
                    10,
                    itemUs.id,
                    mReTYpe!!,
                    mUid
                )

            } else if (view.id == R.id.start_play) {  //开始播放视频
                startPlay(position)

            }
        }


        mRecycle.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            // Releases the player only when the detached row holds the shared VideoView at child
            // index 0 and the player is not full screen.
            override fun onChildViewDetachedFromWindow(view: View) {
                // A row leaving the screen will be recycled, so the player it holds is released.
                val container = view.findViewById<FrameLayout>(R.id.player_container)
                val child = container?.getChildAt(0)
                if (child != null && child === mVideoView && !mVideoView!!.isFullScreen()) {
                    releaseVideoView()
                }
            }
        })

        mRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay is checked only once scrolling comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }

            // Scans attached rows from the top. A row qualifies when play_fram is visible, its
            // contentDescription holds the adapter position as text, and it is fully on screen.
            // For a 300-pixel container, a visible rect of 0 to 300 qualifies, while 40 to 300
            // means the top is clipped. The first row that qualifies starts playing.
            private fun autoPlayVideo(recyclerView: RecyclerView?) {
                if (recyclerView == null) return
                val childCount: Int = recyclerView.childCount
                for (i in 0 until childCount) {
                    val itemView: View? = recyclerView.getChildAt(i)
                    if (itemView != null) {
                        val containerLayout: FrameLayout? =
                            itemView.findViewById(R.id.play_fram)
                        if (containerLayout != null && containerLayout.visibility == View.VISIBLE && !TextUtils.isEmpty(
                                containerLayout.contentDescription.toString()
                            )
                        ) {
                            val rect = Rect()
                            containerLayout.getLocalVisibleRect(rect)
                            val height = containerLayout.height
                            if (rect.top == 0 && rect.bottom == height) {
                                startPlay(Integer.parseInt(containerLayout.contentDescription.toString()))
                                break
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * [初始化播放器和控制器]
     */
    protected fun initVideoView() {
        // One player instance serves the whole list and is reparented into whichever row plays.
        mVideoView = VideoView(mActivity!!)
        mVideoView!!.setScreenScaleType(5)
        mVideoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {  //监听VideoView状态
                // When the player goes idle it is pulled out of its row, and its position is
                // stored in mLastPos so onResume can restart it.
                if (playState == VideoView.STATE_IDLE) {  //释放播放器要记住位置
                    CommonUtils.removeViewFormParent(mVideoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        mVideoView!!.setLooping(true)//播放完成后循环播放

        // The controller carries error and completion components, and its gestures, double-tap
        // toggling and clicks are all turned off.
        mController = StandardVideoController(mActivity!!)
        mErrorView = ErrorView(mActivity)

        mController!!.addControlComponent(mErrorView)
        mCompleteView = CompleteView(mActivity!!)
        mController!!.addControlComponent(mCompleteView)
        mController!!.setGestureEnabled(false)
        mController!!.setDoubleTapTogglePlayEnabled(false) //关闭双击切换播放
        mController!!.isClickable = false
        mController!!.isEnabled = false
        mVideoView!!.setVideoController(mController) //设置控制器

    }

    /**
     *开始播放
     *
     * @param position 列表位置
     */
    protected fun startPlay(position: Int) {
        // Asking for the row that is already playing does nothing, so repeated scroll stops do not
        // restart it.
        if (mCurPos == position) return
        if (mCurPos != -1) { //需要先释放
            releaseVideoView()
        }
        val videoBean = mListUse[position]
        // A missing video or URL falls back to an empty string.
        val url = if (videoBean.video != null) {
            if (videoBean.video.url != null) {
                videoBean.video.url
            } else {
                ""
            }
        } else {
            ""
        }

        // The click listener is set again on each start so that a tap opens the post now playing.
        mVideoView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SmallVideoActivity.startSelf(
                    mContext,
                    videoBean.gid,
                    10,
                    videoBean.id,
                    mReTYpe!!,
                    mUid
                )
            }
        })

        mVideoView!!.setUrl(url) //设置视频地址
        // If the row is not laid out, the method returns after setUrl without attaching or
        // starting, and mCurPos keeps its value.
        val itemView = mLinearLayoutManager!!.findViewByPosition(position) ?: return
        mController!!.addControlComponent(
            itemView.findViewById<View>(R.id.prepare_view) as IControlComponent,
            true
        ) //添加显示封面的布局
        // The view is detached from any former row first, because a View with a parent cannot be
        // added to another.
        CommonUtils.removeViewFormParent(mVideoView)
        val videoContainer = itemView.findViewById<View>(R.id.player_container) as FrameLayout
        // Index 0 places the player beneath the row's other children, such as the cover layout.
        videoContainer.addView(mVideoView, 0)
        mVideoView!!.start()
        mVideoView!!.setMute(true)//开启静音播放

        // Recorded only after a successful start, which lets the equality check above skip repeat
        // requests.
        mCurPos = position
    }

    /**
     * [释放播放器]
     */
    private fun releaseVideoView() {
        // Release, exit full screen, force portrait, then clear mCurPos; mLastPos changes only
        // through the idle listener.
        mVideoView!!.release()
        if (mVideoView!!.isFullScreen()) {
            mVideoView!!.stopFullScreen()
        }
        if (mActivity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1

    }

    /**
     * [更多操作]
     *  @param content    // 微博、评论
     *  @param head_url    // 用户头像
     *  @param name       //用户名
     */
    private fun moreShow(
        tid: String,
        content: String,
        head_url: String,
        name: String,
        inType: String,
        showCopy: Boolean,
    ) {
        // One dialog is reused, but its listener and arguments are reset on every call so the
        // captured tid, name and content match the post just tapped.
        if (mReportDialog == null) {
            mReportDialog = CommentReportDialog()
        }
        mReportDialog!!.setLister(object : CommentReportDialog.ClickLister {
            override fun report(type: String?) {
                mPresenter.getReportContent(tid, type, head_url, name, content)
            }
        })
        mReportDialog!!.arguments =
            CommentReportDialog.getBundle(inType, content, showCopy)
        // The isAdded check keeps a second tap from showing the same fragment twice.
        if (!mReportDialog!!.isAdded) {
            mReportDialog!!.show(mActivity!!.supportFragmentManager, "CommentReportDialog")
        }
    }


    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast throws ClassCastException if any other presenter type is passed.
        mPresenter = presenter as UserCirclePresenter
    }

    /**
     * [请求数据]刷新列表
     */
    fun loadData() {
        mPage = 1
        // Resets to page 1 and passes true where requestData passes false.
        mPresenter.getSelfCircle(mUid, mPage, mType, 10, mRefresh, true)
    }


    /**
     * [微博列表]
     */
    override fun getSelfCircleSuccess(
        page: Int,
        is_good: Int,
        list: List<CircleListBean.Item>,
    ) {
        // A page-1 result replaces the list instead of adding to it.
        if (page == 1) { //刷新先清楚之前的数据
            mListUse.clear()
        }
        // An empty page leaves mPage unchanged, so the next load-more asks for the same page
        // again.
        if (list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage++
        }

        // The empty state depends on the whole list, not on the last page, so an empty later page
        // keeps the rows shown.
        if (mListUse.isNotEmpty()) {
            showNoData(false)
        } else {
            showNoData(true)
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Updates both the model and the passed row views in place without notifying the adapter. For
     * example, good of 5 becomes 6 with a red count and a rotation on status 1; any other status
     * lowers it to 4 with grey text.
     */
    override fun zanSuccess(status: Int, position: Int, img: ImageView, praise_txt: TextView) {
        if (status == 1) {
            val i = mListUse[position].good + 1
            mListUse[position].good = i
            mListUse[position].is_good = 1
            img.setImageResource(R.drawable.gd_praise_yes)
            praise_txt.setTextColor(Color.parseColor("#FF3B30"))
            praise_txt.text = "" + i.toString()
            animalImg(img)
        } else {
            val i = mListUse[position].good - 1
            mListUse[position].good = i
            mListUse[position].is_good = 0
            img.setImageResource(R.drawable.gd_praise_no)
            praise_txt.setTextColor(Color.parseColor("#999999"))
            praise_txt.text = "" + i.toString()
        }
    }

    override fun getReportContentSuccess(
        list: java.util.ArrayList<String>?, tid: String?, type: String?,
        head_url: String?, name: String?, content: String?,
    ) {

        // A null or empty list of report reasons stops here with a toast and opens no dialog.
        if (list == null || list.size == 0) {
            showToast("获取举报内容失败，请稍后重试")
            return
        }
        if (mReportDialog2 == null) {
            mReportDialog2 = ReportDialog()
        }

        // tid and type come from this callback's arguments, the reasons the user picked are
        // forwarded, and type_main is not used.
        mReportDialog2!!.setLister(object : ReportDialog.ClickLister {
            override fun report(list: java.util.ArrayList<String>?, type_main: String?) {
                mPresenter.reportComment(tid, type, list)
            }
        })
        mReportDialog2!!.arguments =
            ReportDialog.getBundle(list, head_url, name, content)
        if (!mReportDialog2!!.isAdded) {
            mReportDialog2!!.show(mActivity!!.supportFragmentManager, "ReportDialog")
        }
    }

    /**
     * Dismisses only when the report dialog exists and is showing; otherwise nothing happens.
     */
    override fun reportCommentSuccess() {
        if (mReportDialog2 != null) {
            if (mReportDialog2!!.dialog != null) {
                if (mReportDialog2!!.dialog!!.isShowing) {
                    mReportDialog2!!.dialog!!.dismiss()
                }
            }
        }
    }

    private fun animalImg(img: ImageView) {
        // Swings the icon to 45 degrees and back over 500 milliseconds.
        val animator = ObjectAnimator.ofFloat(img, "rotation", 0f, 45f, 0f)
        animator.duration = 500
        animator.start()
    }

    /**
     * 显示无数据或者有数据的布局
     * true无数据
     * false有数据
     */
    private fun showNoData(noData: Boolean) {
        // The stub is found only until its first inflate, because inflating replaces it in the
        // tree; after that the lookup returns null and inflate is not called again.
        val stubNoDate = mView!!.findViewById<ViewStub>(R.id.viewstub)
        if (stubNoDate != null) {
            stubNoDate.inflate()
        }
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        }

        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycle.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycle.visibility = View.VISIBLE
        }
    }


    fun onResume() {
        // Nothing resumes unless the player went idle at some position earlier.
        if (mLastPos == -1) return
        //恢复上次播放的位置
        startPlay(mLastPos)
    }

    fun onPause() {
        // Repeats the steps of releaseVideoView; mLastPos for onResume is set by the idle
        // listener, not here.
        mVideoView!!.release()
        if (mVideoView!!.isFullScreen()) {
            mVideoView!!.stopFullScreen()
        }
        if (mActivity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    fun onDestroy() {
        // Only releases the player and leaves the dialogs and listeners alone.
        if (mVideoView != null) {
            mVideoView!!.release()
        }
    }

}
