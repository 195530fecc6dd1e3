/*
 * Binds group join requests to item_group_apply rows, and switches all rows together between
 * selection mode and normal mode through mShowEdit. setShowEdit stores the flag and rebinds every
 * row. convert then shows the select icon, checked or not from item.isSelect(), in selection mode
 * and sure_txt otherwise. Avatar, nickname and request message come from
 * item.getGroupApplication().
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.BaseImageView;
import com.tencent.qcloud.tim.uikit.modules.group.apply.GroupApplyInfo;

import java.util.ArrayList;

public class GroupApplyAdapter extends BaseQuickAdapter<GroupApplyInfo, BaseViewHolder> {
    /**
     * Starts false, so rows first show sure_txt and hide the select icon.
     */
    private boolean mShowEdit = false;


    public GroupApplyAdapter(Context context, ArrayList<GroupApplyInfo> applyInfoList) {
        super(R.layout.item_group_apply, applyInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupApplyInfo item) {
        ImageView select_icon = helper.getView(R.id.select_icon);
        BaseImageView user_head = helper.getView(R.id.user_head);
        TextView name_txt = helper.getView(R.id.name_txt);
        TextView des_txt = helper.getView(R.id.des_txt);
        TextView sure_txt = helper.getView(R.id.sure_txt);
        // Visibility is set from the flag on every bind, before the item is checked, so even a
        // null item follows the current mode.
        if (mShowEdit) {
            select_icon.setVisibility(View.VISIBLE);
            sure_txt.setVisibility(View.GONE);
        } else {
            select_icon.setVisibility(View.GONE);
            sure_txt.setVisibility(View.VISIBLE);
        }
        if (item != null) {
            if (item.isSelect()) {
                select_icon.setImageResource(R.drawable.icon_oval_yes);
            } else {
                select_icon.setImageResource(R.drawable.icon_oval_no);
            }
            GlideUtils.loadImg(getContext(), user_head, item.getGroupApplication().getFromUserFaceUrl(), R.drawable.default_img);
            // Concatenating with "" turns the value into a String, and a null nickname or message
            // becomes the text "null".
            name_txt.setText(item.getGroupApplication().getFromUserNickName() + "");
            des_txt.setText(item.getGroupApplication().getRequestMsg() + "");
        } else {
            // A null item gets the unselected icon, the default avatar and empty texts, so a
            // recycled row keeps nothing from its last item.
            select_icon.setImageResource(R.drawable.icon_oval_no);
            user_head.setImageResource(R.drawable.default_img);
            name_txt.setText("");
            des_txt.setText("");
        }
    }

    public void setShowEdit(boolean showEdit) {
        this.mShowEdit = showEdit;
        // Every row must be rebound, because the mode only takes effect inside convert.
        notifyDataSetChanged();
    }

    public boolean getIsShowEdit() {
        return mShowEdit;
    }
}
