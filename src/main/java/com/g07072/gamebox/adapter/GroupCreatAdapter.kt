/*
 * Draws GroupCreatBean choices with a head image from resId and a backdrop image that marks the
 * selection. The outer margins depend on the position: position 0 gets a 20dp left edge, position
 * 6 a 20dp right edge, and all others 5dp on both sides. Position 0 behaves differently when
 * selected: it shows the image at resPath instead of resId, and shows the backdrop only if resPath
 * is non-empty.
 */
package com.g07072.gamebox.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.GroupCreatBean
import com.g07072.gamebox.util.CommonUtils

class GroupCreatAdapter(private val list: ArrayList<GroupCreatBean>) :
    BaseQuickAdapter<GroupCreatBean, BaseViewHolder>(R.layout.item_group_creat, list) {
    fun getList(): ArrayList<GroupCreatBean> {
        return list
    }
    override fun convert(holder: BaseViewHolder, item: GroupCreatBean) {
        val pos=holder.absoluteAdapterPosition
        // Reads the bean from the backing list by absolute position rather than using the item
        // parameter. The two are the same object only while the list and the adapter stay in step.
        val bean=list[pos]
        val backSelectImg=holder.getView<ImageView>(R.id.back_select_img)
        val headImg=holder.getView<ImageView>(R.id.head_img)
        val framOut=holder.getView<FrameLayout>(R.id.fram_out)
        val outLayoutParams = framOut.layoutParams as RecyclerView.LayoutParams
        // For example, position 3 gets 5dp on both sides, while position 6 gets 5dp left and 20dp
        // right, closing the strip with the same 20dp edge it opens with.
        when(pos){
            0->{
                outLayoutParams.leftMargin= CommonUtils.dip2px(context,20f)
                outLayoutParams.rightMargin= CommonUtils.dip2px(context,5f)
            }
            6->{
                outLayoutParams.leftMargin= CommonUtils.dip2px(context,5f)
                outLayoutParams.rightMargin= CommonUtils.dip2px(context,20f)
            }
            else->{
                outLayoutParams.leftMargin= CommonUtils.dip2px(context,5f)
                outLayoutParams.rightMargin= CommonUtils.dip2px(context,5f)
            }
        }
       // The resource is set first, so every row shows its resId image unless the branch below
       // replaces it for a selected first row.
       headImg.setImageResource(bean.resId)
        if (bean.isSelect){
            if (pos==0){
                // With an empty or null path, the selected first row keeps its resId image and
                // hides the backdrop, so it looks unselected.
                if (TextUtils.isEmpty(bean.resPath)){
                    backSelectImg.visibility=View.GONE
                }else{
                    headImg.setImageURI(Uri.parse(bean.resPath))
                    backSelectImg.visibility=View.VISIBLE
                }
            }else{
                // Other positions need no path; being selected alone shows the backdrop.
                backSelectImg.visibility=View.VISIBLE
            }
        }else{
            backSelectImg.visibility=View.GONE
        }
    }
}
