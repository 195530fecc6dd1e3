/*
 * Shows a paged, pull-to-refresh list of bargain records for one mType, backed by
 * ReduceAboutPresenter. Refresh and load-more gestures call getReduceList with the current mPage.
 * The presenter answers through getReduceListSuccess, which fills mListUse, the list that
 * ReduceAboutAdapter renders. A long press opens a confirm dialog whose sure button asks the
 * presenter to delete the record, and deleteReduceSuccess then removes that row. initData must run
 * before any list callback arrives, since it creates mAdapter, which those callbacks dereference
 * with !!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.ReduceAboutAdapter
import com.g07072.gamebox.bean.ReduceAboutBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.ReducePriceActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ReduceAboutContract
import com.g07072.gamebox.mvp.presenter.ReduceAboutPresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ReduceAboutView(context: Context,
                      val mType: String) //type=0:我的还价  1:买家还价
    : BaseKotView(context), ReduceAboutContract.View {
    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout
    @BindView(R.id.recycle)
    lateinit var mRecycleView: RecyclerView

    var mPresenter: ReduceAboutPresenter? = null
    /**
     * Next page to request. It only advances when a page returns items, so it stays 1 until the
     * first non-empty page arrives.
     */
    var mPage = 1
    var mAdapter: ReduceAboutAdapter? = null
    /**
     * Passed to ReduceAboutAdapter in initData; each change here is followed by
     * notifyDataSetChanged and an empty-state check.
     */
    var mListUse = ArrayList<ReduceAboutBean.Item>()
    var mDialog: NormalDialog? = null
    /**
     * Empty-state layout, looked up once after the ViewStub has been inflated and cached from then
     * on.
     */
    private var mLinNoData: LinearLayout? = null
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as ReduceAboutPresenter
    }

    public override fun initData() {
        mAdapter = ReduceAboutAdapter(mListUse)
        mAdapter!!.mType = mType
        mRecycleView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (mListUse[position].id.isNullOrEmpty()) {
                showToast("获取信息失败，请稍后重试")
                return@OnItemClickListener
            }
            ReducePriceActivity.startSelf(mContext,
                mListUse[position].id!!,
                mListUse[position].bargainid!!)
        })
        mAdapter?.setOnItemLongClickListener(OnItemLongClickListener { adapter, view, position ->
            showNoticeDialog(mListUse[position].bargainid, position, mListUse[position].id)
            // Returning true consumes the long press.
            true
        })
        mRecycleView.adapter = mAdapter
        // Pull-to-refresh restarts at page 1, and getReduceListSuccess then clears the old rows
        // before adding the new ones.
        mRefresh.setOnRefreshListener { `it` ->
            mPage = 1
            mPresenter?.getReduceList(mType, mPage, mRefresh)
        }
        mRefresh.setOnLoadMoreListener { `it` ->
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                mPresenter?.getReduceList(mType, mPage, mRefresh)
            }
        }
    }

    /**
     * The ids and position are captured at long-press time and passed on to deleteReduce, so
     * deleteReduceSuccess later removes that same index.
     */
    private fun showNoticeDialog(bargainid: String?, position: Int, tradeID: String?) {
        mDialog = NormalDialog()
        mDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                if (mDialog != null) {
                    mDialog!!.dismiss()
                }
                // The dialog closes first, then missing ids stop the delete with a toast.
                if (bargainid.isNullOrEmpty() || tradeID.isNullOrEmpty()) {
                    showToast("获取数据失败，请稍后重试")
                    return
                }
                mPresenter?.deleteReduce(bargainid, position, mType, tradeID)
            }

            override fun cancle() {
                if (mDialog != null) {
                    mDialog!!.dismiss()
                }
            }
        })
        mDialog?.setArguments(NormalDialog.getBundle("删除", "此操作不可恢复，是否确定删除此项记录？",
                "取消", "确定", false, false))
        // The isAdded check keeps this dialog instance from being shown twice.
        if (!mDialog!!.isAdded) {
            mDialog!!.show(mActivity!!.supportFragmentManager, "DELETE_NOTICE_DIALOG")
        }
    }

    /**
     * Example: a refresh returns 10 items for page 1, so the list is cleared, 10 rows are added
     * and mPage becomes 2, and the next load-more asks for page 2. An empty later page leaves both
     * mPage and the list unchanged and only rechecks the empty state.
     */
    override fun getReduceListSuccess(list: ArrayList<ReduceAboutBean.Item>, page: Int) {
        if (page == 1) {
            mListUse.clear()
        }
        if (list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage++
        }
        mAdapter!!.notifyDataSetChanged()
        if (mListUse.size > 0) {
            showNoData(false)
        } else {
            showNoData(true)
        }
    }

    private fun showNoData(noData: Boolean) {
        // The ViewStub is only found until its first inflate, because inflating replaces it in the
        // hierarchy, so inflate runs at most once.
        val stub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        if (stub != null) {
            stub.inflate()
        }
        if (null == mLinNoData) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        }
        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        }
    }

    fun loadData() {
        // Triggers the refresh listener set in initData, so the data reloads from page 1.
        mRefresh.autoRefresh()
    }

    override fun viewClick(view: View?) {}
    fun refreshView() {
        mRefresh.autoRefresh()
    }

    override fun deleteReduceSuccess(position: Int) {
        // The position is the index captured at the long press; after removal the empty state is
        // rechecked.
        mListUse.removeAt(position)
        mAdapter!!.notifyDataSetChanged()
        if (mListUse.size > 0) {
            showNoData(false)
        } else {
            showNoData(true)
        }
    }

}
