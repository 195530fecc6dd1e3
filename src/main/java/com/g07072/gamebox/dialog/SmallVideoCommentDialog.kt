/*
 * Shows a bottom dialog that lists the comments on one post and hands every load, reply, like and
 * copy action to a SmallLister host set through setLister. The list starts from the arguments made
 * by getBundle. The host loads later pages through getCommentList and returns them with setData,
 * and returns expanded replies with setMoreComment. Both of these change mListUse and then notify
 * the GameCommentAdapter. mPage holds the next page to request and stays 1 until a non-empty page
 * arrives. Most taps check Constant.mIsLogined and call needLogin instead of acting.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.GameCommentAdapter
import com.g07072.gamebox.bean.CircleCommentBean
import com.g07072.gamebox.mvp.activity.UserCenterActivity
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Implements GameCommentAdapter.BtnClickLister so that taps inside a comment row, such as like,
 * content and reply expansion, come back here and are forwarded to mLister.
 */
class SmallVideoCommentDialog : DialogFragment(), GameCommentAdapter.BtnClickLister {

    @BindView(R.id.recycle)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.all_rel)
    lateinit var mAllRel: RelativeLayout

    @BindView(R.id.title_txt)
    lateinit var mTitleTxt: TextView

    @BindView(R.id.comment_text)
    lateinit var mCommentTxt: TextView

    /**
     * Set in onAttach and used in onCreateView, so the view can only be created after attach.
     */
    private var mInflater: LayoutInflater? = null

    private var mRootView: View? = null
    /**
     * This is the list given to the adapter, and row positions index into it; setData and
     * setMoreComment append to it and then notify the adapter.
     */
    private val mListUse = ArrayList<CircleCommentBean.Item>()
    /**
     * Next comment page to request; 1 means no page has been received yet, and receiving page 2
     * sets it to 3.
     */
    private var mPage = 1
    private var mAdapter: GameCommentAdapter? = null
    /**
     * Found once, after the ViewStub has been inflated, and reused on later calls.
     */
    private var mLinNoData: LinearLayout? = null

    private var mLister: SmallLister? = null

    /**
     * These three values come from the arguments and drive the input that opens on its own in
     * onResume.
     */
    private var mShowSmile = false
    private var mId: String? = null
    private var mShowInputDialog = false
    /**
     * Host callbacks; the dialog passes its own views (comment text, input layout, like icon and
     * count) so the host can update them directly.
     */
    interface SmallLister {
        //获取评论列表
        fun getCommentList(page: Int, refresh: SmartRefreshLayout)

        //点击列表的回复评论
        //hintStr为输入框提示
        //allRel是整个输入评论控件的布局
        fun commentClick(
            showSmile: Boolean,
            tid: String, type: String, pid: String, hintStr: String, commentTxt: TextView,
            allRel: RelativeLayout
        )

        //长按复制
        fun contentLongClick(tid: String, content: String, head_url: String, name: String)

        //显示更多展开评论
        fun moreComment(comment_id: String, page: Int, lin: LinearLayout, position: Int)

        //点赞
        fun zan(type: String, tid: String, status: Int, img: ImageView, numTxt: TextView, goodNum: Int)

        //显示复制内容弹窗和拉黑弹窗
        //showCopy为是否显示复制
        fun moreShow(
            tid: String, content: String, head_url: String, name: String, inType: String, showCopy: Boolean
        )

        fun needLogin()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(context!!, R.style.dialog_pys_2_1)
        mDialog.setCanceledOnTouchOutside(true) //点击外部可以取消
        mDialog.setCancelable(true)
        val window = mDialog.window
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Two thirds of the screen height, multiplied before the integer division; a 1920 px
        // screen gives 1280 px.
        layoutParams.height = CommonUtils.getScreenHeight(context) * 2 / 3
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        window.setWindowAnimations(R.style.DialogBottomAnim)
        return mDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the inflater saved in onAttach and does not attach to the container, as
        // the fragment adds the returned view itself.
        val rootView = mInflater!!.inflate(R.layout.dialog_small_video_comment, container, false)
        mRootView = rootView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding needs mRootView from onCreateView and must come before any @BindView field is
        // used below.
        ButterKnife.bind(this, mRootView!!)
        // Arguments are required here and are expected to use the keys written by getBundle.
        val list = arguments!!.getParcelableArrayList<CircleCommentBean.Item>("list")
        val page = arguments!!.getInt("page")
        val commentCount = arguments!!.getString("commentCount")
        mId = arguments!!.getString("id")
        mShowSmile = arguments!!.getBoolean("showSmile")
        mShowInputDialog = arguments!!.getBoolean("showInputDialog")
        mTitleTxt.text = "${commentCount}条评论"
        // Only a non-empty initial list advances paging; list page 1 makes mPage 2, while an empty
        // list leaves it at 1.
        if (list != null && list.size > 0) {
            mListUse += list
            mPage = page + 1
        }
        if (mListUse.isEmpty()) {
            showNoData(true)
        } else {
            showNoData(false)
        }
        //设置不可以刷新
        mRefresh.setEnableLoadMore(true)
        mRefresh.setEnableRefresh(false)
        // While mPage is still 1, load more ends at once without asking the host; otherwise the
        // host gets the next page number and the refresh layout to finish.
        mRefresh.setOnLoadMoreListener {
            if (mPage == 1) {//没有首页数据时直接结束加载
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                mLister!!.getCommentList(mPage, mRefresh)
            }
        }
        // Passing this as the BtnClickLister routes in-row button callbacks to the overrides
        // below.
        mAdapter = GameCommentAdapter(context, mListUse, this)
        val headImg = R.id.head_img
        // Only these child ids reach the click listener below; only content_txt reaches the
        // long-click listener.
        mAdapter!!.addChildClickViewIds(
            headImg,
            R.id.user_all_cons,
            R.id.content_txt,
            R.id.bottom_fram,
            R.id.praise_lin,
            R.id.more_img
        )
        mAdapter!!.addChildLongClickViewIds(R.id.content_txt)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnItemChildLongClickListener { adapter, view, position ->
            if (!Constant.mIsLogined) {
                mLister!!.needLogin()
            } else {
                val item = mListUse[position]
                //长按显示复制内容弹窗，带复制
                mLister!!.moreShow(
                    item.id!!, item.content!!, item.avatar!!,
                    item.nicename!!, "comment", true
                )
            }
            // Returning true reports the long press as consumed.
            true
        }
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item: CircleCommentBean.Item? = mListUse[position]
            when (view.id) {
                // Opening the user page needs an avatar; with an empty avatar only a toast is
                // shown.
                R.id.head_img -> if (item != null && !TextUtils.isEmpty(item.avatar)) {
                    //评论头像
                    UserCenterActivity.startSelf(
                        context!!,
                        item.avatar!!,
                        item.nicename!!,
                        item.uid!!,
                        item.vip == 1
                    )
                } else {
                    CommonUtils.showToast("获取用户头像数据失败")
                }
                R.id.user_all_cons, R.id.content_txt
                , R.id.bottom_fram->//点击回复评论
                if (item != null) {
                    //评论列表的点击回复评论
                    if (!Constant.mIsLogined) {
                        mLister!!.needLogin()
                    } else {
                        // Builds the input hint from the commenter name, so nicename "abc" gives
                        // "回复：abc" and an empty name gives an empty hint.
                        val reply = if (TextUtils.isEmpty(item.nicename)) "" else "回复：" + item.nicename
                        mLister!!.commentClick(
                            false, item.id!!, "comment"
                            , "", reply, mCommentTxt, mAllRel
                        )
                    }
                } else {
                    CommonUtils.showToast("获取评论信息失败，请稍后重试")
                }
                R.id.praise_lin -> {
                    // The like only goes ahead when isFastClick returns true.
                    if (CommonUtils.isFastClick()) {
                        if (!Constant.mIsLogined) {
                            mLister!!.needLogin()
                            return@setOnItemChildClickListener
                        }
                        val imgPraise = view.findViewById<ImageView>(R.id.praise_img)
                        val numTxtPraise = view.findViewById<TextView>(R.id.praise_txt)
                        // The liked state is read from the icon's contentDescription: "yes" gives
                        // status 0 and any other value gives 1. The current count is parsed from
                        // praise_txt, so "12" gives 12 and empty text gives 0.
                        var status = 0//0为已点赞，1为没有点赞
                        if (imgPraise.contentDescription.toString() != "yes") {
                            status = 1
                        }
                        val praise = numTxtPraise.text.toString()
                        var goodNum = 0
                        if (!TextUtils.isEmpty(praise)) {
                            goodNum = praise.toInt()
                        }
                        mLister!!.zan(
                            "comment",
                            item!!.id!!, status, imgPraise, numTxtPraise, goodNum
                        )
                    }
                }
                // Same popup as the long press, but with showCopy false.
                R.id.more_img -> { //弹出复制内容和拉黑弹窗
                    if (!Constant.mIsLogined) {
                        mLister!!.needLogin()
                    } else {
                        //不带复制
                        mLister!!.moreShow(
                            item!!.id!!, item.content!!,
                            item.avatar!!, item.nicename!!, "comment", false
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs 1000 ms after every resume, so with showInputDialog set, the post-level input opens
        // again each time the dialog resumes.
        Handler().postDelayed({
            if (mShowInputDialog) {
                mLister!!.commentClick(
                    mShowSmile, mId!!,
                    "post", "", "", mCommentTxt, mAllRel
                )
            }
        }, 1000)
    }

    //暂无评论时的空布局
    private fun showNoData(is_show: Boolean) {
        // A ViewStub leaves the hierarchy once inflated, so later calls find null and the safe
        // call skips a second inflate.
        val viewStub = mRootView!!.findViewById<ViewStub?>(R.id.viewstub)
        viewStub?.inflate()
        if (mLinNoData == null) {
            mLinNoData = mRootView!!.findViewById(R.id.lin_nodata)
        }
        if (is_show) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    //评论的点赞 type为评论固定填comment,status 0为已点赞，1为没有点赞，数量
    override fun zanClick(
        tid: String, status: Int, img: ImageView, numTxt: TextView,
        goodNum: Int
    ) {
        // Called by the adapter; the comment type is always "comment" here.
        if (!Constant.mIsLogined) {
            mLister!!.needLogin()
        } else {
            mLister!!.zan("comment", tid, status, img, numTxt, goodNum)
        }
    }

    //评论或者回复后的内容点击，用于显示输入评论布局
    override fun contentClick(tid: String, type: String, pid: String, hint: String) {
        if (!Constant.mIsLogined) {
            mLister!!.needLogin()
        } else {
            // Forwards the adapter's type and pid unchanged; the dialog supplies its input views.
            mLister!!.commentClick(false, tid, type, pid, hint, mCommentTxt, mAllRel)
        }
    }

    //长按内容区域
    override fun contentLongClick(tid: String, content: String, head_url: String, name: String) {
        if (!Constant.mIsLogined) {
            mLister!!.needLogin()
        } else {
            mLister!!.contentLongClick(tid, content, head_url, name)
        }
    }

    /**
     * The adapter passes nullable values; they are forwarded as non-null.
     */
    override fun moreComment(comment_id: String?, page: Int, lin: LinearLayout?, position: Int) {
        mLister!!.moreComment(comment_id!!, page, lin!!, position)
    }

    //给评论刷新列表适配数据
    //刷新列表，列表为空时显示空数据布局
    fun setData(list: ArrayList<CircleCommentBean.Item>, page: Int) {
        //添加请求到的评论
        if (list.size > 0) {
            // Appends rather than replaces; an empty page leaves mPage unchanged, so the next load
            // more asks for the same page again.
            mListUse += list
            mPage = page + 1
        }
        // This switches between the empty layout and the list.
        showNoData(mListUse.isEmpty())
        // A full notify is used because both the list contents and the empty-layout visibility may
        // have changed.
        mAdapter!!.notifyDataSetChanged()
    }

    fun setMoreComment(
        list: ArrayList<CircleCommentBean.ReplyBean>, page: Int, lin: LinearLayout,
        position: Int
    ) {
        if (list.size > 0) {
            // Stores the next reply page on the layout itself, so a result for page 1 writes "2".
            lin.contentDescription =
                (page + 1).toString() //设置展开更多回复的页码
            val current = mListUse[position]
            val replyList = current.reply
            // Appends the new replies to the existing reply list of the comment at position and
            // redraws only that row.
            replyList += list as Collection<CircleCommentBean.ReplyBean>
            mListUse[position].reply = replyList
            mAdapter!!.notifyItemChanged(position)
        }
    }

    @OnClick(
        R.id.close_img,
        R.id.comment_text,
        R.id.smile_img,
        R.id.fram_send
    )
    /**
     * The comment box and send button open the post-level input with type "post" and the post id;
     * the smiley button does the same with the emoji panel requested.
     */
    fun viewClick(view: View) {
        when (view.id) {
            R.id.comment_text, R.id.fram_send -> { //键盘输入
                if (!Constant.mIsLogined) {
                    mLister!!.needLogin()
                } else {
                    mLister!!.commentClick(false, mId!!, "post", "", "", mCommentTxt, mAllRel)
                }
            }
            R.id.smile_img -> { //表情选择
                if (!Constant.mIsLogined) {
                    mLister!!.needLogin()
                } else {
                    mLister!!.commentClick(true, mId!!, "post", "", "", mCommentTxt, mAllRel)
                }
            }
            // Close only dismisses; nothing is passed back to the host.
            R.id.close_img -> dismiss()
        }
    }

    /**
     * Must be called before load more, row taps or a resume with showInputDialog, since those
     * paths dereference mLister with !!.
     */
    fun setLister(lister: SmallLister) {
        mLister = lister
    }

    companion object {
        /**
         * Writes the keys that onViewCreated reads back, so the two must stay in step.
         */
        @JvmStatic
        fun getBundle(
            list: ArrayList<CircleCommentBean.Item>, page: Int,
            commentCount: String, id: String, showSmile: Boolean, showInputDialog: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)
            bundle.putInt("page", page)
            bundle.putString("commentCount", commentCount)
            bundle.putString("id", id)
            bundle.putBoolean("showSmile", showSmile)
            bundle.putBoolean("showInputDialog", showInputDialog)
            return bundle
        }
    }
}
