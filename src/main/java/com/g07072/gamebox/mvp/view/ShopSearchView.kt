/*
 * Runs a shop item search screen that shows results in a two-column staggered grid with
 * pull-to-refresh and load-more. Tapping search commits the typed text to mSearchStr. getData then
 * sends that committed text, the current page and the sort order to the presenter, which reports
 * back through getShopListSuccess. That callback replaces the list on page 1 and appends to it on
 * later pages, moves mPage forward, and switches between the grid and an empty-state layout
 * inflated lazily from a ViewStub.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.CoinShopAdapter
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.activity.ShopDetailActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ShopSearchContract
import com.g07072.gamebox.mvp.presenter.ShopSearchPresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ShopSearchView(context: Context): BaseKotView(context), ShopSearchContract.View {

    var mPresenter: ShopSearchPresenter? = null

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout
    @BindView(R.id.recycle)
    lateinit var mRecycleView: RecyclerView
    @BindView(R.id.search_edit)
    lateinit var mSearchEdit: EditText

    var mAdapter: CoinShopAdapter? = null
    var mLinNoData: LinearLayout? = null
    /**
     * Next page to request. It moves past 1 only after a non-empty page arrives, so a value of 1
     * means nothing has loaded yet.
     */
    var mPage = 1
    /**
     * The adapter is built on this same list instance, so it is changed in place with clear and
     * addAll and never reassigned.
     */
    var mListUse: ArrayList<ShopListBean.Item>? = ArrayList()
    /**
     * Last committed search text. Refresh and load-more send this value, so editing the box
     * without tapping search does not change what they fetch.
     */
    var mSearchStr = ""
    var mOrder = "create_time desc"

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as ShopSearchPresenter
    }

    override fun initData() {
        mRefresh.setOnLoadMoreListener {
            // With nothing loaded yet there is no next page, so the load-more state is ended
            // through CommonUtils without making a request.
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefresh)
            } else {
                getData(false)
            }
        }

        mRefresh.setOnRefreshListener {
            // Refresh starts again from page 1 of the last search. With false, the empty and
            // unchanged-text checks are skipped.
            mPage = 1
            getData(false)
        }

        initAdapter()
    }

    /**
     * With isSearch true, an empty box or text equal to the committed search shows a toast and
     * sends nothing. For example, if "abc" is committed, typing "abc" is rejected, while typing
     * "abd" sets mPage to 1 and mSearchStr to "abd" before the request.
     */
    fun getData(isSearch: Boolean) {
        val searchTxt = mSearchEdit.text.toString()
        if (isSearch) {
            if (TextUtils.isEmpty(searchTxt)) {
                showToast("请输入搜索内容")
                return
            }
            if (mSearchStr == searchTxt) {
                showToast("搜索内容未修改")
                return
            }
            mPage = 1
            mSearchStr = searchTxt
        }

        // Asks for 10 items per page sorted by mOrder, and passes along the refresh layout.
        mPresenter!!.getShopList(isSearch, mPage, 10, mOrder, "", mSearchStr, mRefresh)
    }

    private fun initAdapter() {
        mAdapter = CoinShopAdapter(mListUse!!)
        val mManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mRecycleView.layoutManager = mManager
        mRecycleView.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val itemID = mListUse!![position].id
            if (TextUtils.isEmpty(itemID)) {
                showToast("获取商品信息失败，请稍后重试")
                return@setOnItemClickListener
            }
            ShopDetailActivity.startSelf(mContext, itemID)
        }
    }

    /**
     * For example, page 1 with 10 items clears the list, fills it and sets mPage to 2. An empty
     * page 2 leaves the list and mPage unchanged, so the next load-more asks for page 2 again.
     */
    override fun getShopListSuccess(page: Int, list: ArrayList<ShopListBean.Item>?) {
        if (page == 1) {
            mListUse!!.clear()
        }

        if (list != null && list.isNotEmpty()) {
            mListUse!!.addAll(list)
            mPage = page + 1
        }

        if (mListUse!!.size == 0) {
            showNoData(true)
        } else {
            showNoData(false)
        }

        mAdapter!!.notifyDataSetChanged()
    }

    private fun showNoData(isNoData: Boolean) {
        // A ViewStub is replaced by its layout when inflated, so it is found and inflated only on
        // the first call. lin_nodata is then looked up once and cached.
        val mStub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        if (mStub != null) {
            mStub.inflate()
        }
        if (mLinNoData == null) mLinNoData = mView!!.findViewById(R.id.lin_nodata)

        if (isNoData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.top_return, R.id.search_txt)
    override fun viewClick(view: View?) {
        // A null view has no id and matches no branch.
        when (view?.id) {
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.search_txt -> {
                getData(true)
            }
        }
    }
}
