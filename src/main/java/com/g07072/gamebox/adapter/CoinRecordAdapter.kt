/*
 * Renders coin records as rows of five text fields: coin count, formatted creation time, pay type,
 * game name and amount. getList returns the same mutable list given to the constructor.
 */
package com.g07072.gamebox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CoinRecordBean
import com.g07072.gamebox.util.CommonUtils

class CoinRecordAdapter(private val list: MutableList<CoinRecordBean.Item>) :
    BaseQuickAdapter<CoinRecordBean.Item, BaseViewHolder>(R.layout.item_coinrecord, list) {
    fun getList(): List<CoinRecordBean.Item> {
        return list
    }

    override fun convert(holder: BaseViewHolder, item: CoinRecordBean.Item) {
        val money = holder.getView<TextView>(R.id.money)
        val time = holder.getView<TextView>(R.id.time)
        val payWay = holder.getView<TextView>(R.id.pay_way)
        val payGame = holder.getView<TextView>(R.id.pay_game)
        val payMoney = holder.getView<TextView>(R.id.pay_money)

        // Appending "" makes each field a string, so a null field shows as the text "null" instead
        // of failing.
        money.text = item.coin + ""
        // create_time goes through CommonUtils for formatting, unlike the other fields, which are
        // shown as they are.
        time.text = CommonUtils.getDateToStringTime(item.create_time)
        payWay.text = item.paytype + ""
        payGame.text = item.gamename + ""
        payMoney.text = item.amount + ""
    }
}
