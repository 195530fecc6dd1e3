/*
 * Requests coin information for an account log-off description screen and forwards it to the view.
 * The loading view is shown before the request. The request is bound to the activity lifecycle,
 * runs on the IO scheduler, and is observed on the main thread. The loading view is dismissed on
 * error or completion.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.contract.LogOffDesContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LogOffDesPresenter : LogOffDesContract.Presenter() {

    override fun getCoinInfo() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getCoinInfo().compose(mActivity!!.bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CheckPtbResult> {
                override fun onSubscribe(d: Disposable) {}
                // Unlike the JsonBean-based presenters, no status code or message is checked; the
                // whole result object goes to the view.
                override fun onNext(bean: CheckPtbResult) {
                    mView!!.getCoinInfoSuccess(bean)
                }

                // On failure only the loading view is dismissed, so the view receives no coin info
                // and no error notice.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }


}
