/*
 * Shows a full-width confirmation dialog for a sale. It displays the earning passed in the
 * arguments, lets the user request a verification code and hands the entered code to an
 * OnSellListener. Arguments are read in onCreate, so they must be attached before the fragment is
 * created, which the static factories do; initViews then builds the screen from them. The checkbox
 * gates both the send and confirm buttons, and BtnSendTimer locks the send button for a minute
 * after each request.
 */
package com.g07072.gamebox.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.Constant;

import okhttp3.Request;

public class DialogDealSellSure extends DialogFragment implements View.OnClickListener {
    /**
     * Argument key for the whole-number earning shown in the dialog; the trade-mode flag uses the
     * literal key "trade" instead.
     */
    public static final String TAG_EARNING = "EARNING";
    private LinearLayout llTips;
    /**
     * Stays 0 when no arguments were given or the key is absent, because Bundle.getInt returns 0
     * in that case.
     */
    private int earning=0;
    private boolean isTrade=false;
    private TextView textEarning;
    private Button btnSend;
    private Button btnCancel;
    private Button btnSure;
    private EditText editYzm;
    private CheckBox checkKnow;
    /**
     * Receives the code on confirm. It is a plain field, so setListener must be called on each
     * instance; with no listener, confirm does nothing beyond the length check.
     */
    private OnSellListener listener;
    private BtnSendTimer mBtnSendTimer;
    private TextView tvTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            earning = bundle.getInt(TAG_EARNING);
            isTrade=bundle.getBoolean("trade",false);
        }
        // One-minute countdown that ticks each second. It is created once per fragment and started
        // again on each send tap.
        mBtnSendTimer = new BtnSendTimer(60000, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_dealsell_sure, container, false);
        // Must run before the dialog's content is attached, which DialogFragment does after
        // onCreateView returns, so the dialog shows without a title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists once the dialog is shown, so the width is stretched to the full
        // screen width here while the current height is kept.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes
                ().height);
    }
    private void initViews(View view) {
        tvTips = view.findViewById(R.id.tv_tips);
        llTips=view.findViewById(R.id.ll_tips);
        // In trade mode the tip block is swapped for the single tip text.
        if(isTrade){
            llTips.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
        textEarning = view.findViewById(R.id.text_earning);
        // Shows the earning as a whole number; for example, 300 becomes 本次出售可得300平台币.
        textEarning.setText(String.format("本次出售可得%d平台币",earning));
        btnSend = view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnSure = view.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        editYzm = view.findViewById(R.id.edit_yzm);
        checkKnow = view.findViewById(R.id.check_know);
        // Ticking the box enables both send and confirm with the active look, and unticking
        // disables both. A code can therefore only be requested or submitted while the box is
        // ticked.
        checkKnow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    btnSend.setBackgroundResource(R.drawable.bt_bc_active);
                    btnSend.setClickable(true);
                    btnSure.setBackgroundResource(R.drawable.bt_bc_active);
                    btnSure.setClickable(true);
                }else {
                    btnSend.setBackgroundResource(R.drawable.bt_bc_inactive);
                    btnSend.setClickable(false);
                    btnSure.setBackgroundResource(R.drawable.bt_bc_inactive);
                    btnSure.setClickable(false);
                }
            }
        });
    }

    public void setListener(OnSellListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                getYZM();
                // The timer's first tick comes right away and disables the button, which blocks
                // another request for the next 60 seconds.
                mBtnSendTimer.start();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // Codes shorter than four characters are rejected with a prompt. For example,
                // "123" stops here while "1234" reaches the listener; this branch never dismisses
                // the dialog.
                if (editYzm.getText().toString().length() < 4) {
                    Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onSell(editYzm.getText().toString());
                }
                break;
        }
    }

    private void getYZM() {
        // Requests a code for the user in Constant.mId; the server's answer only reaches the user
        // when something fails.
        NetWork.getInstance().requestDealsellYZM(Constant.mId, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A null context means the fragment is no longer attached, so no toast can be
                // shown.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                // Only an "error" status produces feedback, showing the server's message from B;
                // any other status stays silent.
                if (response.getA().equals("error") && getContext() != null) {
                    Toast.makeText(getContext(), response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a normal-mode dialog tagged with the class name. The bundle may be null, in which case
     * the earning is 0.
     */
    public static DialogDealSellSure showDialog(FragmentTransaction ft, Bundle bundle) {
        DialogDealSellSure dealSellSure = generateInstance(bundle);
        dealSellSure.show(ft, DialogDealSellSure.class.getName());
        return dealSellSure;
    }
    /**
     * Writes the trade flag into the caller's bundle, so the bundle must be non-null and still
     * carries the flag afterwards.
     */
    public static DialogDealSellSure tradeShowDialog(FragmentTransaction ft, Bundle bundle) {
        bundle.putBoolean("trade",true);
        DialogDealSellSure dealSellSure = generateInstance(bundle);
        dealSellSure.show(ft, DialogDealSellSure.class.getName());
        return dealSellSure;
    }
    /**
     * Only attaches arguments; onCreate reads them when the fragment is created.
     */
    public static DialogDealSellSure generateInstance(Bundle bundle) {
        DialogDealSellSure dealSellSure = new DialogDealSellSure();
        dealSellSure.setArguments(bundle);
        return dealSellSure;
    }


    public interface OnSellListener {
        void onSell(String yzm);
    }

    /**
     * An inner class, so it reaches btnSend of the enclosing dialog on every tick and on finish.
     */
    class BtnSendTimer extends CountDownTimer {
        public BtnSendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSend.setClickable(false);
            btnSend.setBackgroundResource(R.drawable.bt_bc_inactive);
            // Shows whole seconds left, truncated; for example, 42,700 ms remaining shows 42秒.
            btnSend.setText(String.format("%d秒",millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            // Restores the send button's active look, clickability and label once the countdown
            // ends.
            btnSend.setClickable(true);
            btnSend.setBackgroundResource(R.drawable.bt_bc_active);
            btnSend.setText("发送验证码");
        }
    }
}
