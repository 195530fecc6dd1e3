/*
 * Shows a paged list of coin records with pull-to-refresh and load-more, plus long-press deletion.
 * Both refresh listeners ask the presenter for pages of 10, and its getCoinRecordSuccess callback
 * either replaces or extends mListUse. mPage then says which page to request next. Long-pressing a
 * row opens a confirm dialog that passes the record id to the presenter, and
 * deleteCoinRecordSuccess then drops the row. An empty list swaps the RecyclerView for a no-data
 * layout inflated from a ViewStub.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CoinRecordAdapter
import com.g07072.gamebox.bean.CoinRecordBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.CoinRecordContract
import com.g07072.gamebox.mvp.presenter.CoinRecordPresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CoinRecordView(context: Context) : BaseKotView(context),
    CoinRecordContract.View {


    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    var mDialog: NormalDialog? = null
    var mAdapter: CoinRecordAdapter? = null
    var mPresenter: CoinRecordPresenter? = null
    var mListUse = mutableListOf<CoinRecordBean.Item>()
    /**
     * The next page to request: it is reset to 1 on refresh and moves forward only when a page
     * comes back with items.
     */
    private var mPage = 1
    private var mLinNoData: LinearLayout? = null

    override fun initData() {
        mAdapter = CoinRecordAdapter(mListUse)
        mAdapter!!.setOnItemLongClickListener { adapter, _, position ->
            showDialog(position)
            false
        }
        mRecycle.layoutManager = LinearLayoutManager(mContext)
        mRecycle.adapter = mAdapter
        mRefresh.setOnLoadMoreListener {
            // While mPage is still 1, no page has returned items yet, so load-more is ended
            // through CommonUtils.refreshComplete without asking for more.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                // For example, after page 1 returns items mPage is 2, so this requests page 2 with
                // 10 rows.
                mPresenter!!.getCoinRecord(mPage, 10, mRefresh)
            }
        }
        mRefresh.setOnRefreshListener {
            mPage = 1
            mPresenter?.getCoinRecord(mPage, 10, mRefresh)
        }
        // Triggers the refresh listener, so the first load takes the same path as a manual pull.
        mRefresh.autoRefresh()

    }

    override fun viewClick(view: View?) {
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast throws if any other presenter type is passed.
        mPresenter = presenter as CoinRecordPresenter
    }

    private fun showNoData(show: Boolean) {

        // The stub inflates on the first call. After that it is no longer found, so the safe call
        // skips inflation.
        mView!!.findViewById<ViewStub>(R.id.viewstub)?.inflate()

        // The no-data layout is looked up once and cached for later toggles.
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        }
        if (show) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycle.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycle.visibility = View.VISIBLE
        }
    }

    override fun getCoinRecordSuccess(list: List<CoinRecordBean.Item>?,page:Int) {
        // Page 1 replaces the whole list, and any later page is appended.
        if (page == 1) {
            mListUse.clear()
        }
        // An empty or null page leaves mPage unchanged. If page 3 comes back empty, mPage stays 3
        // and the next load-more asks for page 3 again.
        if (list != null && list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage = page + 1
        }
        if (mListUse.size > 0) {
            showNoData(false)
        } else {
            showNoData(true)
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun deleteCoinRecordSuccess(position: Int) {
        // Removes the row at the position captured when its dialog was opened.
        mListUse.removeAt(position)
        mAdapter?.notifyDataSetChanged()
    }

    fun showDialog(position: Int) {
        // A new dialog is built for each long press, with its callbacks bound to that row's
        // position.
        mDialog = NormalDialog()
        mDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mDialog?.dismiss()
                val id = mListUse[position].id
                // The delete request is sent only when the record has a non-empty id. Otherwise a
                // toast is shown.
                if (!id.isNullOrEmpty()) {
                    mPresenter?.deleteCoinRecord(id, position)
                } else {
                    showToast("获取积分信息失败，请稍后重试")
                }
            }

            override fun cancle() {
                mDialog?.dismiss()
            }

        })
        mDialog?.arguments = NormalDialog.getBundle(
            "删除", "此操作不可恢复，是否确定删除此项记录？",
            "取消", "确定", false, false
        )
        // The dialog is shown only if it is not already attached to the activity's fragment
        // manager.
        if (!mDialog!!.isAdded) {
            mDialog!!.show(
                mActivity!!.supportFragmentManager,
                "DELETE_NOTICE_DIALOG"
            )
        }
    }
}
