/*
 * Shows a list of strings as single-choice rows: the row whose adapter position equals
 * mSelectPosition gets the filled circle, and all others get the empty one.
 */
package com.g07072.gamebox.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R

class BackAdapter(val list : ArrayList<String>) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_back,list) {

    /**
     * -1 matches no row, so nothing is marked at first; code that changes this value must also
     * notify the adapter for the circles to redraw.
     */
    var mSelectPosition = -1

    override fun convert(holder: BaseViewHolder, item: String) {
        val str = list[holder.absoluteAdapterPosition]
        val selectImg = holder.getView<ImageView>(R.id.select_img)
        val txtContent = holder.getView<TextView>(R.id.txt_content)
        if (!TextUtils.isEmpty(str)){
            txtContent.text = "${str}"
        }else{
            txtContent.text = ""
        }
        if(mSelectPosition == holder.absoluteAdapterPosition){
            selectImg.setImageResource(R.drawable.icon_oval_yes)
        }else{
            selectImg.setImageResource(R.drawable.icon_oval_no)
        }
    }

}
