/*
 * Drives the first step of a phone code login screen. The user types a phone number, taps the
 * agreement image and then taps the request button, which opens LoginYzmPart2Activity with the
 * number and closes this screen. initData must run after the views are bound, since it attaches
 * the text watcher and builds the clickable agreement text. The agreement state lives in mXyImg's
 * content description as "no" or another value: switchStatus writes it and randomClick reads it.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.LoginYzmPart2Activity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LoginYzmPart1Contract;
import com.g07072.gamebox.mvp.presenter.LoginYzmPart1Presenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.RegexMatchUtils;

public class LoginYzmPart1View extends BaseView implements LoginYzmPart1Contract.View {

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.random_btn)
    TextView mRandomBtn;
    @BindView(R.id.xieyi_img)
    ImageView mXyImg;
    @BindView(R.id.xieyi_txt)
    TextView mXyTxt;

    private LoginYzmPart1Presenter mPresenter;

    public LoginYzmPart1View(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (LoginYzmPart1Presenter) presenter;
    }

    @Override
    public void initData() {
        initLister();
        String mString_1 = "我已阅读并同意";
        String mString_2 = "《隐私政策》";
        String mString_3 = "和";
        String mString_4 = "《服务协议》";
        // Builds one string from four parts and marks the two bracketed titles as links. With part
        // lengths 7, 6, 1 and 6, the first span covers characters 7 to 13 and the second covers 14
        // to 20.
        SpannableStringBuilder mStyle = new SpannableStringBuilder(mString_1 + mString_2 + mString_3 + mString_4);
        mStyle.setSpan(new YinSiClick(), mString_1.length(),
                (mString_1 + mString_2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStyle.setSpan(new UserClick(), (mString_1 + mString_2 + mString_3).length(),
                (mString_1 + mString_2 + mString_3 + mString_4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the tap background.
        mXyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        mXyTxt.setHighlightColor(CommonUtils.getColor(R.color.transparent));
        mXyTxt.setText(mStyle);
    }


    private void initLister() {
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Enables the request button only at exactly 11 characters of any kind; the real
                // format check happens later in randomClick. For example, 10 digits leaves the
                // button disabled and grey.
                if (length == 11) {
                    mRandomBtn.setEnabled(true);
                    mRandomBtn.setClickable(true);
                    mRandomBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
                } else {
                    mRandomBtn.setEnabled(false);
                    mRandomBtn.setClickable(false);
                    mRandomBtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
                }
            }
        });
    }


    /**
     * Link style for the service agreement title: colored and not underlined. A tap opens
     * HttpUrl.YongHuXieYi in WebViewActivity.
     */
    private class UserClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.startSelf(mContext, HttpUrl.YongHuXieYi, "服务协议", -1, "");
        }
    }


    /**
     * Same styling as UserClick, but a tap opens HttpUrl.YinSiXieYi.
     */
    private class YinSiClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(CommonUtils.getColor(R.color.color_all_yellow));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.startSelf(mContext, HttpUrl.YinSiXieYi, "隐私政策", -1, "");
        }
    }

    /**
     * 获取验证码
     */
    private void randomClick() {
        // The checks run in order, phone format first and then agreement. Either failure shows a
        // toast and keeps the user on this screen.
        String mPhoneStr = mPhoneEdit.getText().toString();
        if (!RegexMatchUtils.phoneMatch(mPhoneStr)) {
            showToast("请输入正确的手机号");
            return;
        }
        String mTag = mXyImg.getContentDescription().toString();
        if (mTag.equals("no")) {
            showToast("请阅读并同意《隐私政策》和《服务协议》");
            return;
        }
        // Part 2 receives the phone number. Finishing here removes this screen, so leaving part 2
        // does not come back to it.
        LoginYzmPart2Activity.startSelf(mContext, mPhoneStr);
        mActivity.finish();
    }


    private void switchStatus() {
        // Any description other than "no" counts as agreed, so such a value flips to "no" and the
        // unchecked icon.
        String mTag = mXyImg.getContentDescription().toString();
        if (mTag.equals("no")) {
            mXyImg.setContentDescription("yes");
            mXyImg.setImageResource(R.drawable.icon_oval_yes);
        } else {
            mXyImg.setContentDescription("no");
            mXyImg.setImageResource(R.drawable.icon_oval_no);
        }
    }


    @Override
    @OnClick({R.id.top_return, R.id.random_btn, R.id.xieyi_img})
    public void viewClick(View v) {
        // Clicks for which CommonUtils.isFastClick() returns false are dropped before the switch.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.random_btn:
                randomClick();
                break;
            case R.id.xieyi_img:
                switchStatus();
                break;
        }
    }
}
