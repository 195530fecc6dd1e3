/*
 * Loads a paged list of items for a type and deletes single entries from it. The list request is
 * tied to a fragment's lifecycle and shows no loading view. Its page number and SmartRefreshLayout
 * go to CommonUtils helpers when the request ends. Deletion is tied to an activity, shows a
 * loading view and hands the caller's position back to the view. Both run the network call on an
 * IO thread and handle replies on the main thread.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReduceAboutBean
import com.g07072.gamebox.mvp.contract.ReduceAboutContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReduceAboutPresenter : ReduceAboutContract.Presenter() {
    override fun getReduceList(type: String, page: Int, refresh: SmartRefreshLayout) {
        // This call dereferences mFragment, so it must be set here, whereas deleteReduce needs
        // mActivity instead.
        mModel!!.getReduceList(type, page)
            .compose(mFragment!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<ReduceAboutBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(bean: JsonBean<ReduceAboutBean>) {
                    if (bean.code == 200) {
                        val data = java.util.ArrayList<ReduceAboutBean.Item>()
                        data.clear()
                        // A missing data object or list yields an empty list, and the view is
                        // still called with the page, for example an empty list for page 3.
                        if (bean.data != null && bean.data.list != null) {
                            val list = bean.data.list!!
                            data.addAll(list)
                        }
                        // mView?. skips the callback when no view is attached, unlike the !! calls
                        // elsewhere in this class.
                        mView?.getReduceListSuccess(data, page)
                    } else if (TextUtils.isEmpty(bean.msg)) {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                    } else {
                        CommonUtils.showToast(bean.msg)
                    }
                }

                // Failure and completion hand the same page and layout to different CommonUtils
                // helpers, refreshErro and refreshComplete.
                override fun onError(e: Throwable) {
                    CommonUtils.refreshErro(page, refresh)
                }

                override fun onComplete() {
                    CommonUtils.refreshComplete(page, refresh)
                }
            })
    }

    /**
     * 提交删除
     */
    override fun deleteReduce(bargainId: String, position: Int, type: String, tradeId: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.loading_refresh))
        mModel!!.deleteReduce(bargainId, type, tradeId)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<NoBean>>{
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: JsonBean<NoBean>) {
                    if (t.code == 200) {
                        // The position given by the caller is handed back unchanged; it is never
                        // sent to the server.
                        mView!!.deleteReduceSuccess(position)
                    } else if (!TextUtils.isEmpty(t.msg)) {
                        CommonUtils.showToast(t.msg)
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
