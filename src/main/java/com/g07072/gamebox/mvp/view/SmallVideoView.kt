/*
 * Drives a vertically paged short-video feed. Pages fetched through the presenter fill mListUse, a
 * ViewPager2 shows them, and one shared VideoView is moved into whichever page becomes selected.
 * Paging runs both ways: load-more fetches mPageBottom + 1 and appends, while refresh fetches
 * mPageTop - 1 and prepends, shifting mCurPos so it keeps pointing at the playing item. Item
 * buttons send likes, comment, share and report requests to the presenter, whose success callbacks
 * come back into the contract overrides here to update views or open dialogs and the comment input
 * popup. initData must run before any data arrives, because it creates the player and preload
 * manager that the paging code uses.
 */
package com.g07072.gamebox.mvp.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.EmojiAdapter
import com.g07072.gamebox.adapter.SmallVideoAdapter
import com.g07072.gamebox.bean.CircleCommentBean
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.dialog.CommentReportDialog
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.dialog.ReportDialog
import com.g07072.gamebox.dialog.SmallVideoCommentDialog
import com.g07072.gamebox.dialog.SmallVideoShareDialog
import com.g07072.gamebox.dialog.XiaoHaoGroupListDialog
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.mvp.activity.JoinChatListActivity
import com.g07072.gamebox.mvp.activity.PhoneBindActivity
import com.g07072.gamebox.mvp.activity.UserCenterActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.SmallVideoContract
import com.g07072.gamebox.mvp.presenter.SmallVideoPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.TxImUtils
import com.g07072.gamebox.util.cache.PreloadManager
import com.g07072.gamebox.util.cache.ProxyVideoCacheManager
import com.g07072.gamebox.weight.video.TikTokController
import com.g07072.gamebox.weight.video.TikTokRenderViewFactory
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.Arrays

import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * Every feed request passes mGid, mSize, mTid, mType and mTuid unchanged. mTid also picks the
 * starting item in the first non-empty batch. The class implements
 * XiaoHaoGroupListDialog.ClikLister so it can register itself on the group list dialog.
 */
