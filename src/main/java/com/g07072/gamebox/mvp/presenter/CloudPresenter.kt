/*
 * Drives the cloud-machine screens. Each method sends one model request, runs it on the IO
 * scheduler, handles the JsonBean reply on the Android main thread, and turns it into a view
 * callback or a toast. A result code of 200 counts as success. Other codes are reported by a toast
 * of the server message or a fallback string, except where a show flag is off or in getCloudGame.
 * Requests are composed with mActivity's bindToLifecycle, and mModel and mActivity are
 * dereferenced with !!, so both must be set before any call.
 */
package com.g07072.gamebox.mvp.presenter

import android.text.TextUtils
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudGameBean
import com.g07072.gamebox.bean.CloudVmBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyCloudStatusBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.PackageNameBean
import com.g07072.gamebox.bean.VmStatusBean
import com.g07072.gamebox.mvp.contract.CloudContract
import com.g07072.gamebox.util.CommonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Reads mModel, mView and mActivity from CloudContract.Presenter. mView is null-checked before
 * every callback, but getVmStatus and getMyVmStatus dereference it with !! at their start.
 */
class CloudPresenter : CloudContract.Presenter() {
    /**
     * Loads the whole machine list in one request, with no page and no loading view. onError and
     * onComplete do nothing, so a transport failure produces no feedback here.
     */
    override fun getCloudList() {
        mModel!!.getCloudList()
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CloudVmBean>> {
                    // The Disposable is not kept; the subscription is only ended by the stream
                    // itself or by the lifecycle binding.
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<CloudVmBean>) {
                        if (bean.getCode() == 200) {
                            // A fresh list is built for each reply, so when data or its list is
                            // null the view is still called, with an empty list rather than null.
                            val list: ArrayList<CloudVmBean.Item> = ArrayList()
                            list.clear()
                            if (bean.getData() != null && bean.getData().list != null) {
                                list.addAll(bean.getData().list!!)
                            }
                            if (mView != null) {
                                mView!!.getCloudListSuccess(list)
                            }
                        } else {
                            // The server's message wins; the get_info_erro string is used only
                            // when that message is null or empty.
                            if (!bean.getMsg().isNullOrEmpty()) {
                                CommonUtils.showToast(bean.getMsg())
                            } else {
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Reloads the one machine named by instanceCode and returns it with position so the view can
     * update that entry. show controls only whether the loading view and toasts appear.
     */
    override fun refreshCloudData(instanceCode: String, position: Int, show: Boolean) {
        if (show){
            mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        }


        mModel!!.refreshCloudData(instanceCode)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CloudVmBean.Item>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<CloudVmBean.Item>) {
                        if (bean.getCode() == 200) {
                            if (mView != null) {
                                mView!!.refreshCloudDataSuccess(bean.getData(), position)
                            }
                        } else {
                            // With show on: code 500 and an empty message gives the fallback
                            // toast, and code 500 with message "x" skips it so the block below
                            // toasts "x". Code 200 with message "ok" calls refreshCloudDataSuccess
                            // and then toasts "ok". With show off none of these toasts appear.
                            if (show) {
                                if (bean.getMsg().isNullOrEmpty()) {
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                                }
                            }
                        }
                        // Any server message is shown, whatever the result code
                        if (show) {
                            if (!bean.getMsg().isNullOrEmpty()) {
                                CommonUtils.showToast(bean.getMsg())
                            }
                        }
                    }

                    // Both terminal callbacks call dismissLoadingView, even when show was false
                    // and no loading view was opened.
                    override fun onError(e: Throwable) {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }

                    override fun onComplete() {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }

                    }
                })
    }

    /**
     * Sends a hang-down request for vmId behind the loading view and, on code 200, reports
     * position back to the view.
     */
    override fun hangDown(vmId: String, position: Int) {
        mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.hangDown(vmId)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<NoBean>) {
                        if (bean.getCode() == 200) {
                            if (mView != null) {
                                mView!!.hangDownSuccess(position)
                            }
                        } else {
                                // The fallback toast appears only for a non-200 code with no
                                // message. Any non-empty message is toasted below regardless of
                                // the code. So code 200 with "ok" calls hangDownSuccess and toasts
                                // "ok", while a failure with "busy" toasts only "busy".
                                if (bean.getMsg().isNullOrEmpty()) {
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                                }
                        }

                            if (!bean.getMsg().isNullOrEmpty()) {
                                CommonUtils.showToast(bean.getMsg())
                            }
                    }

                    // The loading view is closed from onError as well as onComplete, because the
                    // stream ends through exactly one of them.
                    override fun onError(e: Throwable) {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }

