/*
 * Binds items to rows that show a Glide-loaded image and a title, and highlights at most one row.
 * The highlighted row is the one whose adapter position equals mPosition. setPosition changes that
 * position and redraws every row, so the old highlight clears as the new one appears. getList
 * returns the same list the adapter was built with.
 */
package com.g07072.gamebox.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudStrBean
import com.g07072.gamebox.util.GlideUtils

class CloudStrDesAdapter(private val list: ArrayList<CloudStrBean.Item>) :
    BaseQuickAdapter<CloudStrBean.Item, BaseViewHolder>(R.layout.item_cloud_str_des, list) {

    /**
     * Starts at 0, so the first row is highlighted until setPosition is called. A value outside
     * the list highlights no row.
     */
    var mPosition=0
    fun getList(): ArrayList<CloudStrBean.Item> {
        return list
    }

    override fun convert(holder: BaseViewHolder, item: CloudStrBean.Item) {
        val backLin=holder.getView<LinearLayout>(R.id.back_lin)
        val img = holder.getView<ImageView>(R.id.img)
        val txt = holder.getView<TextView>(R.id.txt)

        GlideUtils.loadImg(context, img, item.image, R.drawable.icon_cloud_notice)
        txt.text = item.title+""

        // The highlight follows the position, not the item, so reordering the list moves the
        // highlight to whatever item lands at mPosition.
        if (holder.absoluteAdapterPosition==mPosition){
            backLin.setBackgroundResource(R.drawable.shap_cloud_yellow_8)
        }else{
            backLin.setBackgroundResource(R.drawable.shap_gradient_cloud_8)
        }
    }

    fun setPosition(position:Int){
        mPosition=position
        // A full refresh is needed because the row that loses the highlight is not known here,
        // only the one that gains it.
        notifyDataSetChanged()
    }


}
