/*
 * Fills each item_cloud_learn row with the item's title and content, read through getTitle() and
 * getContent(); it keeps no state of its own.
 */
package com.g07072.gamebox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudLearnBean

class CloudLearnAdapter(val list: ArrayList<CloudLearnBean.Item>) : BaseQuickAdapter<CloudLearnBean.Item,BaseViewHolder>(R.layout.item_cloud_learn,list) {

    override fun convert(holder: BaseViewHolder, item: CloudLearnBean.Item) {
        val titleTxt = holder.getView<TextView>(R.id.title_txt)
        val contentTxt = holder.getView<TextView>(R.id.content_txt)

        titleTxt.text = item.getTitle()
        contentTxt.text = item.getContent()
    }

}
