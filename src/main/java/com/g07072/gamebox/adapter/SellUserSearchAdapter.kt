/*
 * Binds user search results with the avatar, nickname and an ID line, falling back to blanks or
 * the default image when a field is null or empty.
 */
package com.g07072.gamebox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.SellUserBean
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class SellUserSearchAdapter(val list:ArrayList<SellUserBean.Item>): BaseQuickAdapter<SellUserBean.Item, BaseViewHolder>(R.layout.item_sell_user_search,list) {
    override fun convert(helper: BaseViewHolder, item: SellUserBean.Item) {
        val headImg = helper?.getView<BaseImageView>(R.id.head_img)
        val nameTxt = helper?.getView<TextView>(R.id.name_txt)
        val desTxt = helper?.getView<TextView>(R.id.des_txt)
        item?.let {
            // An empty avatar sets default_img directly instead of going through Glide, so a
            // recycled row drops its previous picture.
            if (item.avatar.isNullOrEmpty()){
                headImg?.setImageResource(R.drawable.default_img)

            }else{
                GlideUtils.loadImg(context,headImg,item.avatar,R.drawable.default_img)
            }

            if (item.user_nicename.isNullOrEmpty()){
                nameTxt?.text=""
            }else{
                nameTxt?.text=item.user_nicename
            }
            // The ID is shown with a prefix, so an id of 123 displays as "ID:123". A null or empty
            // id clears the text, so no stale value remains on a reused row.
            if (item.id.isNullOrEmpty()){
                desTxt?.text=""
            }else{
                desTxt?.text="ID:${item.id}"
            }
        }
    }
}
