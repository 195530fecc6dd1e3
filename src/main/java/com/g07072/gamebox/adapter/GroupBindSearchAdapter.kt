/*
 * Uses the same item_group_bind_game layout as the bound-game list, but fills it from
 * AllGameResult.ListsBean search results. Each row shows the game's icon via Glide and its name.
 * The isSelect flag on the result item switches between the yellow background with select_img
 * shown and the white background with it removed.
 */
package com.g07072.gamebox.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.domain.AllGameResult
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class GroupBindSearchAdapter(list: ArrayList<AllGameResult.ListsBean>) :
    BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder>(R.layout.item_group_bind_game, list) {
    override fun convert(holder: BaseViewHolder, item: AllGameResult.ListsBean) {
        val allCons = holder.getView<ConstraintLayout>(R.id.all_cons)
        val headImg = holder.getView<BaseImageView>(R.id.head_img)
        val nameTxt = holder.getView<TextView>(R.id.name_txt)
        val selectImg = holder.getView<ImageView>(R.id.select_img)
        // Every rebind resets both the background and the marker, because recycled holders may
        // carry another result's state.
        if (item.isSelect){
            allCons.setBackgroundResource(R.drawable.shap_yellow_8_50)
            selectImg.visibility=View.VISIBLE
        }else{
            allCons.setBackgroundResource(R.color.colorWhite)
            // GONE frees the marker's space, so unselected rows lay out as if it were absent.
            selectImg.visibility=View.GONE
        }

        GlideUtils.loadImg(context, headImg, item.pic1, R.drawable.default_img)
        nameTxt.text=item.gamename+""
    }
}
