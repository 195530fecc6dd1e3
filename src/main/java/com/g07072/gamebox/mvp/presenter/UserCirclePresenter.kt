/*
 * Loads one user's circle posts page by page, toggles a like on a post, fetches the list of report
 * reasons and sends a report. Each method asks mModel for an observable, composes it with
 * mActivity's bindToLifecycle, runs the request on the io scheduler and handles the reply on the
 * main thread. Only a reply whose code is 200 passes its data to a success callback on mView; any
 * other code shows its msg as a toast if it has one. A loading indicator opened before a request
 * is closed in both onError and onComplete, so it closes whether the request fails or finishes.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CircleListBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReportBean
import com.g07072.gamebox.mvp.contract.UserCircleContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserCirclePresenter : UserCircleContract.Presenter() {
    /**
     * Fetches one page of the user's posts. The load flag chooses the indicator: true shows a
     * blocking loading view now and dismisses it when the stream ends, and false leaves the
     * loading view alone and ends with CommonUtils.refreshComplete on refresh for this page.
     */
    override fun getSelfCircle(
        uid: String,
        page: Int,
        isGood: Int,
        size: Int,
        refresh: SmartRefreshLayout,
        load: Boolean
    ) {
        if (load) {
            mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        }
        mModel!!.getSelfCircle(uid, page, isGood, size)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<CircleListBean>> {
                override fun onNext(bean: JsonBean<CircleListBean>) {
                    if (bean.code == 200) {
                        // The list is always built, so a 200 reply with null data or a null or
                        // empty list still reaches getSelfCircleSuccess with an empty list. For
                        // example, asking for page 3 past the last post gives (3, isGood, []).
                        val list = ArrayList<CircleListBean.Item>()
                        if (bean.data != null && bean.data!!.list != null && !bean.data!!.list!!.isEmpty()) {
                            list.addAll(bean.data!!.list!!)
                        }
                        // page and isGood are echoed from this call's arguments, not read from the
                        // reply.
                        mView!!.getSelfCircleSuccess(page, isGood, list)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(bean.msg)
                    }
                }

                // Errors are not shown to the user. onError only does the same indicator cleanup
                // as onComplete, because RxJava ends a stream with just one of the two.
                override fun onError(e: Throwable) {
                    if (load) {
                        mView!!.dismissLoadingView()
                    } else {
                        CommonUtils.refreshComplete(page, refresh)
                    }
                }

                override fun onComplete() {
                    if (load) {
                        mView!!.dismissLoadingView()
                    } else {
                        CommonUtils.refreshComplete(page, refresh)
                    }
                }

                // The Disposable is not stored, so this presenter cannot cancel the request
                // itself.
                override fun onSubscribe(d: Disposable) {
                }
            })
    }


    /**
     * Sends a like change with the requested status for item tid of kind type. On a 200 reply the
     * view receives status, position and the two widgets unchanged so it can update that row. No
     * loading view is shown, and a failed request ends with no toast or callback.
     */
    override fun zan(
        type: String?,
        tid: String?,
        status: Int,
        position: Int,
        img: ImageView,
        praiseTxt: TextView
    ) {
        mModel!!.zan(type, tid, status)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.zanSuccess(status, position, img, praiseTxt)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        mView!!.showToast(bean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    override fun getReportContent(
        tid: String?,
        type: String?,
        headUrl: String?,
        name: String?,
        content: String?
    ) {
        // Unlike in getSelfCircle, the loading view is shown here without any condition and is
        // closed in onError or onComplete.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getReportContent()
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<ReportBean>> {
                override fun onNext(bean: JsonBean<ReportBean>) {
                    if (bean.code == 200) {
                        // Null data or a null list gives an empty list. There is no isEmpty check,
                        // so an empty list from the server is passed on as it is.
                        val list = ArrayList<String>()
                        if (bean.data != null && bean.data!!.list != null) {
                            list.addAll(bean.data!!.list!!)
                        }
                        // tid, type, headUrl, name and content are not sent to the server. They
                        // are only carried through to getReportContentSuccess along with the
                        // reasons.
                        mView!!.getReportContentSuccess(list, tid, type, headUrl, name, content)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        mView!!.showToast(bean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Submits the chosen report reasons in content for item tid of kind type, and shows the
     * loading view until the stream ends.
     */
    override fun reportComment(tid: String?, type: String?, content: ArrayList<String>?) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.reportComment(tid, type, content)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onNext(bean: JsonBean<NoBean>) {
                    // The msg is toasted for any code; only a 200 reply reaches
                    // reportCommentSuccess.
                    if (bean.code == 200) {
                        mView!!.reportCommentSuccess()
                    }
                    if (!TextUtils.isEmpty(bean.msg))
                        mView!!.showToast(bean.msg)
                }

                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }
}
