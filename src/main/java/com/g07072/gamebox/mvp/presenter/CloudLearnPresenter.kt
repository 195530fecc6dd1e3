/*
 * Loads the learning list for its view. getLearnList shows a loading view, fetches the list on the
 * io scheduler and handles the reply on the main thread, passing the items to the view or showing
 * an error toast. The loading view is dismissed in onComplete or onError, whichever ends the
 * stream.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudLearnBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.CloudLearnContract
import com.g07072.gamebox.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudLearnPresenter : CloudLearnContract.Presenter() {

    override fun getLearnList() {
        // mView is dereferenced with !! here, so a view must be attached before the call, unlike
        // the null-safe calls in the callbacks.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.getLearnList()
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<CloudLearnBean>> {
                override fun onComplete() {
                    mView?.dismissLoadingView()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<CloudLearnBean>) {
                    if (bean.code == 200) {
                        // A 200 reply with null data or a null list still calls
                        // getLearnListSuccess, with an empty list.
                        val list: ArrayList<CloudLearnBean.Item> = ArrayList()
                        if (bean.data?.list != null) {
                            // Data and its list were checked above, so the assertions hold.
                            list.addAll(bean.data!!.list!!)
                        }
                        mView?.getLearnListSuccess(list)
                    } else {
                        // A non-200 reply shows the server message, or the generic get_info_erro
                        // text when that message is empty, and never calls getLearnListSuccess.
                        if (!bean.msg.isNullOrEmpty()) {
                            CommonUtils.showToast(bean!!.msg)
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    mView?.dismissLoadingView()
                }
            })
    }

}
