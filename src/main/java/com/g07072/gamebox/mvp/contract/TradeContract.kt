/*
 * Declares two paged trade lists and deletion of a record. getTradeList filters by gid, order,
 * server and type, with gid and order nullable. getMyTradeList needs only type and page. Both have
 * the same result type and share getTradeListSuccess, which carries the list and its page but not
 * which query produced it.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.TradeBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.ArrayList

interface TradeContract {

    interface Model : BaseKotModel{
        fun getTradeList(gid: String?, order: String?, page: Int, server: String, type: String) : Observable<JsonBean<TradeBean>>
        fun getMyTradeList(type: String, page: Int) : Observable<JsonBean<TradeBean>>
        fun deleteRecord(tid: String, type: String) : Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView{
        fun getTradeListSuccess(list: ArrayList<TradeBean.Item>, page: Int)
        /**
         * position comes from the presenter's deleteRecord. The model only sees tid and type.
         */
        fun deleteRecordSuccess(position: Int)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getTradeList(gid: String?, order: String?, page: Int, server: String, type: String, refresh: SmartRefreshLayout)
        abstract fun getMyTradeList(type: String, page: Int, refresh: SmartRefreshLayout)
        abstract fun deleteRecord(tid: String, type: String, position: Int)
    }

}
