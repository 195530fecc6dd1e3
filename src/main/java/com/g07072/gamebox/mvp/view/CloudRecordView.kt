/*
 * Shows a paged list of cloud-record purchases in a RecyclerView inside a SmartRefreshLayout, with
 * an empty-state layout as a fallback. Pull-to-refresh and load-more both ask the presenter for
 * page mPage. The presenter answers through getCloudRecordListSuccess, which rebuilds or extends
 * mListUse, advances the page and switches between list and empty state. setPresenter must run
 * before initData, because initData ends with autoRefresh, which at once calls into the presenter.
 * Tapping a row opens CloudRecordDesActivity with that row's item.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CloudRecordListAdapter
import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.mvp.activity.CloudRecordDesActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.CloudRecordContract
import com.g07072.gamebox.mvp.presenter.CloudRecordPresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class CloudRecordView(context: Context) : BaseKotView(context), CloudRecordContract.View {

    @BindView(R.id.refresh)
    lateinit var mRefresh : SmartRefreshLayout

    @BindView(R.id.recycle)
    lateinit var mRecyclerView : RecyclerView

    /**
     * Set only through setPresenter's cast, and used with !! in both refresh listeners.
     */
    var mPresenter: CloudRecordPresenter? = null

    var mAdapter: CloudRecordListAdapter? = null
    var mLinNoData: LinearLayout? = null

    /**
     * The next page to request. It rises only when a non-empty page arrives, so loading 10 items
     * on page 1 makes it 2, and an empty page 2 leaves it at 2.
     */
    var mPage = 1
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    var mListUse: ArrayList<CloudRecordBean.Item> =ArrayList()

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as CloudRecordPresenter
    }

    override fun initData() {
        mAdapter = CloudRecordListAdapter(mListUse)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.adapter = mAdapter

        mAdapter!!.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mListUse[position]
                CloudRecordDesActivity.startSelf(mContext, mListUse[position])
            }
        })

        // A refresh always restarts from page 1, and the success callback then clears the old
        // rows.
        mRefresh.setOnRefreshListener {
            mPage = 1
            mPresenter!!.getCloudRecordList(mPage,mRefresh)
        }
        mRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // mPage is still 1 when no page with data has arrived yet, so load-more just ends
                // the loading state instead of requesting.
                if(mPage == 1){
                    CommonUtils.refreshComplete(2, mRefresh)
                }else{
                    mPresenter!!.getCloudRecordList(mPage,mRefresh)
                }
            }
        })

        // Fires the refresh listener above, which performs the first request.
        mRefresh.autoRefresh()

    }



    override fun viewClick(view: View?) {
    }

    /**
     * The page argument is the one that was requested. Only page 1 clears the list, so later pages
     * append. An empty later page keeps mPage, and the next load-more asks for that page again.
     */
    override fun getCloudRecordListSuccess(page: Int, list: ArrayList<CloudRecordBean.Item>) {
        if (page == 1) {
            mListUse!!.clear()
        }
        if (!list.isEmpty()) {
            mListUse!!.addAll(list)
            mPage++
        }
        mAdapter!!.notifyDataSetChanged()

        if (mListUse.size > 0) {
            showNoData(false)
        } else {
            showNoData(true)
        }
    }



    /**
     * The stub is inflated on the first call. mLinNoData is looked up after that and kept, and
     * every call then shows exactly one of the empty layout and the list.
     */
    private fun showNoData(noData: Boolean) {
        // The empty-state stub is only found until it has been inflated once
        val viewStub = mView!!.findViewById<View>(R.id.viewstub) as ViewStub?
        if (viewStub != null) {
            viewStub!!.inflate()
        }
        if (mLinNoData == null)
            mLinNoData = mView!!.findViewById<View>(R.id.lin_nodata) as LinearLayout?
        if (noData) {
            mLinNoData!!.setVisibility(View.VISIBLE)
            mRecyclerView!!.setVisibility(View.GONE)
        } else {
            mLinNoData!!.setVisibility(View.GONE)
            mRecyclerView!!.setVisibility(View.VISIBLE)
        }
    }
}
