/*
 * Updates a user's chat state in a group. The Model and the abstract Presenter take the same three
 * non-null Strings: group id, type and uid.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface GroupApplyContract {
    interface View : IBaseKotView {
        /**
         * Both ids come back nullable and the type is not returned, so the View has to handle null
         * ids.
         */
        fun updateUserChatInfoSuccess(groupId : String?, uid : String?)
    }

    interface Model : BaseKotModel {
        fun updateUserChatInfo(groupId : String, type : String, uid : String) : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun updateUserChatInfo(groupId : String, type : String, uid : String)
    }
}
