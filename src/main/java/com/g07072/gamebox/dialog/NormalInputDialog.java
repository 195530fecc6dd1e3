/*
 * Shows a dialog with a single text field, an optional title and up to two buttons, configured
 * from the Bundle built by getBundle. onAttach keeps the context and inflater, and onCreateDialog
 * inflates the layout and applies the cancel flags and a width. onActivityCreated binds the views
 * through ButterKnife and fills in the text, hint, length limit and button labels. A tap goes to
 * viewClick, which hands the field's current text to BtnLister.sure, or simply closes the dialog
 * when no listener is set.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class NormalInputDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Set by setLister. It stays null for a dialog the system re-creates, and in that case
     * viewClick only dismisses.
     */
    private BtnLister mBtnLister;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.cancle)
    TextView mCancle;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    /**
     * Both flags come from the arguments, and a missing key reads as false.
     */
    private boolean mCanclable;
    private boolean mOutCanclable;


    /**
     * sure receives the field's text at the moment of the tap. Neither callback closes the dialog,
     * so the listener decides.
     */
    public interface BtnLister {
        void cancle();

        void sure(String content);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(BtnLister lister) {
        this.mBtnLister = lister;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        // mRootView must be set here because onActivityCreated runs afterwards and binds against
        // it.
        mRootView = mInflater.inflate(R.layout.dialog_normal_input, null, false);
        dialog.setContentView(mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCanclable = arguments.getBoolean("canclelable");
            mOutCanclable = arguments.getBoolean("outcancle");
        }
        dialog.setCanceledOnTouchOutside(mOutCanclable);
        dialog.setCancelable(mCanclable);
        // Consuming the back key keeps back presses from cancelling the dialog, whatever
        // canclelable says.
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> keyCode == KeyEvent.KEYCODE_BACK);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the screen width minus dip2px(80f), and the height wraps the content. For
        // example, values of 1080 and 240 give a window 840 pixels wide.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        return dialog;
    }


    /**
     * A maxLength of zero or less means no limit, and a null defaultContent or hint shows as
     * empty. Every key must match those read in onActivityCreated.
     */
    public static Bundle getBundle(String title, String defaultContent, String hint, int maxLength, String cancle, String sure, boolean canclable, boolean outCanclable) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cancle", cancle);
        bundle.putString("sure", sure);
        bundle.putString("hint", hint);
        bundle.putString("defaultContent", defaultContent);
        bundle.putInt("maxLength", maxLength);
        bundle.putBoolean("canclelable", canclable);
        bundle.putBoolean("outcancle", outCanclable);
        return bundle;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Populates mTitle, mContent and the button fields through NormalInputDialog_ViewBinding;
        // they are null until this runs.
        ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            String cancle = arguments.getString("cancle");
            String sure = arguments.getString("sure");
            String defaultContent = arguments.getString("defaultContent");
            mCanclable = arguments.getBoolean("canclelable");
            mOutCanclable = arguments.getBoolean("outcancle");
            String hint = arguments.getString("hint");
            int maxLength = arguments.getInt("maxLength");
            // The text is set before the length filter, so a default longer than maxLength is
            // shown in full and the filter only limits later edits.
            mContent.setText(defaultContent == null ? "" : defaultContent);
            // getInt returns 0 when the key is missing, so an absent limit also skips setFilters
            // and leaves any filters from the layout in place.
            if (maxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
                mContent.setFilters(filters);
            }
            mContent.setHint(hint == null ? "" : hint);
            if (TextUtils.isEmpty(title)) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(cancle)) {
                mCancle.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
            } else {
                mCancle.setText(cancle);
                mCancle.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }
            // Because this branch runs after the cancle branch, the divider ends visible exactly
            // when sure has text.
            if (TextUtils.isEmpty(sure)) {
                mSure.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
            } else {
                mSure.setText(sure);
                mSure.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.cancle, R.id.sure})
    public void viewClick(View view) {
        // setLister must be called before the dialog is shown. A dialog that the system re-created
        // has lost its caller's listener, so its buttons only close it.
        if (mBtnLister == null) {
            dismiss();
            return;
        }
        // The text is read at tap time, so it reflects the user's edits within any length filter
        // that was set.
        switch (view.getId()) {
            case R.id.cancle:
                mBtnLister.cancle();
                break;
            case R.id.sure:
                mBtnLister.sure(mContent.getText().toString());
                break;
        }
    }
}
