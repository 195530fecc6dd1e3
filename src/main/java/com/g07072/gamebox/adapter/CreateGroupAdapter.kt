/*
 * Lists groups as rows made of a Glide-loaded face image and a name. The image falls back to
 * group_head_1 when loading gives nothing. getList hands back the same list the adapter was
 * created with.
 */
package com.g07072.gamebox.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.MyGroupBean
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class CreateGroupAdapter(context: Context, private val list: MutableList<MyGroupBean.Item>) :
    BaseQuickAdapter<MyGroupBean.Item, BaseViewHolder>(R.layout.item_create_group, list) {
    fun getList(): List<MyGroupBean.Item> {
        return list
    }
    override fun convert(holder: BaseViewHolder, item: MyGroupBean.Item) {
        val img = holder.getView<BaseImageView>(R.id.img)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        // Uses the base adapter's context property for loading, not the constructor's context
        // parameter.
        GlideUtils.loadImg(context, img, item.faceurl, R.drawable.group_head_1)
        // Appending "" turns a null name into the text "null".
        nameTxt.text = item.name + ""
    }
}
