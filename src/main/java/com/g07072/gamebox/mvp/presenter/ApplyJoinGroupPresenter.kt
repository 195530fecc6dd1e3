/*
 * Sends a chat-info update for the given group and type, with a loading view shown until the
 * request completes or fails. On success it passes the group id back to the view.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ApplyJoinGroupContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Description: 申请进入群组Presenter
 */

class ApplyJoinGroupPresenter : ApplyJoinGroupContract.Presenter() {
    override fun updateUserChatInfo(groupId: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.updateUserChatInfo(groupId, type)
            .compose(mActivity!!.bindToLifecycle<JsonBean<NoBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                // The msg check is separate from the code check, so a non-empty msg is shown on
                // success and on failure alike. A failure with an empty msg shows nothing.
                override fun onNext(bean: JsonBean<NoBean>) {
                    if (bean.code == 200) {
                        mView!!.updateUserChatInfoReturn(groupId)
                    }
                    if (!TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(bean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                // The loading view is dismissed here or in onError, never in onNext.
                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }


}
