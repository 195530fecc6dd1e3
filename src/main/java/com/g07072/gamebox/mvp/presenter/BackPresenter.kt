/*
 * Drives the feedback screen. It loads the feedback type list silently and submits a feedback
 * entry (title, content and image list) behind a loading view. Both calls run the model on the IO
 * scheduler, deliver results on the main thread and are bound to mActivity's lifecycle.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.BackContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Description: 反馈页面Presenter
 */

class BackPresenter : BackContract.Presenter() {
    override fun getBackTypeList(type: String) {
        // No loading view is shown here, and onError and onComplete do nothing, so a failed or
        // non-200 load leaves the view unchanged.
        mModel!!.getBackTypeList(type)
            .compose(mActivity!!.bindToLifecycle<JsonBean<BackBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<BackBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<BackBean>) {
                    if (bean.code == 200) {
                        // The list is passed on only when code is 200 and data, list and mView are
                        // all non-null.
                        if (bean.data != null && bean.data?.list != null && mView != null) {
                            mView!!.getBackTypeListSuccess(bean.data?.list!!)
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    override fun commitBackInfo(title: String, content: String, imges: ArrayList<String>) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.commitBackInfo(title, content, imges)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                // Calls through mView?. are skipped when the view is null. A non-empty msg is
                // shown through the view whether or not the submit succeeded.
                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView?.commitBackInfoSuccess()
                    }
                    if (!TextUtils.isEmpty(bean.msg)) {
                        mView?.showToast(bean.msg)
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
}
