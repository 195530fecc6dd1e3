/*
 * Shows the result of an account recovery: the amount, the voucher name and the game it applies
 * to, taken from a RecycleBean. The bean travels as a Parcelable in the fragment arguments set by
 * getInstance, so it is still there when the fragment is recreated. onActivityCreated binds the
 * views, hides two of them and fills the rest. The only button, sure_ok, dismisses the dialog,
 * which cannot be cancelled otherwise.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.RecycleBean;
import com.g07072.gamebox.util.CommonUtils;

public class RecycleResultDialog extends DialogFragment {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.lq_btn)
    TextView mLqBtn;
    @BindView(R.id.djq_time)
    TextView mTime;
    @BindView(R.id.game_num)
    TextView mNum;
    @BindView(R.id.game_name)
    TextView mName;


    /**
     * Use this instead of the constructor, because onActivityCreated looks up the bean under the
     * "data" key set here.
     */
    public static RecycleResultDialog getInstance(RecycleBean data) {
        RecycleResultDialog instance = new RecycleResultDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the dialog_pys_2 style, and the cancel calls below block back and outside touches.
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_recycle_result, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus what CommonUtils.dip2px returns for 40, and the
        // window is centered.
        lp.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        // These two views are hidden every time, whatever the data says.
        mLqBtn.setVisibility(View.GONE);
        mNum.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            RecycleBean data = arguments.getParcelable("data");
            // With no bean, or a bean whose getSuccess() is null, the three texts keep their
            // layout values.
            if (data != null && (data.getSuccess() != null)){
                RecycleBean.Item item = data.getSuccess();
                // Each null field falls back to a default: money shows "0", the voucher name shows
                // empty, and a null game name shows 适用于：[].
                mMoney.setText(item.getMoney()== null ? "0":item.getMoney());//金额
                mTime.setText(item.getDjq_name() == null ? "":item.getDjq_name());//代金券名
                mName.setText("适用于：[" + (item.getGamename() != null ? item.getGamename(): "") + "]");//适用游戏
            }
        }
    }

    @OnClick({R.id.sure_ok})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.sure_ok:
                // Dismissing here is the only way to close the dialog, since it cannot be
                // cancelled.
                dismiss();
                break;
        }
    }

}