                    override fun onComplete() {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }
                })
    }

    /**
     * Renames vmId to name behind the loading view. Reply handling matches hangDown: on success
     * position goes to editNameSuccess, any non-empty message is toasted whatever the code, and
     * the fallback string is used only for a failing code with no message.
     */
    override fun editName(vmId: String, name: String, position: Int) {
        mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        mModel!!.editName(vmId,name)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<NoBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<NoBean>) {
                        if (bean.getCode() == 200) {
                            if (mView != null) {
                                mView!!.editNameSuccess(position)
                            }
                        } else {
                            if (bean.getMsg().isNullOrEmpty()) {
                                CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro))
                            }
                        }

                        if (!bean.getMsg().isNullOrEmpty()) {
                            CommonUtils.showToast(bean.getMsg())
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }

                    override fun onComplete() {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }
                })
    }

    /**
     * Fetches one page of cloud games filtered by gamename. show chooses the feedback. When true,
     * the loading view is opened and closed. When false, the view's loading state is left alone,
     * and CommonUtils ends the refresh for that page on refresh.
     */
    override fun getCloudGame(page: Int, gamename: String, show: Boolean, refresh: SmartRefreshLayout) {

        if (show){
            mView?.showLoadingView(CommonUtils.getString(R.string.waiting))
        }

        mModel!!.getCloudGame(page,gamename)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<JsonBean<CloudGameBean>>{
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bean: JsonBean<CloudGameBean>) {
                        // Only code 200 reaches the view. Any other code produces no callback and
                        // no toast, and the stream's end still closes the loading view or the
                        // refresh.
                        if (bean.getCode()==200){
                            val list:ArrayList<CloudGameBean.Item> = java.util.ArrayList()
                            // isNullOrEmpty covers both a null and an empty list, so in either
                            // case getCloudGameSuccess receives an empty list along with page.
                            if (!bean.getData().list.isNullOrEmpty()){
                                list.addAll(bean.getData().list!!)
                            }
                            if (mView!=null){
                                mView!!.getCloudGameSuccess(page,list)
                            }
                        }
                    }

                    // For example, with show false and page 2, a failure calls refreshErro(2,
                    // refresh) and a normal end calls refreshComplete(2, refresh). With show true,
                    // both paths just dismiss the loading view.
                    override fun onError(e: Throwable) {
                        if (show) {
                            if (mView != null) {
                                mView!!.dismissLoadingView()
                            }
                        }
                        else{
                            CommonUtils.refreshErro(page,refresh)
                        }

                    }

                    override fun onComplete() {
                        if (show) {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                        }
                        else{
                            CommonUtils.refreshComplete(page,refresh)
                        }
                    }
                })
    }

    /**
     * The model call takes no arguments. gid, app_id, cloud_id, expire, cloud_Name and position
     * are not sent; they are carried unchanged to getVmStatusSuccess together with the returned
     * status.
     */
    override fun getVmStatus(gid: String, app_id: String, cloud_id: String, expire: Long, cloud_Name: String?, position: Int) {
        // Uses !! on mView, so the view must be attached when this is called.
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))

        mModel!!.getVmStatus()
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<VmStatusBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<VmStatusBean>) {
                        if (bean.getCode()==200){
                            if (mView!=null){
                                 mView!!.getVmStatusSuccess(bean.getData().status,gid,app_id,cloud_id,expire,cloud_Name,position)
                            }
                        }
                        else{
                            // An empty message shows the fallback string through the view's own
                            // showToast, while a server message goes through
                            // CommonUtils.showToast.
                            if (bean.getMsg().isNullOrEmpty()){
                                if (mView!=null) {
                                    mView!!.showToast(CommonUtils.getString(R.string.get_info_erro))
                                }
                            }
                            else{
                                CommonUtils.showToast(bean.getMsg())
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }

                    override fun onComplete() {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }
                })
    }

    /**
     * Queries the status of the machine cloudid behind the loading view, which is dismissed on
     * either terminal event.
     */
    override fun getMyVmStatus(cloudid: String, position: Int) {
        mView!!.showLoadingView(CommonUtils.getString(R.string.waiting))

        mModel!!.getMyVmStatus(cloudid)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<MyCloudStatusBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<MyCloudStatusBean>) {
                        if (bean.getCode()==200){
                            if (mView!=null){
                                // On success the server message is passed to the view along with
                                // the status and position, so any display of it is left to the
                                // view.
                                mView!!.getMyVmStatusSuccess(bean.getData().status,bean.getMsg(),position)
                            }
                        }
                        else{
                            if (bean.getMsg().isNullOrEmpty()){
                                if (mView!=null) {
                                    mView!!.showToast(CommonUtils.getString(R.string.get_info_erro))
                                }
                            }
                            else{
                                CommonUtils.showToast(bean.getMsg())
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }

                    override fun onComplete() {
                        if (mView != null) {
                            mView!!.dismissLoadingView()
                        }
                    }
                })
    }

    /**
     * Looks up the package name for gid with no loading view. The other arguments are not sent;
     * they are only forwarded to getGamePackageNameSuccess with the apkname. onError and
     * onComplete are empty, so a transport failure shows nothing.
     */
    override fun getGamePackageName(gid: String?, app_id: String?, cloud_id: String, expire_time: Long, firstBind: Boolean, cloudName: String?) {
        mModel!!.getGamePackageName(gid)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<JsonBean<PackageNameBean>>{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<PackageNameBean>) {
                        // A 200 reply is still treated as a failure when apkname is empty, and the
                        // view shows a fixed message.
                        if (bean.getCode()==200){
                            // TextUtils.isEmpty is true for null as well as "", so apkname is
                            // non-null in the else branch where !! is applied.
                            if (TextUtils.isEmpty(bean.getData().apkname)){
                                if (mView!=null){
                                    mView!!.showToast("获取游戏包名失败，请联系客服")
                                }
                            }
                            else{
                                if (mView!=null){
                                    mView!!.getGamePackageNameSuccess(bean.getData().apkname!!,gid,app_id,cloud_id,expire_time,firstBind,cloudName)
                                }
                            }
                        }
                        else{
                            // For a non-200 code, a fixed retry message is shown through the view
                            // when the server message is empty; otherwise the server message is
                            // shown through CommonUtils.
                            if (bean.getMsg().isNullOrEmpty()){
                                if (mView!=null){
                                    mView!!.showToast("获取游戏包名失败,请重试")
                                }
                            }
                            else{
                                CommonUtils.showToast(bean.getMsg())
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }


}
