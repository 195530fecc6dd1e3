/*
 * Renders each option group as a title plus a flow of selectable tags, creating a new MyTagAdapter
 * on each bind. A tag click stores the chosen index on the item itself, so a later rebind restores
 * the selection. It then calls the OnRefreshSelect listener registered through setOnRefreshLister.
 */
package com.g07072.gamebox.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.ShopDetailBean
import com.g07072.gamebox.weight.FlowViewGroup

class ShopPopAdapter(val list: ArrayList<ShopDetailBean.ItemOne>) :
    BaseQuickAdapter<ShopDetailBean.ItemOne, BaseViewHolder>(R.layout.item_shop_pop, list) {
    /**
     * Stays null until it is registered; while it is null the refresh call is simply skipped.
     */
    var mLister: OnRefreshSelect? = null
    override fun convert(holder: BaseViewHolder, item: ShopDetailBean.ItemOne) {
        val titleTxt = holder.getView<TextView>(R.id.title_1)
        val flowViewGroup = holder.getView<FlowViewGroup>(R.id.flow_view)
        val twoList = item.list

        // With no options the tag flow is hidden rather than left as an empty area.
        if (twoList == null || twoList.isEmpty()){
            flowViewGroup.visibility = View.GONE
        }else{
            val tagAdapter: MyTagAdapter
            flowViewGroup.visibility = View.VISIBLE
            val dataList = ArrayList<String>()
            for (two in twoList) {
                dataList.add(two.name)
            }
            tagAdapter = MyTagAdapter(context)
            // The click updates the tag view at once and also records the position on item, which
            // outlives this binding.
            tagAdapter.setOnItemClickLister(object :MyTagAdapter.OnItemClickLister{
                override fun click(position: Int) {
                    tagAdapter.setSelectPosition(position)
                    item.selectPosition = position
                    mLister?.refresh()
                }
            })
            // The stored item.selectPosition is applied after the data is set, and then the tags
            // are redrawn.
            flowViewGroup.setAdapter(tagAdapter)
            tagAdapter.setData(dataList)
            tagAdapter.setSelectPosition(item.selectPosition)
            tagAdapter.notifyDataSetChanged()
        }


        if (item.name == null || item.name!!.isEmpty()){
            titleTxt.text = ""
        } else {
            titleTxt.text = item.name
        }
    }

    fun setOnRefreshLister(lister:OnRefreshSelect){
        mLister = lister
    }

    interface OnRefreshSelect{
        fun refresh()
    }
}
