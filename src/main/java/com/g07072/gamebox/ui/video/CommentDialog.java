/*
 * Builder for a comment-input dialog that cannot be cancelled. The constructor inflates
 * dialog_comment and routes both the confirm button and the close view to onClick. Any click
 * dismisses the dialog first. On confirm, empty input shows a toast and skips the callback;
 * otherwise the registered OnListener receives the entered text.
 */
package com.g07072.gamebox.ui.video;

import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.Util;

public class CommentDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {

    private EditText etInput;
    private TextView btnConfirm;
    private View viewClose;
    private OnListener mListener;

    public CommentDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_comment);
        etInput = findViewById(R.id.et_input);
        btnConfirm = findViewById(R.id.btn_confirm);
        viewClose = findViewById(R.id.view_close);
        btnConfirm.setOnClickListener(this);
        viewClose.setOnClickListener(this);
        this.setCancelable(false);

    }

    public CommentDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_confirm){
            // Only zero-length input is rejected, so whitespace-only text still reaches the
            // listener.
            if (etInput.getText().toString().length() == 0){
                Util.toast(getContext(), "评论不能为空");
                return;
            }
            if (mListener != null){
                mListener.onConfirm(etInput.getText().toString());
            }
        }
    }

    public interface OnListener{
        void onConfirm(String str);
    }
}
