/*
 * Handles two requests for a join-group screen: updating the user's chat info for a group and
 * checking whether a user is kicked from it. Both follow one path: show the loading view, then run
 * the model's observable bound to the activity lifecycle on the IO scheduler. Results are handled
 * on the main thread, and the loading view is dismissed on error or completion.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.KickBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.JoinGroupContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JoinGroupPresenter : JoinGroupContract.Presenter() {


    override fun updateUserChatInfo(groupId: String, type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.updateUserChatInfo(groupId, type).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<NoBean>) {
                    // Only code 200 notifies the view. The message is toasted whenever it is
                    // non-empty, whether the call succeeded or not.
                    if (bean.code == 200) mView!!.updateUserChatInfoReturn(groupId)
                    if (!TextUtils.isEmpty(bean.msg)) CommonUtils.showToast(bean.msg)
                }

                // A failed request only dismisses the loading view; updateUserChatInfoReturn is
                // not called.
                override fun onError(e: Throwable) {
                    mView!!.dismissLoadingView()
                }

                override fun onComplete() {
                    mView!!.dismissLoadingView()
                }
            })
    }

    override fun isKickGroup(uid: String, groupid: String, addOpt: Int) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.isKickGroup(uid, groupid).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<KickBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<KickBean>) {
                    if (bean.code == 200) {
                        // Null data or a null is_kicking becomes status 0.
                        val status = bean.data?.is_kicking?:0
                        // This view's callback takes only the status and addOpt, not the group id.
                        mView!!.isKickGroup(status,addOpt)
                    }
                    else {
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

}
