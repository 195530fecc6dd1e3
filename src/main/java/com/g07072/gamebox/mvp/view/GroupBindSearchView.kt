/*
 * Shows a search screen for picking one game to bind to a group. Keyword searches go through
 * GroupBindSearchPresenter. Results arrive in searchGameListSuccess and refill mListUse, the list
 * the adapter shows. A tap marks one row as selected and keeps its position in mOldSelect. The
 * confirm button asks the presenter to bind the chosen game's id and name to mGroupId. When
 * bindGameSuccess is called, the binding is also set through TxImUtils, and on success a BusBean
 * is posted on RxBus and the activity closes. The selection is held only as a position, so it must
 * be reset whenever the list is replaced.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.GroupBindSearchAdapter
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.domain.AllGameResult
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupBindSearchContract
import com.g07072.gamebox.mvp.presenter.GroupBindSearchPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.util.TxImUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class GroupBindSearchView : BaseKotView,GroupBindSearchContract.View {
    @BindView(R.id.sure_txt)
    lateinit var mSureTxt: TextView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.search_edit)
    lateinit var mSearchEdit: EditText

    private var mAdapter: GroupBindSearchAdapter? = null
    private var mPresenter: GroupBindSearchPresenter? = null
    private var mLinNoData: LinearLayout? = null
    /**
     * The list given to the adapter; it is cleared and refilled in place, then the adapter is
     * notified.
     */
    private val mListUse: ArrayList<AllGameResult.ListsBean> = ArrayList()
    // index of the selected game in mListUse, -1 when nothing is selected
    private var mOldSelect = -1
    val mGroupId: String?
    private var mFlag = ""

    constructor(context: Context, mGroupId: String?) : super(context) {
        this.mGroupId = mGroupId
    }

    override fun setPresenter(presenter: BaseKotPresenter<*,*>?) {
        mPresenter = presenter as GroupBindSearchPresenter
    }

    override fun initData() {
        mAdapter = GroupBindSearchAdapter(mListUse)
        // Only one row can be selected, tracked by index, and tapping the selected row again does
        // nothing, so a row cannot be deselected here. Example: with row 2 selected, tapping row 5
        // clears isSelect on row 2, sets it on row 5, stores 5 in mOldSelect and redraws the whole
        // list.
        mAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position == mOldSelect) {
                return@setOnItemClickListener
            }
            // -1 means this is the first pick since the last search, so the confirm button's
            // background is switched; otherwise the previously selected row is unmarked.
            if (mOldSelect == -1) {
                mSureTxt.setBackgroundResource(R.drawable.umcsdk_login_btn_bg)
            } else {
                val bean = mListUse[mOldSelect]
                bean.isSelect = false
            }
            val bean = mListUse[position]
            bean.isSelect = true
            mOldSelect = position
            mAdapter!!.notifyDataSetChanged()
        }
        mRecycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecycle.adapter = mAdapter
        // Both refresh and load-more are turned off, so new results come only from the search
        // button.
        mRefresh.setEnableLoadMore(false)
        mRefresh.setEnableRefresh(false)
    }

    override fun searchGameListSuccess(list: List<AllGameResult.ListsBean>?) {
        // A new list makes any old index meaningless, so the selection and the confirm button's
        // background are reset before the list is refilled.
        mOldSelect = -1
        mSureTxt.setBackgroundResource(R.drawable.shap_yellow_100_50)
        mListUse.clear()
        list?.run {
            if (isNotEmpty()) {
                mListUse.addAll(this)
            }
        }
        // A null or empty result leaves mListUse empty and shows the no-data view in place of the
        // list.
        if (mListUse.size > 0) {
            showNoData(false)
        } else {
            showNoData(true)
        }
        mAdapter!!.notifyDataSetChanged()
    }

    @OnClick(R.id.top_return, R.id.sure_txt, R.id.search_txt,R.id.cancel_txt)
    override fun viewClick(view: View?){
        when(view!!.id){
            R.id.top_return -> mActivity!!.finish()
            R.id.cancel_txt -> mActivity!!.finish()
            R.id.search_txt -> {
                // Empty input and a repeat of the last submitted keyword are both rejected with a
                // toast; only a new keyword is stored in mFlag and searched.
                if(TextUtils.isEmpty(mSearchEdit.text.toString())){
                    showToast("请输入搜索内容")
                }else if(mFlag == mSearchEdit.text.toString()){
                    showToast("搜索关键字未变化")
                }else{
                    mFlag = mSearchEdit.text.toString()
                    mPresenter!!.searchGameList(mSearchEdit.text.toString())
                }
            }
            R.id.sure_txt -> {
                // The bind goes ahead only when CommonUtils.isFastClick returns true.
                if (!CommonUtils.isFastClick()) {
                    return
                }
                if (mOldSelect == -1) {
                    showToast("请先选择绑定的游戏")
                    return
                }
                // The bind request needs the selected game's id; the name is passed along so the
                // success callback can publish it.
                if (TextUtils.isEmpty(mListUse[mOldSelect].id)) {
                    showToast("获取绑定游戏信息失败，请稍后重试")
                    return
                }
                mPresenter!!.bindGame(mGroupId, mListUse[mOldSelect].id,mListUse[mOldSelect].gamename)
            }
        }
    }

    override fun bindGameSuccess(groupId: String?, gid: String?, gName: String?) {
        // After the presenter's bind, the binding is also set through TxImUtils; the RxBus event
        // and the closing of the screen happen only in its success callback, with the game name in
        // para_1 and the id in para_2.
        TxImUtils.getInstance().setBindGame(groupId, gid, gName, object : TxImUtils.CallBack {
            override fun success() {
                val bean = BusBean()
                bean.tag = RxBus.GROUP_BING_GAME_SUCCESS
                bean.groupId = groupId
                bean.para_1 = gName
                bean.para_2 = gid
                RxBus.getInstance().post(bean)
                mActivity!!.finish()
            }

            override fun fail() {}
        })
    }

    private fun showNoData(noData: Boolean) {
        // The ViewStub is found and inflated only on the first call, because inflate replaces the
        // stub in the view hierarchy and later lookups return null; lin_nodata is looked up once
        // and then cached.
        val stub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        if (stub != null) {
            stub.inflate()
        }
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
}
