/*
 * Binds each offer row of a bargain with the avatar, nickname, a price formatted to two decimals,
 * and a state shown through badges and one of three background drawables. mMaxPrice and mIsBargain
 * are read during every bind, so callers set them before the adapter is notified. Each bind first
 * hides all badges and restores the default background, and then status decides what to reveal.
 */
package com.g07072.gamebox.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.ReduceListBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class ReduceAdapter(val list:ArrayList<ReduceListBean.Item>): BaseQuickAdapter<ReduceListBean.Item,BaseViewHolder>(R.layout.item_reduce,list) {
    /**
     * This is the price to highlight among pending offers. It is compared as a float, so "100"
     * matches "100.00".
     */
    var mMaxPrice:String? = null
    /**
     * Rows with status "6" show the timeout badge only when this value equals "3".
     */
    var mIsBargain:String = ""
    override fun convert(helper: BaseViewHolder, item: ReduceListBean.Item) {
        val headImg = helper?.getView<BaseImageView>(R.id.head_img)
        val nameTxt = helper?.getView<TextView>(R.id.name_txt)
        val moneyTxt = helper?.getView<TextView>(R.id.money_txt)
        val statusTxt = helper?.getView<TextView>(R.id.status_txt)
        val agreeTxt = helper?.getView<TextView>(R.id.agree_txt)
        val allConst = helper?.getView<ConstraintLayout>(R.id.all_const)
        val maxTxt = helper?.getView<TextView>(R.id.max_txt)

        val size = CommonUtils.dip2px(context, 40f)
        GlideUtils.loadImgWith(context,headImg,item?.avatar,R.drawable.default_head,size,size)
        nameTxt?.text = item?.nicename



        val price = item?.price

        // A null or empty price shows zero; otherwise, for example, "5" becomes "￥5.00".
        // Non-numeric text makes toFloat throw.
        if (price.isNullOrEmpty()){
            moneyTxt?.text = "￥0.00"
        }else{
            val add = java.lang.String.format("%.2f", price.toFloat())
            moneyTxt?.text = "￥${add}"
        }

        // Views are reset before branching because rows are reused. Statuses with no branch below,
        // such as "3", end up with no badge and the default background.
        statusTxt?.visibility = View.GONE
        agreeTxt?.visibility = View.GONE
        maxTxt?.visibility = View.GONE
        allConst?.setBackgroundResource(R.drawable.shap_reduce_8_1)
        val status = item?.status
        if (!status.isNullOrEmpty()){
            // A pending offer shows the agree button. It also gets the max-price background and
            // tag when its price equals mMaxPrice; when mMaxPrice is null or empty, nothing is
            // highlighted.
            if (item.status =="0"){
                agreeTxt?.visibility = View.VISIBLE

                val price = item.price
                if (!price.isNullOrEmpty()) {
                    val maxPrice = mMaxPrice
                    if (!maxPrice.isNullOrEmpty()) {
                        if (item.price!!.toFloat() == maxPrice.toFloat()) {
                            allConst?.setBackgroundResource(R.drawable.shap_reduce_8_2)
                            maxTxt?.visibility = View.VISIBLE
                        }
                    }
                }
            }else if (item.status == "1"){
                // Statuses "1" and "2" share the green colour and the same background and differ
                // only in their text.
                statusTxt?.visibility = View.VISIBLE
                statusTxt?.text = "等TA支付"
                statusTxt?.setTextColor(Color.parseColor("#00B578"))
                allConst?.setBackgroundResource(R.drawable.shap_reduce_8_3)
            }else if (item.status == "2"){
                statusTxt?.visibility = View.VISIBLE
                statusTxt?.text = "已支付"
                statusTxt?.setTextColor(Color.parseColor("#00B578"))
                allConst?.setBackgroundResource(R.drawable.shap_reduce_8_3)
            }else if (item.status == "6"&& mIsBargain =="3"){
                statusTxt?.visibility = View.VISIBLE
                statusTxt?.text = "超时未支付"
                statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                allConst?.setBackgroundResource(R.drawable.shap_reduce_8_3)
            }
        }

    }
}
