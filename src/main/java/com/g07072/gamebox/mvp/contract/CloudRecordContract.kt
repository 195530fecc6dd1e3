/*
 * Contract for a paged record list. The presenter takes the page and the SmartRefreshLayout
 * showing it, and the model fetches that page. The view receives the page number with its items,
 * so it knows which page they belong to.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface CloudRecordContract {

    interface Model : BaseKotModel {

        fun getCloudRecordList(page: Int): Observable<JsonBean<CloudRecordBean>>


    }

    interface View : IBaseKotView {

        fun getCloudRecordListSuccess(page: Int, list: ArrayList<CloudRecordBean.Item>)
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getCloudRecordList(page: Int, refreshLayout: SmartRefreshLayout)

    }
}
