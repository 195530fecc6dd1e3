/*
 * Loads the games a user has used, one page at a time, and hands them to the view. getUserUse
 * requests the page from mModel, handles the reply on the main thread, and passes a 200 reply's
 * games to getUserUseSuccess as a list that may be empty. Any other reply shows its msg as a toast
 * if present. The load flag decides whether the loading view or the refresh layout is closed when
 * the request ends.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MainGameList
import com.g07072.gamebox.bean.UserUseBean
import com.g07072.gamebox.mvp.contract.UserUseContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserUsePresenter : UserUseContract.Presenter() {
    /**
     * size is passed to mModel as a String. refresh may be null and is used only when load is
     * false.
     */
    override fun getUserUse(
        uid: String,
        page: Int,
        size: String,
        refresh: SmartRefreshLayout?,
        load: Boolean
    ) {
        if (load) {
            mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        }
        mModel!!.getUserUse(uid, page, size)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<UserUseBean>> {
                override fun onNext(bean: JsonBean<UserUseBean>) {
                    if (bean.code == 200) {
                        val list = ArrayList<MainGameList.GameItem>()
                        // If data or its list is null or empty, the list stays empty and
                        // getUserUseSuccess still runs, for example ([], 1) for a user with no
                        // games on page 1.
                        if (bean.data != null && bean.data!!.list != null && !bean.data!!.list!!.isEmpty()) {
                            list.addAll(bean.data!!.list!!)
                        }
                        mView!!.getUserUseSuccess(list, page)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        // A non-200 reply goes through the CommonUtils toast, not mView, and
                        // getUserUseSuccess is not called for that page.
                        CommonUtils.showToast(bean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (load) {
                        mView?.dismissLoadingView()
                    } else {
                        // The error and completion paths both end the refresh with refreshComplete
                        // for this page.
                        CommonUtils.refreshComplete(page, refresh)
                    }
                }

                override fun onComplete() {
                    if (load) {
                        mView?.dismissLoadingView()
                    } else {
                        CommonUtils.refreshComplete(page, refresh)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }
}
