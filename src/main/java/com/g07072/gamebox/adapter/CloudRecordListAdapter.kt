/*
 * Lists cloud purchase records as one item_cloud_record_list row per payment, showing the amount,
 * the product name and the payment time.
 */
package com.g07072.gamebox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.util.CommonUtils

class CloudRecordListAdapter(val list: ArrayList<CloudRecordBean.Item>) : BaseQuickAdapter<CloudRecordBean.Item,BaseViewHolder>(R.layout.item_cloud_record_list,list) {

    override fun convert(holder: BaseViewHolder, item: CloudRecordBean.Item) {
        val moneyTxt = holder.getView<TextView>(R.id.money_txt)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        val timeTxt = holder.getView<TextView>(R.id.time_txt)

        moneyTxt.text = "￥"+"${item.pay_money}"
        nameTxt.text ="${item.productname}"
        // CommonUtils.getDateToStringTime1 formats pay_time, which is shown after the 付款时间 label;
        // pay_money is printed as it is after the ￥ sign.
        timeTxt.text = "付款时间："+"${CommonUtils.getDateToStringTime1(item.pay_time)}"
    }

}
