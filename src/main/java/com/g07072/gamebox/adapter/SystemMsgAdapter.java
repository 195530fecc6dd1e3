/*
 * Renders system messages with an unread dot, a badge for official types, the sender's login, the
 * notice text and the creation time. Two user actions go to a ReadFlag callback given at
 * construction. Unread rows show a mark-as-read control, and the row's left area forwards item
 * clicks. Both handlers call getItemPosition when tapped, not when bound, so the position they
 * report is the item's index at the moment of the tap.
 */
package com.g07072.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.util.CommonUtils;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.Item, BaseViewHolder> {
    /**
     * Called from the click handlers, so it must be non-null before any row is tapped.
     */
    private ReadFlag mLister;

    public SystemMsgAdapter(List<SystemMsgBean.Item> data, ReadFlag lister) {
        super(R.layout.item_system_msg, data);
        this.mLister = lister;
    }

    /**
     * flagRead is for the mark-as-read control and itemClick is for a tap on the row's left area.
     * Each receives the item's adapter position.
     */
    public interface ReadFlag {

        void flagRead(int pos);

        void itemClick(int pos);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMsgBean.Item item) {
        View oval = holder.getView(R.id.oval);
        TextView type = holder.getView(R.id.type);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView content = holder.getView(R.id.content);
        TextView tv_flag_read = holder.getView(R.id.tv_flag_read);
        ConstraintLayout left_part = holder.getView(R.id.left_part);

        if (item != null) {
            // is_see of 1 means seen. The dot becomes INVISIBLE, so its space is kept, while the
            // mark-read control becomes GONE. Any other value shows both.
            if (item.getIs_see() == 1) {
                oval.setVisibility(View.INVISIBLE);
                tv_flag_read.setVisibility(View.GONE);
            } else {
                oval.setVisibility(View.VISIBLE);
                tv_flag_read.setVisibility(View.VISIBLE);
                // Only unread rows set this listener. A recycled row that becomes read keeps its
                // old listener, but the control is GONE, so it cannot be tapped.
                tv_flag_read.setOnClickListener(view -> mLister.flagRead(getItemPosition(item)));
            }

            //控制条目点击事件
            left_part.setOnClickListener(view -> mLister.itemClick(getItemPosition(item)));
            if (item.getType() != null) {
                // Only the types "system" and "topay" show the badge. A null type or any other
                // value hides it.
                if (item.getType().equals("system") || item.getType().equals("topay")) {
                    type.setVisibility(View.VISIBLE);
                    type.setText("官方");
                } else {
                    type.setVisibility(View.GONE);
                }
            } else {
                type.setVisibility(View.GONE);
            }

            if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getUser_login())) {
                name.setText(item.getUser().getUser_login());
            } else {
                name.setText("");
            }
            content.setText(item.getNotice() == null ? "" : item.getNotice());
            String date = CommonUtils.getDateToString(item.getCreate_time());
            // Guards against the formatter returning null by showing an empty time instead.
            time.setText(date != null ? date : "");
        } else {
            oval.setVisibility(View.INVISIBLE);
            name.setText("");
            type.setVisibility(View.GONE);
            time.setText("");
            content.setText("");
        }

    }
}
