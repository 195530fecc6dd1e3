/*
 * Shows a paged list of games for the user id mUid and opens a game's detail screen on tap.
 * lazyLoad requests page 1 from UserUsePresenter, and load-more requests later pages. Results come
 * back through getUserUseSuccess, which appends them to mListUse and switches between the list and
 * a no-data layout. Pull-to-refresh is disabled, so lazyLoad is the only way back to page 1.
 * lazyLoad reads the lateinit presenter and refresh layout, so setPresenter must have run and the
 * views must be bound before it is called.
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
import com.g07072.gamebox.adapter.MainHotGameListAdapter
import com.g07072.gamebox.bean.MainGameList
import com.g07072.gamebox.mvp.activity.GameInfosActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.UserUseContract
import com.g07072.gamebox.mvp.presenter.UserUsePresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class UserUseView(context: Context, val mUid: String) : BaseKotView(context), UserUseContract.View {

    /**
     * No click handlers are bound in this view, so this stays empty.
     */
    override fun viewClick(view: View?) {

    }

    private lateinit var mPresenter: UserUsePresenter

    @BindView(R.id.recycle_one)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    /**
     * Next page to request. It grows by one only when a page returns items.
     */
    private var mPage = 1
    private var mListUse = ArrayList<MainGameList.GameItem>()
    private lateinit var mAdapter: MainHotGameListAdapter
    private var mLinNoData: LinearLayout ?= null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        this.mPresenter = presenter as UserUsePresenter
    }

    override fun initData() {
        this.mAdapter = MainHotGameListAdapter(this.mListUse)
        this.mRecycle.layoutManager = LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false)
        this.mRecycle.adapter = mAdapter
        // Opens details using the id of the tapped item in mListUse.
        this.mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                GameInfosActivity.startSelf(this@UserUseView.mContext,this@UserUseView.mListUse[position].id)
            }
        })
        this.mRefresh.setEnableRefresh(false)
        this.mRefresh.setEnableLoadMore(true)
        this.mRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // After lazyLoad's page 1 returns items, mPage is 2 and this branch is skipped. If
                // page 1 was empty, mPage stays 1 and loading ends here without a request.
                if (this@UserUseView.mPage == 1) {//没有更多了
                    CommonUtils.refreshComplete(2, this@UserUseView.mRefresh)
                } else {
                    // The page size is passed as the string "10". Only lazyLoad passes true as the
                    // last argument.
                    this@UserUseView.mPresenter.getUserUse(this@UserUseView.mUid,this@UserUseView.mPage,
                        "10",this@UserUseView.mRefresh,false)
                }
            }
        })
    }

    fun lazyLoad(){
        this@UserUseView.mPage = 1
        this@UserUseView.mPresenter.getUserUse(this@UserUseView.mUid,this@UserUseView.mPage,
            "10",this@UserUseView.mRefresh,true)
    }

    override fun getUserUseSuccess(list: List<MainGameList.GameItem>, pageCode: Int) {
        // Clearing depends on the page the presenter reports, so a reload of page 1 replaces the
        // list instead of adding to it.
        if (pageCode== 1)this.mListUse.clear()
        if (list.isNotEmpty()) {
            this.mListUse.addAll(list)
            this.mPage++
        }
        if (this.mListUse.isNotEmpty()) this.showNoData(false) else this.showNoData(true)
        this.mAdapter.notifyDataSetChanged()
    }

    /**
     * Inflates the no-data stub on first use. The stub leaves the hierarchy once inflated, so
     * later lookups find null and skip it, and mLinNoData is found once and kept.
     */
    private fun showNoData(show: Boolean) {
        (this.mView!!.findViewById(R.id.viewstub) as ViewStub?) ?.inflate()
        if (this.mLinNoData == null){
            this.mLinNoData = this.mView!!.findViewById(R.id.lin_nodata) as LinearLayout?
        }
        if (show) {
            this.mLinNoData!!.visibility = View.VISIBLE
            this.mRecycle.visibility = View.GONE
        } else {
            this.mLinNoData!!.visibility = View.GONE
            this.mRecycle.visibility = View.VISIBLE
        }
    }
}
