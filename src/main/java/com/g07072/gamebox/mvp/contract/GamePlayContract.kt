/*
 * Loads cloud info for one game id. The Model emits a JsonBean<CloudInfoBean>. The View has a
 * success callback that takes the bean and a failure callback that takes nothing, so a failure
 * passes no detail to the screen.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CloudInfoBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface GamePlayContract {
    interface View : IBaseKotView {
        fun getCloudInfoSuccess(bean : CloudInfoBean)

        fun getCloudInfoFail()
    }

    interface Model : BaseKotModel {
        fun getCloudInfo(gid : String) : Observable<JsonBean<CloudInfoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getCloudInfo(gid : String)
    }
}
