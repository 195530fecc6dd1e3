/*
 * Searches groups by keyword one page at a time, checks whether a user was kicked from a group,
 * and updates the user's chat state in a group. Each Model call returns an Observable of JsonBean,
 * and each Presenter method takes extra UI-side values that come back through the View instead of
 * going to the Model.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.GroupSearchBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.KickBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface GroupSearchContract {

    interface View : IBaseKotView {
        fun searchGroupSuccess(list : MutableList<GroupSearchBean.Item>, page : Int)
        /**
         * addOpt is not part of the kick request. The Presenter gets it in isKickGroup and it
         * returns here next to the result and the group id.
         */
        fun isKickGroup(isKick : Int, addOpt : Int, groupid : String)
        fun updateUserChatInfoReturn(groupId : String)
    }

    interface Model : BaseKotModel {
        fun searchGroup(keyword : String, page : Int) : Observable<JsonBean<GroupSearchBean>>
        /**
         * This takes only a group id and a type, with no uid, unlike the three-argument form in
         * GroupApplyContract.
         */
        fun updateUserChatInfo(groupId : String, type : String) : Observable<JsonBean<NoBean>>
        fun isKickGroup(uid : String, groupid : String) : Observable<JsonBean<KickBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * The Model sees only the keyword and the page. The refresh layout and needLoad stay on
         * the Presenter side.
         */
        abstract fun searchGroup(keyword : String, page : Int, refreshLayout : SmartRefreshLayout, needLoad : Boolean)
        abstract fun updateUserChatInfo(groupId : String, type : String)
        abstract fun isKickGroup(uid : String, groupid : String, addOpt : Int)
    }
}
