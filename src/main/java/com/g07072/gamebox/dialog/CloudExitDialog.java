/*
 * Shows a cancelable bottom sheet telling the user a game was closed and why. Callers pass the
 * reason through getBundle as fragment arguments. onActivityCreated binds the views, reads the
 * reason back under the same "content_str" key and builds the message. The sure button dismisses
 * the sheet. onAttach must already have run, since onCreateDialog uses its context and inflater.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;

public class CloudExitDialog extends DialogFragment {
    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The reason text read from the arguments; it stays null when no arguments were set.
     */
    private String mStr;

    @BindView(R.id.content_txt)
    TextView mContentTxt;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_cloud_exit, null, false);
        dialog.setContentView(mRootView);
        // Unlike the notice sheet, outside touches and the back key both close this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        mWindow.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    /**
     * The returned Bundle is read back through getArguments, so the key here must match the one
     * used there.
     */
    public static Bundle getBundle(String str){
        Bundle mBundle = new Bundle();
        mBundle.putString("content_str",str);
        return mBundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        Bundle mBundle = getArguments();
        if (mBundle!=null) {
            mStr = mBundle.getString("content_str");
        }

        // For example, a reason X gives 因为X，已为您关闭了游戏，请尝试重新启动游戏~. With no arguments the
        // concatenation prints "null" in X's place.
        mContentTxt.setText("因为"+mStr+"，已为您关闭了游戏，请尝试重新启动游戏~");
    }

    @OnClick(R.id.sure)
    public void viewClick(View view) {
        dismiss();
    }


}
