// Stand-in for the forked TUIKit's InputLayout, built in code: a text box with send and "+"; the
// "+" row holds picture, red packet (福包), quick reply and customer service. Typing "@" in a group
// asks the app to pick a member; picked members are sent as @ mentions. When the user is muted
// the box is disabled and says so. There is no voice, file or video input here.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {
    public interface HongBaoLister {
        void sendHongBao();

        void kuaiJieReturn();
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    private final EditText mInput;
    private final Button mSend;
    private final LinearLayout mActions;
    private final TextView mHongBao, mKuaiJie, mKeFu;
    private final List<String> mAtIds = new ArrayList<>();
    private ChatLayout mChatLayout;
    private HongBaoLister mHongBaoLister;
    private onStartActivityListener mStartListener;
    private ActivityResultLauncher<String> mPicker;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        mInput = new EditText(context);
        row.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        row.addView(more);
        mSend = new Button(context);
        mSend.setText("发送");
        row.addView(mSend);
        mActions = new LinearLayout(context);
        mActions.setVisibility(GONE);
        addView(mActions);
        action("图片").setOnClickListener(v -> pickImage());
        mHongBao = action("福包");
        mHongBao.setOnClickListener(v -> {
            if (mHongBaoLister != null) mHongBaoLister.sendHongBao();
        });
        mKuaiJie = action("快捷回复");
        mKuaiJie.setVisibility(GONE);
        mKuaiJie.setOnClickListener(v -> {
            if (mHongBaoLister != null) mHongBaoLister.kuaiJieReturn();
        });
        mKeFu = action("客服");
        mKeFu.setVisibility(GONE);
        more.setOnClickListener(v -> mActions.setVisibility(mActions.getVisibility() == VISIBLE ? GONE : VISIBLE));
        mSend.setOnClickListener(v -> send());
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && isGroup() && mStartListener != null)
                    mStartListener.onStartGroupMemberSelectActivity();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private TextView action(String text) {
        Button b = new Button(getContext());
        b.setText(text);
        mActions.addView(b);
        return b;
    }

    /** Set by ChatLayout.initDefault: where messages go. */
    public void bind(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
    }

    private boolean isGroup() {
        return mChatLayout != null && mChatLayout.getChatInfo() != null
                && mChatLayout.getChatInfo().getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty() || mChatLayout == null) return;
        MessageInfo info = mAtIds.isEmpty() ? MessageInfoUtil.buildTextMessage(text) : MessageInfoUtil.buildTextAtMessage(text, mAtIds);
        mChatLayout.sendMessage(info, false);
        mInput.setText("");
        mAtIds.clear();
    }

    private void pickImage() {
        if (!(getContext() instanceof ComponentActivity) || mChatLayout == null) return;
        if (mPicker == null) {
            mPicker = ((ComponentActivity) getContext()).getActivityResultRegistry().register("tuikit_image_" + hashCode(),
                    new ActivityResultContracts.GetContent(), uri -> {
                        if (uri != null) mChatLayout.sendMessage(MessageInfoUtil.buildImageMessage(uri.toString()), false);
                    });
        }
        mPicker.launch("image/*");
    }

    /** hint null enables the box; otherwise it is disabled and shows hint. */
    public void setMuted(String hint) {
        mInput.setEnabled(hint == null);
        mSend.setEnabled(hint == null);
        mInput.setHint(hint);
    }

    public void setHongBaoLister(HongBaoLister lister) {
        mHongBaoLister = lister;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartListener = listener;
    }

    public void setOnKeFuClickLister(View.OnClickListener listener) {
        mKeFu.setVisibility(VISIBLE);
        mKeFu.setOnClickListener(listener);
    }

    public void disableKuaiJieReturn(boolean disable) {
        mKuaiJie.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableFuBaoAction(boolean disable) {
        mHongBao.setVisibility(disable ? GONE : VISIBLE);
    }

    /** No voice input in this stand-in: nothing to show or hide. */
    public void disableAudioInput(boolean disable) {
    }

    /** No file sending in this stand-in: nothing to show or hide. */
    public void disableSendFileAction(boolean disable) {
    }

    /** No video recording in this stand-in: nothing to show or hide. */
    public void disableVideoRecordAction(boolean disable) {
    }

    /** No video calls in this stand-in: nothing to show or hide. */
    public void disableVideoCallAction(boolean disable) {
    }

    /** Inserts text at the cursor. */
    public void updateInputText(String text) {
        mInput.getText().insert(Math.max(0, mInput.getSelectionStart()), text);
    }

    /** Inserts a picked member's name and mentions that user when the text is sent. */
    public void updateInputText(String name, String userId) {
        updateInputText(name + " ");
        mAtIds.add(userId);
    }
}
