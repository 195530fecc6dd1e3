/*
 * Loads paged trade listings and the user's own trade records, deletes a record, and passes
 * results to the view on the main thread. Each call runs the model request on the io scheduler,
 * binds it to the fragment's or activity's lifecycle and observes it on the main thread. Both list
 * methods handle a response the same way. Code 200 sends a fresh list and the page to
 * getTradeListSuccess. Any other code toasts the server message or a generic error. The refresh
 * layout is closed through CommonUtils in onComplete or onError.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.TradeBean
import com.g07072.gamebox.mvp.contract.TradeContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TradePresenter : TradeContract.Presenter()  {
    /**
     * The page goes to the view and also to the CommonUtils refresh helpers, together with the
     * caller's SmartRefreshLayout.
     */
    override fun getTradeList(gid: String?, order: String?, page: Int, server: String, type: String, refresh: SmartRefreshLayout) {
        mModel!!.getTradeList(gid, order, page, server, type).compose(mFragment!!.bindToLifecycle<JsonBean<TradeBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<JsonBean<TradeBean>> {
            override fun onError(e: Throwable) {
                CommonUtils.refreshErro(page, refresh)
            }

            override fun onComplete() {
                // Runs after onNext whatever the response code, so the layout stops refreshing
                // even when the server rejected the request.
                CommonUtils.refreshComplete(page, refresh)
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: JsonBean<TradeBean>) {
                if (bean.code == 200) {
                    // A fresh list is always sent, so a 200 response with a null or empty
                    // data.list still reaches the view. For example, the view gets an empty list
                    // with page 3.
                    var list = ArrayList<TradeBean.Item>()
                    if (bean.data.list != null && bean.data.list.isNotEmpty()) {
                        list.addAll(bean.data.list)
                    }
                    if (mView != null) {
                        mView!!.getTradeListSuccess(list, page)
                    }
                } else if (bean.msg != null && bean.msg.isNotEmpty()) {
                    CommonUtils.showToast(bean.msg)
                } else {
                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                }
            }
        })
    }

    /**
     * Reuses getTradeListSuccess, so the view receives both list sources through one callback.
     */
    override fun getMyTradeList(type: String, page: Int, refresh: SmartRefreshLayout) {
        mModel!!.getMyTradeList(type, page).compose(mFragment!!.bindToLifecycle<JsonBean<TradeBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<JsonBean<TradeBean>> {
            override fun onError(e: Throwable) {
                CommonUtils.refreshErro(page, refresh)
            }

            override fun onComplete() {
                CommonUtils.refreshComplete(page, refresh)
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: JsonBean<TradeBean>) {
                if (bean.code == 200) {
                    var list = ArrayList<TradeBean.Item>()
                    if (bean.data.list != null && bean.data.list.isNotEmpty()) {
                        list.addAll(bean.data.list)
                    }
                    if (mView != null) {
                        mView!!.getTradeListSuccess(list, page)
                    }
                } else if (bean.msg != null && bean.msg.isNotEmpty()) {
                    CommonUtils.showToast(bean.msg)
                } else {
                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                }
            }
        })
    }

    override fun deleteRecord(tid: String, type: String, position: Int) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        // Binds to mActivity rather than mFragment, so this call needs an activity. The position
        // is passed unchanged to deleteRecordSuccess.
        mModel!!.deleteRecord(tid, type).compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<JsonBean<NoBean>> {
            override fun onComplete() {
                mView!!.dismissLoadingView()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: JsonBean<NoBean>) {
                if (bean.code == 200) {
                    mView!!.deleteRecordSuccess(position)
                } else if (!TextUtils.isEmpty(bean.msg)) {
                    CommonUtils.showToast(bean.msg)
                }
            }

            override fun onError(e: Throwable) {
                mView!!.dismissLoadingView()

            }
        })
    }
}
