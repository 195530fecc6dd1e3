/*
 * Loads orders by type, one page at a time with a page size. OrderContract is a class, not an
 * interface like the others. Its nested types are used the same way, because Kotlin nested
 * interfaces and non-inner nested classes do not need an outer instance.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.OrderBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

class OrderContract {
    interface View : IBaseKotView {
        fun getOrderSuccess(list : ArrayList<OrderBean.Item>, page : Int)
    }

    interface Model : BaseKotModel {
        fun getOrder(type : String, page : Int, size : Int) : Observable<JsonBean<OrderBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * The refresh layout goes only to the Presenter. The View gets the items as an ArrayList
         * together with the page.
         */
        abstract fun getOrder(type : String, page : Int, size : Int, refreshLayout : SmartRefreshLayout)
    }
}
