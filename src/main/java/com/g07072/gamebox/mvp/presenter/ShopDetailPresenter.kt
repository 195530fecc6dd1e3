/*
 * Loads one shop item's detail and places an order for it. Each call shows a loading view, runs
 * the model request on the io scheduler and handles the JsonBean response on the Android main
 * thread. Both methods dereference the base class's mView, mModel and mActivity with !!, so all
 * three must be set when they are called. A code of 200 counts as success; any other code shows
 * the server's msg as a toast, or nothing if msg is empty.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopDetailBean
import com.g07072.gamebox.bean.ShopOrderBean
import com.g07072.gamebox.mvp.contract.ShopDetailContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShopDetailPresenter : ShopDetailContract.Presenter() {
    override fun getShopDetail(id: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        // The request is composed with mActivity's bindToLifecycle before subscribing. subscribeOn
        // moves the model call off the main thread, and observeOn brings onNext back to it so the
        // view and toasts can be touched there.
        mModel!!.getShopDetail(id).compose(mActivity!!.bindToLifecycle()).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<ShopDetailBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<ShopDetailBean>) {
                    if (bean.code == 200) {
                        // A success code with no data is still handled as a failure:
                        // getShopDetailSuccess is not called and a generic error toast appears
                        // instead.
                        if (bean.getData() != null) {
                            mView!!.getShopDetailSuccess(bean.getData())
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
                    }
                }

                // The loading view is closed in onError and onComplete, not in onNext, so it stays
                // up until the stream ends either way.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }

    override fun placeAnOrder(mallId: String, num: String, attrId: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.placeAnOrder(mallId, num, attrId).compose(mActivity!!.bindToLifecycle()).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<ShopOrderBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<ShopOrderBean>) {
                    if (bean.code == 200) {
                        mView!!.placeAnOrderSuccess(bean.getData())
                    } else {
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
