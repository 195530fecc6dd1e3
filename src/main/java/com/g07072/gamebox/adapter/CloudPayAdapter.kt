/*
 * Shows purchasable cloud time packages as fixed-width, selectable price cards. mPosition marks
 * the highlighted card, which gets the cloud_pay_back background and white text; the other cards
 * get an outlined background with darker and greyer text. setPosition moves the highlight and
 * rebinds every row. Each card shows the duration, the discount price, the struck-through original
 * price, a per-day price and, for recommended packages, the tj_txt badge.
 */
package com.g07072.gamebox.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudProductBean
import com.g07072.gamebox.util.CommonUtils

class CloudPayAdapter(val list: ArrayList<CloudProductBean.Item>) : BaseQuickAdapter<CloudProductBean.Item,BaseViewHolder>(R.layout.item_cloud_pay,list) {

    /**
     * Starts at 0, so the first card is highlighted before any selection is made.
     */
    var mPosition = 0

    override fun convert(holder: BaseViewHolder, item: CloudProductBean.Item) {
        val back = holder.getView<View>(R.id.back_view)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        val realMoneyTxt = holder.getView<TextView>(R.id.real_money_txt)
        val originMoneyDw = holder.getView<TextView>(R.id.origin_money_dw)
        val realMoneyDw = holder.getView<TextView>(R.id.real_money_dw)
        val originMoneyTxt = holder.getView<TextView>(R.id.origin_money_txt)
        val moneyDesTxt = holder.getView<TextView>(R.id.money_des_txt)
        val tjTxt = holder.getView<TextView>(R.id.tj_txt)
        val consAll = holder.getView<ConstraintLayout>(R.id.cons_all)

        consAll.layoutParams.width = CommonUtils.dip2px(context,105f)

        //重置margin
        val layoutParams = consAll.layoutParams as ViewGroup.MarginLayoutParams
        // Outer edges get 15dp and inner sides get 7.5dp, so neighbouring cards sit 15dp apart;
        // with a single card, position 0 takes the first branch.
        when(holder.absoluteAdapterPosition){
            0 ->{
                layoutParams.leftMargin = CommonUtils.dip2px(context,15f)
                layoutParams.rightMargin = CommonUtils.dip2px(context,7.5f)
            }
            list.size - 1 ->{
                layoutParams.leftMargin = CommonUtils.dip2px(context,7.5f)
                layoutParams.rightMargin = CommonUtils.dip2px(context,15f)
            }
            else ->{
                layoutParams.leftMargin = CommonUtils.dip2px(context,7.5f)
                layoutParams.rightMargin = CommonUtils.dip2px(context,7.5f)
            }
        }

        // Both branches set all five name and price colours, so a recycled card drops the colours
        // of its previous state.
        if (mPosition == holder.absoluteAdapterPosition){
            back.setBackgroundResource(R.drawable.cloud_pay_back)
            nameTxt.setTextColor(CommonUtils.getColor(R.color.colorWhite))
            realMoneyTxt.setTextColor(CommonUtils.getColor(R.color.colorWhite))
            originMoneyTxt.setTextColor(CommonUtils.getColor(R.color.colorWhite))
            originMoneyDw.setTextColor(CommonUtils.getColor(R.color.colorWhite))
            realMoneyDw.setTextColor(CommonUtils.getColor(R.color.colorWhite))
        }else{
            back.setBackgroundResource(R.drawable.shap_out_f0_ff_16)
            nameTxt.setTextColor(CommonUtils.getColor(R.color.color_select_3))
            realMoneyTxt.setTextColor(CommonUtils.getColor(R.color.color_select_3))
            realMoneyDw.setTextColor(CommonUtils.getColor(R.color.color_select_3))
            originMoneyTxt.setTextColor(CommonUtils.getColor(R.color.color_select_9))
            originMoneyDw.setTextColor(CommonUtils.getColor(R.color.color_select_9))
        }
        nameTxt.text = "${item.getDuration()}"
        // Prices are printed with two decimals; for example, a discount price of 9.9 shows as
        // "9.90".
        realMoneyTxt.text = "${String.format("%.2f",item.getDiscount_price())}"
        originMoneyTxt.text = "${String.format("%.2f",item.getPrice())}"

        val pain = originMoneyTxt.getPaint() //获取当前的TextView实例的画笔
        // setFlags replaces the paint's flags with anti-aliasing plus strike-through, which
        // crosses out the original price on every bind.
        pain.setFlags(Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG) //设置中划线并加清晰

        // The per-day price uses the same two-decimal format; for example, 0.333 gives "¥ 0.33/天".
        moneyDesTxt.text = "¥ "+"${String.format("%.2f",item.getPerPrice())}" +"/天"

        if (item.is_recommend()){
            tjTxt.visibility = View.VISIBLE
        }else{
            tjTxt.visibility = View.GONE
        }
    }

    fun setPosition(position: Int){
        mPosition = position
        notifyDataSetChanged()
    }

}
