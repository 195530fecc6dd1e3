/*
 * Contract for a paged coin record list with deletion. getCoinRecord fetches a page of a given
 * size and also receives the SmartRefreshLayout. deleteCoinRecord removes a record by tid.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CoinRecordBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface CoinRecordContract {

    interface Model : BaseKotModel {

        fun getCoinRecord(page: Int, size: Int): Observable<JsonBean<CoinRecordBean>>

        fun deleteCoinRecord(tid: String): Observable<JsonBean<NoBean>>

    }

    interface View : IBaseKotView {

        /**
         * The list is nullable, so the view must handle a page that has no data.
         */
        fun getCoinRecordSuccess(list: List<CoinRecordBean.Item>?, page: Int)

        fun deleteCoinRecordSuccess(position: Int)

    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getCoinRecord(page: Int, size: Int, refresh: SmartRefreshLayout)

        /**
         * position is not sent to the model; deleteCoinRecordSuccess receives it, so the view can
         * drop that row.
         */
        abstract fun deleteCoinRecord(tid: String, position: Int)

    }

}
