/*
 * Shows one paged order list, filtered by mType, inside a pull-to-refresh layout, and opens parcel
 * tracking in the browser. The refresh and load-more listeners call getData, which asks
 * OrderPresenter for the page in mPage. The presenter answers through getOrderSuccess, which
 * merges the results into mListUse and advances mPage. setPresenter must run before getData, or
 * the null-safe call skips the request.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.OrderAdapter
import com.g07072.gamebox.bean.OrderBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.OrderContract
import com.g07072.gamebox.mvp.presenter.OrderPresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class OrderView(context: Context, val mType: Int) : BaseKotView(context), OrderContract.View {
    var mPresenter: OrderPresenter? = null

    @BindView(R.id.recycle_view)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    var mAdapter: OrderAdapter? = null
    /**
     * Next page to request. It starts at 1 and only grows after a non-empty reply.
     */
    var mPage = 1
    /**
     * This list is shared with OrderAdapter, so the click handler indexes it by adapter position,
     * and any change needs notifyDataSetChanged.
     */
    var mListUse = ArrayList<OrderBean.Item>()
    private var mLinNoData: LinearLayout? = null
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as OrderPresenter
    }

    override fun initData() {
        val adapter = OrderAdapter(mListUse)
        mAdapter = adapter
        adapter.addChildClickViewIds(R.id.logistics_txt)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.logistics_txt -> {
                    val itemBean = mListUse[position]

                    // Opens the parcel tracking page in the browser
                    val trackingNumber = itemBean.tracking_number
                    // Builds a tracking query from the item's tracking number and carrier code
                    // plus an app callback scheme, then opens it with ACTION_VIEW so a browser
                    // handles it.
                    val url = "https://m.kuaidi100.com/app/query/?coname=ExampleGames&nu=" +
                            trackingNumber + "&com=" + itemBean.company_code +
                            "&callbackurl=boxexample://start.app"
                    val intent = Intent()
                    intent.setAction("android.intent.action.VIEW")
                    val content_url = Uri.parse(url)
                    intent.setData(content_url)
                    ContextCompat.startActivity(mContext, intent, null)
                }
            }
        }
        mRecycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecycle.adapter = adapter
        mRefresh.setOnRefreshListener {
            mPage = 1
            getData()
        }
        mRefresh.setOnLoadMoreListener {
            // mPage stays at 1 until a non-empty page arrives, so load-more is closed through
            // CommonUtils.refreshComplete with code 2 instead of sending a request.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                getData()
            }
        }
    }

    override fun viewClick(view: View?) {

    }

    override fun getOrderSuccess(list: ArrayList<OrderBean.Item>, page: Int) {
        // Page 1 replaces the list and later pages append. For example, page 2 returning 10 items
        // sets mPage to 3, while an empty page leaves mPage unchanged.
        if (page == 1) {
            mListUse.clear()
        }
        if (list.isNotEmpty()) {
            mPage = page + 1
            mListUse.addAll(list)
        }

        // The empty state is judged on the whole list, so an empty later page keeps the existing
        // rows visible.
        if (mListUse.isEmpty()) {
            showNoData(true)
        } else {
            showNoData(false)
        }

        mAdapter?.notifyDataSetChanged()
    }

    private fun showNoData(noData: Boolean) {
        // The stub is inflated on the first call only. After that it is gone from the hierarchy,
        // the lookup returns null and the safe call skips it.
        val viewStub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        viewStub?.inflate()
        // The inflated empty layout is looked up once and then cached.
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

    fun getData() {
        // Type 0 is sent as an empty string and other types as their number; the page size is
        // fixed at 10.
        val type = if (mType != 0) mType.toString() else ""
        mPresenter?.getOrder(type, mPage, 10, mRefresh)
    }

    fun loadData() {
        // autoRefresh fires the refresh listener, which resets mPage again and calls getData.
        mPage = 1
        mRefresh.autoRefresh()
    }
}
