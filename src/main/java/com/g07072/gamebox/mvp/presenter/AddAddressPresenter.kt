/*
 * Submits an address edit and reports the outcome. It shows a loading view, runs the model call on
 * the IO scheduler and delivers the result on the main thread, then either notifies the view or
 * shows a toast.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.AddAddressContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Description: 添加收货地址
 */

class AddAddressPresenter : AddAddressContract.Presenter() {
    override fun editAddress(
        addressId: String,
        mobile: String,
        realname: String,
        province: String,
        city: String,
        county: String,
        address: String,
        i: Int
    ) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        // bindToLifecycle ties the subscription to mActivity's lifecycle, and every argument,
        // including i, is passed to the model unchanged.
        mModel!!.editAddress(addressId, mobile, realname, province, city, county, address, i)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    // Only code 200 counts as success. Otherwise the server's msg is shown as a
                    // toast, or a generic error string when msg is empty.
                    if (bean.code == 200) {
                        mView!!.editAddressSuccess()
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(bean.msg)
                    } else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                    }
                }

                // Errors hide the loading view without showing any toast.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }
}
