/*
 * Collects the old password and the new one typed twice, checks them locally, and only then asks
 * ChangePsdPresenter to submit the change. The presenter calls back into changePsdSuccess. There,
 * a status of "1" logs the user out and closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ChangePsdContract;
import com.g07072.gamebox.mvp.presenter.ChangePsdPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.MyApplication;

import java.util.regex.Pattern;

public class ChangePsdView extends BaseView implements ChangePsdContract.View{
    EditText mOldPsd;
    EditText mNewPsd;
    EditText mNewPsdAgin;
    private ChangePsdPresenter mPresenter;
    /**
     * Matches any single character in the CJK Unified Ideographs range U+4E00 to U+9FA5.
     */
    private Pattern mPat = Pattern.compile("[\u4e00-\u9fa5]");

    public ChangePsdView(Context context) {
        super(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast requires a ChangePsdPresenter; any other presenter type throws
        // ClassCastException here.
        mPresenter = (ChangePsdPresenter) presenter;
    }

    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                CommonUtils.hideKeyboard(mActivity);
                btnClick();
                break;
        }
    }

    private void btnClick() {
        String oldPsd = mOldPsd.getText().toString();
        String newPsd = mNewPsd.getText().toString();
        String newPsdAgain = mNewPsdAgin.getText().toString();

        // Checks run in order and stop at the first failure, so each click shows at most one
        // toast.
        if (TextUtils.isEmpty(oldPsd)) {
            CommonUtils.showToast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPsd)) {
            CommonUtils.showToast("请输入新密码");
            return;
        }
        // Rejects lengths outside 6 to 12 and any CJK ideograph; other characters, including
        // symbols, pass. For example, "abc12" fails on length and "abc123" passes.
        if (newPsd.length() < 6 || newPsd.length() > 12 || mPat.matcher(newPsd).find()) {
            CommonUtils.showToast("密码只能由6到12位英文或数字组成");
            return;
        }
        if (TextUtils.isEmpty(newPsdAgain)) {
            CommonUtils.showToast("请再次输入新密码");
            return;
        }
        if (!newPsd.equals(newPsdAgain)) {
            CommonUtils.showToast("两次输入新密码不一致");
            return;
        }
        mPresenter.changePsd(oldPsd,newPsd);
    }

    @Override
    public void changePsdSuccess(YzmResult result) {
        // When the status equals "1", a message of "done" makes the toast read "done," followed by
        // the re-login prompt, and an empty message shows the prompt alone. The session is then
        // cleared and the activity finished.
        if (result.getA() != null && result.getA().equals("1")) {
            CommonUtils.showToast((TextUtils.isEmpty(result.getB()) ? "" : result.getB() + ",") + "请重新登陆");
            MyApplication.logout();
            mActivity.finish();
        } else {
            if (!TextUtils.isEmpty(result.getB())) {
                CommonUtils.showToast(result.getB());
            }
        }
    }
}
