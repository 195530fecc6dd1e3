/*
 * Binds group search results with the name, member count, face image, a marker icon for groups
 * whose id contains "GAME", and an action button. The button's text and style reflect the user's
 * relation to the group. The button is first set to the default enter style and then overwritten
 * by the kicked, applied or join states, so recycled rows start each bind from a known style.
 */
package com.g07072.gamebox.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.GroupSearchBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.weight.BaseImageView

class SearchGroupAdapter(val list:ArrayList<GroupSearchBean.Item>): BaseQuickAdapter<GroupSearchBean.Item, BaseViewHolder>(R.layout.item_search_group,list) {
    override fun convert(helper: BaseViewHolder, item1: GroupSearchBean.Item) {
        // The item is read from list at the holder's absoluteAdapterPosition rather than taken
        // from the passed parameter, so adapter positions must line up with list indexes.
        val item: GroupSearchBean.Item = list.get(helper.absoluteAdapterPosition)
        val headImg = helper?.getView<BaseImageView>(R.id.head_img)
        val guanImg = helper?.getView<ImageView>(R.id.guan_img)
        val btnTxt = helper?.getView<TextView>(R.id.btn_txt)
        val gameNameTxt = helper?.getView<TextView>(R.id.game_name_txt)
        val gameMemberTxt = helper?.getView<TextView>(R.id.game_member_txt)
        btnTxt?.text = "进群"
        btnTxt?.setBackgroundResource(R.drawable.umcsdk_login_btn_bg)
        btnTxt?.setTextColor(CommonUtils.getColor(R.color.colorWhite))
        if (item != null) {
            gameNameTxt?.text = item.name
            gameMemberTxt?.text = item.membercount
            GlideUtils.loadImg(context,headImg,item.faceurl,R.drawable.default_img)

            // The check is a case-sensitive substring match, and a null groupid hides the icon.
            guanImg?.visibility = if (item.groupid?.contains("GAME") == true) View.VISIBLE else View.GONE
            // is_kicking == 1 takes precedence over is_add and greys the button out with the
            // kicked text.
            if (item.is_kicking == 1){

                btnTxt?.text = "被踢出"
                btnTxt?.setBackgroundResource(R.drawable.shap_noclick_100)
                btnTxt?.setTextColor(CommonUtils.getColor(R.color.color_select_6))
            }else{
                // When is_add is 0, the button shows the join text. The exception is an
                // applyjoinoption of "NeedPermission" with is_apply equal to 1, which shows the
                // greyed applied state. Values other than 0 or 1 keep the default enter text.
                when(item.is_add){
                    0->{

                        val joinop = item.applyjoinoption
                        if (joinop =="NeedPermission"){
                            val isApply = item.is_apply
                            if (isApply!=1){
                                btnTxt?.text = "加群"
                            }else{
                                btnTxt?.text = "已申请"
                                btnTxt?.setBackgroundResource(R.drawable.shap_noclick_100)
                                btnTxt?.setTextColor(CommonUtils.getColor(R.color.color_select_6))
                            }
                        }else{
                            btnTxt?.text = "加群"
                        }
                    }
                    1 ->{
                        btnTxt?.text = "进群"
                    }
                }

            }

        } else {
            // Without an item, the face image falls back to default_img, the marker is hidden and
            // the button stays in its default state.
            headImg?.setImageResource(R.drawable.default_img)
            guanImg?.visibility = View.GONE
        }
    }
}
