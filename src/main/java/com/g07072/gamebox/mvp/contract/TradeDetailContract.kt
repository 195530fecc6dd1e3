/*
 * Declares a trade detail screen: loading the trade, the chat record and group lists of its game,
 * a share group and a minimum sell amount, plus the changePrice and xiaJiaCount actions. Most
 * calls return JsonBean-wrapped beans. The View callbacks receive either the bean, a list from it,
 * a single value, or nothing.
 */
package com.g07072.gamebox.mvp.contract

import com.g07072.gamebox.bean.BeanNo
import com.g07072.gamebox.bean.GameChatBean
import com.g07072.gamebox.bean.JoinChatBean
import com.g07072.gamebox.bean.JsonBean
import com.g07072.gamebox.bean.MinBean
import com.g07072.gamebox.bean.SmallVideoChatBean
import com.g07072.gamebox.bean.TradeDetailBean
import com.g07072.gamebox.domain.ABCResult
import com.g07072.gamebox.mvp.base.kotlin.BaseKotModel
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.IBaseKotView
import io.reactivex.Observable
import java.util.ArrayList

interface TradeDetailContract {

    interface Model : BaseKotModel{
        fun getTradeDetail(tradeId: String) : Observable<JsonBean<TradeDetailBean>>
        fun getChatRecord(gid: String) : Observable<JsonBean<GameChatBean>>
        /**
         * changePrice resolves to JsonBean of BeanNo, a different type from the NoBean used in
         * other contracts.
         */
        fun changePrice(prices: String, gathering: String, transaction_id: String) : Observable<JsonBean<BeanNo>>
        fun getGroupList(gid: String) : Observable<JsonBean<JoinChatBean>>
        /**
         * xiaJiaCount returns ABCResult directly, not a JsonBean, and xiaJiaCountSuccess takes no
         * arguments.
         */
        fun xiaJiaCount(transaction_id: String) : Observable<ABCResult>
        fun getMinSellMoney(gid: String, xiaohao: String) : Observable<JsonBean<MinBean>>
        fun getShareChatGroup(gid: String) : Observable<JsonBean<SmallVideoChatBean>>

    }

    interface View : IBaseKotView{
        /**
         * The bean is nullable here, so the view must handle a response with no detail, and the
         * same holds for getGroupListSuccess.
         */
        fun getTradeDetailSuccess(bean: TradeDetailBean?)
        fun getChatRecordSuccess(list: ArrayList<GameChatBean.Item>)
        fun changePriceSuccess()
        fun getGroupListSuccess(bean: JoinChatBean?)
        fun xiaJiaCountSuccess()
        /**
         * The minimum arrives as an Int, while changePrice sends prices as a String.
         */
        fun getMinSellMoneySuccess(min_money: Int)
        fun getShareChatGroupSuccess(group_id: String)
    }

    abstract class Presenter : BaseKotPresenter<View,Model>(){
        abstract fun getTradeDetail(tradeId: String)
        abstract fun getChatRecord(gid: String)
        abstract fun changePrice(prices: String, gathering: String, transaction_id: String)
        abstract fun getGroupList(gid: String)
        abstract fun xiaJiaCount(transaction_id: String)
        /**
         * showToast exists only on the presenter. The model call takes just gid and xiaohao.
         */
        abstract fun getMinSellMoney(gid: String, xiaohao: String, showToast: Boolean)
        abstract fun getShareChatGroup(gid: String)
    }

}
