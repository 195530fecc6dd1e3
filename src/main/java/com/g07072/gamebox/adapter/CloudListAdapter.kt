/*
 * Lays out the user's cloud machines as cards sized to nearly the full screen width, with margins
 * that depend on each card's place in the list. An is_hang value of 1 selects the running look:
 * the screenshot when one is present, a green status label and status_2_group. Any other value
 * selects the idle look, with the default top image, an orange label and status_1_group. Name,
 * expiry time and game name come from the item in both cases.
 */
package com.g07072.gamebox.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudVmBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils

/**
 * 云游列表适配器
 */
class CloudListAdapter(val list: ArrayList<CloudVmBean.Item>) : BaseQuickAdapter<CloudVmBean.Item,BaseViewHolder>(R.layout.item_cloud_list,list) {

    override fun convert(holder: BaseViewHolder, item: CloudVmBean.Item) {
        val status1Group = holder.getView<Group>(R.id.status_1_group)
        val status2Group = holder.getView<Group>(R.id.status_2_group)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        val timeTxt = holder.getView<TextView>(R.id.time_txt)
        val gameTxt = holder.getView<TextView>(R.id.game_txt)
        val statusTxt = holder.getView<TextView>(R.id.status_txt)
        val cardView = holder.getView<CardView>(R.id.card_view)
        val topBackView = holder.getView<ImageView>(R.id.top_back_view)

        //显示图片
        if (item.is_hang == 1){ //挂机中
            if (!item.screenshot.isNullOrEmpty()){
                GlideUtils.loadImg(context,topBackView,item.screenshot,R.drawable.back_cloud_top)
            }else{
                topBackView.setImageResource(R.drawable.back_cloud_top)
            }
        }else{
            topBackView.setImageResource(R.drawable.back_cloud_top)
        }

        nameTxt.text = "${item.name}"
        // CommonUtils.getDateToStringTime2 turns expiry_time into display text, which is placed
        // after the 到期时间 label.
        timeTxt.text = "到期时间："+CommonUtils.getDateToStringTime2(item.expiry_time)
        if (!item.gamename.isNullOrEmpty()){
            gameTxt.text = "游戏名称："+"${item.gamename}"
        }
        if (item.is_hang == 1){ //挂机中
            statusTxt.text = "挂机中"
            statusTxt.setTextColor(Color.parseColor("#00B578"))
        }else{ //闲置中
            statusTxt.text = "闲置中"
            statusTxt.setTextColor(Color.parseColor("#FAAF3B"))
        }

        //切换两个布局
        if (item.is_hang == 1){
            status1Group.visibility = View.GONE
            status2Group.visibility = View.VISIBLE
        }else{
            status1Group.visibility = View.VISIBLE
            status2Group.visibility = View.GONE
        }

        //重置卡片宽度
        val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
        // Card width is the screen width from CommonUtils minus 40dp, which matches the 20dp outer
        // margins, so a single card fills the screen apart from 20dp on each side.
        layoutParams.width = CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context,40f)
        //重置margin
        if (list.size == 1){
            layoutParams.leftMargin = CommonUtils.dip2px(context,20f)
            layoutParams.rightMargin = CommonUtils.dip2px(context,20f)
        }else{
            val position = holder.absoluteAdapterPosition
            // With several cards, adjacent 5dp margins add up to a 10dp gap between cards while
            // the outer edges keep 20dp; for three cards the margins are 20/5, 5/5 and 5/20.
            when(position){
                0 ->{
                    layoutParams.leftMargin = CommonUtils.dip2px(context,20f)
                    layoutParams.rightMargin = CommonUtils.dip2px(context,5f)
                }
                list.size - 1 ->{
                    layoutParams.leftMargin = CommonUtils.dip2px(context,5f)
                    layoutParams.rightMargin = CommonUtils.dip2px(context,20f)
                }
                else ->{
                    layoutParams.leftMargin = CommonUtils.dip2px(context,5f)
                    layoutParams.rightMargin = CommonUtils.dip2px(context,5f)
                }
            }
        }
    }

}
