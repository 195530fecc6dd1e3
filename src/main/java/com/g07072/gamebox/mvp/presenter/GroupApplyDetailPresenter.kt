/*
 * Sends one group chat update for a user through the model and reports the result to the view. The
 * request runs on the IO scheduler, delivers on the main thread and is tied to the activity
 * lifecycle. The loading view opened before the call is closed by whichever terminal event ends
 * the stream.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.GroupApplyDetailContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupApplyDetailPresenter : GroupApplyDetailContract.Presenter() {
    override fun updateUserChatInfo(groupId: String, type: String, uid: String) {
        // Only onError and onComplete dismiss this loading view, so a rejected response still
        // clears it when the stream completes.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.updateUserChatInfo(groupId, type, uid)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    // Code 200 is the only success case; any other code with a blank msg shows
                    // nothing beyond the loading view closing.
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
