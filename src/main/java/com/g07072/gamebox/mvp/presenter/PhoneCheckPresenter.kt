/*
 * Sends a verification code to a phone number and then checks the code the user enters. Each
 * method shows a loading view, runs the model request on an IO thread tied to the activity's
 * lifecycle, and handles the reply on the main thread. Only code 200 reaches the view's success
 * callback.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.PhoneCheckContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @Description: 发送验证码并校验手机号
 */
class PhoneCheckPresenter:PhoneCheckContract.Presenter() {
    override fun getRandomNew(mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        // mView, mModel and mActivity must all be set before this is called, since each is
        // dereferenced with !!.
        mModel!!.getRandomNew(mobile,type)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>>{
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(t: JsonBean<NoBean>) {
                    // For example, code 200 with a message notifies the view and then toasts the
                    // message, while code 400 with a message only toasts it.
                    if (t.getCode() == 200){
                        mView!!.getRandomNewSuccess()
                    }
                    // the message is shown on success as well
                    if (!TextUtils.isEmpty(t.getMsg())){
                        CommonUtils.showToast(t.getMsg())
                    }
                }

                // RxJava ends a stream with either onError or onComplete, so hiding the loading
                // view in both covers every outcome; a failed request shows no toast.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }

    override fun checkPhone(yzm: String, mobile: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.checkPhone(yzm,mobile,type)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>>{
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(t: JsonBean<NoBean>) {
                    // Unlike getRandomNew, the server message is toasted here only when the check
                    // fails; on success the view receives the mobile that was checked.
                    if (t.getCode() == 200){
                        mView!!.checkPhoneSuccess(mobile)
                    }else {
                        if (!TextUtils.isEmpty(t.getMsg())){
                            CommonUtils.showToast(t.getMsg())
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