class SmallVideoView(context: Context, val mGid: String,
                     private val mSize: Int,
                     private val mTid: String,
                     val mType: String,
                     val mTuid: String) : BaseKotView(context), SmallVideoContract.View, XiaoHaoGroupListDialog.ClikLister{

    /**
     * Assigned only through setPresenter. Because it is lateinit, any request made before that
     * call throws.
     */
    private lateinit var mPresenter: SmallVideoPresenter
    private var mAdapter: SmallVideoAdapter? = null
    private var mEmojiAdapter: EmojiAdapter? = null
    /**
     * The single controller attached to mVideoView; startPlay adds each selected page's control
     * components to it.
     */
    private lateinit var mController: TikTokController
    /**
     * The first-step report menu. It is reused across calls, and its choice leads to the reason
     * list held in mReportDialog2.
     */
    private var mReportDialog: CommentReportDialog? = null
    private var mReportDialog2: ReportDialog? = null
    /**
     * Recreated on every page-1 comment result, and later comment pages are pushed into the
     * current instance.
     */
    private var mSmallVideoCommentDialog: SmallVideoCommentDialog? = null
    private var mSmallVideoShareDialog: SmallVideoShareDialog? = null
    private var mChatGroupDialog: XiaoHaoGroupListDialog? = null
    /**
     * Holds the most recent comment input popup so that sendCommentSuccess can dismiss it.
     */
    private var mPopWindow: CustomPopWindow? = null
    private var mNormalDialog: NormalDialog? = null

    /**
     * The adapter's backing list, always mutated in place and never reassigned, so the adapter
     * keeps seeing the same instance. Items run from the top loaded page to the bottom loaded
     * page.
     */
    private var mListUse: ArrayList<CircleListBean.Item> = ArrayList()
    /**
     * Stays -1 until startPlay first attaches the player. After that it is the index in mListUse
     * of the item holding the player.
     */
    private var mCurPos: Int = -1
    /**
     * The one player reused for every page; startPlay detaches it from the old page and attaches
     * it to the new one.
     */
    private lateinit var mVideoView: VideoView
    private lateinit var mPreloadManager: PreloadManager
    @BindView(R.id.viewpager)
    lateinit var mViewPager2: ViewPager2
    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout
    @BindView(R.id.top_fram)
    lateinit var mTopFram: FrameLayout
    @BindView(R.id.all_fram)
    lateinit var mAllFram: FrameLayout

    /**
     * The ViewPager2's internal RecyclerView, scanned to find the view holders that are currently
     * attached.
     */
    private lateinit var mViewPagerImpl: RecyclerView
    /**
     * mPageBottom and mPageTop bound the loaded page range. For example, if the first batch is
     * page 3, both become 3, load-more then asks for 4 and refresh asks for 2.
     */
    private var mPageBottom: Int = 0
    private var mPageTop: Int = 0

    /**
     * The cast throws ClassCastException if any presenter other than SmallVideoPresenter is
     * supplied.
     */
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as SmallVideoPresenter
    }

    /**
     * Pushes the top bar below the status bar plus 15dp, builds the player, then issues the first
     * request with the loading indicator on. mPageTop is still 0 at that point.
     */
    override fun initData() {
        val lp = mTopFram.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = CommonUtils.getStatusBarHeight(mContext) + CommonUtils.dip2px(mContext, 15F)
        initVideoView()
        mPreloadManager = PreloadManager.getInstance(mContext)
        loadData(true, mPageTop, false)
    }

    private fun initVideoView() {
        mVideoView = VideoView(mContext)
        mVideoView.setLooping(true)
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create())
        mController = TikTokController(mContext)
        mVideoView.setVideoController(mController)
    }

    /**
     * Called once, from getVideoListSuccess when the first non-empty batch arrives. The offscreen
     * limit is min(size, 4), and it is never below 1 because the batch is non-empty. For example,
     * a first batch of 3 gives a limit of 3.
     */
    fun initViewPager() {
        if(mListUse.size > 4) mViewPager2.offscreenPageLimit = 4
        else mViewPager2.offscreenPageLimit = mListUse.size
        mAdapter = SmallVideoAdapter(mListUse)
        // Only child views whose ids are registered here reach the item-child click listener
        // below.
        mAdapter?.addChildClickViewIds(R.id.head_img, R.id.zan_img, R.id.comment_img, R.id.share_img, R.id.zan_txt, R.id.comment_txt, R.id.share_txt, R.id.emo_img, R.id.input_txt, R.id.fram_send)
        mViewPager2.adapter = mAdapter
        mViewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.head_img ->{
                    // Opens the user center for the clicked item's author.
                    if(mListUse.size > mCurPos) {
                        val bean: CircleListBean.Item = mListUse[position]
                        UserCenterActivity.startSelf(mContext, bean.avatar,
                            bean.nicename, bean.uid, bean.vip== 1)
                    }
                }
                // Liking requires login; otherwise the login flow starts.
                R.id.zan_img, R.id.zan_txt -> {
                    if(Constant.mIsLogined) zanClick(position)
                    else LoginUtils.loginClick(mActivity, this)

                }
                // The three comment entry points differ only in the two final flags: comment opens
                // with (false, false), emoji with (true, true) and input with (false, true). The
                // page-1 result reaches getCommentListSuccess, which takes two flags of the same
                // names.
                R.id.comment_img, R.id.comment_txt -> {
                    val bean: CircleListBean.Item = mListUse[position]
                    mPresenter.getCommentList(bean.gid, bean.id,1, "asc", "0", null, false, false)
                }
                R.id.share_img, R.id.share_txt -> {
                    if(Constant.mIsLogined) {
                        val bean: CircleListBean.Item = mListUse[position]
                        mPresenter.getShareChatList(bean.gid)
                    }
                    else LoginUtils.loginClick(mActivity, this)
                }
                R.id.emo_img -> {
                    val bean: CircleListBean.Item = mListUse[position]
                    mPresenter.getCommentList(bean.gid, bean.id,1, "asc", "0", null, true, true)
                }
                R.id.input_txt, R.id.fram_send -> {
                    val bean: CircleListBean.Item = mListUse[position]
                    mPresenter.getCommentList(bean.gid, bean.id,1, "asc", "0", null, false, true)
                }
            }
        }
        mRefresh.setEnableLoadMore(true)
        mRefresh.setEnableRefresh(true)
        // Load-more always asks for the page after the lowest one loaded.
        mRefresh.setOnLoadMoreListener {
            loadData(false, mPageBottom + 1, false)
        }
        // Refresh loads the page above the highest one loaded, but only while mPageTop is at least
        // 1. At page 0 it just ends the refresh animation.
        mRefresh.setOnRefreshListener {
            if(mPageTop >= 1) loadData(false, mPageTop - 1, true)
            else CommonUtils.refreshComplete(1, mRefresh)
        }
        mViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // mCurItem records the page where a drag began, and mIsReverseScroll is true when the
            // scroll moves toward lower indexes. Both are passed to the preload manager.
            private var mCurItem = 0
            private var mIsReverseScroll = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // While the reported position is still the page where the drag began, the
                // direction is left unchanged.
                if (position == mCurItem) {
                    return
                }
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reselecting the page that already holds the player does nothing. Otherwise
                // startPlay is posted so it runs after the pager lays out the newly selected page.
                if (position == mCurPos) return
                mViewPager2.post { startPlay(position) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager2.currentItem
                }
                // Preloading around mCurPos resumes only when scrolling stops, and pauses while
                // dragging or settling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })
        // Child 0 of a ViewPager2 is its internal RecyclerView.
        mViewPagerImpl = mViewPager2.getChildAt(0) as RecyclerView
    }

    /**
     * Only attached children are searched. If the target page's holder is not attached, nothing
     * plays and mCurPos keeps its old value. Each item view's tag must hold its BaseViewHolder, or
     * the cast throws.
     */
    private fun startPlay(position: Int) {
        val count = mViewPagerImpl.childCount
        for (i in 0 until count) {
            val itemView = mViewPagerImpl.getChildAt(i)
            val viewHolder = itemView.tag as BaseViewHolder
            val index = viewHolder.absoluteAdapterPosition
            if (index == position) {
                // The player is released and detached from its old container first, because a View
                // can have only one parent and addView would otherwise throw.
                mVideoView.release()
                CommonUtils.removeViewFormParent(mVideoView)
                val bean = mListUse[position]
                // A missing video or an empty url both become "". The URL given to the player
                // always comes from the preload manager's getPlayUrl, not straight from the bean.
                val videoUrl = if (bean.video != null) {
                    if(bean.video.url.isNotEmpty()) bean.video.url
                    else ""
                } else ""
                val playUrl = mPreloadManager.getPlayUrl(videoUrl)
                mVideoView.setUrl(playUrl)
                mController.addControlComponent(ErrorView(mContext))
                mController.addControlComponent(viewHolder.getView<View>(R.id.small_video_view) as IControlComponent, true)
                val container = viewHolder.getView<FrameLayout>(R.id.container)
                // Index 0 places the player beneath the page's other children in the container.
                container.addView(mVideoView, 0)
                mVideoView.start()
                // mCurPos changes only once the player is attached to the new page.
                mCurPos = position
                break
            }
        }
    }

    /**
     * The refresh layout is passed along with the request, and isTop is true only for
     * refresh-triggered loads.
     */
    private fun loadData(showLoad: Boolean, page: Int, isTop: Boolean) {
        mPresenter.getVideoList(mGid, mSize, mTid, page, mType, mTuid, showLoad, mRefresh, isTop)
    }

    /**
     * An empty batch changes nothing, so the next load-more asks for the same page again. The
     * first non-empty batch sets both page markers. A page at or below the bottom marker is
     * appended, and a lower-numbered page is prepended.
     */
    override fun getVideoListSuccess(page: Int, list: ArrayList<CircleListBean.Item>) {
        if(list.isNotEmpty()) {
            if(mListUse.isEmpty()) {
                mPageBottom = page
                mPageTop = page
            }
            if(page >= mPageBottom) {
                val countNum = mListUse.size
                mListUse.addAll(list)
                // A value of -2 means the list already had items, so the current page stays put.
                // -1 means the first batch lacks mTid, so the pager goes to item 0. Any other
                // value is the position of the mTid item. For example, ids [a, b, c] with mTid b
                // gives 1.
                var index = -2
                mPageBottom = page
                if(countNum == 0) {
                    index = list.indexOfFirst { it.id == mTid }
                }
                // The adapter is created after the list is filled, so initViewPager sizes its
                // offscreen limit from the first batch.
                if(mAdapter == null) initViewPager()
                if(index != -1 && index != -2) mViewPager2.setCurrentItem(index)
                else if(index == -1) mViewPager2.setCurrentItem(0)
                mAdapter?.notifyItemRangeChanged(countNum, list.size)
            } else {//向上加载更多
                // The new page goes in front of the old items in the same list instance. mCurPos
                // shifts by the batch size: playing index 2 plus 5 new items becomes 7, so
                // mListUse[mCurPos] still names the playing video.
                val tempList: ArrayList<CircleListBean.Item> = ArrayList()
                tempList.addAll(list)
                tempList.addAll(mListUse)
                mListUse.clear()
                mListUse.addAll(tempList)
                tempList.clear()
                mPageTop = page
                if(mCurPos >= 0) mCurPos += list.size
                mAdapter?.notifyItemRangeInserted(0, list.size)
            }
        }
    }

    /**
     * Releases the player, cancels pending preload tasks and clears the video cache when the
     * screen is destroyed.
     */
    fun onDestroy() {
        mVideoView.release()
        mPreloadManager.removeAllPreloadTask()
        ProxyVideoCacheManager.clearAllCache(mContext)
    }

    /**
     * onResume and onPause forward the host lifecycle to the shared player.
     */
    fun onResume() {
        mVideoView?.resume()
    }

    fun onPause() {
        mVideoView?.pause()
    }

    /**
     * One CommentReportDialog is reused, but its listener is replaced on each call, so report()
     * uses this call's tid and content. The chosen type goes to getReportContent, whose result
     * arrives in getReportContentSuccess. The isAdded check prevents showing a fragment that is
     * already added.
     */
    private fun moreShowOut(tid: String, content: String, head_url: String, name: String, inType: String, showCopy: Boolean) {
        if(mReportDialog == null) mReportDialog = CommentReportDialog()
        mReportDialog?.let {
            it.setLister(object : CommentReportDialog.ClickLister {
                override fun report(type: String) {
                    mPresenter.getReportContent(tid, type, head_url, name, content)
                }
            })
            it.arguments = CommentReportDialog.getBundle(inType, content, showCopy)
            if (!it.isAdded) {
                it.show(mActivity!!.getSupportFragmentManager(), "CommentReportDialog")
            }
        }
    }

    /**
     * The report button targets the playing item as a "post" without the copy option. The bounds
     * check covers the -1 state before anything has played.
     */
    @OnClick(R.id.top_return, R.id.more_report_img)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.top_return -> mActivity!!.finish()
            R.id.more_report_img -> {
                if(Constant.mIsLogined) {
                    if(mCurPos >= 0 && mListUse.size > mCurPos) {
                        val bean = mListUse[mCurPos]
                        val tid = bean.id
                        val content = bean.content
                        val head_url = bean.avatar
                        val name = bean.nicename
                        moreShowOut(tid, content, head_url, name, "post", false)
                    }
                    else showToast("获取数据失败，请稍后重试")
                } else LoginUtils.loginClick(mActivity, this)
            }
        }
    }

    /**
     * Wobbles the like icon from 0° to 45° and back over 500 ms.
     */
    private fun animalImg(img: ImageView) {
        val animator = ObjectAnimator.ofFloat(img, "rotation", 0.0f, 45.0f, 0.0f)
        animator.duration = 500
        animator.start()
    }

    /**
     * Finds the attached holder for position. It reads the current like state from the icon's
     * contentDescription, which zanSuccess sets, and the count from the label. It passes both
     * views to the presenter so the result can restyle them.
     */
    fun zanClick(position: Int) {
        val count = mViewPagerImpl.childCount
        for (i in 0 until count) {
            val itemView = mViewPagerImpl.getChildAt(i)
            val viewHolder = itemView.tag as BaseViewHolder
            val index = viewHolder.absoluteAdapterPosition
            if (index == position) {
                val smallView = viewHolder.getView<com.g07072.gamebox.weight.SmallVideoView>(R.id.small_video_view)
                val img = smallView.findViewById<ImageView>(R.id.zan_img)
                val txt = smallView.findViewById<TextView>(R.id.zan_txt)
                val status: Int = if(img.contentDescription.toString() == "yes") 0 else 1//1为点赞 0为取消点赞
                val numStr: String = txt.text.toString()
                // Empty text counts as 0; any other text must parse as a plain integer.
                val num = if(!TextUtils.isEmpty(numStr)) Integer.parseInt(numStr) else 0
                mPresenter.zan("post", mListUse[position].id, status, img, txt, num)
                break
            }
        }
    }

    /**
     * A null or empty reason list shows a toast and stops. The reason dialog's listener captures
     * tid and the type chosen in the first dialog, and ignores extra.
     */
    override fun getReportContentSuccess(list: ArrayList<String>?, tid: String?, type: String?, head_url: String?, name: String, content: String){
        if(list == null || list.size == 0) {
            showToast("获取举报内容失败，请稍后重试")
            return
        }
        if(mReportDialog2 == null) mReportDialog2 = ReportDialog()
        mReportDialog2?.let {
            it.setLister(object : ReportDialog.ClickLister {
                override fun report(list: ArrayList<String>, extra: String) {
                    mPresenter.reportComment(tid!!, type!!, list)
                }
            })
            it.arguments = ReportDialog.getBundle(list, head_url, name, content)
            if (!it.isAdded) {
                it.show(mActivity!!.getSupportFragmentManager(), "ReportDialog")
            }
        }
    }

    /**
     * Reached after reportComment, which only the reason dialog triggers, so mReportDialog2
     * already exists. The dialog is dismissed only if it is showing.
     */
    override fun reportCommentSuccess() {
        if(mReportDialog2!!.dialog != null) {
            if(mReportDialog2!!.dialog!!.isShowing){
                mReportDialog2!!.dialog!!.dismiss()
            }
        }
    }

    /**
     * Status 1 marks the icon "yes", applies the highlight tint, adds one to the count and wobbles
     * the icon. Status 0 marks it "no", greys it and subtracts one, never going below 0. For
     * example, goodNum 5 gives 6 or 4, while unliking at 0 stays 0.
     */
    override fun zanSuccess(status: Int, img: ImageView, numTxt: TextView, goodNum: Int) {
        if(status == 1) {
            img.setContentDescription("yes")
            img.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF3B30"))
            numTxt.setTextColor(Color.parseColor("#FF3B30"))
            numTxt.text = (goodNum + 1).toString() + ""
            animalImg(img)
        } else {
            img.setContentDescription("no")
            img.imageTintList = ColorStateList.valueOf(Color.parseColor("#d7d7d7"))
            numTxt.setTextColor(Color.parseColor("#999999"))
            numTxt.text = (if(goodNum > 0) goodNum - 1 else goodNum).toString() + ""
        }
    }

    /**
     * The group list dialog is reused with fresh arguments for each group id, and this view is its
     * listener. The share dialog's switchChatGroup also reopens it through this method.
     */
    override fun getShareChatListSuccess(group_id: String) {
        if(mChatGroupDialog == null) mChatGroupDialog = XiaoHaoGroupListDialog()
        mChatGroupDialog?.let {
            it.arguments = XiaoHaoGroupListDialog.getBundle(group_id)
            it.setLister(this)
            if (!it.isAdded) {
                it.show(mActivity!!.supportFragmentManager, "SmallVideoChatDialog")
            }
        }
    }

    /**
     * A joined state with a non-empty groupId opens the chat directly; anything else goes to the
     * join list.
     */
    override fun getGroupListSuccess(bean: JoinChatBean) {
        if(bean.isAdd == 1 && !TextUtils.isEmpty(bean.groupId)) //表示已经加入聊天群
            ChatActivity.startSelf(mContext, bean.groupId, false)
        else JoinChatListActivity.startSelf(mContext, bean)
    }

    /**
     * Page 1 always builds a fresh dialog, using the comment count and id of the playing item
     * mListUse[mCurPos]. Later pages go to the existing dialog through setData.
     */
    override fun getCommentListSuccess(list: ArrayList<CircleCommentBean.Item>, page: Int, showSmlile: Boolean, showInputDialog: Boolean) {
        if(page == 1){
            mSmallVideoCommentDialog = SmallVideoCommentDialog()
            mSmallVideoCommentDialog?.let {
                val commentNum = mListUse[mCurPos].comment_count
                val tid = mListUse[mCurPos].id
                it.arguments = SmallVideoCommentDialog.getBundle(list, page, commentNum, tid, showSmlile, showInputDialog)
                it.setLister(object : SmallVideoCommentDialog.SmallLister{
                    // The dialog's own paging repeats the request with the same flags. Those
                    // results have page > 1 and land in the else branch below.
                    override fun getCommentList(i: Int, refresh: SmartRefreshLayout) {
                        val bean: CircleListBean.Item = mListUse[mCurPos]
                        mPresenter.getCommentList(bean.gid, bean.id, i, "asc", "0", refresh, showSmlile, showInputDialog)
                    }

                    override fun commentClick(showSmile: Boolean, tid: String, type: String, pid: String, hintStr: String, commentTxt: TextView, rel: RelativeLayout) {
                        commentShow(showSmile, tid, type, pid, hintStr, commentTxt, rel)
                    }

                    // Reply pages return through getMoreCommentSuccess to the same dialog,
                    // together with the target layout and position.
                    override fun moreComment(comment_id: String, page: Int, lin: LinearLayout, position: Int) {
                        val bean: CircleListBean.Item = mListUse[mCurPos]
                        mPresenter.getMoreComment(bean.gid, comment_id, bean.id, page, lin, position)
                    }

                    override fun moreShow(tid: String, content: String, head_url: String, name: String, inType: String, showCopy: Boolean) {
                        moreShowOut(tid, content, head_url, name, inType, showCopy)
                    }

                    override fun zan(type: String, tid: String, status: Int, img: ImageView, numTxt: TextView, goodNum: Int) {
                        mPresenter.zan(type, tid, status, img, numTxt, goodNum)
                    }

                    // A long press opens the report menu as a "comment" with the copy option.
                    override fun contentLongClick(tid: String, content: String, head_url: String, name: String) {
                        moreShowOut(tid, content, head_url, name, "comment", true)
                    }

                    override fun needLogin() {
                        LoginUtils.loginClick(mActivity, this@SmallVideoView)
                        CommonUtils.showToast("您还未登录，请先登录")
                    }
                })
                if (!it.isAdded) {
                    it.show(mActivity!!.getSupportFragmentManager(), "SmallVideoCommentDialog")
                }
            }

        } else mSmallVideoCommentDialog?.setData(list, page)
    }

    /**
     * commentTxt mirrors the draft. The popup starts from its text and every edit writes back to
     * it, so a draft survives closing the popup until sendCommentSuccess clears it.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun commentShow(showSmile: Boolean, tid: String, type: String, pid: String, hintStr: String?, commentTxt: TextView, rel: RelativeLayout?){
        val view: View = mInflater!!.inflate(R.layout.pop_comment_input, null)
        val edit: EditText = view.findViewById(R.id.comment_edit)
        val smile: ImageView = view.findViewById(R.id.smile_img)
        val flagTxt: TextView = view.findViewById(R.id.flag_txt)
        val emoji_recycle: RecyclerView = view.findViewById(R.id.emoji_recycle)
        val pic_recycle: RecyclerView = view.findViewById(R.id.pic_recycle)
        val emoji_all_rel: RelativeLayout = view.findViewById(R.id.emoji_all_rel)
        val fram_send: FrameLayout = view.findViewById(R.id.fram_send)
        edit.setHint(hintStr ?: "")
        flagTxt.text = "\ud83d\ude00"
        // The first focus change comes from showing the popup and is ignored
        var isFirst = true
        edit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(isFirst) {
                isFirst = false
                return@OnFocusChangeListener
            }
            // Regaining focus collapses the emoji panel and resets the smile flag to "no"; losing
            // focus hides the keyboard.
            if(hasFocus) {
                if(emoji_all_rel.getVisibility() == View.VISIBLE){
                    smile.setContentDescription("no")
                    smile.setImageResource(R.drawable.icon_comment_smile)
                    emoji_all_rel.setVisibility(View.GONE)
                }
            } else CommonUtils.hideKeyboard(edit)
        }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The send button's background shows whether there is text to send, and the mirror is
            // updated on every change.
            override fun afterTextChanged(s: Editable) {
                var content = ""
                if(!TextUtils.isEmpty(s.toString())) {
                    fram_send.setBackgroundResource(R.drawable.shap_oval_yellow)
                    content = s.toString()
                }
                else fram_send.setBackgroundResource(R.drawable.shap_oval_unselect)
                commentTxt.text = content
            }
        })
        // Because setText runs after the watcher is added, the send button background is already
        // correct when the popup opens.
        edit.setText(commentTxt.text.toString())
        edit.setSelection(edit.getText().length)
        fram_send.setOnClickListener(View.OnClickListener {
            // Clicks rejected by CommonUtils.isFastClick are ignored. Sending requires login and
            // non-empty text, and always passes an empty image list.
            if(!CommonUtils.isFastClick()) return@OnClickListener
            if(Constant.mIsLogined) {
                val content = edit.text.toString()
                if(TextUtils.isEmpty(content)) showToast("回复的内容不能为空")
                else mPresenter.sendComment(tid, type, pid, content, ArrayList(), commentTxt)
            } else {
                LoginUtils.loginClick(mActivity, this@SmallVideoView)
                CommonUtils.showToast("您还未登录，请先登录")
            }
        })
        //清除焦点
        smile.setOnClickListener(object : View.OnClickListener {
            // The smile icon's contentDescription is a state flag. "no" means the panel is closed,
            // so a click opens the emoji grid; "yes" closes it. The picture list stays hidden
            // either way.
            override fun onClick(v: View?) {
                edit.clearFocus()
                if(smile.contentDescription.toString() == "no") {
                    smile.setContentDescription("yes")
                    smile.setImageResource(R.drawable.icon_comment_nosmile)
                    pic_recycle.setVisibility(View.GONE)
                    emoji_all_rel.setVisibility(View.VISIBLE)
                    emojiPart(emoji_recycle, edit, commentTxt)
                } else {
                    smile.setContentDescription("no")
                    smile.setImageResource(R.drawable.icon_comment_smile)
                    emoji_all_rel.setVisibility(View.GONE)
                    pic_recycle.setVisibility(View.GONE)
                }
            }
        })

        pic_recycle.setVisibility(View.GONE)
        // The popup is focusable with input taken from focus and adjust-resize soft input, so the
        // keyboard can push it up. It is anchored to the bottom of rel.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(view)
            .setOutsideTouchable(true)
            .setFocusable(true)
            .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
            .showAtLocation(rel, Gravity.BOTTOM, 0, 0)
        // An emoji entry opens with the panel and no keyboard; any other entry focuses the field
        // and shows the keyboard.
        if(showSmile) {
            edit.clearFocus()
            smile.setContentDescription("yes")
            smile.setImageResource(R.drawable.icon_comment_nosmile)
            pic_recycle.setVisibility(View.GONE)
            emoji_all_rel.setVisibility(View.VISIBLE)
            emojiPart(emoji_recycle, edit, commentTxt)
        } else {
            edit.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The emoji adapter is built once from CommonUtils.getEmojiList and reused. Its click listener
     * is replaced on each call so it writes into the current popup's field. A chosen emoji is
     * always appended at the end of the text, whatever the cursor position.
     */
    private fun emojiPart(emoji_recycle: RecyclerView, edit: EditText, commentTxt: TextView) {
        if(mEmojiAdapter == null) {
            var dataArray = CommonUtils.getEmojiList()
            val mListEmoji: List<String> = ArrayList(Arrays.asList(*dataArray))
            mEmojiAdapter = EmojiAdapter(mContext, mListEmoji)
        }
        mEmojiAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val flag = view.findViewById<TextView>(R.id.flag_txt)
            val str = flag.text.toString()
            val add = edit.text.toString()
            val show = add + str
            edit.setText(show)
            edit.setSelection(edit.text.length)
            commentTxt.text = show
        })
        // The emoji grid has 7 columns.
        emoji_recycle.layoutManager = GridLayoutManager(mContext, 7)
        emoji_recycle.adapter = mEmojiAdapter
    }

    override fun getMoreCommentSuccess(list: ArrayList<CircleCommentBean.ReplyBean>, page: Int, lin: LinearLayout, position: Int) {
        mSmallVideoCommentDialog?.setMoreComment(list, page, lin, position)
    }

    /**
     * A successful send closes the popup and clears the draft mirror.
     */
    override fun sendCommentSuccess(commentTxt: TextView) {
        mPopWindow?.dissmiss()
        commentTxt.text = ""
    }

    /**
     * The share dialog is reused and filled from the playing item. groupId must be non-null, since
     * it is asserted when building the bundle.
     */
    override fun shareDetailGroup(groupId: String?, imgUrl: String?, groupName: String?) {
        if(mSmallVideoShareDialog == null) mSmallVideoShareDialog = SmallVideoShareDialog()
        mSmallVideoShareDialog?.let {
            val bean = mListUse[mCurPos]
            val pic1 = if(bean.video.image.isEmpty()) "" else bean.video.image
            val video = if(bean.video.url.isEmpty()) "" else bean.video.url
            val tid = bean.id
            val gid = bean.gid
            val gamename = bean.gamename
            val gamepic = bean.pic1
            val uid = bean.uid
            val name = bean.nicename
            val userhead = bean.avatar
            val content = bean.content
            it.arguments = SmallVideoShareDialog.getBundle(tid, gid, gamename, gamepic, uid, name, userhead, video, pic1, content, groupId!!, groupName, imgUrl)
            it.setLister(object : SmallVideoShareDialog.ShareLister{
                override fun switchChatGroup(groupId: String) {
                    getShareChatListSuccess(groupId)
                }
            })
            if (!it.isAdded) {
                it.show(mActivity!!.supportFragmentManager, "SmallVideoShareDialog")
            }
        }
    }

    /**
     * Joining requires login, then a bound phone, which offers the bind dialog if missing, then an
     * IM login, which is performed first if needed. Only then does it close the group dialog and
     * request the group list for the playing item's game id.
     */
    override fun joinDetailGroup(groupId: String?) {
        if(!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this)
            return
        }
        if(TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog()
            return
        }
        if(TxImUtils.isImLogin()) {
            mChatGroupDialog!!.dismiss()
            mPresenter.getGroupList(mListUse[mCurPos].gid)
        }
        else{
            TxImUtils.getInstance().loginIm(mContext, object : TxImUtils.LoginCallBack{
                override fun loginSuccess() {
                    mChatGroupDialog!!.dismiss()
                    mPresenter.getGroupList(mListUse[mCurPos].gid)
                }
            })
        }
    }

    /**
     * One NormalDialog is reused. The bundle keys are spelled as NormalDialog reads them, and
     * confirming opens phone binding.
     */
    private fun showBindDialog() {
        if(mNormalDialog == null) mNormalDialog = NormalDialog()
        val bundle = Bundle()
        bundle.putString("title", "提示")
        bundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定？")
        bundle.putString("cancle", "取消")
        bundle.putString("sure", "去绑定")
        bundle.putBoolean("canclelable", true)
        bundle.putBoolean("outcancle", true)
        mNormalDialog!!.arguments = bundle
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister{
            override fun sure() {
                mNormalDialog!!.dismiss()
                PhoneBindActivity.startSelf(mContext)
            }

            override fun cancle() {
                mNormalDialog!!.dismiss()
            }
        })
        if(!mNormalDialog!!.isAdded()) mNormalDialog!!.show(mActivity!!.supportFragmentManager, "BindPhone")
    }
}
