/*
 * Loads the complaint types for a given type and submits a complaint with its contacts, content
 * and image list through the contract's model. Both calls show a waiting view before subscribing
 * and run the request on the IO scheduler. They observe the result on the main thread, are bound
 * to the activity's lifecycle and dismiss the waiting view when the stream ends by completion or
 * error. Only a 200 code reaches the view's success callbacks.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.contract.ComplaintContract
import com.g07072.gamebox.util.CommonUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ComplaintPresenter : ComplaintContract.Presenter(){
    /**
     * 获取投诉举报类型
     * @param type 投诉举报类型
     */
    override fun getBackTypeList(type: String) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        (mModel as ComplaintContract.Model).getBackTypeList(type)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<BackBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<BackBean>) {
                        when {
                            bean.code == 200 -> {
                                // Both data and its list must be non-null before the callback, and
                                // the !! below relies on this check. A 200 reply missing either
                                // one is ignored without a toast, as is any other code.
                                if (bean.data != null && bean.data.list != null) {
                                    mView?.getBackTypeListSuccess(bean.data.list!!)
                                }
                            }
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

    /**
     * 投诉举报
     * @param type              举报对象类型
     * @param objectStr         问题描述
     * @param obj_contact       问题描述联系方式
     * @param call              举报处理方式
     * @param call_contact      举报处理方式联系方式
     * @param content           内容描述
     * @param imges             图片列表
     */
    override fun commitBackInfo(type: String, objectStr: String, obj_contact: String, call: String, call_contact: String, content: String, imges: ArrayList<String>) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))
        (mModel as ComplaintContract.Model).commitBackInfo(type, objectStr, obj_contact, call, call_contact, content, imges)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<NoBean>) {
                        when {
                            bean.code == 200 -> {
                                mView?.commitBackInfoSuccess()
                            }
                        }
                        // Runs after the when for every code, so a non-empty message is shown on
                        // success as well as on failure. For example, code 200 with a message
                        // calls commitBackInfoSuccess and then shows that message.
                        if (!TextUtils.isEmpty(bean.msg)) {
                            mView?.showToast(bean.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Uses ?. here, unlike getBackTypeList, so nothing is called if mView is
                        // null when the request ends.
                        mView?.dismissLoadingView()
                    }

                    override fun onComplete() {
                        mView?.dismissLoadingView()
                    }
                })
    }
}
