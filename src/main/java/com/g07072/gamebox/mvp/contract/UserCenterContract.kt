/*
 * Declares loading a user centre by uid and setting a background url for a uid. Only getUserCenter
 * has a View callback. setUserBack reports no success through this contract.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.UserCenterBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface UserCenterContract {

    interface Model : BaseKotModel{
        fun setUserBack(url: String, uid: String) : Observable<JsonBean<NoBean>>
        fun getUserCenter(uid: String) : Observable<JsonBean<UserCenterBean>>
    }

    interface View : IBaseKotView{
        fun getUserCenterSuccess(bean: UserCenterBean)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun setUserBack(url: String, uid: String)
        abstract fun getUserCenter(uid: String)

    }

}
