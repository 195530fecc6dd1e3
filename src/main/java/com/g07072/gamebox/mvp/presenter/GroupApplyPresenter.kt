/*
 * Sends a group chat update for one user and tells the view when the server accepts it. The model
 * call is subscribed on IO and observed on the main thread, bound to the activity lifecycle. The
 * loading view shown up front stays open until the stream errors or completes.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.GroupApplyContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupApplyPresenter : GroupApplyContract.Presenter() {
    override fun updateUserChatInfo(groupId: String, type: String, uid: String) {
        // mView, mModel and mActivity are all asserted non-null here, so calling this before they
        // are set throws.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.updateUserChatInfo(groupId, type, uid)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    // groupId and uid are echoed back to the view only on code 200; otherwise a
                    // non-empty msg is toasted.
                    if (bean.code == 200) {
                        mView!!.updateUserChatInfoSuccess(groupId,uid)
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
