/*
 * Declares a paged user search by keyword. The presenter adds a nullable SmartRefreshLayout and
 * needLoad, neither of which reaches the model. The view receives the SellUserBean items with the
 * pagecode that was requested.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.SellUserBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import java.util.ArrayList

interface UserSearchContract {

    interface Model : BaseKotModel{
        fun searchUser(keyword: String, pagecode: Int) : Observable<JsonBean<SellUserBean>>
    }

    interface View : IBaseKotView{
        fun searchUserSuccess(list: ArrayList<SellUserBean.Item>, pagecode: Int)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun searchUser(keyword: String, pagecode: Int, refreshLayout: SmartRefreshLayout?, needLoad: Boolean)
    }

}
