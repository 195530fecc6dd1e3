/*
 * Shows each string as a square image tile. convert makes the image a quarter of the screen width
 * left after 94dp, gives it 5dp margins on every side, then loads the string through GlideUtils at
 * that size with default_img.
 */
package com.g07072.gamebox.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class TradeDetailAdapter(val list: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_xiaohao_detail, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val img: BaseImageView = holder.getView(R.id.img)
        val layoutParams = img.layoutParams as RecyclerView.LayoutParams
        // For example, a 1080 px screen where 94dp is 282 px gives (1080 - 282) / 4, about 199 px
        // per side.
        val width = (CommonUtils.getScreenWith(context) - CommonUtils.dip2px(context, 94f)) / 4
        layoutParams.height = width
        layoutParams.width = width
        val dip2px = CommonUtils.dip2px(context, 5f)
        layoutParams.setMargins(dip2px, dip2px, dip2px, dip2px)
        GlideUtils.loadImgWith(context, img, item, R.drawable.default_img, width, width)
    }

}
