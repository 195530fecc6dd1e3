/*
 * Binds IM group info to item_group_list rows with the group face image and name. join_txt appears
 * only on rows whose group ID equals mGroupId, and only while mHasJoin is false. setNowData stores
 * both values without refreshing, so rows already on screen change only after the adapter is
 * notified.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<V2TIMGroupInfo, BaseViewHolder> {
    private boolean mHasJoin;
    private String mGroupId;

    public GroupListAdapter(List<V2TIMGroupInfo> data) {
        super(R.layout.item_group_list, data);
    }

    public void setNowData(boolean hasJoin, String groupId) {
        mHasJoin = hasJoin;
        mGroupId = groupId;
    }

    public boolean getHasJoin() {
        return mHasJoin;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMGroupInfo item) {
        SynthesizedImageView img = helper.findView(R.id.img);
        TextView name = helper.findView(R.id.name);
        TextView join_txt = helper.findView(R.id.join_txt);
        // With mGroupId "g1" and mHasJoin false, the row for group "g1" shows join_txt and every
        // other row hides it. A null or empty mGroupId hides it on all rows.
        if (!TextUtils.isEmpty(mGroupId) && item != null && item.getGroupID() != null && mGroupId.equals(item.getGroupID())) {
            if (mHasJoin) {
                join_txt.setVisibility(View.GONE);
            } else {
                join_txt.setVisibility(View.VISIBLE);
            }
        } else {
            join_txt.setVisibility(View.GONE);
        }
        if (item != null) {
            GlideUtils.loadImg(getContext(), img, item.getFaceUrl(), R.drawable.default_img);
            // A null group name becomes empty text, so a recycled row never keeps an older name.
            name.setText(item.getGroupName() != null ? item.getGroupName() : "");
        } else {
            img.setImageResource(R.drawable.default_img);
            name.setText("");
        }
    }
}
