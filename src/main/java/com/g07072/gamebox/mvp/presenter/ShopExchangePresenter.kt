/*
 * Drives the exchange screen between coins and Djq amounts: it fetches the Djq game list or the
 * full game list, reads the coin balance, and sends exchanges in either direction. Each method
 * subscribes to one model request on the io scheduler, bound with mActivity's bindToLifecycle, and
 * handles the JsonBean result on the main thread. There, code 200 means success and any other code
 * toasts a non-empty msg. Both game-list requests end in the same view callback, getDjqYuESuccess,
 * so the view gets one item type whichever list was asked for. mView, mModel and mActivity come
 * from the base class and are dereferenced with !!.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CoinBean
import com.g07072.gamebox.bean.DjqYuEBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.SearchGameBean
import com.g07072.gamebox.mvp.contract.ShopExchangeContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ShopExchangePresenter : ShopExchangeContract.Presenter() {
    override fun getDjqGameList() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getDjqGameList().compose(mActivity!!.bindToLifecycle()).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<DjqYuEBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<DjqYuEBean>) {
                    // On success the view always receives a list, never null. If data or its list
                    // is null or empty, an empty ArrayList is passed.
                    if (bean.code == 200) {
                        val list: ArrayList<DjqYuEBean.Item> = ArrayList()
                        if (bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList()
                                    .isNotEmpty()
                            ) {
                                list.addAll(bean.getData().getList())
                            }
                        }
                        mView!!.getDjqYuESuccess(list)
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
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

    override fun getAllGameList() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getAllGameList().compose(mActivity!!.bindToLifecycle()).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<SearchGameBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<SearchGameBean>) {
                    if (bean.code == 200) {
                        // list stays null when data or its list is missing; the null check below
                        // then leaves items empty, and the view is still called with it.
                        var list: MutableList<SearchGameBean.Item?>? = null
                        if (bean.getData() != null) {
                            if (bean.getData()!!.getList() != null) list = bean.getData()!!.getList()
                        }
                        // Search results are shown as voucher items
                        val items: ArrayList<DjqYuEBean.Item> = ArrayList()
                        if (list != null && list.isNotEmpty()) {
                            // Each non-null search item is copied into a new DjqYuEBean.Item, with
                            // pic going to pic1, and null entries are skipped. For example, a list
                            // of three items with one null yields two items.
                            for (item in list) {
                                if (item != null) {
                                    val item1 = DjqYuEBean.Item()
                                    item1.setGamename(item.gamename)
                                    item1.setId(item.id)
                                    item1.setGid(item.gid)
                                    item1.setPic1(item.pic)
                                    items.add(item1)
                                }
                            }
                        }
                        mView!!.getDjqYuESuccess(items)
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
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

    /**
     * Unlike the other methods, this one shows no loading view before the request, though onError
     * and onComplete still dismiss it.
     */
    override fun getCoinMoney() {
        mModel!!.getCoinMoney().compose(mActivity!!.bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<CoinBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<CoinBean>) {
                    if (bean.code == 200) {
                        // Only the money field of the returned CoinBean is handed to the view.
                        mView!!.getCoinMoneySuccess(bean.getData().money)
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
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

    /**
     * Sends money and gid to the model's coinExchangeDjq request. The response body is NoBean, so
     * success reaches the view with no data.
     */
    override fun coinExchangeDjq(money: String, gid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.coinExchangeDjq(money, gid).compose(mActivity!!.bindToLifecycle()).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.exchangeSuccess()
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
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

    /**
     * Takes the same arguments and uses the same handling as coinExchangeDjq, including the same
     * exchangeSuccess callback, so the callback alone does not tell the view which direction
     * succeeded.
     */
    override fun djqExchangeCoin(money: String, gid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.djqExchangeCoin(money, gid).compose(mActivity!!.bindToLifecycle()).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.exchangeSuccess()
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
                    }
                }

                // As in every method here, an error from the request only dismisses the loading
                // view; no toast or view callback reports it.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }
}
