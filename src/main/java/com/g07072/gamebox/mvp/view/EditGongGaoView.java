/*
 * Lets the user write or edit a text entry for a group and send it through EditGongGaoPresenter.
 * The constructor takes the group id and an optional existing GgBean, whose id and text prefill
 * the form in initData. Pressing send_btn checks that content is present, then hands group id,
 * title, content, link and the existing id to the presenter. editGongGaoSuccess then returns
 * result code 300 to the calling activity and closes it.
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
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.EditGongGaoContract;
import com.g07072.gamebox.mvp.presenter.EditGongGaoPresenter;
import com.g07072.gamebox.util.CommonUtils;

public class EditGongGaoView extends BaseView implements EditGongGaoContract.View {

    @BindView(R.id.gg_title)
    EditText mGgTitle;

    @BindView(R.id.gg_content)
    EditText mGgContent;

    @BindView(R.id.gg_link)
    EditText mGgLink;

    @BindView(R.id.gg_content_num)
    TextView mContentNum;

    private EditGongGaoPresenter mPresenter;
    private String mNoticeId;
    private String mGroupId;
    private GongGaoBean.GgBean mBean;

    public EditGongGaoView(Context context, String gid, GongGaoBean.GgBean ggBean) {
        super(context);
        mGroupId = gid;
        mBean = ggBean;

        // mNoticeId stays null when there is no bean or its id is empty, and commitContent then
        // sends an empty id.
        if (mBean != null && !TextUtils.isEmpty(mBean.getId())){
            mNoticeId = mBean.getId();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (EditGongGaoPresenter) presenter;
    }

    @Override
    public void initData() {
        // The link field shows only for group ids containing the case-sensitive text GAME.
        // Otherwise it is hidden, but its text is still sent.
        if (mGroupId != null && mGroupId.contains("GAME")){
            mGgLink.setVisibility(View.VISIBLE);
        }else{
            mGgLink.setVisibility(View.GONE);
        }

        if (mBean != null){
            mGgTitle.setText(mBean.getTitle() == null ? "" : mBean.getTitle());
            mGgContent.setText(mBean.getContent() == null ? "" : mBean.getContent());
            mGgLink.setText(mBean.getUrl() == null ? "" : mBean.getUrl());
            // The text is set before the watcher below is attached, so the count is filled in by
            // hand; for example, a 12-character prefill shows 12.
            mContentNum.setText("" + mGgContent.getText().toString().length());
        }

        mGgContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mContentNum.setText("" + s.toString().length());
            }
        });
    }

    @OnClick({R.id.send_btn})
    @Override
    public void viewClick(View v) {
        // Presses rejected by CommonUtils.isFastClick are dropped, on top of the binding's
        // debouncing listener.
        if (!CommonUtils.isFastClick()) return;

        switch (v.getId()){
            case R.id.send_btn:
                commitContent();
                break;
        }
    }

    /**提交编辑公告信息*/
    private void commitContent() {
        String content = mGgContent.getText().toString();
        // Only content is required; an empty title or link is passed on as an empty string.
        if (TextUtils.isEmpty(content)){
            showToast("请输入您需要发布的群公告内容");
            return;
        }
        String title = mGgTitle.getText().toString();
        String link = mGgLink.getText().toString();
        mPresenter.editGongGao(mGroupId, title, content, link, mNoticeId == null ? "" : mNoticeId);
    }

    @Override
    public void editGongGaoSuccess() {
        mActivity.setResult(300);
        mActivity.finish();
    }
}
