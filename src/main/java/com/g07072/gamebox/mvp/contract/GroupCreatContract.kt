/*
 * Creates a group from a name, an image string and an introduction. The Model emits a
 * JsonBean<GroupCreateBean>, and the Presenter takes the same three strings.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.GroupCreateBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface GroupCreatContract {
    interface View : IBaseKotView {
        /**
         * The View gets only the new group id as a String, not the whole GroupCreateBean.
         */
        fun groupCreateSuccess(groupid : String)
    }

    interface Model : BaseKotModel {
        fun groupCreate(name : String, image : String, introduction : String) : Observable<JsonBean<GroupCreateBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun groupCreate(name : String, image : String, introduction : String)
    }

}
