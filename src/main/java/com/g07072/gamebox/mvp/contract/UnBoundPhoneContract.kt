/*
 * Declares a two-call phone pair. getRandomNew takes mobile and type, and checkPhone adds yzm.
 * Both return NoBean, so checkPhoneSuccess hands back a mobile that can only come from the request
 * arguments.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface UnBoundPhoneContract {

    interface Model : BaseKotModel{
        fun getRandomNew(mobile: String, type: String) : Observable<JsonBean<NoBean>>
        fun checkPhone(yzm: String, mobile: String, type: String): Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView{
        fun getRandomNewSuccess()
        fun checkPhoneSuccess(mobile: String)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getRandomNew(mobile: String, type: String)
        abstract fun checkPhone(yzm: String, mobile: String, type: String)
    }

}
