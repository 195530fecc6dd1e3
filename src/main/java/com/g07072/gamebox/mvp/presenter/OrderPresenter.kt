/*
 * Loads one page of orders of the given type and passes the items, with the page number, to the
 * view. The request runs on the io scheduler, delivers on the main thread and is bound to the
 * activity lifecycle. When the stream errors or completes, the page and the refresh layout are
 * handed to CommonUtils.refreshComplete. A non-200 code only toasts the server message, if there
 * is one.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.OrderBean
import com.g07072.gamebox.mvp.contract.OrderContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class OrderPresenter : OrderContract.Presenter() {
    override fun getOrder(type: String, page: Int, size: Int, refreshLayout: SmartRefreshLayout) {
        mModel!!.getOrder(type, page, size).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<JsonBean<OrderBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<OrderBean>) {
                    if (bean.code == 200) {
                        // An empty list is still sent when data or its list is null or empty, so
                        // on success the view gets a result for every page it asks for.
                        val items = ArrayList<OrderBean.Item>()
                        if (bean.data != null) {
                            if (!bean.data.list.isNullOrEmpty()) {
                                items.addAll(bean.data.list!!)
                            }
                        }

                        mView?.getOrderSuccess(items, page)

                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    CommonUtils.refreshComplete(page, refreshLayout)
                }

                override fun onComplete() {
                    CommonUtils.refreshComplete(page, refreshLayout)
                }

            })
    }


}
