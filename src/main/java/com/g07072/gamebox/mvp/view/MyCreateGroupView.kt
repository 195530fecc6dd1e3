/*
 * Lists the groups the user created, with pull-to-refresh and paging through SmartRefreshLayout.
 * Refresh and load-more call the presenter with mPage, and the presenter replies through
 * getCreateGroupSuccess. That callback grows mListUse, the list shared with the adapter, and
 * advances mPage. Tapping an item opens its chat and closes this screen, and an empty list swaps
 * the RecyclerView for a no-data layout.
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
import com.g07072.gamebox.adapter.CreateGroupAdapter
import com.g07072.gamebox.bean.MyGroupBean
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.MyCreateGroupContract
import com.g07072.gamebox.mvp.presenter.MyCreateGroupPresenter
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyCreateGroupView(context: Context) : BaseKotView(context), MyCreateGroupContract.View {
    @BindView(R.id.refresh)
    lateinit var mRefreshView: SmartRefreshLayout

    @BindView(R.id.recycleview)
    lateinit var mRecycle: RecyclerView

    var mPresenter: MyCreateGroupPresenter? = null
    /**
     * Next page to request. It advances only when a non-empty page arrives, so 1 also means
     * nothing has loaded yet.
     */
    var mPage = 1
    /**
     * Same list instance the adapter holds, so it is cleared and filled in place rather than
     * replaced.
     */
    var mListUse: MutableList<MyGroupBean.Item> = ArrayList()
    var mAdapter: CreateGroupAdapter? = null
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as MyCreateGroupPresenter
    }

    override fun initData() {
        mListUse.clear()
        mAdapter = CreateGroupAdapter(mContext, mListUse)
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val mGroupid = mListUse[position].groupid
                if (mGroupid.isNullOrEmpty()) {
                    showToast("获取群聊信息失败，请稍后重试")
                } else {
                    ChatActivity.startSelf(mContext, mGroupid, false)
                    mActivity?.finish()
                }
            }
        })
        mRecycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecycle.adapter = mAdapter
        // Refresh resets paging to 1, and getCreateGroupSuccess then clears the old items when
        // page 1 comes back.
        mRefreshView.setOnRefreshListener { it ->
            mPage = 1
            mPresenter!!.getCreateGroup(mPage, mRefreshView)
        }
        // While mPage is still 1 (no items yet, or the last refresh was empty), load-more just
        // ends the loading state instead of requesting.
        mRefreshView.setOnLoadMoreListener { it ->
            if (mPage == 1) {
                CommonUtils.refreshComplete(2, mRefreshView)
            } else {
                mPresenter!!.getCreateGroup(mPage, mRefreshView)
            }
        }
        mRefreshView.autoRefresh()
    }

    /**
     * Example: refresh returns 10 items, so mPage goes from 1 to 2. Load-more asks for page 2 and
     * gets 5, so mPage becomes 3. An empty page 3 leaves mPage at 3 and the list at 15.
     */
    override fun getCreateGroupSuccess(list: MutableList<MyGroupBean.Item>, page: Int) {
        if (page == 1) {
            mListUse.clear()
        }
        if (list.isNotEmpty()) {
            mPage++
            mListUse.addAll(list)
        }
        if (mListUse.isEmpty()) {
            showNoData(true)
        } else {
            showNoData(false)
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun showNoData(noData: Boolean) {
        // The stub is gone from the hierarchy once it has been inflated
        val viewStub: ViewStub? = mView!!.findViewById(R.id.viewstub) as ViewStub?
        if (viewStub != null) {
            viewStub.inflate()
        }
        // Cached after the first lookup, since this layout exists only once the stub above has
        // been inflated.
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata) as LinearLayout?
        }
        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycle.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycle.visibility = View.VISIBLE
        }
    }

    private var mLinNoData: LinearLayout? = null

    override fun viewClick(view: View?) {
    }
}
