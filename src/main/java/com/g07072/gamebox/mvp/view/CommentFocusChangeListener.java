/*
 * Adapts View.OnFocusChangeListener to the static GameCommentView.onCommentInputFocusChange
 * handler. It stores the comment-input widgets and flags given at construction and passes them,
 * with the focused view and its new focus state, on each focus change.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the values captured at creation and passes them, with the view and focus state, to
 * GameCommentView.onCommentInputFocusChange on every focus change.
 */
public final class CommentFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * The AtomicBoolean instance passed in is kept as is, so any change the handler makes to it is
     * seen by every holder of that reference on later focus events.
     */
    public final AtomicBoolean isFirst;
    public final RelativeLayout allEmoji;
    public final ImageView emojiImg;
    public final boolean isPic;
    public final RecyclerView recyclerViewPic;
    public final EditText edit;

    public CommentFocusChangeListener(AtomicBoolean isFirst, RelativeLayout allEmoji, ImageView emojiImg, boolean isPic, RecyclerView recyclerViewPic, EditText edit) {
        this.isFirst = isFirst;
        this.allEmoji = allEmoji;
        this.emojiImg = emojiImg;
        this.isPic = isPic;
        this.recyclerViewPic = recyclerViewPic;
        this.edit = edit;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        GameCommentView.onCommentInputFocusChange(this.isFirst, this.allEmoji, this.emojiImg, this.isPic, this.recyclerViewPic, this.edit, view, hasFocus);
    }
}
