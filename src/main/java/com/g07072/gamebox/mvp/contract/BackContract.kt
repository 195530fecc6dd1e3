/*
 * Contract with two flows. commitBackInfo sends a title, content and image list and ends in
 * commitBackInfoSuccess with no data. getBackTypeList fetches a BackBean for a type.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.BackBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface BackContract {

    interface Model : BaseKotModel {
        fun commitBackInfo(
            title: String,
            content: String,
            imges: ArrayList<String>
        ): Observable<JsonBean<NoBean>>

        fun getBackTypeList(type: String): Observable<JsonBean<BackBean>>

    }

    interface View : IBaseKotView {
        fun commitBackInfoSuccess()
        /**
         * The view receives plain strings rather than the BackBean, so the presenter has to turn
         * the bean into this list.
         */
        fun getBackTypeListSuccess(list: List<String>)
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun commitBackInfo(title: String, content: String, imges: ArrayList<String>)
        abstract fun getBackTypeList(type: String)
    }
}
