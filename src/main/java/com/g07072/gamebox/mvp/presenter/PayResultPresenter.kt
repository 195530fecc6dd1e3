/*
 * Asks the server for the payment status of an order and reports it to the view as a number, using
 * -1 whenever no status was obtained. A loading view is shown first. The request then runs on the
 * io scheduler, delivers on the main thread and is bound to the activity lifecycle. payType is
 * never sent to the server; it is only passed back with each result.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CheckPayBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.PayResultContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PayResultPresenter : PayResultContract.Presenter() {
    override fun checkStatus(orderid: String?, type: String?, payType: String?) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.checkStatus(orderid!!, type!!).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<CheckPayBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<CheckPayBean>) {

                    try {
                        if (bean.code == 200) {
                            // For example, code 200 with null data reports -1, while code 200 with
                            // data reports its payStatus as it is.
                            val status = if (bean.data != null) bean.data!!.payStatus else -1
                            mView!!.checkOrderStatusSuccess(status, payType!!)
                        } else {
                            mView!!.checkOrderStatusSuccess(-1, payType!!)
                            if (!TextUtils.isEmpty(bean.msg)) {
                                mView!!.showToast(bean.msg)
                            }
                        }
                    } catch (e: Exception) {
                        mView!!.checkOrderStatusSuccess(-1, payType!!)
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    // On error the view still gets -1 before the loading view is dismissed.
                    // onComplete only dismisses, because onNext has already reported.
                    mView!!.checkOrderStatusSuccess(-1, payType!!)
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }

            })
    }
}
