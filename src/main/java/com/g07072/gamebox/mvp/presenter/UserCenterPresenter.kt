/*
 * Fetches a user's profile page data and updates the user's background image URL, each behind a
 * loading view. Both requests run on the io scheduler, are bound to the activity's lifecycle and
 * are handled on the main thread. The loading view is dismissed there in onComplete or onError.
 * Only getUserCenter passes data to the view, while setUserBack reports back through a toast
 * alone.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.UserCenterBean
import com.g07072.gamebox.mvp.contract.UserCenterContract
import com.g07072.gamebox.util.CommonUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserCenterPresenter : UserCenterContract.Presenter() {

    override fun getUserCenter(uid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getUserCenter(uid).compose(mActivity!!.bindToLifecycle<JsonBean<UserCenterBean>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<UserCenterBean>> {
                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<UserCenterBean>) {
                        if (bean.code == 200) {
                            // A non-200 response with an empty msg produces no toast, so the view
                            // keeps whatever it showed before.
                            mView!!.getUserCenterSuccess(bean.data)
                        } else if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors produce no message; only the loading view is hidden.
                        mView!!.dismissLoadingView()

                    }
                })
    }

    override fun setUserBack(url: String, uid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.setUserBack(url, uid).compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<NoBean>) {
                        // The response code is not inspected. Any non-empty msg is toasted whether
                        // the update succeeded or not, and no view callback follows.
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()

                    }
                })
    }
}
