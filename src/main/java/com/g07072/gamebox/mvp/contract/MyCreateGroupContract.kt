/*
 * Loads the groups a user created, one page at a time. The Model takes only the page number and
 * emits a JsonBean<MyGroupBean>, and the View gets a MutableList of items together with that page.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MyGroupBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

interface MyCreateGroupContract {
    interface View : IBaseKotView {
        fun getCreateGroupSuccess(list : MutableList<MyGroupBean.Item>, page : Int)
    }

    interface Model : BaseKotModel {
        fun getCreateGroup(page : Int) : Observable<JsonBean<MyGroupBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * The SmartRefreshLayout goes only to the Presenter. The Model request never receives it.
         */
        abstract fun getCreateGroup(page : Int, refresh : SmartRefreshLayout)
    }
}
