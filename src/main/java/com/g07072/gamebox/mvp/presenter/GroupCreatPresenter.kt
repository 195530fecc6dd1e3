/*
 * Creates a group from a name, image and introduction and hands the new group id to the view. The
 * request runs on IO with results on the main thread and is bound to the activity lifecycle. The
 * loading view shown first is dismissed on completion or error.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.GroupCreateBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.GroupCreatContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupCreatPresenter : GroupCreatContract.Presenter() {
    override fun groupCreate(name: String, image: String, introduction: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.groupCreate(name, image, introduction)
            .compose(mActivity!!.bindToLifecycle<JsonBean<GroupCreateBean>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<GroupCreateBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<GroupCreateBean>) {
                    if (bean.code == 200) {
                        // Missing data or a blank GroupId becomes an empty string, e.g. data with
                        // GroupId null yields "" rather than null.
                        val groupId = if (bean.data != null && !TextUtils.isEmpty(bean.data.GroupId)) bean.data.GroupId else ""
                        mView!!.groupCreateSuccess(groupId)
                    }
                    // This check is not an else branch, so a non-empty msg is toasted on success
                    // too, right after groupCreateSuccess.
                    if (!TextUtils.isEmpty(bean.msg)) {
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
