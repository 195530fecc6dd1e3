/*
 * Contract that loads one list without arguments or paging. The model returns a CloudLearnBean,
 * and the view receives an ArrayList of its Item entries through getLearnListSuccess.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CloudLearnBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface CloudLearnContract {

    interface Model : BaseKotModel {

        fun getLearnList(): Observable<JsonBean<CloudLearnBean>>

    }

    interface View : IBaseKotView {

        fun getLearnListSuccess(list: ArrayList<CloudLearnBean.Item>)

    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {

        abstract fun getLearnList()

    }
}
