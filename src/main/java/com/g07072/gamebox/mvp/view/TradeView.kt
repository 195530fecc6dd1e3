/*
 * Shows a paged list of trade items inside a TradeFragment and lets the user filter it with two
 * drop-down popups, one for sort order and one for game and server. Pull-to-refresh and load-more
 * call getList, which asks TradePresenter for data; the presenter answers through
 * getTradeListSuccess or deleteRecordSuccess, which edit mListUse, the list the adapter also
 * shows, and move mPage forward. A filter change updates mOrder, mGid or mServer, then refreshData
 * empties the list and starts a refresh, so the next request goes out with the new values.
 * initData must run before any of this, because it builds the adapter, the result launcher and the
 * refresh listeners.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.example.zhouwei.library.CustomPopWindow
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.TradeAdapter
import com.g07072.gamebox.bean.TradeBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity
import com.g07072.gamebox.mvp.activity.TradeDetailActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.TradeContract
import com.g07072.gamebox.mvp.fragment.TradeFragment
import com.g07072.gamebox.mvp.presenter.TradePresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * mInType picks the mode (3 single game, 2 purchase requests, 1 own records, 0 general, anything
 * else hides the filter bar); mSelfType goes to the adapter and to own-record requests; mGidFlag
 * is the preset game id used in mode 3; mShowGameFilter shows or hides the game picker and decides
 * whether reset clears the game.
 */
