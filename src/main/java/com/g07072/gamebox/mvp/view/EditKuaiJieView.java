/*
 * Lets the user edit one reply text and send it through EditKuaiJiePresenter. The constructor
 * stores the starting text and reply id. initData prefills the editor and attaches a watcher that
 * keeps the character count and the button in step with the text. Tapping btn validates the text
 * and calls editDefaultReturn. editDefaultReturnSuccess then returns result code 200 to the
 * calling activity and closes it.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.EditKuaiJieContract;
import com.g07072.gamebox.mvp.presenter.EditKuaiJiePresenter;
import com.g07072.gamebox.util.CommonUtils;

public class EditKuaiJieView extends BaseView implements EditKuaiJieContract.View {

    @BindView(R.id.edit_content)
    EditText mContentEdit;

    @BindView(R.id.txt_num)
    TextView mTextNum;

    @BindView(R.id.btn)
    TextView mBtn;

    private EditKuaiJiePresenter mPresenter;
    private String mContent;
    private String mReplyId;

    public EditKuaiJieView(Context context, String content, String replyId) {
        super(context);
        mContent = content;
        mReplyId = replyId;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (EditKuaiJiePresenter) presenter;
    }

    @Override
    public void initData() {
        // A null or empty starting text leaves editor and count as the layout defines them. The
        // button state is not set here, only by the watcher once the text changes.
        if (!TextUtils.isEmpty(mContent)){
            mContentEdit.setText(mContent);
            mTextNum.setText("" + mContent.length());
        }
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field disables the button and sets its text to color_select_6. Any
                // text re-enables it in white and shows the length; for example, 5 characters
                // shows 5.
                String content = s.toString();
                if (TextUtils.isEmpty(content)){
                    mTextNum.setText("0");
                    mBtn.setEnabled(false);
                    mBtn.setClickable(false);
                    mBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                }else{
                    mTextNum.setText("" + content.length());
                    mBtn.setEnabled(true);
                    mBtn.setClickable(true);
                    mBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                }
            }
        });
    }

    @OnClick({R.id.btn})
    @Override
    public void viewClick(View v) {
        // Presses rejected by CommonUtils.isFastClick are dropped.
        if (!CommonUtils.isFastClick()) return;

        switch (v.getId()){
            case R.id.btn:
                sure();
                break;
        }
    }

    /**提交编辑的快捷回复*/
    private void sure() {
        String content = mContentEdit.getText().toString();
        // Checked again because initData leaves the button state to the layout, so an untouched
        // empty field may still reach this point.
        if (TextUtils.isEmpty(content)){
            showToast("快捷回复内容不能为空");
            return;
        }

        // A null reply id is sent as an empty string.
        mPresenter.editDefaultReturn(content, mReplyId == null ? "" : mReplyId);
    }

    @Override
    public void editDefaultReturnSuccess() {
        mActivity.setResult(200);
        mActivity.finish();
    }
}
