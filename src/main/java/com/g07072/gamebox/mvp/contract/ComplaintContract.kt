/*
 * Declares the pieces of a complaint screen: a View that gets results, a Model whose requests
 * return RxJava Observables of JsonBean replies, and an abstract Presenter typed on both. The
 * Presenter methods take the same arguments as the Model ones but return nothing, so results can
 * reach the screen only through the View callbacks.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.BackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface ComplaintContract{
    interface View : IBaseKotView {
        /**
         * The callback takes plain strings, while the Model emits a JsonBean of BackBean, so
         * something has to turn one into the other.
         */
        fun getBackTypeListSuccess(list : List<String>)
        fun commitBackInfoSuccess()
    }

    interface Model : BaseKotModel {
        fun getBackTypeList(type : String) : Observable<JsonBean<BackBean>>
        fun commitBackInfo(type : String, objectStr : String, obj_contact : String, call : String, call_contact : String, content : String, imges : ArrayList<String>) : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getBackTypeList(type : String)
        abstract fun commitBackInfo(type : String, objectStr : String, obj_contact : String, call : String, call_contact : String, content : String, imges : ArrayList<String>)
    }
}
