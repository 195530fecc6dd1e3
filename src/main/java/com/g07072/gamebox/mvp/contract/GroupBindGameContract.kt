/*
 * Covers two requests: a paged list of a user's games, and binding a game id to a group id. Both
 * Model calls return Observables of JsonBean. The Presenter also takes values the Model never
 * sees, namely a SmartRefreshLayout, a load flag and bindGame's gName, which goes only to the
 * View.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MainGameList
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.UserUseBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface GroupBindGameContract {
    interface View : IBaseKotView {
        /**
         * The page comes back with the items, which are MainGameList.GameItem even though the
         * Model emits a UserUseBean.
         */
        fun getUserUseSuccess(list : List<MainGameList.GameItem>, page : Int)

        fun bindGameSuccess(groupId : String?, gid : String?, gName: String?)
    }

    interface Model : BaseKotModel {
        fun getUserUse(uid : String, page : Int, size : String) : Observable<JsonBean<UserUseBean>>

        fun bindGame(groupId : String?, gid : String?) : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * size is a String while page is an Int, and only the Presenter gets the refresh layout
         * and the load flag.
         */
        abstract fun getUserUse(uid : String, page : Int, size : String,
                                refresh : SmartRefreshLayout,load : Boolean)

        abstract fun bindGame(groupId : String?, gid : String?, gName: String?)
    }
}
