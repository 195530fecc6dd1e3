/*
 * Searches games by name and binds a chosen game id to a group id. Unlike bindGame, the search
 * request emits a bare List that is not wrapped in JsonBean. As in GroupBindGameContract, gName
 * goes only to the Presenter and the View.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.domain.AllGameResult
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface GroupBindSearchContract {
    interface View : IBaseKotView {
        /**
         * The list parameter is nullable even though the Model emits a non-null List, so View code
         * must accept null.
         */
        fun searchGameListSuccess(list : List<AllGameResult.ListsBean>?)

        fun bindGameSuccess(groupId : String?, gid : String?, gName: String?)
    }

    interface Model : BaseKotModel {
        fun searchGameList(gameName : String) : Observable<List<AllGameResult.ListsBean>>

        fun bindGame(groupId : String?, gid : String?) : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun searchGameList(gameName : String)

        abstract fun bindGame(groupId : String?, gid : String?, gName: String?)
    }
}
