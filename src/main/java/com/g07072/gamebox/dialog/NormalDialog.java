/*
 * Shows a confirm dialog whose title, message and up to two button labels come from the argument
 * Bundle built by getBundle. The fragment lifecycle drives it in order: onAttach keeps the context
 * and inflater, and onCreateDialog inflates the layout, applies the cancel flags and sets the
 * window width. onActivityCreated then binds the views through ButterKnife and fills them from the
 * same arguments. Button taps go through viewClick to the BtnLister given by setLister, and the
 * dialog does not close itself on a tap.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class NormalDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    private BtnLister mBtnLister;
    /**
     * When true, onCreateDialog sizes the window from the screen height instead of the width. Only
     * the one-argument constructor sets it, so a fragment the system re-creates through the
     * no-argument constructor gets false.
     */
    boolean mIsLan = false;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.cancle)
    TextView mCancle;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    /**
     * Read from the arguments in both onCreateDialog and onActivityCreated. A missing key reads as
     * false, so without getBundle the dialog can be cancelled neither by back nor by an outside
     * touch.
     */
    private boolean mCanclable;
    private boolean mOutCanclable;


    public NormalDialog() {
    }

    public NormalDialog(boolean isLan) {
        mIsLan = isLan;
    }

    /**
     * Callbacks for the two buttons; viewClick calls neither when no listener was set.
     */
    public interface BtnLister {
        void cancle();

        void sure();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Kept for onCreateDialog, which runs after onAttach and needs both the context and the
        // inflater.
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(BtnLister lister) {
        this.mBtnLister = lister;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        // Inflated with no parent. mRootView must be set here because onActivityCreated, which
        // runs later, binds the views against it.
        mRootView = mInflater.inflate(R.layout.dialog_normal, null, false);
        dialog.setContentView(mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCanclable = arguments.getBoolean("canclelable");
            mOutCanclable = arguments.getBoolean("outcancle");
        }
        dialog.setCanceledOnTouchOutside(mOutCanclable);
        dialog.setCancelable(mCanclable);
        // Returning true for the back key consumes it, so pressing back never cancels the dialog
        // even when canclelable is true. Other keys fall through to normal handling.
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> keyCode == KeyEvent.KEYCODE_BACK);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the chosen screen size minus CommonUtils.dip2px(mContext, 80f). For
        // example, if getScreenWith returns 1080 and dip2px returns 240, the window is 840 pixels
        // wide and its height follows the content.
        if (mIsLan) {
            lp.width = CommonUtils.getScreenHeight(mContext) - CommonUtils.dip2px(mContext, 80f);
        } else {
            lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80f);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        return dialog;
    }


    /**
     * Builds the arguments that onCreateDialog and onActivityCreated read; pass the result to
     * setArguments before showing. The keys must match those read, including the spelling
     * canclelable.
     */
    public static Bundle getBundle(String title, String content, String cancle, String sure, boolean canclable, boolean outCanclable) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("cancle", cancle);
        bundle.putString("sure", sure);
        bundle.putBoolean("canclelable", canclable);
        bundle.putBoolean("outcancle", outCanclable);
        return bundle;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates NormalDialog_ViewBinding, which fills the @BindView fields and routes clicks to
        // viewClick; those fields are null before this runs.
        ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            String contents = arguments.getString("content");
            String cancle = arguments.getString("cancle");
            String sure = arguments.getString("sure");
            mCanclable = arguments.getBoolean("canclelable");
            mOutCanclable = arguments.getBoolean("outcancle");
            if (TextUtils.isEmpty(title)) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }
            // An empty or null message leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(contents)) {
                mContent.setText(contents);
            }
            // Each button branch also sets the divider, and the sure branch runs last, so the
            // divider's final state depends only on whether sure has text. With cancle set and
            // sure empty it ends hidden; with cancle empty and sure set it ends visible.
            if (TextUtils.isEmpty(cancle)) {
                mCancle.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
            } else {
                mCancle.setText(cancle);
                mCancle.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }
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
        // Only dispatches to the listener, leaving it to the listener's code to close the dialog.
        switch (view.getId()) {
            case R.id.cancle:
                if (mBtnLister != null) {
                    mBtnLister.cancle();
                }
                break;
            case R.id.sure:
                if (mBtnLister != null) {
                    mBtnLister.sure();
                }
                break;
        }
    }
}
