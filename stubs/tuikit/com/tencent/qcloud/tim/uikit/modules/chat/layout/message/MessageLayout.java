// Stand-in for TUIKit's MessageLayout, built in code: the RecyclerView of a chat's messages. Rows
// show time bars, group tips, avatar, name with the sender's tags and level, and the content:
// text, image, or a custom message drawn by the app's IOnCustomMessageDrawListener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.bean.LevelBean;
import com.tencent.qcloud.tim.uikit.bean.MsgExtraBean;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnNewMsgLister;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);
    }

    private final MessageAdapter mAdapter = new MessageAdapter(this);
    private OnItemClickListener mItemClick;
    private IOnCustomMessageDrawListener mDrawListener;
    private IOnNewMsgLister mNewMsgLister;
    private ChatManagerKit mChatManager;
    private int mAvatarRes, mAvatarRadius;
    private int[] mAvatarSize = {40, 40};
    private int mLeftNameVisibility = GONE, mRightNameVisibility = GONE;
    private int mLeftFontColor = Color.BLACK, mRightFontColor = Color.BLACK;
    private int mTipsColor = Color.GRAY, mTimeColor = Color.GRAY;
    private Drawable mTipsBubble, mTimeBubble;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    @Override
    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    /** Set by ChatLayout: receives taps on level tags. */
    public void setChatManager(ChatManagerKit chatManager) {
        mChatManager = chatManager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClick = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mDrawListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnNewMsgLister(IOnNewMsgLister lister) {
        mNewMsgLister = lister;
    }

    public void setAvatar(int resId) {
        mAvatarRes = resId;
    }

    /** Radius in dp. */
    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    /** Width and height in dp. */
    public void setAvatarSize(int[] size) {
        mAvatarSize = size;
    }

    public void setLeftNameVisibility(int visibility) {
        mLeftNameVisibility = visibility;
    }

    public void setRightNameVisibility(int visibility) {
        mRightNameVisibility = visibility;
    }

    public void setLeftChatContentFontColor(int color) {
        mLeftFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        mRightFontColor = color;
    }

    public void setTipsMessageBubble(Drawable bubble) {
        mTipsBubble = bubble;
    }

    public void setTipsMessageFontColor(int color) {
        mTipsColor = color;
    }

    public void setChatTimeBubble(Drawable bubble) {
        mTimeBubble = bubble;
    }

    public void setChatTimeFontColor(int color) {
        mTimeColor = color;
    }

    public void scrollToEnd() {
        scrollToPosition(mAdapter.getItemCount() - 1);
        if (mNewMsgLister != null) mNewMsgLister.showNewMsg(false);
    }

    /** A new row: follow it when it is one's own or the list is at its end, else tell the lister. */
    void onAppended(MessageInfo info) {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        boolean atEnd = lm.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 2;
        if (info.getTimMessage().isSelf() || atEnd) scrollToEnd();
        else if (mNewMsgLister != null) mNewMsgLister.showNewMsg(true);
    }

    /** Copy for text; revoke for one's own messages, or any in a group where role is 300/400. */
    public void showItemPopMenu(int index, MessageInfo info, View view, int role) {
        V2TIMMessage msg = info.getTimMessage();
        if (msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) return;
        // Only copy and revoke are offered here, while TUIKit's own message popup also has a
        // delete entry.
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) menu.getMenu().add(0, 1, 0, "复制");
        if (msg.isSelf() || (msg.getGroupID() != null && role >= 300)) menu.getMenu().add(0, 2, 0, "撤回");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", msg.getTextElem().getText()));
            } else {
                V2TIMManager.getMessageManager().revokeMessage(msg, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
            }
            return true;
        });
        if (menu.getMenu().size() > 0) menu.show();
    }

    /** Messages after a header row at position 0, so message i sits at position i + 1. */
    public static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final MessageLayout mLayout;
        private final List<MessageInfo> mData = new ArrayList<>();

        MessageAdapter(MessageLayout layout) {
            mLayout = layout;
        }

        /** Replaces the rows; null empties the list. */
        public void setDataSource(List<MessageInfo> data) {
            mData.clear();
            if (data != null) mData.addAll(data);
            notifyDataSetChanged();
            if (!mData.isEmpty()) mLayout.scrollToEnd();
        }

        public void add(MessageInfo info) {
            mData.add(info);
            notifyItemInserted(mData.size());
            mLayout.onAppended(info);
        }

        @Override
        public int getItemCount() {
            return mData.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
            return new Row(mLayout, parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Row) {
                MessageInfo prev = position > 1 ? mData.get(position - 2) : null;
                ((Row) holder).bind(mData.get(position - 1), prev, position);
            }
        }
    }

    static class Row extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        private final MessageLayout mLayout;
        private final TextView mTime, mTips, mName, mTags, mLevel;
        private final LinearLayout mBody, mColumn;
        private final ShadeImageView mLeftAvatar, mRightAvatar;
        private final FrameLayout mContent;

        Row(MessageLayout layout, Context c) {
            super(new LinearLayout(c));
            mLayout = layout;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int p = ScreenUtil.getPxByDp(8);
            root.setPadding(p, p / 2, p, p / 2);
            mTime = centered(root);
            mTips = centered(root);
            mBody = new LinearLayout(c);
            root.addView(mBody);
            mLeftAvatar = new ShadeImageView(c);
            mBody.addView(mLeftAvatar);
            mColumn = new LinearLayout(c);
            mColumn.setOrientation(LinearLayout.VERTICAL);
            mColumn.setPadding(p, 0, p, 0);
            mBody.addView(mColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout nameLine = new LinearLayout(c);
            mColumn.addView(nameLine);
            mName = new TextView(c);
            mTags = new TextView(c);
            mLevel = new TextView(c);
            nameLine.addView(mName);
            nameLine.addView(mTags);
            nameLine.addView(mLevel);
            mTags.setPadding(p / 2, 0, 0, 0);
            mLevel.setPadding(p / 2, 0, p / 2, 0);
            mLevel.setTextColor(Color.WHITE);
            mContent = new FrameLayout(c);
            mColumn.addView(mContent);
            mRightAvatar = new ShadeImageView(c);
            mBody.addView(mRightAvatar);
        }

        private static TextView centered(LinearLayout root) {
            TextView t = new TextView(root.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            int p = ScreenUtil.getPxByDp(6);
            t.setPadding(p, p / 3, p, p / 3);
            root.addView(t, lp);
            return t;
        }

        @Override
        public void addMessageContentView(View view) {
            mContent.removeAllViews();
            mContent.addView(view);
        }

        void bind(MessageInfo info, MessageInfo prev, int position) {
            MessageLayout l = mLayout;
            V2TIMMessage m = info.getTimMessage();
            boolean showTime = prev == null || m.getTimestamp() - prev.getTimMessage().getTimestamp() > 300;
            mTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
            mTime.setText(DateFormat.format("MM-dd HH:mm", m.getTimestamp() * 1000));
            mTime.setTextColor(l.mTimeColor);
            mTime.setBackground(l.mTimeBubble);
            String name = !TextUtils.isEmpty(m.getNameCard()) ? m.getNameCard() : !TextUtils.isEmpty(m.getNickName()) ? m.getNickName() : m.getSender();
            boolean revoked = m.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            if (revoked || m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                mBody.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(revoked ? (m.isSelf() ? "你" : name) + " 撤回了一条消息" : m.getTextElem().getText());
                mTips.setTextColor(l.mTipsColor);
                mTips.setBackground(l.mTipsBubble);
                return;
            }
            mTips.setVisibility(View.GONE);
            mBody.setVisibility(View.VISIBLE);
            boolean self = m.isSelf();
            mColumn.setGravity(self ? Gravity.END : Gravity.START);
            ShadeImageView avatar = self ? mRightAvatar : mLeftAvatar;
            (self ? mLeftAvatar : mRightAvatar).setVisibility(View.INVISIBLE);
            avatar.setVisibility(View.VISIBLE);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getPxByDp(l.mAvatarSize[0]), ScreenUtil.getPxByDp(l.mAvatarSize[1])));
            avatar.setRadius(ScreenUtil.getPxByDp(l.mAvatarRadius));
            if (TextUtils.isEmpty(m.getFaceUrl())) avatar.setImageResource(l.mAvatarRes);
            else Glide.with(avatar.getContext()).load(m.getFaceUrl()).placeholder(l.mAvatarRes).into(avatar);
            avatar.setOnClickListener(v -> {
                if (l.mItemClick != null) l.mItemClick.onUserIconClick(v, getAdapterPosition(), info);
            });
            avatar.setOnLongClickListener(v -> {
                if (l.mItemClick != null) l.mItemClick.onUserIconLongClick(v, getAdapterPosition(), info);
                return true;
            });
            mName.setVisibility(self ? l.mRightNameVisibility : l.mLeftNameVisibility);
            mName.setText(name);
            bindTags(m);
            mContent.removeAllViews();
            mContent.setOnLongClickListener(v -> {
                if (l.mItemClick != null) l.mItemClick.onMessageLongClick(v, getAdapterPosition(), info);
                return true;
            });
            if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                TextView t = new TextView(mContent.getContext());
                t.setText(m.getTextElem().getText());
                t.setTextColor(self ? l.mRightFontColor : l.mLeftFontColor);
                // Bubbles here are fixed fill colours, unlike TUIKit's MessageLayout, which takes
                // left and right bubble drawables through setLeftBubble and setRightBubble.
                t.setBackgroundColor(self ? 0xFF3A8CFF : 0xFFF0F0F0);
                int p = ScreenUtil.getPxByDp(8);
                t.setPadding(p, p, p, p);
                t.setOnLongClickListener(v -> mContent.performLongClick());
                mContent.addView(t);
            } else if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                ImageView img = new ImageView(mContent.getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mContent.addView(img, new FrameLayout.LayoutParams(ScreenUtil.getPxByDp(120), ScreenUtil.getPxByDp(120)));
                Glide.with(img.getContext()).load(m.getImageElem().getPath()).into(img);
            } else if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && l.mDrawListener != null) {
                l.mDrawListener.onDraw(this, info);
            }
            // Sound, video, file and face messages, and custom ones with no draw listener, all end
            // up as this placeholder text, while TUIKit draws its own holders for voice, video,
            // file and face messages.
            if (mContent.getChildCount() == 0) {
                TextView t = new TextView(mContent.getContext());
                t.setText("[自定义消息]");
                mContent.addView(t);
            }
        }

        /** Tags the sender sent along (MsgExtraBean): group role, platform staff, VIP, level. */
        private void bindTags(V2TIMMessage m) {
            MsgExtraBean extra = null;
            try {
                extra = new Gson().fromJson(m.getCloudCustomData(), MsgExtraBean.class);
            } catch (Exception ignored) {
                // not sent by this kit
            }
            StringBuilder tags = new StringBuilder();
            LevelBean level = null;
            if (extra != null) {
                if (extra.getOwnerRole() == 400) tags.append("[群主]");
                else if (extra.getOwnerRole() == 300) tags.append("[管理员]");
                if (extra.getIsManager() == 1) tags.append("[官方]");
                if (extra.getOwnerIsVip() == 1) tags.append("[VIP]");
                level = extra.getRLevel();
            }
            mTags.setText(tags);
            if (level == null || TextUtils.isEmpty(level.getName())) {
                mLevel.setVisibility(View.GONE);
                return;
            }
            mLevel.setVisibility(View.VISIBLE);
            mLevel.setText(level.getName());
            try {
                String bg = level.getBackground();
                mLevel.setBackgroundColor(Color.parseColor(bg.startsWith("#") ? bg : "#" + bg));
            } catch (Exception e) {
                mLevel.setBackgroundColor(Color.GRAY);
            }
            mLevel.setOnClickListener(v -> {
                if (mLayout.mChatManager != null) mLayout.mChatManager.onLevelClick(m.getSender());
            });
        }
    }
}
