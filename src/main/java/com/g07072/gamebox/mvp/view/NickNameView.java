/*
 * Edits a nickname in one of two modes, chosen by the constructor's type argument. Type 1 checks
 * the name locally and then has the presenter check it, while type 2 sends it with the tid through
 * an admin change call. initData pre-fills the field and keeps the confirm button disabled until
 * the text has at least two characters. The success callbacks either store the new name in
 * Constant.mRole, in local storage and in the TxImUtils user info, or return it to the caller with
 * result code 200. Each success path closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.NickNameContract;
import com.g07072.gamebox.mvp.presenter.NickNamePresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.util.Util;

public class NickNameView extends BaseView implements NickNameContract.View {
    @BindView(R.id.name_edit)
    EditText mNameEdit;

    @BindView(R.id.sure_btn)
    TextView mSureBtn;

    private String mNickName;
    /**
     * viewClick acts only on values 1 and 2; any other value makes the confirm button do nothing
     * after the empty-name check.
     */
    private int mType = -1;
    private NickNamePresenter mPresenter;
    private String mTid;

    public NickNameView(Context context, String nickname, int type, String tid) {
        super(context);
        mNickName = nickname;
        mType = type;
        mTid = tid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (NickNamePresenter) presenter;
    }

    @Override
    public void initData() {
        // The field is pre-filled before the watcher is added, so the watcher does not run for
        // that text.
        if (!TextUtils.isEmpty(mNickName)) {
            mNameEdit.setText(mNickName);
        }
        mNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                // Fewer than two characters disables the button: "a" disables it and "ab" enables
                // it. Length counts UTF-16 chars.
                if (TextUtils.isEmpty(name) || name.length() < 2) {
                    mSureBtn.setEnabled(false);
                    mSureBtn.setClickable(false);
                    mSureBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                } else {
                    mSureBtn.setEnabled(true);
                    mSureBtn.setClickable(true);
                    mSureBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.top_return, R.id.sure_btn})
    public void viewClick(View v) {
        // The keyboard is hidden on every click, and the switch then runs only when
        // CommonUtils.isFastClick() returns true.
        CommonUtils.hideKeyboard(mActivity);
        if (CommonUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.top_return:
                    mActivity.finish();
                    break;
                case R.id.sure_btn:
                    String name = mNameEdit.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        this.showToast("昵称不能为空");
                        return;
                    }

                    // Only type 1 applies the matchStrTheNickName check; type 2 sends any
                    // non-empty name.
                    if (mType == 1) {
                        if (CommonUtils.matchStrTheNickName(name)) {
                            mPresenter.checkNickName("name", name);
                        } else {
                            this.showToast("昵称必须为2-7个汉字");
                        }
                    } else if (mType == 2) {
                        mPresenter.adminChangeNickName(mTid, name);
                    }
                    break;
            }
        }
    }

    @Override
    public void changeNickNameSuccess(YzmResult result, String nickName) {
        // getA() is compared to "1" as a string. A null or any other value falls to the message
        // branch, which leaves the screen open.
        if (result.getA() != null && result.getA().equals("1")) {
            CommonUtils.showToast("修改成功");
            Constant.mRole = nickName;
            Util.savenichen(mContext, nickName);
            TxImUtils.getInstance().setUserInfo(Constant.mRole, null);
            mActivity.finish();
        } else {
            if (!TextUtils.isEmpty(result.getB())) {
                CommonUtils.showToast(result.getB());
            }
        }
    }

    @Override
    public void checkNickNameSuccess(String nickName) {
        // Makes the same local updates as changeNickNameSuccess and also posts an RxBus
        // NICKNAME_CHANGE_SUCCESS event for other subscribers.
        Constant.mRole = nickName;
        Util.savenichen(mContext, nickName);
        TxImUtils.getInstance().setUserInfo(Constant.mRole, null);
        BusBean bus = new BusBean();
        bus.setTag(RxBus.NICKNAME_CHANGE_SUCCESS);
        RxBus.getInstance().post(bus);
        mActivity.finish();
    }

    @Override
    public void adminChangeNickNameSuccess(String mName) {
        // Admin mode leaves the local nickname untouched and returns the new name under key "name"
        // with result code 200.
        Intent intent = new Intent();
        intent.putExtra("name", mName);
        mActivity.setResult(200, intent);
        mActivity.finish();
    }
}
