/*
 * Fetches the feedback count through the contract's model. It shows a loading view first, runs the
 * request on the IO scheduler and handles the result on the main thread under the activity's
 * lifecycle binding.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.FeedBackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.FeedBackContract
import com.g07072.gamebox.util.CommonUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedBackPresenter : FeedBackContract.Presenter(){
    /**
     * 获取反馈次数
     */
    override fun getFeedBackNum() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        (mModel as FeedBackContract.Model).getFeedBackNum()
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<FeedBackBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<FeedBackBean>) {
                        when {
                            bean.code == 200 -> {
                                // With code 200 the view is called only when both data and num are
                                // non-null. Otherwise nothing happens beyond dismissing the
                                // loading view.
                                bean.data?.num?.let { mView!!.getFeedBackNumSuccess(it) }
                            }
                            // Non-200 replies toast the server message through CommonUtils if it
                            // is non-empty.
                            !TextUtils.isEmpty(bean.msg)->{
                                CommonUtils.showToast(bean.msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Dismissed on either terminal event, pairing with the showLoadingView
                        // call made before subscribing.
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }
}
