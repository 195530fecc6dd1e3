/*
 * Runs the sign-in flow through a QianDaoLister that must be set before the dialog is built,
 * because onCreateDialog calls it at once to fetch the captcha image. The host feeds data back
 * through setPriceInfo, setRandomInfo and setGameInfo. Each setter stores its value and updates
 * the views only once they exist, so it may be called before or after creation. The confirm button
 * checks the game, the captcha and its key, then calls sureClick. When the host reports success
 * with qianDaoSuccess, the dialog flips to a done state and asks for the gift, which arrives
 * through setGiftBean.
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
import com.g07072.gamebox.bean.QdGiftBean;
import com.g07072.gamebox.bean.TuBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;

/**
 * The sign-in dialog: the day's prizes, the game the reward voucher goes to and a picture
 * captcha. Once signed in it asks for the reward and shows it.
 */
public class QdDialog extends DialogFragment {
    private Context mContext;
    private TextView mPrizeTxt;
    private TextView mGameTxt;
    private ImageView mCodeImg;
    private EditText mCodeEdit;
    private TextView mSureBtn;
    private QianDaoLister mLister;
    private QdGiftBean mPriceBean;
    private TuBean mRandomBean;
    /**
     * The game id and name may be set before the dialog exists. onCreateDialog shows the stored
     * name if it is not empty.
     */
    private String mGameId = "";
    private String mGameName = "";
    /**
     * Once true, the confirm button just closes the dialog instead of submitting again.
     */
    private boolean mSigned;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_qd, null, false);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        mPrizeTxt = root.findViewById(R.id.prize_txt);
        mGameTxt = root.findViewById(R.id.game_txt);
        mCodeImg = root.findViewById(R.id.code_img);
        mCodeEdit = root.findViewById(R.id.code_edit);
        mSureBtn = root.findViewById(R.id.sure_btn);
        mGameTxt.setOnClickListener(v -> mLister.selectGame());
        mCodeImg.setOnClickListener(v -> mLister.getRandomPic());
        mSureBtn.setOnClickListener(v -> sureClick());

        // Reset on every build, so a recreated dialog starts unsigned and without a captcha key
        // until getRandomPic is answered.
        mSigned = false;
        mRandomBean = null;
        showPrice();
        if (!TextUtils.isEmpty(mGameName)) {
            mGameTxt.setText(mGameName);
        }
        mLister.getRandomPic();
        return dialog;
    }

    /**
     * The checks run in order: game, then typed code, then captcha key, and only the first one
     * that fails shows a prompt. The key comes from the last setRandomInfo call.
     */
    private void sureClick() {
        if (mSigned) {
            dismiss();
            return;
        }
        String code = mCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mGameId)) {
            CommonUtils.showToast("请选择绑定的游戏");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast("请输入验证码");
            return;
        }
        // A missing or empty key means no captcha image has arrived, so the user is sent to
        // refresh it by tapping the image.
        if (mRandomBean == null || TextUtils.isEmpty(mRandomBean.getKey())) {
            CommonUtils.showToast("获取验证码失败，请点击图片刷新");
            return;
        }
        mLister.sureClick(mGameId, code, mRandomBean.getKey());
    }

    /**
     * Returns early before the views exist. setPriceInfo can arrive first, and onCreateDialog
     * calls this again. A non-empty prize list wins and is joined with "、", so ["A", "B"] shows as
     * "A、B". Otherwise the money amount is shown with the voucher suffix. With neither, only the
     * label is shown.
     */
    private void showPrice() {
        if (mPrizeTxt == null) {
            return;
        }
        String text = "";
        if (mPriceBean != null) {
            if (mPriceBean.getPrize() != null && !mPriceBean.getPrize().isEmpty()) {
                text = TextUtils.join("、", mPriceBean.getPrize());
            } else if (!TextUtils.isEmpty(mPriceBean.getMoney())) {
                text = mPriceBean.getMoney() + "代金券";
            }
        }
        mPrizeTxt.setText("签到奖励：" + text);
    }

    public void setPriceInfo(QdGiftBean priceBean) {
        mPriceBean = priceBean;
        showPrice();
    }

    /**
     * Stores the bean even when it is null. A null bean clears the key, so sureClick then asks for
     * a refresh. The typed code is cleared only when a new image is actually loaded.
     */
    public void setRandomInfo(TuBean picBean) {
        mRandomBean = picBean;
        if (mCodeImg != null && picBean != null) {
            mCodeEdit.setText("");
            GlideUtils.loadImg(mContext, mCodeImg, picBean.getImage(), R.drawable.default_img_heng);
        }
    }

    public void setGameInfo(String gameId, String gameName) {
        mGameId = gameId;
        // A null name is stored as empty, so onCreateDialog keeps the layout's own placeholder
        // text.
        mGameName = gameName == null ? "" : gameName;
        if (mGameTxt != null) {
            mGameTxt.setText(mGameName);
        }
    }

    /**
     * Signed in: the inputs are done with, and the reward is asked for.
     */
    public void qianDaoSuccess() {
        // Set before the view updates so it holds even if the dialog has not been built yet.
        mSigned = true;
        if (mSureBtn != null) {
            mSureBtn.setText("确定");
            mPrizeTxt.setText("签到成功");
        }
        // The host is expected to answer this with setGiftBean, which replaces the "signed in"
        // text with the amount won.
        mLister.getGift();
    }

    public void setGiftBean(QdGiftBean giftBean) {
        if (mPrizeTxt != null && giftBean != null) {
            mPrizeTxt.setText("签到成功，获得" + giftBean.getMoney() + "代金券");
        }
    }

    public void setQianDaoLister(QianDaoLister lister) {
        mLister = lister;
    }

    public interface QianDaoLister {
        void getGift();

        void selectGame();

        /**
         * gameId is the game the reward goes to; code the captcha answer typed for key.
         */
        void sureClick(String gameId, String code, String key);

        void getRandomPic();
    }
}
