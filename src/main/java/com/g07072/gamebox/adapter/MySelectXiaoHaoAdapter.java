package com.g07072.gamebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.XiaohaoNewBean;

import java.util.List;

/**
 * Binds sub-account entries for a selection list, showing nickname, masked username and balance.
 * The item's show flag switches between an open-eye icon with the real balance and a closed-eye
 * icon with asterisks.
 */
public class MySelectXiaoHaoAdapter extends BaseQuickAdapter<XiaohaoNewBean.Item, BaseViewHolder> {
    public MySelectXiaoHaoAdapter(List<XiaohaoNewBean.Item> data) {
        super(R.layout.item_select_xiaohao_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiaohaoNewBean.Item item) {
        TextView name = holder.findView(R.id.name);
        ImageView eyeImg = holder.findView(R.id.eye_img);
        TextView money = holder.findView(R.id.money);
        TextView username = holder.findView(R.id.username);

        // A null item is handled like a hidden one, so the balance is masked when there is no
        // data.
        if (item == null || !item.isShow()) {
            eyeImg.setImageResource(R.drawable.icon_eye_close);
            money.setText("***");
        } else {
            eyeImg.setImageResource(R.drawable.icon_eye_open);
            // A missing balance shows the literal text "null" rather than a blank.
            money.setText(item.getMoney() == null ? "null" : item.getMoney());
        }

        if (item != null) {
            name.setText(item.getNickname() == null ? "" : item.getNickname());
            // The label prefix appears even when the masked username is absent, and also in the
            // null-item branch below.
            username.setText(item.getUsername_hide() == null ? "子账号：" : "子账号：" + item.getUsername_hide());
        } else {
            name.setText("");
            username.setText("子账号：");
        }
    }
}
