/*
 * Contract for updating a user's chat info for a group. The model takes a group id and a type and
 * returns a JsonBean with no payload.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface ApplyJoinGroupContract {

    interface Model : BaseKotModel {
        fun updateUserChatInfo(groupId: String, type: String): Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView {
        /**
         * The view receives a group id back, typed nullable even though the request takes a
         * non-null one.
         */
        fun updateUserChatInfoReturn(groupId: String?)
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun updateUserChatInfo(groupId: String, type: String)
    }
}
