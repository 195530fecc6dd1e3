/*
 * Loads one page of the groups the user created and passes the items, with the page number, to the
 * view. The request runs on the io scheduler, delivers on the main thread and is bound to the
 * activity lifecycle. The refresh layout is not given to the view. When the stream ends, by error
 * or by completion, the layout and the page are handed to CommonUtils.refreshComplete. A non-200
 * code only toasts the server message, if there is one.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyGroupBean
import com.g07072.gamebox.mvp.contract.MyCreateGroupContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class MyCreateGroupPresenter : MyCreateGroupContract.Presenter() {
    override fun getCreateGroup(page: Int, refresh: SmartRefreshLayout) {
        mModel!!.getCreateGroup(page).compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<JsonBean<MyGroupBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonBean<MyGroupBean>) {
                    if (bean.code == 200) {
                        // A fresh list is passed on every success. If data is null or its list is
                        // empty, the view still gets an empty page instead of no call at all.
                        val items = ArrayList<MyGroupBean.Item>()
                        if (bean.data != null) {
                            if (!bean.data.list.isNullOrEmpty()) {
                                items.addAll(bean.data.list!!)
                            }
                        }
                        mView?.getCreateGroupSuccess(items, page)
                    } else {
                        if (!TextUtils.isEmpty(bean.msg)) {
                            CommonUtils.showToast(bean.msg)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    CommonUtils.refreshComplete(page, refresh)
                }

                override fun onComplete() {
                    CommonUtils.refreshComplete(page, refresh)
                }

            })
    }

}
