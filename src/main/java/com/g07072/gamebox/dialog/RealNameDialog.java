/*
 * Shows a real-name verification notice whose text contains a clickable policy link, with a
 * confirm button and an optional close icon, and reports each action to a BtnLister. Its behaviour
 * comes from the arguments Bundle built by getBundle: two booleans set cancel and touch-outside
 * cancel, and status 1 hides the close icon. Both onCreateDialog and onActivityCreated read these
 * keys, so the arguments must be set before the dialog is created. Every listener call is
 * null-checked, so clicks without a listener do nothing beyond dismissing on close.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

//实名认证提示
public class RealNameDialog extends DialogFragment {

    private Context mContext;
    private LayoutInflater mInflater;
    private BtnLister mBtnLister;
    private View mRootView;
    /**
     * Both flags stay false when no arguments are given, which leaves the dialog not cancellable.
     */
    private boolean mCanclable;
    private boolean mOutCanclable;
    /**
     * This defaults to 2 when the status key is absent; only the value 1 changes anything.
     */
    private int mStatus;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.img_close)
    ImageView mCloseImg;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLister(BtnLister listener) {
        mBtnLister = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        mRootView = mInflater.inflate(R.layout.dialog_realname_notice, null, false);
        dialog.setContentView(mRootView);
        Bundle args = getArguments();
        if (args != null) {
            // The keys must match the spellings in getBundle exactly, or getBoolean returns false.
            mCanclable = args.getBoolean("canclelable");
            mOutCanclable = args.getBoolean("outcancle");
        }
        dialog.setCanceledOnTouchOutside(mOutCanclable);
        dialog.setCancelable(mCanclable);
        // The back key is consumed before the dialog's own cancel handling, so back does not close
        // the dialog whatever mCanclable is.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK ? true : false);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus what CommonUtils.dip2px returns for 80, and the
        // height wraps the content.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 80);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Builds the arguments that onCreateDialog and onActivityCreated read back. A status of 1
     * hides the close icon, and any other value leaves it shown.
     */
    public static Bundle getBundle(int status, boolean canclelable, boolean outcancle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canclelable", canclelable);
        bundle.putBoolean("outcancle", outcancle);
        bundle.putInt("status", status);//1：强制弹窗，不显示关闭按钮
        return bundle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        String str = "根据国家最新政策要求，请您立即完成实名认证；未完成实名认证的玩家将无法进行游戏！详情请查看《防沉迷政策》。";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ZhengCeClick zhengce = new ZhengCeClick();
        // The text is counted as 10 + 1 + 10 + 1 + 17 + 1 + 5 = 45 characters before 《. Offsets 45
        // to 52 therefore cover the seven characters 《防沉迷政策》, and editing str means recounting
        // them.
        builder.setSpan(zhengce, 45, 52, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the tint painted on a tapped span.
        mContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTxt.setHighlightColor(CommonUtils.getColor(R.color.transparent));
        mContentTxt.setText(builder);

        // Made visible first, so the status check alone decides whether it is hidden; with no
        // arguments it stays visible.
        mCloseImg.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCanclable = bundle.getBoolean("canclelable");
            mOutCanclable = bundle.getBoolean("outcancle");
            // A missing status reads as 2, which keeps the close icon visible.
            mStatus = bundle.getInt("status", 2);
            if (mStatus == 1){
                mCloseImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 政策点击
     */
    private class ZhengCeClick extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(CommonUtils.getColor(R.color.bool_bule));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mBtnLister != null) {
                mBtnLister.zhengCeClick();
            }
        }
    }

    @OnClick({R.id.btn, R.id.img_close})
    public void viewClick(View view) {
        switch (view.getId()) {
            // The dialog is dismissed before cancelClick runs, so the callback happens after the
            // dismiss request.
            case R.id.img_close:
                dismiss();
                if (mBtnLister != null) {
                    mBtnLister.cancelClick();
                }
                break;
            case R.id.btn:
                if (mBtnLister != null) {
                    // Confirming does not dismiss the dialog; it stays open unless the listener
                    // closes it.
                    mBtnLister.sureClick();

                }
                break;
        }
    }

    public interface BtnLister {
        void zhengCeClick();

        void cancelClick();

        void sureClick();
    }

}
