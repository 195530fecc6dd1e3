/*
 * Lists reduce items by type, one page at a time, and deletes one by bargain id, type and trade
 * id. Both Model calls emit Observables of JsonBean. The Presenter adds a SmartRefreshLayout to
 * the list call and a list position to the delete call, and neither reaches the Model.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.ReduceAboutBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface ReduceAboutContract {
    interface View : IBaseKotView {
        fun getReduceListSuccess(list : ArrayList<ReduceAboutBean.Item>, page : Int)

        /**
         * Gets back only the position the Presenter was given, which tells the View which row the
         * deletion was for.
         */
        fun deleteReduceSuccess(position : Int)
    }

    interface Model : BaseKotModel {
        fun getReduceList(type : String, page : Int) : Observable<JsonBean<ReduceAboutBean>>

        fun deleteReduce(bargainId : String, type : String, tradeId : String) : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getReduceList(type : String, page : Int, refresh : SmartRefreshLayout)

        /**
         * Takes the same three Strings as the Model request, plus the Int position that is passed
         * back to the View.
         */
        abstract fun deleteReduce(bargainId : String, position : Int, type : String, tradeId : String)
    }
}
