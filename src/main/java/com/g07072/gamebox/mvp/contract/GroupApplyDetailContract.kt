/*
 * Matches GroupApplyContract member for member: a group id, type and uid go in, and a nullable
 * group id and uid come back to the View.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface GroupApplyDetailContract {
    interface View : IBaseKotView {
        /**
         * The ids are nullable here although the request took them as non-null Strings.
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
