/*
 * Shows a centred notice dialog and reports button taps to a BtnLister set through setLister. Its
 * title, body and up to two button labels come from the argument Bundle built by getBundle.
 * onAttach must run before onCreateDialog, which uses the stored context and inflater to inflate
 * the layout into mRootView and to apply the cancel flags and window width. onActivityCreated then
 * binds views with ButterKnife against that same root and fills them from the arguments. The
 * cancel and sure taps only notify the listener and never dismiss the dialog, while tapping the
 * select row saves a flag through Util.saveIsCloudNotShowNotice.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Util;

public class CloudNoticeDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private BtnLister mBtnLister;
    private boolean mCanclable;
    private boolean mOutCanclable;
    private View mRootView;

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
    @BindView(R.id.select_lin)
    LinearLayout mSelectLin;
    @BindView(R.id.select_img)
    ImageView mSelectImg;
    
    /**
     * When true, the window width is taken from the screen height instead of the screen width.
     */
    boolean mIsLan = false;

    public CloudNoticeDialog() {
    }

    /**
     * The flag lives only in this field and not in the arguments, so an instance the framework
     * recreates through the no-argument constructor starts with false.
     */
    public CloudNoticeDialog(boolean mIsLan) {
        this.mIsLan = mIsLan;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(BtnLister btnLister) {
        mBtnLister = btnLister;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        // mRootView is kept because onActivityCreated binds the annotated views against it, so
        // binding depends on this call having run first.
        dialog.setContentView(mRootView = mInflater.inflate(R.layout.dialog_cloud_notice, null, false));
        Bundle args = getArguments();
        // With no arguments both flags keep their default of false, giving a dialog that neither
        // cancels on outside touch nor is marked cancelable.
        if (args != null) {
            mCanclable = args.getBoolean("canclelable");
            mOutCanclable = args.getBoolean("outcancle");
        }
        dialog.setCanceledOnTouchOutside(mOutCanclable);
        dialog.setCancelable(mCanclable);
        // The listener consumes the back key, so back never closes the dialog even when the
        // canclelable flag is true.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if(mIsLan){
            // For example, on a screen 1080 px wide where 80 dp converts to 240 px, the window is
            // 840 px wide and its height follows the content.
            params.width = CommonUtils.getScreenHeight(mContext) - CommonUtils.dip2px(mContext, 80);
        }else{
            params.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * The keys written here must match the keys read in onCreateDialog and onActivityCreated. A
     * null or empty string hides the matching title or button.
     */
    public static Bundle getBundle(String title, String content, String cancle, String sure, boolean canclabel, boolean outCancle) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("cancle", cancle);
        bundle.putString("sure", sure);
        bundle.putBoolean("canclelable", canclabel);
        bundle.putBoolean("outcancle", outCancle);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This needs mRootView from onCreateDialog; binding earlier would find no views.
        ButterKnife.bind(this, mRootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String titleStr = bundle.getString("title");
            String contentStr = bundle.getString("content");
            String cancleStr = bundle.getString("cancle");
            String sureStr = bundle.getString("sure");
            // The flags are read again here but only stored; the dialog's behaviour was already
            // set in onCreateDialog.
            mCanclable = bundle.getBoolean("canclelable");
            mOutCanclable = bundle.getBoolean("outcancle");

            if (TextUtils.isEmpty(titleStr)) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setText(titleStr);
                mTitle.setVisibility(View.VISIBLE);
            }

            // An empty content string leaves whatever text the layout gives the content view.
            if (!TextUtils.isEmpty(contentStr)) {
                mContent.setText(contentStr);
            }

            // mBottomLine is shared by both buttons, and the sure block runs last, so its result
            // decides. For example, cancel "No" with an empty sure hides the line, while an empty
            // cancel with sure "OK" shows it.
            if (TextUtils.isEmpty(cancleStr)) {
                mCancle.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
            } else {
                mCancle.setText(cancleStr);
                mCancle.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(sureStr)) {
                mSure.setVisibility(View.GONE);
                mBottomLine.setVisibility(View.GONE);
            } else {
                mSure.setText(sureStr);
                mSure.setVisibility(View.VISIBLE);
                mBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancel and sure taps do nothing when no listener has been set.
     */
    @OnClick({R.id.cancle, R.id.sure, R.id.select_lin})
    public void viewClick(View view){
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
            case R.id.select_lin:
                // The row's on/off state is stored in its content description. Only the exact text
                // "no" switches it to "yes"; any other value switches it to "no", and each switch
                // saves the matching boolean.
                if(mSelectLin.getContentDescription().toString().equals("no")){
                    mSelectLin.setContentDescription("yes");
                    mSelectImg.setImageResource(R.drawable.icon_oval_yes);
                    Util.saveIsCloudNotShowNotice(mContext, true);
                }else{
                    mSelectLin.setContentDescription("no");
                    mSelectImg.setImageResource(R.drawable.icon_oval_no);
                    Util.saveIsCloudNotShowNotice(mContext, false);
                }
                break;
        }
    }


    /**
     * Callbacks for the two buttons; neither receives the dialog, so a caller that wants it closed
     * must dismiss it itself.
     */
    public interface BtnLister {
        public void cancle();

        public void sure();
    }

}
