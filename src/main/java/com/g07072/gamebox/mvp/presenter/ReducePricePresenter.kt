/*
 * Presenter for the bargaining (砍价) screen. Each method sends one request through mModel, runs it
 * on the IO scheduler, delivers the result on the main thread and binds it to the lifecycle of
 * mActivity. Every response is a JsonBean envelope: code 200 routes its data to the matching
 * success callback on mView, and any other code shows msg as a toast when msg is non-empty.
 * Loading views are dismissed in both onError and onComplete, because Rx calls only one of the
 * two. mView, mModel and mActivity must be set before any method runs, since the !! calls and the
 * cast throw otherwise.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MaiPayOutBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReduceInfoBean
import com.g07072.gamebox.bean.ReduceListBean
import com.g07072.gamebox.mvp.contract.ReducePriceContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

//砍价
class ReducePricePresenter : ReducePriceContract.Presenter() {

    /**
     * Loads bargain details for tradeId and bargainId. The same isRefresh flag picks the progress
     * UI at the start and at the end. With isRefresh true, no dialog is shown, and the refresh
     * layout is finished through CommonUtils.refreshComplete(1, refresh) on success or
     * refreshErro(1, refresh) on error. With isRefresh false, the loading dialog is shown here and
     * dismissed at the end, and refresh is not touched.
     */
    override fun reduceInfo(tradeId: String, bargainId: String, isRefresh: Boolean, refresh: SmartRefreshLayout) {
        if (!isRefresh) {
            mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        }

        // bindToLifecycle ties the subscription to the activity. The cast requires mActivity to be
        // an RxAppCompatActivity, otherwise it throws ClassCastException before any request is
        // made.
        mModel!!.reduceInfo(tradeId, bargainId)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<ReduceInfoBean>> {
                    // The Disposable is not kept, so the lifecycle binding is the only way this
                    // request is cancelled.
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: JsonBean<ReduceInfoBean>) {

                        // A non-200 code with an empty msg gives no feedback at all. Only the
                        // progress UI is closed in onComplete.
                        if (bean.code == 200) {
                            mView?.reduceInfoSuccess(bean.data)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {

                                // mView?.showToast silently does nothing if the view is gone. The
                                // methods from getRandomNew onward toast through CommonUtils
                                // instead, which does not depend on mView.
                                mView?.showToast(bean.msg)
                            }
                        }
                    }

                    // Network or parse failures show no message; they only end the refresh or
                    // dismiss the dialog.
                    override fun onError(e: Throwable) {

                        if (isRefresh) {
                            CommonUtils.refreshErro(1, refresh)
                        } else {
                            mView?.dismissLoadingView()
                        }
                    }

                    override fun onComplete() {

                        if (isRefresh) {
                            CommonUtils.refreshComplete(1, refresh)
                        } else {
                            mView?.dismissLoadingView()
                        }
                    }
                })
    }

    /**
     * Starts a payment of price for tradeId through payType. payType is not read from the response
     * but echoed back to bzjPaySuccess, so the view can continue with the matching payment
     * channel. data is forwarded without a null check, unlike in maiXiaDan.
     */
    override fun bzjPay(price: String, tradeId: String, payType: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.bzjPay(price, tradeId, payType)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<MaiPayOutBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(jsonBean: JsonBean<MaiPayOutBean>) {
                        if (jsonBean.code == 200) {
                            mView?.bzjPaySuccess(jsonBean.data, payType) //成功了
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.msg)) {
                                mView?.showToast(jsonBean.msg)
                            }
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

    /**
     * Queries the payment status of orderid and always reports exactly one status int to
     * checkOrderStatusSuccess on a response or error. That int is either the server's payStatus or
     * -1 for any failure.
     */
    override fun checkStatus(orderid: String, type: String, payType: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.checkStatus(orderid, type)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CheckPayBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // The try block turns an exception thrown while handling a response into the
                    // -1 failure status instead of letting it escape this callback.
                    override fun onNext(jsonBean: JsonBean<CheckPayBean>) {
                        try {
                            if (jsonBean.code == 200) {
                                // A code 200 response with null data is treated as a failure. For
                                // example, {code: 200, data: null} gives -1, while {code: 200,
                                // data: {payStatus: 1}} gives 1.
                                val status = if (jsonBean.data != null) jsonBean.data!!.payStatus else -1
                                mView!!.checkOrderStatusSuccess(status, payType) //成功了

                            } else {
                                // For non-200 codes, -1 is reported first and the server msg is
                                // then toasted. The view therefore receives the failure even when
                                // msg is empty.
                                mView!!.checkOrderStatusSuccess(-1, payType) //失败了
                                if (!TextUtils.isEmpty(jsonBean.msg)) {
                                    mView!!.showToast(jsonBean.msg)
                                }
                            }
                        } catch (e: Exception) {
                            mView!!.checkOrderStatusSuccess(-1, payType) //失败了

                            e.printStackTrace()
                        }
                    }

                    // onError reports -1 before dismissing, so a request that fails on the network
                    // still reaches the view as a failed check.
                    override fun onError(e: Throwable) {
                        mView!!.checkOrderStatusSuccess(-1, payType) //失败了

                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * Fetches the bargain list. It shows no loading view itself, yet still calls
     * dismissLoadingView at the end. status is not sent to mModel; it is only passed back to
     * reduceListSuccess alongside the data, so the view can match the result to its request.
     */
    override fun reduceList(tradeId: String, type: String, bargainId: String, status: String) {


        mModel!!.reduceList(tradeId, type, bargainId)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<ReduceListBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<ReduceListBean>) {

                        if (bean.code == 200) {
                            mView?.reduceListSuccess(bean.data, status)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                mView?.showToast(bean.msg)
                            }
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

    /**
     * Requests a new code for mobile with the given type.
     */
    override fun getRandomNew(mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getRandomNew(mobile, type)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(jsonBean: JsonBean<NoBean>) {
                        if (jsonBean.code == 200) {
                            //成功了
                            mView!!.getRandomNewSuccess()
                        }
                        // Unlike the other methods, this toast sits outside an else branch. Any
                        // non-empty msg is shown on success too, after getRandomNewSuccess has
                        // run.
                        if (!TextUtils.isEmpty(jsonBean.msg)) {
                            CommonUtils.showToast(jsonBean.msg)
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

    /**
     * Sends the entered yzm together with mobile and type for checking. The success callback
     * carries no data, so only code 200 matters to the view.
     */
    override fun checkRandom(yzm: String, mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))

        mModel!!.checkRandom(yzm, mobile, type)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(jsonBean: JsonBean<NoBean>) {
                        if (jsonBean.code == 200) {
                            //成功了
                            mView!!.checkRandomSuccess()
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.msg)) {
                                CommonUtils.showToast(jsonBean.msg)
                            }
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

    /**
     * Agrees to the bargain with the given id. On success the view gets no data and must refresh
     * its own state if needed.
     */
    override fun agreeReduce(id: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.agreeReduce(id)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(jsonBean: JsonBean<NoBean>) {
                        if (jsonBean.code == 200) {
                            //成功了
                            mView!!.agreeReduceSuccess()
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.msg)) {
                                CommonUtils.showToast(jsonBean.msg)
                            }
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

    /**
     * Places an order with the amount, order, transaction_id and bargainid strings as given,
     * without checking them here. type is echoed to maiXiaDanSuccess, in the same way payType is
     * in bzjPay.
     */
    override fun maiXiaDan(type: String, amount: String, order: String, transaction_id: String, bargainid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.maiXiaDan(type, amount, order, transaction_id, bargainid)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<MaiPayOutBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(jsonBean: JsonBean<MaiPayOutBean>) {
                        // Success requires both code 200 and non-null data, so maiXiaDanSuccess
                        // always receives a non-null bean. A code 200 response with null data
                        // falls through to the toast branch and gives no success callback.
                        if (jsonBean.code == 200 && jsonBean.data != null) {
                            //成功了
                            mView!!.maiXiaDanSuccess(jsonBean.data!!, type)
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.msg)) {
                                CommonUtils.showToast(jsonBean.msg)
                            }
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

    /**
     * Cancels the bargain identified by bargainId. The result is reported only as success via
     * cancelReduceSuccess, or as a toast.
     */
    override fun cancelReduce(bargainId: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))

        mModel!!.cancelReduce(bargainId)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(jsonBean: JsonBean<NoBean>) {
                        if (jsonBean.code == 200) {
                            //成功了
                            mView!!.cancelReduceSuccess()
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.msg)) {
                                CommonUtils.showToast(jsonBean.msg)
                            }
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

    /**
     * Sends a new price for bargainId. The price string is passed to mModel unchecked, and any
     * rejection arrives as a non-200 code with its msg toasted.
     */
    override fun editReduce(bargainId: String, price: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.editReduce(bargainId, price)!!
                .compose((mActivity as RxAppCompatActivity).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(jsonBean: JsonBean<NoBean>) {
                        if (jsonBean.code == 200) {
                            //成功了
                            mView!!.editReduceSuccess()
                        } else {
                            if (!TextUtils.isEmpty(jsonBean.msg)) {
                                CommonUtils.showToast(jsonBean.msg)
                            }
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
