/*
 * Loads a page of games a user has used and binds a chosen game to a group, forwarding each result
 * to the view. Both requests run on the IO scheduler, deliver on the main thread and are tied to
 * the activity lifecycle. For the list request the load flag chooses the progress style: a loading
 * view when true, or ending the refresh layout's state for that page when false.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MainGameList
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.UserUseBean
import com.g07072.gamebox.mvp.contract.GroupBindGameContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupBindGamePresenter : GroupBindGameContract.Presenter() {
    override fun getUserUse(uid: String, page: Int, size: String, refresh: SmartRefreshLayout, load: Boolean) {
        // With load false no loading view appears; the terminal callbacks instead pass page and
        // refresh to CommonUtils.refreshComplete.
        if (load) {
            mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        }
        mModel!!.getUserUse(uid, page, size)
            .compose(mActivity!!.bindToLifecycle<JsonBean<UserUseBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<UserUseBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<UserUseBean>) {
                    if (bean.code == 200) {
                        // A new list is always built, so null data, a null list or an empty list
                        // all reach the view as an empty list with the page, e.g. page 3 with no
                        // items gives getUserUseSuccess([], 3).
                        val gameList: MutableList<MainGameList.GameItem> = ArrayList()
                        if (bean.data != null && bean.data.list != null) {
                            if (!bean.data.list!!.isEmpty()) {
                                gameList.addAll(bean.data.list!!)
                            }
                        }
                        mView!!.getUserUseSuccess(gameList, page)
                    } else if (!TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(bean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // Error and completion run the same branch, so a failed request ends the
                    // loading or refresh state just as a finished one does.
                    if (load) {
                        mView?.dismissLoadingView()
                    } else {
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
            })
    }

    override fun bindGame(groupId: String?, gid: String?, gName: String?) {
        // gName is never sent to the model; it is only carried through to bindGameSuccess with
        // groupId and gid.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.bindGame(groupId, gid)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    // On a non-200 code bindGameSuccess is skipped and the view only sees the
                    // toast, if msg is non-empty.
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
