/*
 * Declares empty View, Model and Presenter types that add no members, so everything they offer
 * comes from IBaseKotView, BaseKotModel and BaseKotPresenter.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView

interface GroupDesEditContract {
    interface View : IBaseKotView {


    }

    interface Model : BaseKotModel {


    }

    abstract class Presenter : BaseKotPresenter<View, Model>() {


    }
}
