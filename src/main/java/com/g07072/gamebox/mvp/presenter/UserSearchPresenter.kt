/*
 * Runs a paged user search by keyword and sends the matching users to the view. searchUser asks
 * mModel for the page and handles the reply on the main thread. It passes a 200 reply's items to
 * mView as a list that may be empty; any other reply shows its msg as a toast if present. needLoad
 * chooses whether the loading view or refreshLayout is finished when the stream ends.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.SellUserBean
import com.g07072.gamebox.mvp.contract.UserSearchContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserSearchPresenter : UserSearchContract.Presenter() {
    /**
     * This method never opens the loading view itself; when needLoad is true it only dismisses it.
     */
    override fun searchUser(
        keyword: String,
        pagecode: Int,
        refreshLayout: SmartRefreshLayout?,
        needLoad: Boolean
    ) {
        mModel!!.searchUser(keyword, pagecode)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<SellUserBean>> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: JsonBean<SellUserBean>) {
                    if (bean.code == 200) {
                        val list = ArrayList<SellUserBean.Item>()
                        // The ?. chain turns missing data or a missing list into null, and the
                        // list then stays empty. searchUserSuccess still fires, for example with
                        // ([], 2) when page 2 has no results.
                        val items = bean.data?.list
                        if (items != null && items.isNotEmpty())
                            list.addAll(items)
                        // Calls through mView?. are skipped, not thrown, if the view is null.
                        mView?.searchUserSuccess(list, pagecode)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        mView?.showToast(bean.msg)
                    }
                }

                // On failure the refresh layout ends through refreshErro instead of
                // refreshComplete, the only place in these presenters where the two paths differ.
                override fun onError(e: Throwable) {
                    if (needLoad) {
                        mView?.dismissLoadingView()
                    } else {
                        CommonUtils.refreshErro(pagecode, refreshLayout)
                    }
                }

                override fun onComplete() {
                    if (needLoad) {
                        mView?.dismissLoadingView()
                    } else {
                        CommonUtils.refreshComplete(pagecode, refreshLayout)
                    }
                }
            })
    }
}
