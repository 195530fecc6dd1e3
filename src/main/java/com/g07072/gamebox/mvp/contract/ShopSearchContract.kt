/*
 * Declares a paged shop list search filtered by order, type_id and name. The presenter adds
 * needNotice and a SmartRefreshLayout. The view gets back the page number with a nullable list, so
 * it must handle null as well as an empty list.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.ArrayList

interface ShopSearchContract {

    interface Model : BaseKotModel{
        fun getShopList(page: Int, size: Int, order: String, type_id: String, name: String) : Observable<JsonBean<ShopListBean>>
    }

    interface View : IBaseKotView{
        fun getShopListSuccess(page: Int, list: ArrayList<ShopListBean.Item>?)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getShopList(needNotice: Boolean, page: Int, size: Int, order: String, type_id: String, name: String, refresh: SmartRefreshLayout)
    }

}
