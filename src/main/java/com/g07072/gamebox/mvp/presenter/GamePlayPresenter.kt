/*
 * Requests cloud-game connection information for a game id through the contract's model. The
 * request runs on the IO scheduler, is observed on the main thread and is bound to the activity's
 * lifecycle. A 200 reply with data goes to getCloudInfoSuccess. Each of the three failure paths
 * (200 without data, another code, or a stream error) shows a toast and then calls
 * getCloudInfoFail on the view.
 */
package com.g07072.gamebox.mvp.presenter

import com.g07072.gamebox.bean.CloudInfoBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.contract.GamePlayContract
import com.g07072.gamebox.util.CommonUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GamePlayPresenter : GamePlayContract.Presenter(){
    /**
     * 获取云游戏连接信息
     * @param gid 游戏gid
     */
    override fun getCloudInfo(gid: String) {
        (mModel as GamePlayContract.Model).getCloudInfo(gid)
                .compose(mActivity!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonBean<CloudInfoBean>>{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: JsonBean<CloudInfoBean>) {
                        when{
                            bean.code == 200 -> {
                                // A 200 reply without data is treated as a failure, with the fixed
                                // fallback message shown before getCloudInfoFail.
                                if(bean.data != null){
                                    mView?.getCloudInfoSuccess(bean.data)
                                }else {
                                    CommonUtils.showToast("获取云游戏信息失败，请稍后重试")
                                    mView?.getCloudInfoFail()
                                }
                            }else -> {
                                // For other codes the server message is preferred, and the same
                                // fixed message is used when it is null or empty. getCloudInfoFail
                                // follows either way.
                                if(!bean.msg.isNullOrEmpty()){
                                    CommonUtils.showToast(bean.msg)
                                }else {
                                    CommonUtils.showToast("获取云游戏信息失败，请稍后重试")
                                }
                            mView?.getCloudInfoFail()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A stream error gets the fixed message, since there is no server reply to
                        // take a message from.
                        CommonUtils.showToast("获取云游戏信息失败，请稍后重试")
                        mView?.getCloudInfoFail()
                    }

                    // Left empty, because results are reported only from onNext and onError and no
                    // loading view needs dismissing.
                    override fun onComplete() {

                    }
                })
    }

}
