/*
 * Binds each bargain record row with the game icon and name, a formatted bargain time, title,
 * price, server and recharge tags, up to three thumbnails, and a status label. The status wording
 * and colour depend on both bargain_status and mType. Most views are written or reset on every
 * bind, because RecyclerView reuses rows and state from an earlier item would otherwise show
 * through.
 */
package com.g07072.gamebox.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.ReduceAboutBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class ReduceAboutAdapter(val list:ArrayList<ReduceAboutBean.Item>): BaseQuickAdapter<ReduceAboutBean.Item, BaseViewHolder>(R.layout.item_reduce_about, list) {
    /**
     * Chooses which status label set is used: exactly "0" picks the first set, and null or any
     * other value picks the second. It is read inside convert, so rows already on screen keep
     * their old labels until they are rebound.
     */
    var mType: String? = null
    override fun convert(helper: BaseViewHolder, item: ReduceAboutBean.Item) {

        val titleTxt = helper?.getView<TextView>(R.id.title_txt)
        val statusTxt = helper?.getView<TextView>(R.id.status_txt)
        val moneyTxt = helper?.getView<TextView>(R.id.money_txt)
        val flag1 = helper?.getView<TextView>(R.id.flag_1)
        val flag2 = helper?.getView<TextView>(R.id.flag_2)


        val img1 = helper?.getView<BaseImageView>(R.id.img_1)
        val img2 = helper?.getView<BaseImageView>(R.id.img_2)
        val img3 = helper?.getView<BaseImageView>(R.id.img_3)

        val gameImg = helper?.getView<BaseImageView>(R.id.game_img)
        val gameName = helper?.getView<TextView>(R.id.game_name)
        val timeTxt = helper?.getView<TextView>(R.id.time_txt)

        // The time row is hidden with INVISIBLE rather than GONE, so it keeps its space. It is
        // hidden when time is null or when getDateForm returns an empty string.
        val time = item?.time
        if (time!=null){
            if (!TextUtils.isEmpty(CommonUtils.getDateForm(time))){
                timeTxt?.visibility = View.VISIBLE
                timeTxt?.text  = "还价时间："+CommonUtils.getDateForm(time)
            }else{
                timeTxt?.visibility = View.INVISIBLE
            }
        }else{
            timeTxt?.visibility = View.INVISIBLE
        }

        // The game icon is requested as a 20dp square converted to pixels, with default_img as the
        // placeholder.
        val size = CommonUtils.dip2px(context, 20f)
        GlideUtils.loadImgWith(context,gameImg,item?.game_image,R.drawable.default_img,size,size)
        gameName?.text = item?.gamename

        titleTxt?.text = item?.title
        moneyTxt?.text = item?.prices
        // The server prefix is three characters long, so colouring from index 3 to the end tints
        // only the server value.
        val s1 = "区服：${item?.server}"
        CommonUtils.setTextDiffCollor(flag1!!,s1,3,s1.length,R.color.color_all_yellow)
        val totalMoney =  item?.total_money
        // For the recharge tag, total_money is rounded to two decimals, so "12.3" becomes "12.30"
        // and is shown. A null or empty value, or anything that rounds to "0.00", hides the tag
        // with GONE. A non-numeric value makes toFloat throw.
        var tM = "0.00"
        if (!totalMoney.isNullOrEmpty()){
            tM = java.lang.String.format("%.2f", totalMoney.toFloat())
        }
        if (tM!="0.00"){
            // The recharge prefix is five characters long, so the highlight colour starts at index
            // 5 and covers only the amount.
            val s2 = "游戏充值：$tM"
            CommonUtils.setTextDiffCollor(flag2!!,s2,5,s2.length, R.color.color_other_fit)
            flag2?.visibility = View.VISIBLE
        }else{
            flag2?.visibility = View.GONE
        }
        // Each thumbnail is a third of the screen width after 64dp is taken off. For example, on a
        // 1080px screen where 64dp converts to 192px, 888px remain, giving 296px squares.
        val padring = CommonUtils.dip2px(context, 64f)
        val width = CommonUtils.getScreenWith(context)-padring
        val size1 = width/3
        // All three slots are reset to default_img first, so slots without an image show the
        // placeholder instead of a recycled row's pictures.
        img1?.setImageResource(R.drawable.default_img)
        img2?.setImageResource(R.drawable.default_img)
        img3?.setImageResource(R.drawable.default_img)
        item?.let {
            val images = item.images
            // Images fill the slots in order and only the first three entries are used. A null or
            // empty list leaves every slot on the placeholder.
            if (!images.isNullOrEmpty()){
                GlideUtils.loadImgWith(context,img1,images.get(0),R.drawable.default_img,size1,size1)
                if (images.size>1){
                    GlideUtils.loadImgWith(context,img2,images.get(1),R.drawable.default_img,size1,size1)
                }
                if (images.size>2){
                    GlideUtils.loadImgWith(context,img3,images.get(2),R.drawable.default_img,size1,size1)
                }
            }
        }

        // Codes "0" to "4" and "6" each have their own label and colour in both sets, and "2",
        // "3", "4" and "6" read the same in both. Any other non-empty code falls through to the
        // closing label.
        val bargainStatus = item?.bargain_status
        if (!bargainStatus.isNullOrEmpty()){
            if (mType == "0"){
                when(bargainStatus){
                    "0"->{
                        statusTxt?.text = "等待卖家同意"
                        statusTxt?.setTextColor(Color.parseColor("#00B578"))
                    }
                    "1"->{
                        statusTxt?.text = "待支付"
                        statusTxt?.setTextColor(Color.parseColor("#FF8748"))
                    }
                    "2"->{
                        statusTxt?.text = "还价完成"
                        statusTxt?.setTextColor(Color.parseColor("#07B9B9"))
                    }
                    "3"->{
                        statusTxt?.text = "已出售"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                    "4"->{
                        statusTxt?.text = "已下架"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                    "6"->{
                        statusTxt?.text = "超时关闭"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                    else->{
                        statusTxt?.text = "还价关闭"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                }
            }else{
                when(bargainStatus){
                    "0"->{
                        statusTxt?.text = "待处理"
                        statusTxt?.setTextColor(Color.parseColor("#FF8748"))
                    }
                    "1"->{
                        statusTxt?.text = "等待买家支付"
                        statusTxt?.setTextColor(Color.parseColor("#00B578"))
                    }
                    "2"->{
                        statusTxt?.text = "还价完成"
                        statusTxt?.setTextColor(Color.parseColor("#07B9B9"))
                    }
                    "3"->{
                        statusTxt?.text = "已出售"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                    "4"->{
                        statusTxt?.text = "已下架"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                    "6"->{
                        statusTxt?.text = "超时关闭"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                    else->{
                        statusTxt?.text = "还价关闭"
                        statusTxt?.setTextColor(Color.parseColor("#FD2400"))
                    }
                }
            }
        }else{
            // A null or empty status clears the text, and the text colour is left as it was.
            statusTxt?.text = ""
        }
    }
}
