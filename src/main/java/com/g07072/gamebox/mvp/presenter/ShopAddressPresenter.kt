/*
 * Lists addresses, marks one as default and deletes them for an activity-bound screen. getAddress
 * fills a list driven by a SmartRefreshLayout and shows no loading view. setDefault and
 * deleteAddress show a loading view and report back the position the caller passed in. Every
 * request runs on an IO thread, is tied to the activity's lifecycle and is handled on the main
 * thread. A non-200 reply is toasted with the server message, or with a generic error string when
 * that message is empty.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ShopAddressContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShopAddressPresenter : ShopAddressContract.Presenter() {
    override fun getAddress(default: String, refresh: SmartRefreshLayout) {
        mModel!!.getAddress(default)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<AddressBean>>{
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: JsonBean<AddressBean>) {
                    when (t.code) {
                        200 -> {
                            val addressBeans =
                                java.util.ArrayList<AddressBean.Item>()
                            // Null data, a null list or an empty list all leave addressBeans
                            // empty, and the view is still called with that empty list.
                            val data = t.data?.list
                            if (data != null && !data.isEmpty()) {
                                val list = t.data.list!!
                                addressBeans.addAll(list)
                            }
                            // mView?. skips the callback when no view is attached, whereas the
                            // other methods here dereference it with !!.
                            mView?.getAddressSuccess(addressBeans)
                        }
                        else -> {
                            if (TextUtils.isEmpty(t.msg)) {
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                            } else {
                                CommonUtils.showToast(t.msg)
                            }
                        }
                    }
                }

                // The method takes no page parameter, so page 1 is passed to refreshComplete on
                // both error and completion.
                override fun onError(e: Throwable) {
                    CommonUtils.refreshComplete(1, refresh)
                }

                override fun onComplete() {
                    CommonUtils.refreshComplete(1, refresh)
                }
            })
    }

    /**
     * Shows the waiting text and asks the model to mark addressId as default. On code 200 it
     * returns position to the view; the position itself is never sent to the server.
     */
    override fun setDefault(addressId: String, position: Int) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.setDefault(addressId)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<JsonBean<NoBean>>{
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: JsonBean<NoBean>) {
                    if (t.code == 200) {
                        mView!!.setDefaultSuccess(position)
                    } else {
                        if (TextUtils.isEmpty(t.msg)) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                        } else {
                            CommonUtils.showToast(t.msg)
                        }
                    }
                }

                // Exactly one of onError and onComplete ends the stream, so the loading view is
                // hidden once either way; errors show no toast.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }

    /**
     * Follows the same steps as setDefault, except that code 200 triggers deleteAddressSuccess
     * with the caller's position.
     */
    override fun deleteAddress(addressId: String, position: Int) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.deleteAddress(addressId)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>>{
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: JsonBean<NoBean>) {
                    if (t.code == 200) {
                        mView!!.deleteAddressSuccess(position)
                    } else {
                        if (TextUtils.isEmpty(t.msg)) {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                        } else {
                            CommonUtils.showToast(t.msg)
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
