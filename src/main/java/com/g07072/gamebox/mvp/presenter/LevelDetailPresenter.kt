/*
 * Loads level description data once and hands it to the view. The loading view is shown first. The
 * request is bound to the activity lifecycle, runs on the IO scheduler and is handled on the main
 * thread. Error and completion both dismiss the loading view.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.LevelDesBean
import com.g07072.gamebox.mvp.contract.LevelDetailContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LevelDetailPresenter : LevelDetailContract.Presenter() {

    override fun getLevelDes() {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.getLevelDes().compose(mActivity!!.bindToLifecycle()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<LevelDesBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<LevelDesBean>) {
                    if (bean.code == 200) {
                        // bean.data is forwarded as is and may be null. The safe call skips the
                        // view if it is gone.
                        mView?.getLevelDesSuccess(bean.data)
                    } else {
                        // A non-200 response only shows its message as a toast, and only when that
                        // message is non-empty.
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
