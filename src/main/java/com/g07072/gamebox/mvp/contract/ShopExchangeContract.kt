/*
 * Declares moving value between coins and per-game Djq balances. getDjqGameList and getCoinMoney
 * fill the view. coinExchangeDjq and djqExchangeCoin take the same money and gid and both end in
 * exchangeSuccess, so that callback alone does not say which direction succeeded.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.CoinBean
import com.g07072.gamebox.bean.DjqYuEBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.NoBean
import com.g07072.gamebox.bean.SearchGameBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable
import java.util.ArrayList

interface ShopExchangeContract {

    interface Model : BaseKotModel{
        /**
         * getAllGameList has no matching View callback in this contract.
         */
        fun getAllGameList() : Observable<JsonBean<SearchGameBean>>
        fun getDjqGameList() : Observable<JsonBean<DjqYuEBean>>
        fun getCoinMoney() : Observable<JsonBean<CoinBean>>
        fun coinExchangeDjq(money: String, gid: String) : Observable<JsonBean<NoBean>>
        fun djqExchangeCoin(money: String, gid: String) : Observable<JsonBean<NoBean>>
    }

    interface View : IBaseKotView{
        fun getDjqYuESuccess(list: ArrayList<DjqYuEBean.Item>)
        /**
         * The view receives a Float rather than the CoinBean the model returns.
         */
        fun getCoinMoneySuccess(money: Float)
        fun exchangeSuccess()
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getAllGameList()
        abstract fun getDjqGameList()
        abstract fun getCoinMoney()
        abstract fun coinExchangeDjq(money: String, gid: String)
        abstract fun djqExchangeCoin(money: String, gid: String)
    }

}
