// Stand-in for TUIKit's ConversationListLayout, built in code: rows with avatar, name, last
// message, time and unread count; a long press offers pin/unpin and delete.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversation);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position, ConversationInfo conversation);
    }

    public interface OnItemTopClickListener {
        void onItemTopClick(View view, int position, ConversationInfo conversation);
    }

    private final List<ConversationInfo> mData = new ArrayList<>();
    private OnItemClickListener mClick;
    private OnItemDeleteClickListener mDelete;
    private OnItemTopClickListener mTop;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<Row>() {
            @NonNull
            @Override
            public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Row(parent.getContext());
            }

            @Override
            public void onBindViewHolder(@NonNull Row holder, int position) {
                holder.bind(mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
    }

    void setData(List<ConversationInfo> data) {
        mData.clear();
        mData.addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClick = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        mDelete = listener;
    }

    public void setOnItemTopClickListener(OnItemTopClickListener listener) {
        mTop = listener;
    }

    static String summary(V2TIMMessage m) {
        if (m == null) return "";
        if (m.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) return "[撤回了一条消息]";
        switch (m.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return m.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            // Every other type shares one placeholder here, whereas TUIKit's list gives voice,
            // video, file and face messages summaries of their own.
            default:
                return "[自定义消息]";
        }
    }

    class Row extends ViewHolder {
        private final ShadeImageView mFace;
        private final TextView mName, mLast, mTime, mUnread;

        Row(Context c) {
            super(new LinearLayout(c));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            root.setGravity(Gravity.CENTER_VERTICAL);
            int p = ScreenUtil.getPxByDp(10);
            root.setPadding(p, p, p, p);
            mFace = new ShadeImageView(c);
            mFace.setRadius(ScreenUtil.getPxByDp(8));
            mFace.setBackgroundColor(Color.LTGRAY);
            root.addView(mFace, new LinearLayout.LayoutParams(ScreenUtil.getPxByDp(48), ScreenUtil.getPxByDp(48)));
            LinearLayout middle = new LinearLayout(c);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(p, 0, p, 0);
            root.addView(middle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mName = new TextView(c);
            mLast = new TextView(c);
            mLast.setSingleLine();
            middle.addView(mName);
            middle.addView(mLast);
            LinearLayout right = new LinearLayout(c);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            root.addView(right);
            mTime = new TextView(c);
            mUnread = new TextView(c);
            mUnread.setTextColor(Color.WHITE);
            mUnread.setBackgroundColor(Color.RED);
            right.addView(mTime);
            right.addView(mUnread);
        }

        void bind(ConversationInfo info) {
            V2TIMConversation c = info.getConversation();
            mName.setText((c.isPinned() ? "[置顶] " : "") + (TextUtils.isEmpty(c.getShowName()) ? info.getId() : c.getShowName()));
            mLast.setText(summary(c.getLastMessage()));
            mTime.setText(c.getLastMessage() == null ? "" : DateFormat.format("MM-dd HH:mm", c.getLastMessage().getTimestamp() * 1000));
            // The count is shown in full in this stub, while TUIKit's list shows 99+ above 99.
            mUnread.setText(String.valueOf(c.getUnreadCount()));
            mUnread.setVisibility(c.getUnreadCount() > 0 ? VISIBLE : GONE);
            if (TextUtils.isEmpty(c.getFaceUrl())) mFace.setImageDrawable(null);
            else Glide.with(mFace.getContext()).load(c.getFaceUrl()).into(mFace);
            itemView.setOnClickListener(v -> {
                if (mClick != null) mClick.onItemClick(v, getAdapterPosition(), info);
            });
            itemView.setOnLongClickListener(v -> {
                PopupMenu menu = new PopupMenu(v.getContext(), v);
                menu.getMenu().add(0, 1, 0, c.isPinned() ? "取消置顶" : "置顶");
                menu.getMenu().add(0, 2, 0, "删除");
                menu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == 1 && mTop != null) mTop.onItemTopClick(v, getAdapterPosition(), info);
                    if (item.getItemId() == 2 && mDelete != null) mDelete.onItemDeleteClick(v, getAdapterPosition(), info);
                    return true;
                });
                menu.show();
                return true;
            });
        }
    }
}
