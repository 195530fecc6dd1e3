/*
 * Loads the shop list page by page, and the user's coin balance, through the contract's model.
 * Each request runs on the IO scheduler with results on the main thread and is bound to the
 * activity's lifecycle. List results reach the view only for code 200 with non-null data, and the
 * refresh layout is completed when the stream ends. The balance call toasts the server message for
 * other codes and calls dismissLoadingView when it ends.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils

import com.g07072.gamebox.bean.CoinBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.contract.CoinShopContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CoinShopPresenter : CoinShopContract.Presenter(){
    /**
     * 获取代金券商城列表
     */
    override fun getShopList(page: Int, size: Int, order: String, type_id: String ,refresh: SmartRefreshLayout) {
        (mModel as CoinShopContract.Model).getShopList(page, size, order, type_id)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<ShopListBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<ShopListBean>) {
                        // Any code other than 200 is dropped without a toast, so the view keeps
                        // its current list and only the refresh state is reset.
                        when {
                            bean.code == 200 -> {
                                bean.data?.let { mView!!.getShopListSuccess(page, it.list) }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        CommonUtils.refreshComplete(page,refresh)
                    }

                    override fun onComplete() {
                        CommonUtils.refreshComplete(page,refresh)
                    }
                })
    }

    /**
     * 获取代金券数量
     */
    override fun getCoinMoney() {
        (mModel as CoinShopContract.Model).getCoinMoney()
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CoinBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<CoinBean>) {
                        when {
                            bean.code == 200 -> {
                                mView!!.getCoinMoneySuccess(bean.data.money)
                            }
                            // Checked only when the code is not 200. An empty or null message
                            // produces no toast.
                            !TextUtils.isEmpty(bean.msg) -> {
                                CommonUtils.showToast(bean.msg)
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
