/*
 * Searches games by name and binds a chosen game to a group, reporting each result to the view.
 * The search stream emits a plain list rather than a wrapped response, so it has no status code
 * check, while the bind request checks for code 200. Both run on IO, deliver on the main thread
 * and are tied to the activity lifecycle.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.domain.AllGameResult
import com.g07072.gamebox.mvp.contract.GroupBindSearchContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupBindSearchPresenter : GroupBindSearchContract.Presenter() {
    override fun searchGameList(gameName: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.searchGameList(gameName)
            .compose(mActivity!!.bindToLifecycle<List<AllGameResult.ListsBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<AllGameResult.ListsBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(list: List<AllGameResult.ListsBean>) {
                    // The emitted list is forwarded unchanged, so an empty search result reaches
                    // the view as an empty list.
                    mView!!.searchGameListSuccess(list)
                }

                override fun onError(e: Throwable) {
                    // On failure the view gets null through the same success callback, so it must
                    // accept a null list; this happens before the loading view closes.
                    mView!!.searchGameListSuccess(null)
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }

    override fun bindGame(groupId: String?, gid: String?, gName: String?) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.bindGame(groupId, gid)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    // Only code 200 calls bindGameSuccess; gName is returned to the view without
                    // being sent to the model.
                    if (bean.code == 200) {
                        mView!!.bindGameSuccess(groupId, gid, gName)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(bean.msg)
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
