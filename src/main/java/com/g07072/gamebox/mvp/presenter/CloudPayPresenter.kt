/*
 * Sends cloud-related requests through mModel and passes the results to mView: the product list,
 * placing an order, checking an order's pay status, a list of text items, and sending and checking
 * a code. Each request runs on an io thread, is observed on the main thread and is tied to
 * mActivity's lifecycle through bindToLifecycle. A response counts as success only when its code
 * is 200. xiaDan, checkStatus, getRandomNew and checkRandom show a loading view first and hide it
 * in onError or onComplete. mModel and mActivity are force-unwrapped, so both must be set before
 * any method is called.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.CloudProductBean
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.PayOutBean
import com.g07072.gamebox.mvp.contract.CloudPayContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudPayPresenter : CloudPayContract.Presenter() {
    override fun getProductList() {
        // The compose step ends the subscription with mActivity's lifecycle, so a reply that
        // arrives after the screen is gone does not reach mView.
        mModel!!.getProductList()
                .compose(mActivity!!.bindToLifecycle<JsonBean<CloudProductBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CloudProductBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<CloudProductBean>) {
                        if (bean.code == 200) {
                            // A new list is always built, so the view gets an empty list rather
                            // than null when data or data.list is missing.
                            val beans = ArrayList<CloudProductBean.Item>()
                            if (bean.data != null && bean.data!!.list != null) {
                                beans.addAll(bean.data!!.list!!)
                            }
                            mView?.getProductListSuccess(beans)
                        } else {
                            // On a non-200 code the view is not called back; only a toast appears,
                            // using the server message or the generic get_info_erro text.
                            if (!bean.msg.isNullOrEmpty()) {
                                CommonUtils.showToast(bean.msg!!)
                            } else {
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                            }
                        }
                    }

                    // Network errors are dropped here, so the view gets no callback and no toast
                    // when the product request fails.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun xiaDan(type: String, product: String, num: String, vmtype: String, vmId: String) {
        // The loading view stays up through onNext and is hidden only in onError or onComplete, so
        // xiaDanSuccess runs while it is still shown.
        mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.xiaDan(type, product, num, vmtype, vmId)
                .compose(mActivity!!.bindToLifecycle<JsonBean<PayOutBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<PayOutBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<PayOutBean>) {
                        if (bean.code == 200) {
                            // data may be null and is passed on as is, and type is returned
                            // unchanged so the view can tell which order kind succeeded.
                            mView?.xiaDanSuccess(bean.data, type)
                        } else {
                            if (!bean.msg.isNullOrEmpty()) {
                                CommonUtils.showToast(bean.msg!!)
                            } else {
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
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

    override fun checkStatus(orderid: String, type: String, payType: String) {
        // Unlike xiaDan, this uses mView!!, so it throws if the view has already been detached.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.checkStatus(orderid, type)
                .compose(mActivity!!.bindToLifecycle<JsonBean<CheckPayBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CheckPayBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: JsonBean<CheckPayBean>) {
                        try {
                            if (bean.code == 200) {
                                // -1 marks an unknown result. It is also sent for non-200 codes,
                                // for exceptions and from onError. The view therefore gets exactly
                                // one status per response, for example code 500 gives
                                // checkOrderStatusSuccess(-1, payType) followed by the message
                                // toast.
                                val status = if (bean.data == null) -1 else bean.data!!.payStatus
                                mView!!.checkOrderStatusSuccess(status, payType)
                            } else {
                                mView!!.checkOrderStatusSuccess(-1, payType)
                                if (!TextUtils.isEmpty(bean.msg)) {
                                    mView!!.showToast(bean.msg)
                                }
                            }
                        } catch (e: Exception) {
                            // This catch also covers exceptions thrown by the view's own callback,
                            // which is then called a second time with -1.
                            mView!!.checkOrderStatusSuccess(-1, payType)
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The status callback runs before the loading view is hidden, so a failed
                        // request still reaches the view as status -1.
                        mView!!.checkOrderStatusSuccess(-1, payType)
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    override fun getCloudStr() {
        mModel!!.getCloudStr()
                .compose(mActivity!!.bindToLifecycle<JsonBean<CloudStrBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CloudStrBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: JsonBean<CloudStrBean>) {
                        try {
                            if (bean.code == 200) {
                                val list = ArrayList<CloudStrBean.Item>()
                                // Non-200 codes and any exception are handled silently, so
                                // getCloudStr on the view is reached only on success, with an
                                // empty list when none came back.
                                if (bean.data.list != null && !bean.data.list!!.isEmpty()) list.addAll(bean.data.list!!)
                                mView?.getCloudStr(list)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    override fun getRandomNew(mobile: String, type: String) {
        // This request shows the loading_refresh text instead of the waiting text used by the
        // other methods.
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getRandomNew(mobile, type)
                .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: JsonBean<NoBean>) {
                        // The message toast below is shown whatever the code is. A 200 reply with
                        // a message both calls getRandomNewSuccess and shows that message.
                        if (bean.code == 200) {
                            mView!!.getRandomNewSuccess()
                        }
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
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

    override fun checkRandom(yzm: String, mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.checkRandom(yzm, mobile, type)
                .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: JsonBean<NoBean>) {
                        // When the code is not 200, checkRandomSuccess is not called and the view
                        // learns of the failure only through the toast, if the server sent a
                        // message.
                        if (bean.code == 200) {
                            mView!!.checkRandomSuccess()
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                CommonUtils.showToast(bean.msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Both onError and onComplete hide the loading view, so it closes on every
                        // way the request can end.
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }
}
