/*
 * Lists the user's feed entries page by page and deletes a selection of them by their tid values.
 * Both Model calls return Observables of JsonBean, and the Presenter mirrors them with one extra
 * SmartRefreshLayout on the list call.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyFeedBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface MyFeedContract {
    interface View : IBaseKotView {
        /**
         * Unlike the other paged contracts here, the View receives the SmartRefreshLayout itself
         * along with the list and the page.
         */
        fun getMyFeedListSuccess(list : ArrayList<MyFeedBean.Bean>, page : Int, refresh : SmartRefreshLayout)

        /**
         * The callback takes a tid list of the same type as the delete request, not data from the
         * NoBean reply.
         */
        fun deleteMyFeedSelect(tid : ArrayList<String>)
    }

    interface Model : BaseKotModel {
        fun getMyFeedList(page : Int, size : Int) : Observable<JsonBean<MyFeedBean>>

        fun deleteMyFeed(tid : ArrayList<String>) : Observable<JsonBean<NoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getMyFeedList(page : Int, size : Int, refresh : SmartRefreshLayout)

        abstract fun deleteMyFeed(tid : ArrayList<String>)
    }
}
