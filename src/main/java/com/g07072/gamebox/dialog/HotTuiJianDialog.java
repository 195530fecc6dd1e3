/*
 * Shows a bottom-anchored, non-cancelable card for the first entry of a FlashCommodityResult
 * passed in the arguments under the key "data". onAttach keeps the context and inflater,
 * onCreateDialog builds the dialog around the inflated root view, and onActivityCreated binds the
 * ButterKnife fields and fills them. The order matters because binding needs the mRootView created
 * in onCreateDialog. Clicks go to viewClick: the close icon dismisses the dialog, and the card
 * opens DealDetailActivity unless the item is sold.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.FlashCommodityResult;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.util.CommonUtils;

public class HotTuiJianDialog extends DialogFragment {

    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.game_img)
    ImageView mGameImg;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.des1)
    TextView mDes1;
    @BindView(R.id.service)
    TextView mService;
    /**
     * Set in onAttach and used by onCreateDialog, which runs later, to build and size the dialog.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    /**
     * Read from the arguments in onActivityCreated, and stays null when no arguments were given;
     * viewClick checks it before use.
     */
    private FlashCommodityResult mBeanFlash;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys);
        mRootView = mInflater.inflate(R.layout.dialog_hottuijian, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(false);
        // With touch-outside and back-key cancel both off, the dialog closes only through
        // dismiss() from the close icon.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is the screen width less a 40 dp margin, and height follows the content.
        layoutParams.width = CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y lifts the window this far up from the bottom edge of the screen.
        layoutParams.y = CommonUtils.dip2px(mContext, 80);
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateDialog, since mRootView is null until then.
        ButterKnife.bind(this, mRootView);
        Bundle data = getArguments();
        if (null != data) {
            mBeanFlash = data.getParcelable("data");
            if (null != mBeanFlash) {
                if (null != mBeanFlash.getLists()) {
                    // An empty list leaves every field at its layout default.
                    if (mBeanFlash.getLists().size() > 0) {
                        // The image loads only when pic1 is present and not made only of digits.
                        if (null != mBeanFlash.getLists().get(0).getPic1() && !TextUtils.isDigitsOnly(mBeanFlash.getLists().get(0).getPic1())) {
                            Glide.with(getActivity()).load(mBeanFlash.getLists().get(0).getPic1()).into(mGameImg);
                        }
                        String gamename = mBeanFlash.getLists().get(0).getGamename();
                        // Null values are shown as empty text, and each field is handled the same
                        // way.
                        mName.setText(null != gamename ? gamename : "");
                        String time = mBeanFlash.getLists().get(0).getTime();
                        mTime.setText(null != time ? time : "");
                        String prices = mBeanFlash.getLists().get(0).getPrices();
                        mMoney.setText(null != prices ? prices : "");
                        String title = mBeanFlash.getLists().get(0).getTitle();
                        mDes1.setText(null != title ? title : "");
                        String server = mBeanFlash.getLists().get(0).getServer();
                        mService.setText(null != server ? server : "");
                    }
                }
            }
        }
    }

    @OnClick({R.id.return_icon, R.id.cardview})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                dismiss();
                break;
            case R.id.cardview:
                // A missing bean or an empty list falls through to the error toast below.
                if (null != mBeanFlash && null != mBeanFlash.getLists() && mBeanFlash.getLists().size() > 0) {
                    // A sold item only shows a toast and does not open the detail screen.
                    if (mBeanFlash.getLists().get(0).getSell() == 1) {
                        Toast.makeText(getActivity(), "已出售", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shoptype 1 opens startSelf, and any other value opens startTradeSelf, both
                    // with the same id and DD_ALL_SELLING.
                    if (mBeanFlash.getLists().get(0).getShoptype() == 1) {
                        DealDetailActivity.startSelf(getActivity(), mBeanFlash.getLists().get(0).getId(), DealDetailActivity.DD_ALL_SELLING);
                    } else {
                        DealDetailActivity.startTradeSelf(getActivity(), mBeanFlash.getLists().get(0).getId(), DealDetailActivity.DD_ALL_SELLING);
                    }
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.getInfoErro));
                }
                break;
        }
    }
}
