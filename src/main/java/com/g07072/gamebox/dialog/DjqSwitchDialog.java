/*
 * Builds a centred dialog from the voucher item passed in through getBundle and shows the item's
 * balance, name and picture. The target game starts empty. Tapping the new-game image calls
 * BtnLister.selectGame, and the host is expected to answer with setGameInfo. The button validates
 * the typed amount against the balance and the chosen game before passing the source id, target id
 * and amount text to btnClick. The listener must be set with setClickLister before either view is
 * tapped.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqYuEBean;
import com.g07072.gamebox.bean.SearchGameBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Moves part of one game's voucher balance (the item in the arguments) to another game the user
 * picks.
 */
public class DjqSwitchDialog extends DialogFragment {
    @BindView(R.id.money_txt)
    TextView mMoneyTxt;
    @BindView(R.id.now_img)
    ImageView mNowImg;
    @BindView(R.id.new_img)
    ImageView mNewImg;
    @BindView(R.id.input_money)
    EditText mInputMoney;

    /**
     * Captured in onAttach, which the fragment lifecycle runs before onCreateDialog, so it is set
     * by the time the dialog is built.
     */
    private Context mContext;
    private TextView mNewName;
    private DjqYuEBean.Item mItem;
    /**
     * The id of the target game. It stays empty until setGameInfo runs, and the button refuses to
     * submit while it is empty.
     */
    private String mNewGid = "";
    private BtnLister mLister;

    /**
     * Builds the arguments this dialog needs. onCreateDialog reads the "item" key back, so the
     * dialog must be given this bundle before it is shown.
     */
    public static Bundle getBundle(DjqYuEBean.Item item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        return bundle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_djq_switch, null, false);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Binds the @BindView fields and the @OnClick handler to views in root. mMoneyTxt and
        // mNowImg are used below, so this call must come first.
        ButterKnife.bind(this, root);

        mNewName = root.findViewById(R.id.new_name);
        mItem = (DjqYuEBean.Item) getArguments().getSerializable("item");
        // Cleared every time a dialog is built, so a recreated dialog asks for the target game
        // again.
        mNewGid = "";
        mMoneyTxt.setText(mItem.getMoney());
        ((TextView) root.findViewById(R.id.now_name)).setText(mItem.getGamename());
        GlideUtils.loadImg(mContext, mNowImg, mItem.getPic1(), R.drawable.default_img_heng);
        return dialog;
    }

    /**
     * Needs onCreateDialog to have run, because mNewName is only found there. Until the user picks
     * a game, the stored id is the only target that gets submitted.
     */
    public void setGameInfo(SearchGameBean.Item gameInfo) {
        mNewGid = gameInfo.getGid();
        mNewName.setText(gameInfo.getGamename());
        GlideUtils.loadImg(mContext, mNewImg, gameInfo.getPic(), R.drawable.default_img_heng);
    }

    @OnClick({R.id.new_img, R.id.btn})
    public void viewClick(View view) {
        // A tap on the image only asks the host to open game selection; every other path below
        // belongs to the confirm button.
        if (view.getId() == R.id.new_img) {
            mLister.selectGame();
            return;
        }
        String money = mInputMoney.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as an empty field or "abc", counts as 0, so it gets
            // the same prompt as a missing amount.
            amount = 0;
        }
        if (amount <= 0) {
            CommonUtils.showToast("请输入转移金额");
            return;
        }
        double balance;
        try {
            balance = Double.parseDouble(mItem.getMoney());
        } catch (RuntimeException e) {
            // A balance that is null or not a number counts as 0. With a 0 balance, every positive
            // amount fails the next check.
            balance = 0;
        }
        // An amount equal to the balance is allowed: with a balance of "50.5", typing 50.5 passes
        // and typing 60 is rejected.
        if (amount > balance) {
            CommonUtils.showToast("输入金额大于可转移金额");
            return;
        }
        if (TextUtils.isEmpty(mNewGid)) {
            CommonUtils.showToast("请选择转入的游戏");
            return;
        }
        // Moving vouchers to the same game they came from is rejected.
        if (mNewGid.equals(mItem.getGid())) {
            CommonUtils.showToast("请选择其他游戏");
            return;
        }
        // The amount is passed as the trimmed text, not the parsed number, so an input of "05"
        // reaches the host as "05".
        mLister.btnClick(mItem.getGid(), mNewGid, money);
    }

    public void setClickLister(BtnLister lister) {
        mLister = lister;
    }

    public interface BtnLister {
        /**
         * money is the amount moved, as typed.
         */
        void btnClick(String from_game_id, String target_game_id, String money);

        void selectGame();
    }
}
