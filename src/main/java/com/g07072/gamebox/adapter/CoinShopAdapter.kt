/*
 * Shows shop items as cells with a name, a price and a Glide image, defaulting to default_img_shu.
 * Each image's height is computed from the screen width so cells fill half the width. Horizontal
 * margins alternate by layout position: even positions get a wide left edge and odd positions a
 * wide right edge, which suits a two-column arrangement.
 */
package com.g07072.gamebox.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.ShopListBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils

class CoinShopAdapter(private val list: ArrayList<ShopListBean.Item>) :
    BaseQuickAdapter<ShopListBean.Item, BaseViewHolder>(R.layout.item_coin_shop, list) {
    fun getList(): ArrayList<ShopListBean.Item> {
        return list
    }

    override fun convert(holder: BaseViewHolder, item: ShopListBean.Item) {
        val allFram = holder.getView<FrameLayout>(R.id.all_fram)
        val img = holder.getView<ImageView>(R.id.img)
        val contentTxt = holder.getView<TextView>(R.id.content_txt)
        val moneyTxt = holder.getView<TextView>(R.id.money_txt)

        contentTxt.text = item.name + ""
        moneyTxt.text = item.price + ""

        GlideUtils.loadImg(context, img, item.image, R.drawable.default_img_shu)
        // The cast requires the image's parent to be a LinearLayout, and the cell's root view to
        // sit directly in the RecyclerView.
        val imgLayoutParams = img.layoutParams as LinearLayout.LayoutParams
        // The 30dp matches the summed horizontal margins of two cells (10+5+5+10). For example, a
        // 1080px screen at density 3 gives (1080 - 90) / 2 = 495px.
        imgLayoutParams.height =
            (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 30F)) / 2

        val allFramLayoutParams = allFram.layoutParams as RecyclerView.LayoutParams
        allFramLayoutParams.topMargin = CommonUtils.dip2px(context, 10f)
        // Position 0 gets a 10dp left and 5dp right margin, and position 1 gets 5dp left and 10dp
        // right. The pattern repeats, so each adjacent pair has a 10dp gap between them.
        if (holder.layoutPosition % 2 == 0) {
            allFramLayoutParams.leftMargin = CommonUtils.dip2px(context, 10f)
            allFramLayoutParams.rightMargin = CommonUtils.dip2px(context, 5f)
        } else {
            allFramLayoutParams.leftMargin = CommonUtils.dip2px(context, 5f)
            allFramLayoutParams.rightMargin = CommonUtils.dip2px(context, 10f)
        }

    }
}
