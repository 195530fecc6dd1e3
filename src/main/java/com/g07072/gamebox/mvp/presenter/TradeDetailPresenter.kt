/*
 * Drives a trade detail screen: each method asks the model for one request, runs it on the io
 * scheduler, receives the result on the Android main thread, then passes the data to the view or
 * shows the server's message. Each chain is composed with the activity's bindToLifecycle, so its
 * subscription follows that activity's lifecycle. The methods share only mView, mModel and
 * mActivity from the base presenter, and those must be set before any call because they are
 * dereferenced with !!. Where a method opens a loading view, it closes it in onError or
 * onComplete, never in onNext.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BeanNo
import com.g07072.gamebox.bean.GameChatBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MinBean
import com.g07072.gamebox.bean.SmallVideoChatBean
import com.g07072.gamebox.bean.TradeDetailBean
import com.g07072.gamebox.domain.ABCResult
import com.g07072.gamebox.mvp.contract.TradeDetailContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TradeDetailPresenter : TradeDetailContract.Presenter() {

    /**
     * Opens the loading view first, then fetches the trade for tradeId and hands its data to the
     * view only when the response code is 200.
     */
    override fun getTradeDetail(tradeId: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getTradeDetail(tradeId)
                .compose<JsonBean<TradeDetailBean>>(mActivity!!.bindToLifecycle<JsonBean<TradeDetailBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<TradeDetailBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<TradeDetailBean>) {
                        // A code of 200 is the only success value; any other code is treated as a
                        // failure carrying an optional message.
                        if (bean.code == 200) {
                            if (mView != null) {
                                mView!!.getTradeDetailSuccess(bean.data)
                            }
                        } else {
                            // On failure only the message is shown, and only if it is non-empty;
                            // the loading view is still closed later in onComplete.
                            if (!TextUtils.isEmpty(bean.msg)) {
                                CommonUtils.showToast(bean.msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors produce no message here; the call only hides the loading view so
                        // the screen is not left blocked.
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })

    }

    /**
     * Loads the chat record for gid in the background, with no loading view, so nothing needs to
     * be dismissed in onError or onComplete.
     */
    override fun getChatRecord(gid: String) {
        mModel!!.getChatRecord(gid)
                .compose<JsonBean<GameChatBean>>(
                        mActivity!!.bindToLifecycle<JsonBean<GameChatBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<GameChatBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<GameChatBean>) {
                        if (bean.code == 200) {
                            // A new list is built so the view always gets a non-null list: if data
                            // or data.list is null, getChatRecordSuccess receives an empty list.
                            val item = ArrayList<GameChatBean.Item>()
                            if (bean.data != null && bean.data!!.list != null) {
                                item.addAll(bean.data!!.list!!)
                            }
                            mView!!.getChatRecordSuccess(item)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                mView!!.showToast(bean.msg)
                            }
                        }
                    }

                    // Failures are dropped silently, so the view gets no callback at all when the
                    // request errors.
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })
    }

    //获取分享群
    override fun getShareChatGroup(gid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getShareChatGroup(gid)
                .compose<JsonBean<SmallVideoChatBean>>(
                        mActivity!!.bindToLifecycle<JsonBean<SmallVideoChatBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<SmallVideoChatBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<SmallVideoChatBean>) {
                        if (bean.code == 200) {
                            // A missing or zero-length chat_group becomes "", so with code 200 and
                            // no group the view still gets a callback, with an empty id.
                            val groupID = if (bean.data?.chat_group == null || bean.data.chat_group!!.length == 0)
                                ""
                            else
                                bean.data.chat_group!!
                            mView!!.getShareChatGroupSuccess(groupID)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                mView!!.showToast(bean.msg)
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

    /**
     * Unlike getChatRecord, the data is passed on as received, with no null check or copy.
     */
    override fun getGroupList(gid: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getGroupList(gid)
                .compose<JsonBean<JoinChatBean>>(mActivity!!.bindToLifecycle<JsonBean<JoinChatBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<JoinChatBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<JoinChatBean>) {
                        if (bean.code == 200) {
                            // Only a 200 response reaches the view; other codes just toast a
                            // non-empty message through CommonUtils.
                            mView!!.getGroupListSuccess(bean.data)
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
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

    /**
     * Uses an ABCResult instead of a JsonBean, so success is decided by its field a, not by a code
     * of 200.
     */
    override fun xiaJiaCount(transaction_id: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.xiaJiaCount(transaction_id)
                .compose<ABCResult>(
                        mActivity!!.bindToLifecycle<ABCResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ABCResult> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: ABCResult) {
                        // An empty a cannot be parsed, so a generic error toast is shown and the
                        // method stops before parseInt.
                        if (TextUtils.isEmpty(bean.a)) {
                            mView!!.showToast(CommonUtils.getString(R.string.get_info_erro))
                            return
                        }
                        // Any value zero or above counts as success, so "0" and "3" both call
                        // xiaJiaCountSuccess; a value such as "-1" falls through and shows b if it
                        // is non-empty.
                        if (Integer.parseInt(bean.a!!) >= 0) {
                            mView!!.showToast("下架成功")
                            mView!!.xiaJiaCountSuccess()
                        } else {
                            if (!TextUtils.isEmpty(bean.b)) {
                                mView!!.showToast(bean.b)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Unlike the other error handlers, this one shows a fixed failure message
                        // ("submitting the take-down failed") before hiding the loading view.
                        mView!!.showToast("提交下架失败")
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * The showToast flag controls both the loading view and the server message, so a call with
     * false runs without any visible feedback unless it succeeds.
     */
    override fun getMinSellMoney(gid: String, xiaohao: String, showToast: Boolean) {
        if (showToast)
            mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getMinSellMoney(gid, xiaohao)
                .compose<JsonBean<MinBean>>(
                        mActivity!!.bindToLifecycle<JsonBean<MinBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<MinBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<MinBean>) {
                        if (bean.code == 200) {
                            // A null min_price is replaced by 0, so a 200 response always calls
                            // getMinSellMoneySuccess, for example with 0 when the data is missing.
                            val minPrice = if (bean.data?.min_price == null) 0 else bean.data?.min_price
                            mView!!.getMinSellMoneySuccess(minPrice!!)
                        }
                        // This check is outside the code test, so with showToast true the server
                        // message is shown after a success as well as after a failure.
                        if (showToast) {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                mView!!.showToast(bean.msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView!!.dismissLoadingView()
                    }

                    // dismissLoadingView is called even when showToast was false and no loading
                    // view was opened.
                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }

    /**
     * Sends the new prices, gathering and transaction_id, and shows a fixed success toast before
     * notifying the view on a 200 response.
     */
    override fun changePrice(prices: String, gathering: String, transaction_id: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.changePrice(prices, gathering, transaction_id)
                .compose<JsonBean<BeanNo>>(
                        mActivity!!.bindToLifecycle<JsonBean<BeanNo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<BeanNo>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<BeanNo>) {
                        if (bean.code == 200) {
                            // The success toast goes through CommonUtils rather than mView, as it
                            // does in getGroupList and getTradeDetail.
                            CommonUtils.showToast("修改价格成功")
                            mView!!.changePriceSuccess()
                        } else {
                            if (!TextUtils.isEmpty(bean.msg)) {
                                CommonUtils.showToast(bean.msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failed request shows a fixed "price change failed" toast, so the user
                        // sees a message even when the server returned nothing.
                        CommonUtils.showToast("修改价格失败")
                        mView!!.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView!!.dismissLoadingView()
                    }
                })
    }
}
