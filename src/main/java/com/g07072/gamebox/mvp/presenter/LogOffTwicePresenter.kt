/*
 * Sends the account log-off request and reports the outcome to the view. The request runs on the
 * io scheduler, delivers on the main thread and is bound to the activity lifecycle through
 * bindToLifecycle. A loading view is shown before subscribing and is dismissed when the stream
 * ends, whether by error or by completion.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.LogOffTwiceContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LogOffTwicePresenter : LogOffTwiceContract.Presenter() {
    override fun logOff() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.logOff().compose(mActivity!!.bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<NoBean>) {
                    // Only code 200 counts as success, but the server message is toasted for any
                    // code, so a successful log-off can show a toast as well.
                    if (bean.code == 200) {
                        mView!!.logOffSuccess()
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
}
