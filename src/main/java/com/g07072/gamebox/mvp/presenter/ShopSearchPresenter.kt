/*
 * Loads one page of shop search results for the given sort order, type and name filter, running
 * the model's request on the io scheduler and handling the reply on the main thread. needNotice
 * decides how progress is shown. When true, a loading view is shown and later dismissed. When
 * false, the passed SmartRefreshLayout is finished through CommonUtils.refreshComplete with the
 * page number.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.contract.ShopSearchContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShopSearchPresenter : ShopSearchContract.Presenter() {
    override fun getShopList(needNotice:Boolean, page:Int, size:Int, order:String, type_id:String, name:String, refresh: SmartRefreshLayout) {
        if (needNotice) {
            mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        }
        mModel!!.getShopList(page, size, order, type_id, name)
            .compose(mActivity!!.bindToLifecycle())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<JsonBean<ShopListBean>> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(bean: JsonBean<ShopListBean>) {
                    if (bean.code == 200) {
                        // Non-200 replies make no view call; neither does a 200 reply without data.
                        bean.data?.let { mView!!.getShopListSuccess(page, it.list) }
                    }
                }

                // onError and onComplete do the same cleanup, so the loading view or refresh
                // layout is finished however the request ends. For example, needNotice false with
                // page 3 calls refreshComplete(3, refresh).
                override fun onError(e: Throwable) {
                    if (needNotice) {
                        mView?.dismissLoadingView()
                    } else {
                        CommonUtils.refreshComplete(page, refresh)
                    }
                }

                override fun onComplete() {
                    if (needNotice) {
                        mView?.dismissLoadingView()
                    } else {
                        CommonUtils.refreshComplete(page, refresh)
                    }
                }
            })
    }
}
