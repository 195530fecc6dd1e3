/*
 * Binds exchange items into rows showing an image, a game name and an action label. The label
 * depends on mType, which setType changes for the whole list at once.
 */
package com.g07072.gamebox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.DjqYuEBean
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class ShopExchangeAdapter(val list: ArrayList<DjqYuEBean.Item>) :
    BaseQuickAdapter<DjqYuEBean.Item, BaseViewHolder>(R.layout.item_shop_exchange, list) {
    /**
     * 0 selects the first action label, and any other value selects the second.
     */
    var mType = 0
    override fun convert(holder: BaseViewHolder, item: DjqYuEBean.Item) {
        val imgView = holder.getView<BaseImageView>(R.id.img)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        val opeTxt = holder.getView<TextView>(R.id.ope_txt)
        GlideUtils.loadImg(context, imgView,item!!.pic1,R.drawable.default_img_heng)
        // A null or empty game name clears the text, so a recycled row keeps no earlier name.
        if (!item!!.gamename.isNullOrEmpty()){
            nameTxt.text = item!!.gamename
        } else {
            nameTxt.text = ""
        }
        if (mType == 0){
            opeTxt.text = "兑换积分"
        } else {
            opeTxt.text = "兑换代金券"
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so all labels switch together.
     */
    fun setType(type:Int){
        mType = type
        notifyDataSetChanged()
    }
}
