/*
 * Edits one line of text. The title, hint and starting text come from the constructor, and the
 * TopView right button hands non-empty content to SureLister and then finishes the activity. No
 * presenter is used, so setPresenter and viewClick are left empty.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.SelfGroupNameActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.weight.TopView;

public class SelfGroupNameView extends BaseView {
    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.content)
    EditText mContentTxt;
    private String mDefaultTxt, mTitleTxt, mHintTxt;
    private SelfGroupNameActivity.SureLister mSureLister;

    /**
     * The parameter order is default text, hint, then title; any of them may be null, and initData
     * shows "" in that case.
     */
    public SelfGroupNameView(Context context,String defaultTxt,String hintTxt,String titleTxt,SelfGroupNameActivity.SureLister lister) {
        super(context);
        mDefaultTxt=defaultTxt;
        mHintTxt=hintTxt;
        mTitleTxt=titleTxt;
        mSureLister=lister;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        mTopView.setCenterTxt(mTitleTxt!=null?mTitleTxt:"");
        mContentTxt.setHint(mHintTxt!=null?mHintTxt:"");
        mContentTxt.setText(mDefaultTxt!=null?mDefaultTxt:"");
        // Empty content shows a toast and keeps the screen open. Whitespace-only text still
        // passes, because TextUtils.isEmpty only checks for length zero.
        mTopView.setRightClick(v -> {
            String content=mContentTxt.getText().toString();
            if (TextUtils.isEmpty(content)){
                showToast("内容不能为空");
                return;
            }
            // The lister must not be null; it receives the text before the activity finishes.
            mSureLister.sureStrReturn(content);
            mActivity.finish();
        });
    }


    @Override
    public void viewClick(View v) {

    }
}
