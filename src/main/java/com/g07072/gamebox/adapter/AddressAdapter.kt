/*
 * Renders each shipping address as an item_address row. An is_default() value of 1 gives the
 * default-address look, and any other value gives the plain look with an initial. The shared
 * mStatus field decides for all rows at once whether the bottom group shows, and setStatus changes
 * it so that every row gets rebound.
 */
package com.g07072.gamebox.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.AddressBean

class AddressAdapter(val list: ArrayList<AddressBean.Item>) : BaseQuickAdapter<AddressBean.Item,BaseViewHolder>(R.layout.item_address,list) {

    var mStatus = 0 // 0 时隐藏底部栏，其他值显示

    override fun convert(holder: BaseViewHolder, item: AddressBean.Item) {
        val group_bottom = holder.getView<Group>(R.id.group_bottom)
        val headImg = holder.getView<ImageView>(R.id.head_img)
        val nameFirstTxt = holder.getView<TextView>(R.id.name_first_txt)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        val phoneTxt = holder.getView<TextView>(R.id.phone_txt)
        val defaultFram = holder.getView<FrameLayout>(R.id.default_fram)
        val detailTxt = holder.getView<TextView>(R.id.detail_txt)
        val imgSelect = holder.getView<ImageView>(R.id.img_select)
        // Both branches set the same views (icon, initial visibility, default frame and selection
        // image), so a recycled row does not keep the look of the address it showed before.
        if (item.is_default() == 1){
            headImg.setImageResource(R.drawable.icon_adress_home)
            nameFirstTxt.visibility = View.GONE
            defaultFram.visibility = View.VISIBLE
            imgSelect.setImageResource(R.drawable.icon_oval_yes)
        }else{
            nameFirstTxt.visibility = View.VISIBLE
            defaultFram.visibility = View.GONE
            imgSelect.setImageResource(R.drawable.icon_oval_no)
            // The initial is the first character of realname: "张三" gives "张", a one-character name
            // is used whole, and a null or empty name leaves the initial blank.
            val name = item.getRealname()
            var first = ""
            if (!name.isNullOrEmpty()){
                if (name.length > 1){
                    first = name.substring(0,1)
                }else{
                    first = name
                }
            }
            nameFirstTxt.text = "${first}"
            headImg.setImageResource(R.drawable.icon_address_back)
        }

        if (mStatus == 0){
            group_bottom.visibility = View.GONE
        }else{
            group_bottom.visibility = View.VISIBLE
        }
        nameTxt.text = "${item.getRealname()}"
        phoneTxt.text = "${item.getMobile()}"
        detailTxt.text = "${item.getProvince()} ${item.getCity()} ${item.getCounty()} ${item.getAddress()}"
    }

    /**
     * convert reads mStatus for every row, so the whole list is refreshed rather than a single
     * item.
     */
    fun setStatus(status: Int){
        mStatus = status
        notifyDataSetChanged()
    }

}
