/*
 * Fetches a page of coin records and deletes single records through the contract's model. Each
 * request runs on the IO scheduler, is observed on the main thread and is bound to the activity's
 * lifecycle. A code of 200 routes the payload to the view, and any other code only shows the
 * server message when it has one. The list call ends the passed refresh layout's loading state
 * when the stream stops, while the delete call shows a waiting view first and dismisses it the
 * same way.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CoinRecordBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.CoinRecordContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CoinRecordPresenter : CoinRecordContract.Presenter() {
    /**
     * 获取代金券记录列表
     */
    override fun getCoinRecord(page: Int, size: Int ,refresh: SmartRefreshLayout) {
        (mModel as CoinRecordContract.Model).getCoinRecord(page, size)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CoinRecordBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<CoinRecordBean>) {
                            // On success the requested page is handed back together with the list,
                            // so the view gets the same page number it asked for.
                            if (bean.code == 200) {
                                mView?.getCoinRecordSuccess(bean.data.list,page)
                            } else {
                                if (!bean.msg.isNullOrEmpty()){
                                    mView?.showToast(bean.msg)
                                }
                            }
                    }

                    // onError and onComplete are exclusive terminal events, so refreshComplete
                    // runs once per request whichever way it ends.
                    override fun onError(e: Throwable) {
                        CommonUtils.refreshComplete(page,refresh)
                    }

                    override fun onComplete() {
                        CommonUtils.refreshComplete(page,refresh)
                    }

                })
    }

    /**
     * 删除代金券记录
     */
    override fun deleteCoinRecord(tid: String, position: Int) {
        // Shown before subscribing. The matching dismissLoadingView is in onError and onComplete,
        // so the view stays covered until the request finishes.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        (mModel as CoinRecordContract.Model).deleteCoinRecord(tid)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<NoBean>) {
                        if (bean.code == 200) {
                            // The position is passed back unchanged so the view can drop that row.
                            // Only tid is sent to the model to identify the record.
                            mView?.deleteCoinRecordSuccess(position)
                        } else {
                            if (!bean.msg.isNullOrEmpty()){
                                mView?.showToast(bean.msg)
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
