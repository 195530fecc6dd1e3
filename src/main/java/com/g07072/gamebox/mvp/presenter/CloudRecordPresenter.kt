/*
 * Loads pages of cloud records. getCloudRecordList requests one page from the model on the IO
 * scheduler, handles the reply on the main thread, and passes the items with their page number to
 * the view. A code other than 200 is toasted with the server message or the get_info_erro string.
 * No loading view is used; CommonUtils ends the refresh on the given layout for that page, through
 * refreshErro on a stream error and refreshComplete on normal completion.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.CloudRecordContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudRecordPresenter : CloudRecordContract.Presenter(){
    override fun getCloudRecordList(page: Int, refreshLayout: SmartRefreshLayout) {
        mModel!!.getCloudRecordList(page)
            .compose(mActivity!!.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JsonBean<CloudRecordBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: JsonBean<CloudRecordBean>) {
                    if (bean.getCode() == 200) {
                        val list: ArrayList<CloudRecordBean.Item> = ArrayList()
                        // Null data or a null list yields an empty list, so the view is still
                        // called for that page.
                        if (bean.getData() != null && bean.getData().list != null) {
                            list.addAll(bean.getData().list!!)
                        }
                        if (mView != null) {
                            mView!!.getCloudRecordListSuccess(page,list)
                        }
                    } else {
                        if (!bean.getMsg().isNullOrEmpty()) {
                            CommonUtils.showToast(bean.getMsg())
                        } else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    CommonUtils.refreshErro(page,refreshLayout)
                }

                override fun onComplete() {
                    CommonUtils.refreshComplete(page,refreshLayout)
                }
            })
    }
}
