/*
 * Binds each cloud game to an item_cloud_game row, with the cover from pic1, the name from
 * gamename, and a second line built from the item's fuli entries.
 */
package com.g07072.gamebox.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudGameBean
import com.g07072.gamebox.util.GlideUtils

class CloudGameAdapter(val list: ArrayList<CloudGameBean.Item>) : BaseQuickAdapter<CloudGameBean.Item,BaseViewHolder>(R.layout.item_cloud_game,list) {

    override fun convert(holder: BaseViewHolder, item: CloudGameBean.Item) {
        val img = holder.getView<ImageView>(R.id.img)
        val txt1 = holder.getView<TextView>(R.id.txt_1)
        val txt2 = holder.getView<TextView>(R.id.txt_2)

        GlideUtils.loadImg(context,img,"${item.pic1}",R.drawable.default_img)
        txt1.text = "${item.gamename}"
        // fuli entries are joined with "·", e.g. [a, b, c] gives "a·b·c". A null or empty list
        // leaves the second line blank.
        var str = ""
        // This local list shadows the adapter's list property, so inside this block list.size
        // counts fuli entries, not games.
        val list = item.fuli
        if (!list.isNullOrEmpty()){
            // First and middle entries append a trailing separator and only the last entry omits
            // it, so with two or more entries the line does not end in a separator.
            list.forEachIndexed{index,it ->
                if (index == 0){
                    str += "${it}·"
                }else if (index == list.size - 1){
                    str += "${it}"
                }else{
                    str += "${it}·"
                }
            }
        }
        txt2.text = "${str}"
    }

}
