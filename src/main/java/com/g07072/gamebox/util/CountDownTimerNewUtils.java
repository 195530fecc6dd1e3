/*
 * Drives a countdown on a button-like TextView: while it runs the view stays disabled and shows
 * the remaining seconds with the first two characters in red, and when it ends the view is
 * re-enabled with a retry label.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.g07072.gamebox.R;

/**
 * 按钮弹框等倒计时
 */
public class CountDownTimerNewUtils extends CountDownTimer {
    private Context ctx;
    private TextView mbtn;

    /**
     * 参数 millisInFuture   倒计时总毫秒数
     * 参数 countDownInterval 间隔毫秒数
     *
     * @param millisInFuture
     * @param countDownInterval
     */
    public CountDownTimerNewUtils(Context ctx, TextView mbtn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.ctx = ctx;
        this.mbtn = mbtn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mbtn.setClickable(false);
        mbtn.setEnabled(false);
        // Whole seconds come from integer division, so 59999 ms left shows as 剩余59秒.
        mbtn.setText("剩余"+millisUntilFinished / 1000 + "秒");
        SpannableString spannableString = new SpannableString(mbtn.getText().toString()); //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(ctx.getResources().getColor(R.color.common_red));
        //将前两个字设置为红色
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Spanning indices 0 to 2 colors only the two-character prefix, while the digits keep the
        // view's own text color.
        mbtn.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mbtn.setText("重新获取");
        mbtn.setEnabled(true);
        mbtn.setClickable(true);
    }
}
