/*
 * Shows a bottom-anchored, full-width sheet previewing a trade listing and a target group, and
 * lets the user add a short message before sharing. A caller builds the arguments with getBundle
 * and registers a ShareToGroupLister through setLister. onAttach stores the context and inflater,
 * onCreateDialog inflates and keeps the root view, and onActivityCreated binds that view and fills
 * it from the arguments, so the binding step depends on onCreateDialog having run first. Each
 * click closes the sheet; depending on the button, it then reports the typed text with the stored
 * group id or asks for another group to be picked.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

/**
 * 分享交易信息到群组的对话框
 */
public class ShareToGroupDialog extends DialogFragment {

    private LayoutInflater mInflater;
    private Context mContext;
    private View mRootView;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.img)
    SynthesizedImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.game_img)
    SynthesizedImageView mGameImg;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.say_edit)
    EditText mSayEdit;

    private ShareToGroupLister mBtnLister;

    private String mGroupId;
    private String mImgUrl;
    private String mGroupName;

    /**
     * Builds the argument bundle; each key here must match a key read back in onActivityCreated,
     * and renaming one on only one side leaves that value null on screen.
     */
    public static Bundle getBundle(String content, String money, String game_img, String game_name, String groupId, String groupImgUrl, String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("trans_title", content);
        bundle.putString("trans_price", money);
        bundle.putString("game_pic", game_img);
        bundle.putString("game_name", game_name);
        bundle.putString("groupId", groupId);
        bundle.putString("imgUrl", groupImgUrl);
        bundle.putString("groupName", groupName);

        return bundle;
    }

    /**
     * Runs before onCreateDialog in the fragment lifecycle, so the context and inflater are ready
     * when the dialog is built.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        // The root view is kept in a field because ButterKnife binds against it later in
        // onActivityCreated, not here.
        mRootView = mInflater.inflate(R.layout.dialog_share_to_group, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Widens the window to the screen width, wraps its height and pins it to the bottom, so
        // the content reads as a sheet sliding up from below.
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must happen before any bound view is touched; it relies on mRootView set in
        // onCreateDialog. The arguments must have been set (for example from getBundle), or
        // getArguments returns null here.
        ButterKnife.bind(this, mRootView);
        String content = getArguments().getString("trans_title");
        String money = getArguments().getString("trans_price");
        String game_img = getArguments().getString("game_pic");
        String game_name = getArguments().getString("game_name");

        mGroupId = getArguments().getString("groupId");
        mImgUrl = getArguments().getString("imgUrl");
        mGroupName = getArguments().getString("groupName");

        mContent.setText(content == null ? "" : content);

        // Formats a numeric price to two decimals in the default locale, e.g. "12.5" becomes
        // "12.50". If parsing throws (non-numeric text such as "abc", or a missing price), the raw
        // value is shown as given instead.
        try {
            double pre = Double.parseDouble(money);
            mMoney.setText("" + String.format("%.2f", pre));
        } catch (Exception e) {
            e.printStackTrace();
            mMoney.setText("" + money);
        }

        GlideUtils.loadImg(mContext, mImg, game_img, R.drawable.default_img);
        mName.setText(game_name == null ? "" : game_name);
        GlideUtils.loadImg(mContext, mGameImg, mImgUrl, R.drawable.default_img);
        mDes.setText(mGroupName == null ? "" : mGroupName);


        mSayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String des = s.toString();
                // The toast fires only when the length is exactly 50, e.g. on typing the 50th
                // character. An edit that jumps from below 50 to above it shows nothing.
                if (des != null && des.length() == 50) {
                    ToastUtil.toastShort("最多只能输入50个字符");
                }
            }
        });
    }

    public void setLister(ShareToGroupLister lister) {
        mBtnLister = lister;
    }

    /**
     * dismiss runs first for every bound id, so the cancel id only closes the sheet. The sure id
     * passes the current text (possibly empty) and the group id from the arguments. With no
     * listener set, each click only dismisses.
     */
    @OnClick({R.id.sure_btn, R.id.cancle, R.id.center_cons})
    public void viewClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.sure_btn:
                String saySomething = mSayEdit.getText().toString();
                if (mBtnLister != null) {
                    mBtnLister.share(saySomething, mGroupId);
                }
                break;
            case R.id.center_cons:
                if (mBtnLister != null) {
                    mBtnLister.showSelectGroup();
                }
                break;
        }
    }

    public interface ShareToGroupLister {
        void share(String saySomething, String groupId);

        void showSelectGroup();
    }
}
