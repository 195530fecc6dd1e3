/*
 * An edit text limited to six numeric characters whose text watcher calls the listener after each
 * change: onInput every time, then onComplete whenever the text has reached six.
 */
package com.g07072.gamebox.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit SMS code: reports every change, and the whole code once all digits are in.
 */
public class VerificationCodeInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private OnInputListener mListener;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six characters at most, so the equality below is the
        // only complete case.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported later.
                if (mListener == null) {
                    return;
                }
                mListener.onInput();
                if (s.length() == LENGTH) {
                    // Fires each time an edit leaves six digits, so deleting one digit and
                    // retyping it reports the code again.
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
