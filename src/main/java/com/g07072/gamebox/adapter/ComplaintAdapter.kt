/*
 * Shows each string of the backing list in a single text view per row. It also exposes that list
 * through getList and holds a public mEdit flag for callers.
 */
package com.g07072.gamebox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R

class ComplaintAdapter(private val list: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint, list) {
    fun getList(): ArrayList<String> {
        return list
    }

    var mEdit = false

    override fun convert(holder: BaseViewHolder, item: String) {
        val txtDes = holder.getView<TextView>(R.id.txt_des)

        // Both branches set the text, so a recycled row never keeps an earlier item's description.
        if (item.isNotEmpty()) {
            txtDes.text = item
        } else {
            txtDes.text = ""
        }

    }
}
