/*
 * Declares the MVP contract for fetching one page of a user's use records. The model returns the
 * raw response as an Observable, the presenter drives the request, and the view receives the
 * resulting game items.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MainGameList
import com.g07072.gamebox.bean.UserUseBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.Observable

interface UserUseContract {
    interface Model : BaseKotModel {
        fun getUserUse(uid: String, page: Int, size: String): Observable<JsonBean<UserUseBean>>
    }

    interface View : IBaseKotView {
        fun getUserUseSuccess(list: List<MainGameList.GameItem>, page: Int)
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        /**
         * page is an Int but size is passed as a String, matching the model's getUserUse
         * signature; the refresh layout may be null.
         */
        abstract fun getUserUse(uid: String, page: Int, size: String, refresh: SmartRefreshLayout?, load: Boolean)
    }
}
