/*
 * Drives three requests for a group-search screen: a paged keyword search for groups, an update of
 * the user's chat info for one group, and a kick-status check for a user in a group. Each method
 * takes an observable from mModel and binds it to mActivity's lifecycle. It runs the request on
 * the IO scheduler and handles the results on the main thread, where they go to mView. Whatever
 * loading indicator a method starts is ended in both onError and onComplete. mView, mModel and
 * mActivity come from the contract's presenter base and are dereferenced with !!, so they must be
 * set before any method here runs.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.GroupSearchBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.KickBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.GroupSearchContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupSearchPresenter : GroupSearchContract.Presenter() {

    /**
     * needLoad picks one of two indicators: the full loading view when true, or the
     * refreshLayout's refresh/load state when false. The indicator chosen here is also the one
     * finished in onError and onComplete.
     */
    override fun searchGroup(keyword: String, page: Int, refreshLayout: SmartRefreshLayout, needLoad: Boolean) {
        if (needLoad) mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.searchGroup(keyword, page).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<GroupSearchBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<GroupSearchBean>) {
                    if (bean.code == 200) {
                        // The view always receives a non-null list. For example, code 200 with a
                        // null data or an empty list calls searchGroupSuccess(emptyList, page).
                        val datas = ArrayList<GroupSearchBean.Item>()
                        if (bean.data?.list?.isNotEmpty() == true) datas.addAll(bean.data!!.list!!)
                        mView?.searchGroupSuccess(datas, page)
                    } else {
                        // A non-200 response never reaches the view; at most a toast is shown, and
                        // only when the message is non-empty.
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
                    }
                }

                // Errors get the same teardown as completion, and the error itself is not shown.
                // refreshComplete receives the page together with the layout.
                override fun onError(e: Throwable) {
                    if (needLoad) mView!!.dismissLoadingView()
                    else CommonUtils.refreshComplete(page, refreshLayout)
                }

                override fun onComplete() {
                    if (needLoad) mView!!.dismissLoadingView()
                    else CommonUtils.refreshComplete(page, refreshLayout)

                }
            })
    }


    override fun updateUserChatInfo(groupId: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.updateUserChatInfo(groupId, type).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                // This is reported to the view whatever the response code, and again on error, so
                // the view hears about groupId on success and on failure alike.
                override fun onNext(bean: JsonBean<NoBean>) {
                    mView!!.updateUserChatInfoReturn(groupId)
                    if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
                }

                override fun onError(e: Throwable) {
                    mView!!.updateUserChatInfoReturn(groupId)
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }

    /**
     * addOpt is not sent to the model. It is only handed back to the view together with groupid
     * once the kick status arrives.
     */
    override fun isKickGroup(uid: String, groupid: String, addOpt: Int) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.isKickGroup(uid, groupid).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<KickBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<KickBean>) {
                    if (bean.code == 200) {
                        // A missing data object or is_kicking field falls back to 0 before the
                        // view is told.
                        val status = bean.data?.is_kicking?:0
                        mView!!.isKickGroup(status,addOpt,groupid)
                    }
                    else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
                    }

                }

                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }

            })
    }

}
