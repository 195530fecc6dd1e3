/*
 * Checks whether a user was kicked from a group and updates the user's chat state in it, using the
 * same Model signatures as GroupSearchContract but without search.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.KickBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface JoinGroupContract {
    interface View : IBaseKotView {
        fun updateUserChatInfoReturn(groupId : String)
        /**
         * Unlike GroupSearchContract, this callback carries no group id. addOpt is not sent to the
         * Model and comes only from the Presenter call.
         */
        fun isKickGroup(isKick: Int, addOpt : Int)
    }

    interface Model : BaseKotModel {
        fun updateUserChatInfo(groupId : String, type : String) : Observable<JsonBean<NoBean>>
        fun isKickGroup(uid : String, groupid : String) : Observable<JsonBean<KickBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * The Model request takes the same two Strings. The View gets back only the group id.
         */
        abstract fun updateUserChatInfo(groupId : String, type : String)
        abstract fun isKickGroup(uid : String, groupid : String, addOpt : Int)
    }
}
