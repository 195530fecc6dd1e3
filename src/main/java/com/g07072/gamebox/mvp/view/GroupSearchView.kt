/*
 * Searches chat groups by keyword, shows the results page by page, and lets each row's button
 * apply to, join or open a group. A search from the text box, the refresh listener or onResume
 * asks GroupSearchPresenter for a page, and searchGroupSuccess fills the shared list and moves the
 * page counter on. A row click checks login and phone binding, then asks the presenter for a kick
 * check with an option code. isKickGroup takes the kick flag with an option code of 1, 2 or 3 and
 * then opens the apply screen, joins through the Tencent IM SDK or opens ChatActivity. A
 * successful join calls updateUserChatInfo, and updateUserChatInfoReturn then opens the chat and
 * closes this screen.
 */
package com.g07072.gamebox.mvp.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.SearchGroupAdapter
import com.g07072.gamebox.bean.GroupSearchBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.ApplyJoinGroupActivity
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.mvp.activity.PhoneBindActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupSearchContract
import com.g07072.gamebox.mvp.presenter.GroupSearchPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.MainHandler
import com.g07072.gamebox.util.TxImUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class GroupSearchView(context: Context) : BaseKotView(context), GroupSearchContract.View {

    var mPresenter: GroupSearchPresenter? = null
    var mAdapter: SearchGroupAdapter? = null
    /**
     * Next page to request. It starts at 1, goes back to 1 on each new search and only grows when
     * a page returns items.
     */
    var mPage = 1
    /**
     * Last submitted keyword. While it is empty, onResume does not search.
     */
    var mKeyWord = ""
    var mNormalDialog: NormalDialog? = null
    /**
     * The adapter is built on this same list, so the rows change only when this list is cleared or
     * added to and notifyDataSetChanged follows.
     */
    var mListUse = ArrayList<GroupSearchBean.Item>()

    @BindView(R.id.refresh_view)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.recycle_view)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.content_txt)
    lateinit var mContentTxt: EditText

    /**
     * Stays null until showNoData first inflates the stub and looks this layout up.
     */
    var mLinNoData: LinearLayout? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast throws unless the presenter passed in is a GroupSearchPresenter.
        this.mPresenter = presenter as GroupSearchPresenter
    }

    override fun initData() {
        mAdapter = SearchGroupAdapter(mListUse)
        mRecycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Registers btn_txt so the child-click listener below fires for it. Other views in the row
        // get no handling.
        mAdapter!!.addChildClickViewIds(R.id.btn_txt)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_txt) {
                var itemBean = mListUse[position]
                // Only rows with is_kicking equal to 0 react, and among those only is_add values 0
                // and 1. Any other value makes the button do nothing.
                if (itemBean.is_kicking == 0) {//有这个字段证明被踢过(否则为0或者不存在这个字段)
                    when (itemBean.is_add) {
                        0 -> {//不在群中
                            // A group needing permission goes to the kick check with option 1 only
                            // when the user has not applied yet, a group id is present and the
                            // user is logged in. This path does not check phone binding, while
                            // joinGroup and inGroup do.
                            if (itemBean.applyjoinoption == "NeedPermission") {
                                //需要申请
                                if (itemBean.is_apply == 1) {//申请中
                                    showToast("申请中，请等待群主审核")
                                } else {//未申请
                                    if (TextUtils.isEmpty(itemBean.groupid)) {
                                        showToast("获取群信息失败，请稍后重试")
                                    } else {
                                        if (Constant.mIsLogined) {
                                            //去申请
                                            mPresenter?.isKickGroup(
                                                Constant.mId,
                                                itemBean.groupid!!, 1
                                            )
                                        } else {
                                            // The row action is not repeated after login; the user
                                            // has to press the button again.
                                            LoginUtils.loginClick(mActivity, this)
                                        }
                                    }
                                }
                            } else {
                                //直接加入
                                joinGroup(itemBean.groupid)
                            }
                        }
                        1 -> {//已经在群组中，进入聊天窗口
                            inGroup(itemBean.groupid)
                        }
                    }
                }
            }
        }
        mRecycle.adapter = mAdapter

        // The pull gesture is off. A reload is started in code by searching again from page 1.
        mRefresh.setEnableRefresh(false)
        mRefresh.setEnableLoadMore(true)
        // Reached through autoRefresh in loadData. It searches page 1 with the stored keyword,
        // which can still be empty.
        mRefresh.setOnRefreshListener({
            mPage = 1
            mPresenter!!.searchGroup(mKeyWord, mPage, mRefresh, false)
        })
        mRefresh.setOnLoadMoreListener({
            // mPage is still 1 only when no page has returned items, so the load-more state is
            // just closed. Example: page 1 returns 10 items and mPage becomes 2, so load more asks
            // for page 2. An empty page 2 leaves mPage at 2, and the next load asks for page 2
            // again.
            if (mPage == 1) {
                CommonUtils.refreshComplete(mPage, mRefresh)
            } else {
                mPresenter!!.searchGroup(mKeyWord, mPage, mRefresh, false)
            }
        })

    }

    /**
     * isKick 1 stops with a toast. Otherwise addOpt picks the action: 1 opens the apply screen, 2
     * joins the group through the IM SDK and 3 opens the chat. Any other code does nothing.
     */
    override fun isKickGroup(isKick: Int, addOpt: Int, groupid: String) {
        if (isKick == 1) {
            showToast("您已被踢出该群聊")
        } else {
            when (addOpt) {
                1 -> {//申请加入
                    ApplyJoinGroupActivity.startSelf(mContext, groupid)
                }
                2 -> {//直接加入
                    // When the IM session is not logged in, it logs in first and joins from
                    // loginSuccess. Both paths send the same join request with an empty message.
                    if (TxImUtils.isImLogin()) {
                        V2TIMManager.getInstance().joinGroup(
                            groupid,
                            "",
                            object : V2TIMCallback {
                                override fun onSuccess() {
                                    // The presenter's update runs before any navigation. The chat
                                    // opens only from updateUserChatInfoReturn.
                                    mPresenter!!.updateUserChatInfo(groupid, "join")
                                }

                                override fun onError(code: Int, s: String) {
                                    // Error toasts are posted through MainHandler and skipped when
                                    // the message is empty. The error code is not used.
                                    MainHandler.getInstance().post { if (!TextUtils.isEmpty(s)) showToast(s) }
                                }
                            })
                    } else {
                        TxImUtils.getInstance().loginIm(mContext,
                            object : TxImUtils.LoginCallBack {
                                override fun loginSuccess() {
                                    V2TIMManager.getInstance().joinGroup(
                                        groupid,
                                        "",
                                        object : V2TIMCallback {
                                            override fun onSuccess() {
                                                mPresenter!!.updateUserChatInfo(groupid, "join")
                                            }

                                            override fun onError(code: Int, s: String) {
                                                MainHandler.getInstance()
                                                    .post { if (!TextUtils.isEmpty(s)) showToast(s) }
                                            }
                                        })
                                }
                            })
                    }
                }

                3 -> {//在群里，进入聊天
                    if (TxImUtils.isImLogin()) {
                        // Within isKickGroup only option 3 checks the group id. Finishing the
                        // activity right after means the chat replaces this screen.
                        if (!TextUtils.isEmpty(groupid)) {
                            ChatActivity.startSelf(mContext, groupid, false)
                            mActivity!!.finish()
                        } else {
                            showToast("获取群信息失败，请稍后重试")
                        }
                    } else {
                        TxImUtils.getInstance().loginIm(mContext,
                            object : TxImUtils.LoginCallBack {
                                override fun loginSuccess() {
                                    if (!TextUtils.isEmpty(groupid)) {
                                        ChatActivity.startSelf(mContext, groupid, false)
                                        mActivity!!.finish()
                                    } else {
                                        showToast("获取群信息失败，请稍后重试")
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Repeats the current search from page 1, so page 1 replaces the old rows. Nothing happens
     * before a first search.
     */
    fun onResume() {
        if (!TextUtils.isEmpty(mKeyWord)) {
            mPage = 1
            mPresenter?.searchGroup(mKeyWord, mPage, mRefresh, false)
        }
    }

    @OnClick(R.id.top_return, R.id.search_txt)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.top_return -> {
                (mContext as Activity).finish()
            }
            // A search starts only for non-empty text that differs from the last keyword, so
            // pressing search again on the same text does not reload. The last argument is true
            // here, while refresh, load-more and onResume pass false.
            R.id.search_txt -> {
                var contentStr = mContentTxt.text.toString()
                if (TextUtils.isEmpty(contentStr)) {
                    showToast("请输入搜索内容")
                } else if (contentStr == mKeyWord) {
                    showToast("您未对输入内容修改")
                } else {
                    mKeyWord = contentStr
                    mPage = 1
                    mPresenter!!.searchGroup(mKeyWord, mPage, mRefresh, true)
                }
            }
        }
    }

    /**
     * The checks run in order: group id, login, bound phone, then presenter. The first one that
     * fails decides the outcome, and only when all pass does the kick check run with option 2.
     */
    private fun joinGroup(groupId: String?) {
        if (TextUtils.isEmpty(groupId)) {
            showToast("获取群信息失败，请稍后重试")
        } else if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this)
        } else if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog()
        } else if (mPresenter != null) {
            mPresenter!!.isKickGroup(Constant.mId, groupId!!, 2)
        }
    }

    /**
     * Same login, phone and presenter checks as joinGroup, for option 3, but without the empty
     * group id check.
     */
    private fun inGroup(groupId: String?) {
        if (!Constant.mIsLogined) {
            LoginUtils.loginClick(mActivity, this)
            return
        } else if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog()
        } else if (mPresenter != null) {
            mPresenter!!.isKickGroup(Constant.mId, groupId!!, 3)
        }
    }

    private fun showBindDialog() {
        // One dialog instance is reused, and its arguments and listener are set again on every
        // call.
        if (mNormalDialog == null) {
            mNormalDialog = NormalDialog()
        }
        val bundle = Bundle()
        bundle.putString("title", "提示")
        bundle.putString("content", "加入群聊需要绑定手机号，是否立即绑定？")
        bundle.putString("cancle", "取消")
        bundle.putString("sure", "去绑定")
        bundle.putBoolean("canclelable", true)
        bundle.putBoolean("outcancle", true)
        mNormalDialog!!.setArguments(bundle)
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mNormalDialog!!.dismiss()
                PhoneBindActivity.startSelf(mContext)
            }

            override fun cancle() {
                mNormalDialog!!.dismiss()
            }
        })
        // The isAdded check keeps a dialog that is already shown from being shown a second time.
        if (!mNormalDialog!!.isAdded) {
            mNormalDialog!!.show(
                mActivity!!.supportFragmentManager,
                "BindPhone"
            )
        }
    }


    /**
     * Page 1 replaces the list and later pages append to it. An empty later page leaves both the
     * rows and mPage as they were. An empty page 1 still clears the old rows and shows the no-data
     * view.
     */
    override fun searchGroupSuccess(list: MutableList<GroupSearchBean.Item>, page: Int) {
        if (page == 1) {
            mListUse.clear()
        }
        if (list.isNotEmpty()) {
            mListUse.addAll(list)
            mPage++
        }
        if (mListUse.isNullOrEmpty()) {
            showNoData(true)
        } else {
            showNoData(false)
        }
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Runs after the membership update for a join. It opens the chat and finishes this activity,
     * so pressing back does not return to the search.
     */
    override fun updateUserChatInfoReturn(groupId: String) {
        ChatActivity.startSelf(mContext, groupId, false)
        mActivity!!.finish()
    }

    private fun showNoData(noData: Boolean) {
        // The stub is found only until it is inflated, because inflating replaces it in the
        // layout. Later calls get null and skip inflation.
        val viewStub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        if (viewStub != null) {
            viewStub.inflate()
        }
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        }
        if (noData) {
            //没有数据时显示
            mLinNoData!!.visibility = View.VISIBLE
            mRecycle.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycle.visibility = View.VISIBLE
        }
    }

    fun loadData() {
        // First load of the list. It goes through the refresh listener, so it searches with
        // whatever keyword is stored at that moment.
        mRefresh.autoRefresh()
    }
}
