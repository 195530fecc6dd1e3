/*
 * Runs the network calls behind the shop checkout screen: loading saved addresses, quoting
 * freight, sending and checking a phone verification code, and submitting payment. Each method
 * takes an observable from mModel, binds it to mActivity's lifecycle, runs it on the io scheduler
 * and handles the reply on the Android main thread. A reply with code 200 goes to a success
 * callback on mView, and other codes end in a toast at most. Every method except getFreight shows
 * a loading view before subscribing and hides it in both onComplete and onError.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.FreightBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ShopPayContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShopPayPresenter : ShopPayContract.Presenter() {
    /**
     * Whether the request completes or fails, the loading view opened here is closed. Errors
     * themselves show no toast.
     */
    override fun getAddress(default: String) {
        mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getAddress(default)
            .compose(mActivity!!.bindToLifecycle())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<JsonBean<AddressBean>> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(bean: JsonBean<AddressBean>) {
                    if (bean.code == 200) {
                        // mView always gets a new ArrayList. A 200 reply whose data or list is
                        // null or empty therefore yields an empty list, never null.
                        val data = ArrayList<AddressBean.Item>()
                        if (bean.data?.list?.isNotEmpty() == true) {
                            data.addAll(bean.data.list!!)
                        }
                        mView?.getAddressSuccess(data)
                    } else {
                        // Non-200 replies reach the user only as a toast: bean.msg when it is
                        // non-empty, otherwise the generic get_info_erro string.
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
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
    /**
     * Quotes shipping for the given address, quantity and mall item without any loading view. Only
     * a 200 reply reaches mView; non-200 replies and errors produce nothing visible.
     */
    override fun getFreight(addressId: String, num: String, mallId: String) {
        val observable = mModel!!.getFreight(addressId, num, mallId)
        observable .compose(mActivity!!.bindToLifecycle()) ?.subscribeOn(Schedulers.io()) ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<JsonBean<FreightBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<FreightBean>) {
                    if (bean.code == 200) {
                        val freight = bean.data.freight
                        mView?.getFreightSuccess(freight)
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Asks the server to send a verification code to mobile.
     */
    override fun getRandomNew(mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        val getRandomNew = mModel!!.getRandomNew(mobile, type)
        getRandomNew .compose(mActivity!!.bindToLifecycle()) ?.subscribeOn(Schedulers.io()) ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.getRandomNewSuccess()
                    }
                    // This check sits outside the code test. Any non-empty msg is toasted, so a
                    // 200 reply can both call getRandomNewSuccess and show a message.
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

    /**
     * Checks the code yzm against mobile. On 200 the same mobile string is handed back to mView. A
     * non-200 reply with an empty msg gives no feedback beyond the loading view closing.
     */
    override fun checkPhone(yzm: String, mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        val checkPhone = mModel!!.checkPhone(yzm, mobile, type)
        checkPhone .compose(mActivity!!.bindToLifecycle()) ?.subscribeOn(Schedulers.io()) ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.checkPhoneSuccess(mobile)
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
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
     * Submits orderId with the chosen addressId and the freight string. On 200 paySuccess is
     * called; other codes toast msg only when it is non-empty.
     */
    override fun pay(orderId: String, addressId: String, freight: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        val pay = mModel!!.pay(orderId, addressId, freight)
        pay .compose(mActivity!!.bindToLifecycle()) ?.subscribeOn(Schedulers.io()) ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.paySuccess()
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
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
