/*
 * Forwards cloud session requests from a view to mModel and reports each reply back to mView. Each
 * call runs its request on the io scheduler and handles the reply on the Android main thread. A
 * reply counts as successful only when its code is 200. getToken, hangUpApp and getCloudStatus are
 * tied to mActivity's lifecycle through bindToLifecycle, while the two screenshot calls are not.
 * shortImg hands the returned taskId and the say flag to shortImgSuccess, and shortResultImg
 * carries say through to shortResultImgSuccess.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudTimeBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ServerTokenBean
import com.g07072.gamebox.bean.ShotBean
import com.g07072.gamebox.mvp.contract.BaiduCloudContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BaiduCloudPresenter : BaiduCloudContract.Presenter() {

    /**
     * Success requires code 200, non-null data and a non-empty serverToken; any other reply goes
     * to getTokenError with the server message, or a generic text when that message is empty.
     * Network failures reach onError, which passes the generic text to getTokenError.
     */
    override fun getToken(cloudid: String, clientToken: String) {
        // mModel and mActivity must be set before this is called, since both are dereferenced with
        // !!; the composed lifecycle transformer lets the activity's lifecycle end the request
        // stream.
        mModel!!.getToken(cloudid, clientToken)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<ServerTokenBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<ServerTokenBean>) {
                    // The checks run in order, so bean.data!! and serverToken!! on the success
                    // line cannot fail once the three conditions hold.
                    if (bean.code == 200 && bean.data != null &&
                        !bean.data!!.serverToken.isNullOrEmpty()
                    ) {
                        mView?.getTokenSuccess(bean.data!!.serverToken!!)
                    } else {
                        var msg =
                            if (!bean.msg.isNullOrEmpty())
                                bean.msg!!
                            else
                                CommonUtils.getString(R.string.get_info_erro)
                        mView?.getTokenError(msg)
                    }
                }

                override fun onError(e: Throwable) {
                    mView?.getTokenError(CommonUtils.getString(R.string.get_info_erro))
                }
            })
    }

    override fun hangUpApp(cloudid: String, gameId: String) {
        // Same threading and lifecycle chain as getToken, but the reply carries no data, so only
        // the code decides the outcome.
        mModel!!.hangUpApp(cloudid, gameId)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView?.hangUpAppSuccess()
                    } else {
                        // For a non-200 reply, a non-empty server message is shown as a toast;
                        // otherwise the generic get_info_erro text is shown.
                        var msg =
                            if (!bean.msg.isNullOrEmpty())
                                bean.msg!!
                            else
                                CommonUtils.getString(R.string.get_info_erro)
                        mView?.showToast(msg)
                    }
                }

                // A network failure here produces no callback to the view and no toast.
                override fun onError(e: Throwable) {

                }
            })
    }

    override fun shortImg(cloudid: String, say: Boolean) {
        // The delay holds each reply 2000 ms before onNext runs, so shortImgSuccess fires at least
        // two seconds after the server answers.
        mModel!!.shortImg(cloudid)
            .delay(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<ShotBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<ShotBean>) {
                    if (bean.code == 200) {
                        // On success, the taskId from data is passed along with the say flag
                        // exactly as the caller gave it; replies with any other code produce no
                        // callback.
                        mView?.shortImgSuccess(bean.data!!.taskId, say)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun shortResultImg(cloudid: String, taskIds: String, say: Boolean) {
        // taskIds is sent to the model as given, and say is carried through only to
        // shortResultImgSuccess.
        mModel!!.shortResultImg(cloudid, taskIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView?.shortResultImgSuccess(say)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    override fun getCloudStatus(cloudid: String) {
        mModel!!.getCloudStatus(cloudid)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<CloudTimeBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<CloudTimeBean>) {
                    if (bean.code == 200) {
                        // The expiry flag from data goes straight to the view; a non-200 reply or
                        // a failure leaves the view untouched.
                        mView?.getCloudStatusSuccess(bean.data!!.isExpiry)
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }
}
