/*
 * Fetches coin information and hands it to the view. It shows a loading view, runs the model
 * request on an IO thread tied to the activity's lifecycle, and hides the loading view when the
 * stream errors or completes.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.domain.CheckPtbResult
import com.g07072.gamebox.mvp.contract.RemainMoneyContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @Description: 余额
 */
class RemainMoneyPresenter : RemainMoneyContract.Presenter() {
    override fun getCoinInfo() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getCoinInfo().compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CheckPtbResult>{
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(t: CheckPtbResult) {
                    // The result goes to the view as received, with no status code check, unlike
                    // the JsonBean replies handled in the other presenters.
                    mView!!.getCoinInfoSuccess(t)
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
