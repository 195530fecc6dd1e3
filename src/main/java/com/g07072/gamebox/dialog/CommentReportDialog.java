/*
 * Shows a bottom-anchored sheet with copy, cancel and report rows. Its type, content text and
 * copy-row visibility come from the Bundle built by getBundle. onAttach must run before
 * onCreateDialog, which inflates the layout into mRootView. onActivityCreated binds mCopyLin
 * against that root and reads the arguments. Every tap dismisses the sheet first and then copies
 * the content, does nothing more, or passes the type to the ClickLister.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class CommentReportDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private ClickLister mClickLister;

    /**
     * These hold the argument values read in onActivityCreated and stay null or false when no
     * arguments were set.
     */
    private String mTypeStr;
    private String mContentStr;
    private boolean mShowCopy;

    private View mRootView;

    @BindView(R.id.copy_lin)
    LinearLayout mCopyLin;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(ClickLister clickLister) {
        mClickLister = clickLister;
    }

    /**
     * The keys match the reads in onActivityCreated; showCopy decides whether the copy row is
     * visible.
     */
    public static Bundle getBundle(String type, String content, boolean showCopy) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("content", content);
        bundle.putBoolean("showCopy", showCopy);
        return bundle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge,
        // and the window animation applies to showing and hiding it.
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        dialog.setContentView(mRootView = mInflater.inflate(R.layout.dialog_comment_report, null, false));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ButterKnife.bind(this, mRootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTypeStr = bundle.getString("type");
            mContentStr = bundle.getString("content");
            mShowCopy = bundle.getBoolean("showCopy");
        }

        // With no arguments mShowCopy stays false, so the copy row is hidden.
        if (mShowCopy) {
            mCopyLin.setVisibility(View.VISIBLE);
        } else {
            mCopyLin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.copy_lin, R.id.cancle_lin, R.id.report_lin})
    public void viewClick(View view) {

        // dismiss runs for every row before the switch, which is why the cancel case needs no code
        // of its own.
        dismiss();

        switch (view.getId()) {
            case R.id.copy_lin:
                // mContentStr is null when no arguments were set.
                CommonUtils.copyContent(mContentStr);
                break;
            case R.id.cancle_lin:

                break;
            case R.id.report_lin:
                // The report callback only runs when setLister has been called on this instance.
                if (mClickLister != null) {
                    mClickLister.report(mTypeStr);
                }
                break;
        }

    }

    /**
     * report receives the type string passed to getBundle, unchanged.
     */
    public interface ClickLister {
        void report(String typeStr);
    }

}
