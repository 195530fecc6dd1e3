/*
 * Fetches level info for two user ids, uid1 and uid2, in one request. The Model emits a
 * JsonBean<LevelInfoBean>, and the View callback takes a nullable LevelInfoBean, so
 * implementations must handle null.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.LevelInfoBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable

interface LevelPkContract {
    interface View : IBaseKotView {
        fun getLevelInfoSuccess(bean : LevelInfoBean?)
    }

    interface Model : BaseKotModel {
        fun getLevelInfo(uid1 : String, uid2: String) : Observable<JsonBean<LevelInfoBean>>
    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {
        abstract fun getLevelInfo(uid1: String, uid2: String)
    }
}
