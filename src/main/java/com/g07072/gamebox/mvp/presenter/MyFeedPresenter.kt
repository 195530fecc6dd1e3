/*
 * Backs the user's feed screen by fetching pages of feed entries and deleting a chosen set of
 * them. Both requests run on the io scheduler, return on the main thread and are bound to the
 * activity lifecycle. The list request ends by handing the page and the refresh layout to
 * CommonUtils.refreshComplete. The delete request shows a loading view first and dismisses it when
 * its stream ends. On success, each request gives the view what it needs to update itself: the
 * page items, or the ids that were removed.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyFeedBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.MyFeedContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class MyFeedPresenter : MyFeedContract.Presenter() {
    override fun getMyFeedList(page: Int, size: Int, refresh: SmartRefreshLayout) {
        mModel!!.getMyFeedList(page, size)
            .compose(mActivity!!.bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<MyFeedBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<MyFeedBean>) {
                    if (bean.code == 200) {
                        // Success with null data or an empty list still calls the view, with an
                        // empty list, so the page can be shown as empty.
                        val list = ArrayList<MyFeedBean.Bean>()
                        if (bean.data != null && !bean.data.list.isNullOrEmpty()) {
                            list.addAll(bean.data.list!!)
                        }
                        // The refresh layout also goes to the view here, and it is passed to
                        // CommonUtils.refreshComplete again once onComplete runs.
                        mView!!.getMyFeedListSuccess(list, page, refresh)
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    CommonUtils.refreshComplete(page, refresh)
                }

                override fun onComplete() {
                    CommonUtils.refreshComplete(page, refresh)
                }

            })
    }

    override fun deleteMyFeed(tid: ArrayList<String>) {
        mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.deleteMyFeed(tid).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        // The same tid list that was sent to the server is handed back, so the
                        // view removes exactly those entries. A failure code leaves them in place
                        // and only toasts the message.
                        mView?.deleteMyFeedSelect(tid)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(bean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    mView?.dismissLoadingView()
                }

                override fun onComplete() {
                    mView?.dismissLoadingView()
                }

            })
    }
}
