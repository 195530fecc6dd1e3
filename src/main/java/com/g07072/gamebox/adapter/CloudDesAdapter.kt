/*
 * Binds each CloudStrBean item to an item_cloud_des row showing a title, a description and an
 * image.
 */
package com.g07072.gamebox.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.util.GlideUtils

class CloudDesAdapter(val list: ArrayList<CloudStrBean.Item>) : BaseQuickAdapter<CloudStrBean.Item, BaseViewHolder>(R.layout.item_cloud_des, list) {

    override fun convert(holder: BaseViewHolder, item: CloudStrBean.Item) {
        val txt1 = holder.getView<TextView>(R.id.txt_1)
        val txt2 = holder.getView<TextView>(R.id.txt_2)
        val img = holder.getView<ImageView>(R.id.img)

        txt1.text = item.title
        txt2.text = item.describe

        // GlideUtils loads the item's image into img, with icon_cloud_notice passed as the default
        // drawable argument.
        GlideUtils.loadImg(context,img,item.image,R.drawable.icon_cloud_notice)
    }

}
