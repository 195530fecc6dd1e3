/*
 * Bottom-anchored dialog with three option views whose ids are day, week and year; it reports the
 * chosen one to a JinYanReturn listener. Callers build the arguments with getBundle and register
 * the listener with setLister before showing the dialog. onAttach keeps the context and inflater,
 * onCreateDialog inflates the layout and sizes the window, and onActivityCreated binds the views
 * and reads the arguments back. A click on any option dismisses the dialog and passes a type code
 * together with the stored position, uid, nickname and search flag.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

public class JinYanDialog extends DialogFragment {
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    private JinYanReturn mJinYanReturnReturn;
    private int mPosition;
    private String mUid, mNickName;
    private boolean mIsSearch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_jinyan_select, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is the screen width minus dip2px(20); if that call returns 60 on a 1080px-wide
        // screen, the dialog is 1020px wide, and with BOTTOM gravity the y offset lifts it 10dp
        // above the bottom edge.
        attributes.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 20);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.y = CommonUtils.dip2px(mContext, 10);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    public void setLister(JinYanReturn jinyan) {
        mJinYanReturnReturn = jinyan;
    }

    public static Bundle getBundle(int position, String id, String name, boolean isSearch) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("uid", id);
        bundle.putString("nickName", name);
        bundle.putBoolean("isSearch", isSearch);
        return bundle;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding needs mRootView, which onCreateDialog sets, so this must run after the dialog is
        // created. The getArguments() reads need the dialog to have been given a getBundle result.
        ButterKnife.bind(this, mRootView);

        mPosition = getArguments().getInt("position");
        mUid = getArguments().getString("uid");
        mNickName = getArguments().getString("nickName");
        mIsSearch = getArguments().getBoolean("isSearch");
    }

    @OnClick({R.id.day_txt, R.id.week_txt, R.id.year_txt, R.id.cancle_txt})
    public void viewClick(View view) {
        // The dialog is dismissed on every click, so cancle_txt, which matches no case, only
        // closes it. The other ids map to type 1, 2 and 3 and need setLister to have been called.
        dismiss();
        switch (view.getId()) {
            case R.id.day_txt:
                mJinYanReturnReturn.jinyan(1, mPosition, mUid, mNickName, mIsSearch);
                break;
            case R.id.week_txt:
                mJinYanReturnReturn.jinyan(2, mPosition, mUid, mNickName, mIsSearch);
                break;
            case R.id.year_txt:
                mJinYanReturnReturn.jinyan(3, mPosition, mUid, mNickName, mIsSearch);
                break;
        }
    }

    public interface JinYanReturn {
        void jinyan(int type, int position, String uid, String nickName, boolean isSearch);
    }
}
