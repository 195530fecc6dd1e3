/*
 * Fetches level info comparing two users and passes it to the view. The loading view is shown
 * first. The request is bound to the activity lifecycle, runs on the IO scheduler, and is handled
 * on the main thread, where error or completion dismisses the loading view.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.LevelInfoBean
import com.g07072.gamebox.mvp.contract.LevelPkContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LevelPkPresenter : LevelPkContract.Presenter() {

    /**
     * Both user ids are passed to the model unchanged, with no check here that they are non-empty
     * or different.
     */
    override fun getLevelInfo(uid1: String, uid2: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getLevelInfo(uid1, uid2).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<LevelInfoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<LevelInfoBean>) {
                    if (bean.code == 200) {
                        // On code 200 the data goes to the view as is, possibly null. Any other
                        // code only produces a toast when the message is non-empty.
                        mView?.getLevelInfoSuccess(bean.data)
                    } else {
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
