package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the values captured at creation and passes them, with the view and focus state, to
 * GameCommentView._lambda$commentClick$8 on every focus change.
 */
public final class CommentFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Shared by reference, so any flag change is seen by every holder of this AtomicBoolean.
     */
    public final AtomicBoolean atomicFlag;
    public final RelativeLayout relativeLayout;
    public final ImageView imageView;
    public final boolean flag;
    public final RecyclerView recyclerView;
    public final EditText editText;

    public CommentFocusChangeListener(AtomicBoolean atomicFlag, RelativeLayout relativeLayout, ImageView imageView, boolean flag, RecyclerView recyclerView, EditText editText) {
        this.atomicFlag = atomicFlag;
        this.relativeLayout = relativeLayout;
        this.imageView = imageView;
        this.flag = flag;
        this.recyclerView = recyclerView;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        GameCommentView._lambda$commentClick$8(this.atomicFlag, this.relativeLayout, this.imageView, this.flag, this.recyclerView, this.editText, view, hasFocus);
    }
}
