/*
 * Fills one trade listing row with a time line, game icon, title, price, server and recharge tags,
 * up to three preview images and a marker. mInType and mSelfType are fixed at construction and
 * decide only whether the audit remark can show. Money fields are printed with two decimals and
 * default to "0.00" when null.
 */
package com.g07072.gamebox.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.TradeBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class TradeAdapter(val list: ArrayList<TradeBean.Item>, val mInType:Int,val mSelfType: Int) :
    BaseQuickAdapter<TradeBean.Item, BaseViewHolder>(R.layout.item_trade, list) {
    override fun convert(holder: BaseViewHolder, item: TradeBean.Item) {
        val titleTxt = holder.getView<TextView>(R.id.title_txt)
        val moneyTxt = holder.getView<TextView>(R.id.money_txt)
        val flag1Txt = holder.getView<TextView>(R.id.flag_1)
        val flag2Txt = holder.getView<TextView>(R.id.flag_2)
        val img1 = holder.getView<BaseImageView>(R.id.img_1)
        val img2 = holder.getView<BaseImageView>(R.id.img_2)
        val img3 = holder.getView<BaseImageView>(R.id.img_3)
        val gameName = holder.getView<TextView>(R.id.game_name)
        val smallImg = holder.getView<ImageView>(R.id.zd_img)
        val yjRemarkGroup = holder.getView<Group>(R.id.yj_group)
        val yjRemarkTxt = holder.getView<TextView>(R.id.yj_txt)
        val gameImg = holder.getView<BaseImageView>(R.id.game_img)
        val timeTxt = holder.getView<TextView>(R.id.time_txt)
        var timeStr = "上架时间："
        // The time line stays INVISIBLE, which keeps its space, when time is null or formats to
        // empty text. A status of 2 or 3 swaps the listing label for the deal label.
        if (item.time!=null){
            if (!TextUtils.isEmpty(CommonUtils.getDateForm(item.time!!))){
                timeTxt.visibility = View.VISIBLE
                when (item.status){
                    2,3->{
                        timeStr = "成交时间："
                    }
                }
                timeTxt.text = timeStr + CommonUtils.getDateForm(item.time!!)
            } else {
                timeTxt.visibility = View.INVISIBLE
            }
        } else {
            timeTxt.visibility = View.INVISIBLE
        }
        // The game icon is requested at 20 dp square.
        val gameImgMax = CommonUtils.dip2px(context,20f)
        GlideUtils.loadImgWith(context,gameImg,item.game_image,R.drawable.default_img,gameImgMax,gameImgMax)
        when(mInType){
            1->{//我的上架
                // Only mInType 1 combined with mSelfType -2 or -1 shows the remark, and only when
                // auditing_remark is non-empty. Every other case hides the group.
                if (mSelfType == -2||mSelfType == -1){//不通过，下架
                    if (!TextUtils.isEmpty(item.auditing_remark)){
                        yjRemarkTxt.text = item.auditing_remark
                        yjRemarkGroup.visibility = View.VISIBLE
                    } else {
                        yjRemarkGroup.visibility = View.GONE
                    }
                } else {
                    yjRemarkGroup.visibility = View.GONE
                }
            }
            else->{
                yjRemarkGroup.visibility = View.GONE
            }
        }
        titleTxt.text = item.title
        var money = "0.00"
        var cz = "0.00"
        if (item.prices!=null){
            // For example, a price of 12.5 is shown as "12.50".
            money = String.format("%.2f",item.prices)
        }
        if (item.total_money!=null){
            cz = String.format("%.2f",item.total_money)
        }
        moneyTxt.text = money
        // The start index 3 is the length of the server label and the end index is the full
        // length. For server "S1" the text has 5 characters, so the range 3..5 colours just "S1".
        // The recharge tag passes 5, its own label length, in the same way.
        CommonUtils.setTextDiffCollor(flag1Txt,"区服："+item.server,3,"区服：${item.server}".length,R.color.color_all_yellow )
        // A null total_money counts as 0.0, so the recharge tag shows only for positive amounts.
        if ((item.total_money ?: 0.0) > 0){
            CommonUtils.setTextDiffCollor(flag2Txt,"游戏充值："+cz,5,"游戏充值：${cz}".length,R.color.color_other_fit )
            flag2Txt.visibility = View.VISIBLE
        }else{
            flag2Txt.visibility = View.GONE
        }
        // The three images share the width left after 64 dp. On a 1080 px screen where 64 dp is
        // 192 px, each side is (1080-192)/3 = 296 px. Only img1's layout params get this height
        // here.
        val imgLength :Int = (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context,64f)) / 3
        val cons = img1.getLayoutParams() as ConstraintLayout.LayoutParams
        cons.height = imgLength

        //默认图
        img1.setImageResource(R.drawable.default_img)
        // Together with img1 above, every image is reset to the default first. This way a recycled
        // row with fewer images shows no pictures from an earlier item.
        img2.setImageResource(R.drawable.default_img)
        img3.setImageResource(R.drawable.default_img)
        if (item.images != null && item.images!!.isNotEmpty()){
            //有图
            GlideUtils.loadImgWith(context,img1,item.images!![0],R.drawable.default_img,imgLength,imgLength)
            if (item.images!!.size > 1){
                GlideUtils.loadImgWith(context,img2,item.images!![1],R.drawable.default_img,imgLength,imgLength)
            }
            if (item.images!!.size > 2){
                GlideUtils.loadImgWith(context,img3,item.images!![2],R.drawable.default_img,imgLength,imgLength)
            }
        }
        gameName.text = "" + item.gamename
        // The marker is hidden first and shown only when for_user exists with a non-empty id.
        smallImg.visibility = View.GONE
        item.for_user?.let {
            if (!it.id.isNullOrEmpty()){
                smallImg.visibility = View.VISIBLE
            }
        }
    }
}
