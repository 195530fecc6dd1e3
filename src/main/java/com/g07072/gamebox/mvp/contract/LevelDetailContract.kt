/*
 * Loads level description data with no arguments. The Model emits a JsonBean<LevelDesBean>, and
 * the View callback takes a nullable LevelDesBean, so implementations must accept null.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.LevelDesBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface LevelDetailContract {
    interface View : IBaseKotView {
        fun getLevelDesSuccess(bean : LevelDesBean?)
    }

    interface Model : BaseKotModel {
        fun getLevelDes() : Observable<JsonBean<LevelDesBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getLevelDes()
    }
}