class TradeView(
    context: Context,
    val mFragment: TradeFragment,
    private val mShowGameFilter: Boolean,
    val mInType: Int,
    val mSelfType: Int,
    val mGidFlag: String
) : BaseKotView(context), TradeContract.View {

    var mPresenter: TradePresenter? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast is to a non-null type, so a null or a presenter of another class throws here.
        mPresenter = presenter as TradePresenter
    }

    @BindView(R.id.refresh_layout)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.recycler)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.shaixuan_img)
    lateinit var mShaiXuanImg: ImageView

    @BindView(R.id.shaixuan_txt)
    lateinit var mShaiXuanTxt: TextView

    @BindView(R.id.shaixuan_father)
    lateinit var mShaiXuanCons: ConstraintLayout


    @BindView(R.id.pop1_txt)
    lateinit var mPop1Text: TextView

    /**
     * This one launcher serves both the trade detail screen and the game search screen, and its
     * callback tells their results apart by resultCode.
     */
    private var mLauncher1: ActivityResultLauncher<Intent>? = null

    /**
     * mGid, mGameName and mServer hold the filters in force for requests; a game picked in the
     * popup waits in mSearchGidFlag until "sure" copies it here.
     */
    var mGid: String = ""
    private var mGameName: String = ""
    var mType: String = "0" //0 交易  1 求购
    /**
     * "0", "2" and "1" stand for the three sort options, matched to the labels select_2_1,
     * select_2_2 and select_2_3 in showSelect2.
     */
    var mOrder: String = "0"
    var mServer: String = ""

    var mNormalDialog: NormalDialog? = null

    var mLinNoData: LinearLayout? = null

    var mAdapter: TradeAdapter? = null

    /**
     * Holds the next page to request: it becomes page + 1 only after a page brings items, so it
     * stays 1 until a refresh returns a non-empty list.
     */
    var mPage = 1
    /**
     * The adapter gets this same instance, so the list must be changed in place (clear, addAll,
     * removeAt); assigning a new list would leave the adapter showing the old one.
     */
    var mListUse: ArrayList<TradeBean.Item> = arrayListOf()

    private var mPop1: CustomPopWindow? = null
    private var mPop3: CustomPopWindow? = null

    var mSearchGidFlag = ""
    /**
     * Points at the game name view of the more-filter popup now open, so the search result can
     * write the chosen name into it.
     */
    var mGameNameTxt: TextView? = null

    override fun initData() {
        when (mInType) {
            //单游戏交易
            3 -> {
                mShaiXuanCons.visibility = View.VISIBLE
                mType = "0"
                mGid = mGidFlag
                mSearchGidFlag = mGidFlag
            }
            //求购
            2 -> {
                mShaiXuanCons.visibility = View.VISIBLE
                mType = "1"
            }
            0 -> {
                mShaiXuanCons.visibility = View.VISIBLE
            }
            else -> {
                mShaiXuanCons.visibility = View.GONE
            }
        }

        // Fragments must register for activity results before they are started, which is why this
        // registration lives in initData.
        mLauncher1 = mFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // 888 only leads to a reload in own-records mode, and not when mSelfType is 2 or 3; in
            // other modes that result is ignored.
            if (it.resultCode == 888) {
                if (mInType == 1) {
                    if (mSelfType != 3 && mSelfType != 2) {
                        mPage = 1
                        mRefresh.autoRefresh()
                    }
                }
            } else if (it.data != null) {
                val name = it.data!!.getStringExtra("gameName")
                val gid = it.data!!.getStringExtra("gid")
                mSearchGidFlag = gid ?: ""

                if (mGameNameTxt != null && mPop3 != null && mPop3?.popupWindow != null && mPop3!!.popupWindow.isShowing) {
                    mGameNameTxt!!.text = name
                }
            }
        }

        // The adapter gets the mode values too, so it can lay out items for each mode.
        mAdapter = TradeAdapter(
            mListUse, mInType, mSelfType
        )

        //图片点击事件，展示大图
        mAdapter!!.addChildClickViewIds(R.id.img_1, R.id.img_2, R.id.img_3)
        // position indexes mListUse directly, and the image view that was clicked picks the start
        // index 0, 1 or 2 in the preview.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_1 -> {
                    ImagePreviewActivity.startSelf(mContext, mListUse[position].images, 0)
                }
                R.id.img_2 -> {
                    ImagePreviewActivity.startSelf(mContext, mListUse[position].images, 1)
                }
                R.id.img_3 -> {
                    ImagePreviewActivity.startSelf(mContext, mListUse[position].images, 2)
                }
            }
        }

        mAdapter?.setOnItemClickListener { _, _, position ->
            val id = mListUse[position].id
            // Without an id the detail screen could not load, so the click stops with a toast.
            if (id.isNullOrEmpty()) {
                showToast("获取小号信息失败，请刷新后重试")
                return@setOnItemClickListener
            }
            TradeDetailActivity.startSelf(
                mContext, id, mLauncher1!!
            )
        }

        //我的记录中的长按删除事件
        if (mInType == 1) {
            // Own records of mSelfType 3 are deleted with type "ttransaction" and all others with
            // "transaction"; returning true consumes the long press.
            mAdapter?.setOnItemLongClickListener { _, _, position ->
                val type = if (mSelfType == 3) "ttransaction" else "transaction"
                val id = mListUse[position].id
                showNoticeDialog(id, position, type)
                true
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter


        // A refresh always restarts from page 1; getTradeListSuccess then clears the old items
        // when page 1 comes back.
        mRefresh.setOnRefreshListener {
            mPage = 1
            getList(mPage)
        }

        mRefresh.setOnLoadMoreListener {
            // mPage still at 1 means no page with items has loaded yet, so load-more just ends the
            // loading state through CommonUtils and does not ask for page 1 a second time.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                getList(mPage)
            }
        }
    }

    /**
     * Asks for confirmation before a delete; the presenter reports back with the same position
     * through deleteRecordSuccess.
     */
    private fun showNoticeDialog(tid: String?, position: Int, type: String) {
        mNormalDialog = NormalDialog()
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mNormalDialog?.dismiss()
                if (tid.isNullOrEmpty()) {
                    showToast("获取数据失败，请稍后重试")
                    return
                }
                mPresenter?.deleteRecord(tid, type, position)
            }

            override fun cancle() {
                mNormalDialog?.dismiss()
            }
        })

        mNormalDialog?.arguments = NormalDialog.getBundle(
            "删除",
            "此操作不可恢复，是否确定删除此项记录？",
            "取消",
            "确定",
            false,
            false
        )

        // The check keeps the dialog from being shown twice if it is already attached.
        if (!mNormalDialog!!.isAdded) {
            mNormalDialog!!.show(mActivity!!.supportFragmentManager, "DELETE_NOTICE_DIALOG")
        }
    }

    fun getList(page: Int) {
        // Own-records mode sends the field mPage and other modes send the argument; every caller
        // here passes mPage, so both give the same page.
        if (mInType == 1) {
            mPresenter?.getMyTradeList(mSelfType.toString(), mPage, mRefresh)
        } else {
            mPresenter?.getTradeList(mGid, mOrder, page, mServer, mType, mRefresh)
        }
    }

    fun autoRefresh() {
        mRefresh.autoRefresh()
    }

    /**
     * Example: page 1 with 10 items clears the list, adds the 10 and sets mPage to 2; if page 2
     * then comes back empty, the list stays as it is and mPage stays 2.
     */
    override fun getTradeListSuccess(list: ArrayList<TradeBean.Item>, page: Int) {
        if (page == 1) {
            mListUse.clear()
        }

        if (list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage = page + 1
        }

        if (mListUse.isNotEmpty()) {
            showNoData(false)
        } else {
            showNoData(true)
        }

        mAdapter?.notifyDataSetChanged()
    }

    override fun deleteRecordSuccess(position: Int) {
        // The bounds check skips the removal if the list changed while the request was running,
        // for example after a refresh cleared it.
        if (mListUse.size > position) {
            mListUse.removeAt(position)
        }
        mAdapter?.notifyDataSetChanged()
        if (mListUse.isNotEmpty()) {
            showNoData(false)
        } else {
            showNoData(true)
        }
    }

    private fun showNoData(noData: Boolean) {
        // After the first inflate the ViewStub has replaced itself in the layout, so later lookups
        // return null and the safe call skips inflating again.
        val viewStub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        viewStub?.inflate()
        // The empty-state view is looked up once and then reused.
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        }
        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * ButterKnife sends clicks on the sort bar and the "more" bar here.
     */
    @OnClick(R.id.part_1_lin, R.id.more_lin)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.part_1_lin -> {
                showSelect2()
            }
            R.id.more_lin -> {
                showMoreShaiXuan()
            }
        }
    }

    /**
     * 筛选弹窗
     */
    private fun showSelect2() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_2, null)

        // Every click, including the outside area "out", closes the popup first; picking the order
        // already in force does not reload.
        val click = View.OnClickListener { view ->
            if (mPop1 != null) {
                mPop1!!.dissmiss()
            }

            when (view.id) {
                R.id.select_part1 -> {
                    if (mOrder != "0") {
                        mPop1Text.text = CommonUtils.getString(R.string.select_2_1)
                        mOrder = "0"
                        refreshData()
                    }
                }
                R.id.select_part2 -> {
                    if (mOrder != "2") {
                        mOrder = "2"
                        mPop1Text.text = CommonUtils.getString(R.string.select_2_2)
                        refreshData()
                    }
                }
                R.id.select_part3 -> {
                    if (mOrder != "1") {
                        mPop1Text.text = CommonUtils.getString(R.string.select_2_3)
                        mOrder = "1"
                        refreshData()
                    }
                }
            }
        }

        val txt1 = contentView.findViewById<TextView>(R.id.select_part1)
        txt1.setOnClickListener(click)
        val txt2 = contentView.findViewById<TextView>(R.id.select_part2)
        txt2.setOnClickListener(click)
        val txt3 = contentView.findViewById<TextView>(R.id.select_part3)
        txt3.setOnClickListener(click)
        contentView.findViewById<View>(R.id.out).setOnClickListener(click)

        // The current label decides which option is shown in the highlight color.
        val s = mPop1Text.text.toString()
        if (s == CommonUtils.getString(R.string.select_2_1)) {
            txt1.setTextColor(mContext!!.resources.getColor(R.color.color_all_yellow))
            txt2.setTextColor(mContext!!.resources.getColor(R.color.main_botton_unselect))
            txt3.setTextColor(mContext!!.resources.getColor(R.color.main_botton_unselect))
        } else if (s == CommonUtils.getString(R.string.select_2_2)) {
            txt1.setTextColor(mContext!!.resources.getColor(R.color.main_botton_unselect))
            txt2.setTextColor(mContext!!.resources.getColor(R.color.color_all_yellow))
            txt3.setTextColor(mContext!!.resources.getColor(R.color.main_botton_unselect))
        } else if (s == CommonUtils.getString(R.string.select_2_3)) {
            txt1.setTextColor(mContext!!.resources.getColor(R.color.main_botton_unselect))
            txt2.setTextColor(mContext!!.resources.getColor(R.color.main_botton_unselect))
            txt3.setTextColor(mContext!!.resources.getColor(R.color.color_all_yellow))
        }

        // size(-1, -2) makes the popup full width with height fitted to its content, and it drops
        // down under the filter bar.
        mPop1 = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(contentView).setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(false)
            .enableOutsideTouchableDissmiss(true)
            .size(-1, -2)
            .create()
            .showAsDropDown(mShaiXuanCons, 0, 0)
    }


    /**
     * Clearing the list right away keeps old results from showing under the new filter;
     * autoRefresh then sets off the refresh listener, which calls getList(1).
     */
    private fun refreshData() {
        mListUse.clear()
        mAdapter!!.notifyDataSetChanged()
        mPage = 1
        autoRefresh()
    }


    /**
     * Builds a new popup each time it opens and fills it from the filters in force, so any edit
     * left unconfirmed in an earlier popup is dropped.
     */
    private fun showMoreShaiXuan() {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_shaixuan, null)

        mGameNameTxt = contentView.findViewById(R.id.game_name)
        val severTxt = contentView.findViewById<EditText>(R.id.sever_txt)
        if (mGameNameTxt != null) {
            mGameNameTxt!!.text = mGameName
        }
        severTxt.setText(mServer)

        val click = View.OnClickListener { view ->
            when (view.id) {
                R.id.part_1 -> {
                    CommonUtils.hideKeyboard(severTxt)
                    SearchGameFilterActicity.startSelf(mContext, 1, mLauncher1)
                }
                R.id.reset -> {
                    // When the game picker is hidden, the game is fixed by the mode, so reset
                    // keeps mGid as the pending game and clears only the server and the name.
                    mSearchGidFlag = if (mShowGameFilter) "" else mGid
                    if (mGameNameTxt != null) {
                        mGameNameTxt!!.text = ""
                    }
                    severTxt.setText("")
                    if (mShowGameFilter) {
                        mGameName = ""
                        mGid = ""
                    }
                    mServer = ""
                    resetSxStatus()
                    refreshData()
                    CommonUtils.hideKeyboard(severTxt)
                    if (mPop3 != null) {
                        mPop3!!.dissmiss()
                    }
                }
                // "sure" makes the pending game and the typed server the new filters, then
                // refreshes with them.
                R.id.sure -> {
                    mGid = mSearchGidFlag
                    mGameName = mGameNameTxt?.text.toString()
                    mServer = severTxt.text.toString()
                    resetSxStatus()
                    refreshData()
                    CommonUtils.hideKeyboard(severTxt)
                    if (mPop3 != null) {
                        mPop3!!.dissmiss()
                    }
                }
                R.id.out -> {
                    CommonUtils.hideKeyboard(severTxt)
                    if (mPop3 != null) {
                        mPop3!!.dissmiss()
                    }
                }
            }
        }

        // Only a visible picker gets a listener, so mode-fixed screens cannot open game search.
        if (mShowGameFilter) {
            contentView.findViewById<View>(R.id.part_1).visibility = View.VISIBLE
            contentView.findViewById<View>(R.id.part_1).setOnClickListener(click)
        } else {
            contentView.findViewById<View>(R.id.part_1).visibility = View.GONE
        }

        contentView.findViewById<View>(R.id.sure).setOnClickListener(click)
        contentView.findViewById<View>(R.id.reset).setOnClickListener(click)
        contentView.findViewById<View>(R.id.out).setOnClickListener(click)


        mPop3 = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(contentView).setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(false)
            .enableOutsideTouchableDissmiss(true)
            .size(-1, -2)
            .create()
            .showAsDropDown(mShaiXuanCons, 0, 0)
    }

    private fun resetSxStatus() {
        // The filter icon and text show as active when a game name or a server is set, and go back
        // to the plain style only when both are empty.
        if (TextUtils.isEmpty(mGameName) && TextUtils.isEmpty(mServer)) {
            mShaiXuanTxt.setTextColor(CommonUtils.getColor(R.color.color_select_3))
            mShaiXuanImg.setImageResource(R.drawable.icon_more_shaixuan)
        } else {
            mShaiXuanTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
            mShaiXuanImg.setImageResource(R.drawable.icon_more_shaixuan_1)
        }
    }

}
