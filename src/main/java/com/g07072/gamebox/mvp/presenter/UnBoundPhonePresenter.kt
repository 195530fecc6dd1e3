/*
 * Requests a verification code for a phone number and then checks the code the user entered, with
 * a loading view shown around each request. Both calls run the model request on the io scheduler,
 * bind it to the activity's lifecycle and handle the JsonBean on the main thread. The loading view
 * is hidden in onComplete or onError. Code 200 triggers the matching success callback on the view.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.UnBoundPhoneContract
import com.g07072.gamebox.util.CommonUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UnBoundPhonePresenter : UnBoundPhoneContract.Presenter() {


    override fun getRandomNew(mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getRandomNew(mobile, type).compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<JsonBean<NoBean>> {
            override fun onComplete() {
                mView!!.dismissLoadingView()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: JsonBean<NoBean>) {
                if (bean.code == 200) {
                    mView!!.getRandomNewSuccess()
                }
                // This check is separate from the code test, so the server message is toasted on
                // success as well as on failure.
                if (!TextUtils.isEmpty(bean.msg)) {
                    CommonUtils.showToast(bean.msg)
                }
            }

            override fun onError(e: Throwable) {
                // Errors are silent apart from hiding the loading view.
                mView!!.dismissLoadingView()

            }
        })
    }

    override fun checkPhone(yzm: String, mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.checkPhone(yzm, mobile, type).compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<JsonBean<NoBean>> {
            override fun onComplete() {
                mView!!.dismissLoadingView()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: JsonBean<NoBean>) {
                if (bean.code == 200) {
                    // The mobile argument is echoed back, so the view can go on with the number
                    // that was just checked.
                    mView!!.checkPhoneSuccess(mobile)
                } else if (!TextUtils.isEmpty(bean.msg)) {
                    CommonUtils.showToast(bean.msg)
                }
            }

            override fun onError(e: Throwable) {
                mView!!.dismissLoadingView()

            }
        })
    }
}
