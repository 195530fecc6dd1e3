/*
 * Same countdown as the other timer helpers, plus a background swap: each tick disables the view,
 * shows the remaining whole seconds with the two-character prefix in red and sets a grey
 * background, and finishing restores the retry text, the enabled state and a yellow background.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.g07072.gamebox.R;

public class CountDownTimerUtils extends CountDownTimer {
    private Context ctx;
    private TextView mbtn;

    /**
     * 参数 millisInFuture   倒计时总毫秒数
     * 参数 countDownInterval 间隔毫秒数
     *
     * @param millisInFuture
     * @param countDownInterval
     */
    public CountDownTimerUtils(Context ctx, TextView mbtn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ctx = ctx;
        this.mbtn = mbtn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mbtn.setClickable(false);
        mbtn.setEnabled(false);
        mbtn.setText("剩余"+millisUntilFinished / 1000 + "秒");
        // The background is set on every tick, not only the first, so it stays grey even if other
        // code changes it mid-countdown.
        mbtn.setBackgroundResource(R.drawable.shap_grey_8);
        SpannableString spannableString = new SpannableString(mbtn.getText().toString()); //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(ctx.getResources().getColor(R.color.common_red));
        //将前两个字设置为红色
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mbtn.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mbtn.setText("重新获取");
        mbtn.setEnabled(true);
        mbtn.setClickable(true);
        mbtn.setBackgroundResource(R.drawable.shap_yellow_8);
    }
}
