/*
 * Lets the user search other users by text and pick one, then returns that user's id, avatar and
 * nickname to the calling activity. Every edit of the search text resets paging and asks
 * UserSearchPresenter for page 1. Pull-to-refresh repeats page 1, and load-more asks for the page
 * held in mPageCode. The presenter answers through searchUserSuccess, which merges results into
 * mList, the list the adapter shows, and switches between the list and a no-data layout.
 * mPresenter is used through null-safe calls, so searches silently do nothing until setPresenter
 * has run.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.SellUserSearchAdapter
import com.g07072.gamebox.bean.SellUserBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.UserSearchContract
import com.g07072.gamebox.mvp.presenter.UserSearchPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class UserSearchView(context: Context) : BaseKotView(context), UserSearchContract.View {

    var mPresenter: UserSearchPresenter ?= null

    @BindView(R.id.search_edit)
    lateinit var mSearchEdit: EditText
    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView
    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    /**
     * Next page to request. It stays 1 until a page returns items, and load-more treats 1 as
     * nothing further to load.
     */
    var mPageCode = 1
    /**
     * Last non-empty query. Refresh and load-more reuse it and do nothing while it is still empty.
     */
    var mStr = ""
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    var mList = ArrayList<SellUserBean.Item>()
    var mAdapter: SellUserSearchAdapter ?= null
    /**
     * Found and cached lazily in showNoData, because the layout exists only after the ViewStub is
     * inflated.
     */
    private var mLinNoData: LinearLayout ?= null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // Throws if given null or any other presenter type.
        this.mPresenter = presenter as UserSearchPresenter
    }

    override fun initData() {
        this.mAdapter = SellUserSearchAdapter(this.mList)
        this.mAdapter ?.setOnItemClickListener (object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position >= mList.size) return
                // Picking the user whose id equals Constant.mId shows a toast and returns no
                // result.
                if(mList[position].id == Constant.mId){
                    showToast("您不能将自己指定为购买人")
                    return
                }
                val intent = Intent()
                intent.putExtra("id",mList[position].id)
                intent.putExtra("avatar",mList[position].avatar)
                intent.putExtra("nicename",mList[position].user_nicename)
                // Sends result code 888 with the three extras to the calling activity, then closes
                // this screen.
                this@UserSearchView.mActivity?.setResult(888,intent)
                this@UserSearchView.mActivity?.finish()
            }
        })
        this.mRecycle.layoutManager = LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false)
        this.mRecycle.adapter = this.mAdapter

        this.mSearchEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val str:String = editable ?.toString() ?:return
                // Clearing the box does not clear results. The previous list and mStr stay, so
                // refresh and load-more keep using the old query.
                if (str.isEmpty())return
                // The list is emptied and the adapter notified before the new query is sent;
                // onItemClick still checks the position.
                this@UserSearchView.mList.clear()
                this@UserSearchView.mAdapter ?.notifyDataSetChanged()
                this@UserSearchView.mStr = str
                this@UserSearchView.mPageCode = 1
                // Only this path passes true as the last argument; refresh and load-more pass
                // false.
                this@UserSearchView.mPresenter ?.searchUser(this@UserSearchView.mStr,
                    this@UserSearchView.mPageCode,this@UserSearchView.mRefresh,true)
            }
        })

        this.mRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: query "ab" returns 10 items on page 1, so mPageCode becomes 2 and this
                // branch requests page 2. If page 1 had been empty, mPageCode would still be 1 and
                // loading ends at once.
                if (this@UserSearchView.mPageCode == 1 || this@UserSearchView.mStr.isEmpty()) {//没有更多了
                    CommonUtils.refreshComplete(2, this@UserSearchView.mRefresh)
                } else {
                    this@UserSearchView.mPresenter ?.searchUser(this@UserSearchView.mStr,
                        this@UserSearchView.mPageCode,this@UserSearchView.mRefresh,false)
                }
            }
        })

        this.mRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if(this@UserSearchView.mStr.isEmpty()){
                    CommonUtils.refreshComplete(1, this@UserSearchView.mRefresh)
                    return
                }
                // Resetting to 1 makes searchUserSuccess clear mList before it adds the fresh
                // first page.
                this@UserSearchView.mPageCode = 1
                this@UserSearchView.mPresenter ?.searchUser(this@UserSearchView.mStr,
                    this@UserSearchView.mPageCode,this@UserSearchView.mRefresh,false)
            }
        })

    }

    override fun searchUserSuccess(list: ArrayList<SellUserBean.Item>, pageCode: Int) {
        // Clearing depends on the page the presenter reports, not on mPageCode.
        if (pageCode == 1) this.mList.clear()
        if (list.isNotEmpty()) {
            this.mList.addAll(list)
            // The page only advances when items arrive, so an empty later page leaves mPageCode
            // unchanged and the next load-more asks for that same page again.
            this.mPageCode++
        }
        if (this.mList.isEmpty()) {
            this.showNoData(true)
        } else {
            this.showNoData(false)
        }
        this.mAdapter ?.notifyDataSetChanged()
    }

    /**
     * The stub removes itself from the hierarchy when inflated, so later lookups of R.id.viewstub
     * find null and the inflate is skipped. R.id.lin_nodata must exist after inflation, or the !!
     * below throws.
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

    @OnClick(R.id.top_return)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.top_return -> {
                this@UserSearchView.mActivity?.finish()
            }
        }
    }
}
