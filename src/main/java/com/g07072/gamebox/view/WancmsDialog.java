/*
 * Builds a two-button dialog whose title, body and confirm label depend on mType. onCreate
 * inflates the layout and, for any type other than 1, puts the view passed earlier to setView into
 * the wancms_input frame. Both buttons call the listener given to setClicklistener without a null
 * check, so it must be set before either button is tapped. A static weak reference holds the
 * newest instance so that closeKeyboard can reach it.
 */
package com.g07072.gamebox.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.g07072.gamebox.R;

import java.lang.ref.WeakReference;

/**
 * Type 1 shows a claimed gift code and copies it on confirm; type 2 asks for a new nickname in
 * the EditText given by setView. Confirm hands the code or the typed text to doBind.
 */
public class WancmsDialog extends AlertDialog {
    /**
     * Weak, so this static does not keep the last dialog or its context alive. Each constructor
     * overwrites it, so only the newest dialog can be reached.
     */
    private static WeakReference<WancmsDialog> sLast;
    private final String mCode;
    private final int mType;
    private View mInputView;
    private ClickListenerInterface mClickListener;

    public WancmsDialog(Context context, String code, int type) {
        super(context);
        mCode = code;
        mType = type;
        sLast = new WeakReference<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wancms, null);
        setContentView(view);
        TextView title = view.findViewById(R.id.wancms_title);
        TextView content = view.findViewById(R.id.wancms_content);
        TextView sure = view.findViewById(R.id.wancms_sure);
        // Every type other than 1 takes the nickname branch, including types that are not 2.
        if (mType == 1) {
            title.setText("领取成功");
            content.setText(mCode);
            sure.setText("复制");
        } else {
            title.setText("修改昵称");
            content.setVisibility(View.GONE);
            if (mInputView != null) {
                ((FrameLayout) view.findViewById(R.id.wancms_input)).addView(mInputView);
                // Clears FLAG_ALT_FOCUSABLE_IM so that the soft keyboard can open for the added
                // input view.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
        view.findViewById(R.id.wancms_cancel).setOnClickListener(v -> mClickListener.doCancel());
        // For the nickname type the input view is cast to EditText, so setView must have been
        // given an EditText. The typed text is trimmed before doBind receives it.
        sure.setOnClickListener(v -> mClickListener.doBind(mType == 1 ? mCode
                : ((EditText) mInputView).getText().toString().trim()));
    }

    /**
     * Only stores the view. onCreate is what adds it, so this must be called before the dialog is
     * first shown.
     */
    @Override
    public void setView(View view) {
        mInputView = view;
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        mClickListener = clickListener;
    }

    public void hintKeyboard() {
        // Does nothing when no input view was set. Otherwise it uses that view's window token to
        // hide the keyboard.
        if (mInputView != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the dialog made last.
     */
    public static void closeKeyboard() {
        // Null if no dialog has been made yet, or if the last one has been garbage-collected.
        WancmsDialog dialog = sLast == null ? null : sLast.get();
        if (dialog != null) {
            dialog.hintKeyboard();
        }
    }

    public interface ClickListenerInterface {
        void doCancel();

        void doBind(String text);
    }
}
