/*
 * Shows a paged list of games fetched for Constant.mId so that one can be picked and bound to a
 * chat group. initData sets up the list and load-more, then asks the presenter for page 1. The
 * presenter reports each page back through getUserUseSuccess, which fills mListUse and advances
 * mPage. Tapping a row makes it the single selection tracked by mOldPosition; confirming asks the
 * presenter to bind it, and bindGameSuccess then sets the binding through TxImUtils, posts it on
 * RxBus and closes the screen. setPresenter must run before initData, because both use
 * mPresenter!!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.GroupBindGameAdapter
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.MainGameList
import com.g07072.gamebox.mvp.activity.GroupBindSearchActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupBindGameContract
import com.g07072.gamebox.mvp.presenter.GroupBindGamePresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.util.TxImUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class GroupBindGameView(context: Context, val mGroupId: String?) : BaseKotView(context),
    GroupBindGameContract.View {

    @BindView(R.id.recycle)
    lateinit var mRecycleView: RecyclerView

    @BindView(R.id.smartrefresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.sure_txt)
    lateinit var mSureTxt: TextView

    private var mPresenter: GroupBindGamePresenter? = null
    /**
     * Backing list handed to the adapter; it is cleared when page 1 arrives and appended to on
     * later pages.
     */
    private var mListUse = ArrayList<MainGameList.GameItem>()
    /**
     * Next page to request; it only grows when a page returns items, so an empty page leaves it
     * unchanged.
     */
    private var mPage: Int = 1
    private var mAdapter: GroupBindGameAdapter? = null
    /**
     * -1 means nothing is selected; otherwise it is an index into mListUse.
     */
    private var mOldPosition: Int = -1   //记录点击的条目

    private var mLinNoData: LinearLayout? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as GroupBindGamePresenter
    }

    override fun initData() {
        mAdapter = GroupBindGameAdapter(mListUse)
        mRecycleView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                mContext,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
        mRecycleView.adapter = mAdapter
        // Tapping the selected row again does nothing, and the first selection switches the
        // confirm button's background. For example, selecting row 0 and then row 3 marks item 3 as
        // selected, clears item 0 and sets mOldPosition to 3.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (position == mOldPosition) {
                return@setOnItemClickListener
            }
            if (mOldPosition == -1) {
                mSureTxt.setBackgroundResource(R.drawable.umcsdk_login_btn_bg)
            }
            mListUse[position].isSelect = true
            if (mOldPosition >= 0) {
                mListUse[mOldPosition].isSelect = false
            }
            mOldPosition = position
            mAdapter!!.notifyDataSetChanged()
        }

        mRefresh.setEnableRefresh(false)
        mRefresh.setEnableLoadMore(true)
        mRefresh.setOnLoadMoreListener {
            // While mPage is still 1, no page has delivered items, so load-more only ends the
            // loading state instead of fetching.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
                return@setOnLoadMoreListener
            }
            mPresenter!!.getUserUse(Constant.mId, mPage, "10", mRefresh, false)
        }

        mPage = 1
        mPresenter!!.getUserUse(Constant.mId, mPage, "10", mRefresh, true)
    }

    private fun showNoData(noData: Boolean) {
        // The ViewStub is found only before its first inflation, so later calls skip inflating and
        // reuse the cached mLinNoData.
        if (mView!!.findViewById<ViewStub>(R.id.viewstub) != null) {
            val mViewStub = mView!!.findViewById<View>(R.id.viewstub) as ViewStub
            mViewStub.inflate()
        }
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById<View>(R.id.lin_nodata) as LinearLayout
        }
        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, if page 1 returns 10
     * items, the list holds 10 and mPage becomes 2. The empty state appears only when the combined
     * list is empty, not when a single later page is empty.
     */
    override fun getUserUseSuccess(list: List<MainGameList.GameItem>, page: Int) {
        if (page == 1) {
            mListUse.clear()
        }
        if (list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage++
        }
        if (mListUse.isNotEmpty()) {
            showNoData(false)
        } else {
            showNoData(true)
        }
        mAdapter!!.notifyDataSetChanged()
    }

    override fun bindGameSuccess(groupId: String?, gid: String?, gName: String?) {
        // The event is posted and the activity finishes only after TxImUtils reports success; on
        // failure nothing happens and the screen stays open.
        TxImUtils.getInstance().setBindGame(groupId, gid, gName, object : TxImUtils.CallBack {
            override fun success() {
                val busBean = BusBean()
                busBean.tag = RxBus.GROUP_BING_GAME_SUCCESS
                busBean.groupId = groupId
                busBean.para_1 = gName
                busBean.para_2 = gid
                RxBus.getInstance().post(busBean)
                mActivity!!.finish()
            }

            override fun fail() {
            }

        })
    }

    @OnClick(R.id.sure_txt, R.id.back_view, R.id.cancel_txt)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.sure_txt -> {
                if (!CommonUtils.isFastClick()) {
                    return
                }
                // A confirm tap with no selection only shows a toast and does not call the
                // presenter.
                if (mOldPosition == -1) {
                    showToast("请先选择绑定的游戏")
                    return
                }
                mPresenter!!.bindGame(
                    mGroupId,
                    mListUse[mOldPosition].id,
                    mListUse[mOldPosition].gamename
                )
            }
            // Opens the search screen for the same group and then closes this one; mGroupId must
            // be non-null here.
            R.id.back_view -> {
                if (!CommonUtils.isFastClick()) {
                    return
                }
                GroupBindSearchActivity.startSelf(mContext, mGroupId!!)
                mActivity!!.finish()
            }
            // Cancel closes the screen without the fast-click check used by the other buttons.
            R.id.cancel_txt -> {
                mActivity!!.finish()
            }
        }
    }
}
