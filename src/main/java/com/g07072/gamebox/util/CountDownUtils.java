/*
 * Countdown helper for a TextView that, unlike the background-swapping variant, switches the text
 * color: each tick disables the view, sets color_select_6 and shows the remaining whole seconds
 * with the first two characters in red, and finishing re-enables it with white text and the retry
 * label.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.g07072.gamebox.R;

public class CountDownUtils extends CountDownTimer {
    private Context mContext;
    private TextView mbtn;

    /**
     * 参数 millisInFuture   倒计时总毫秒数
     * 参数 countDownInterval 间隔毫秒数
     *
     * @param millisInFuture
     * @param countDownInterval
     */
    public CountDownUtils(Context mContext, TextView mbtn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.mbtn = mbtn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mbtn.setClickable(false);
        mbtn.setEnabled(false);
        // This base color covers the digits and suffix; the red span set below overrides it for
        // the first two characters only.
        mbtn.setTextColor(CommonUtils.getColor(R.color.color_select_6));
        mbtn.setText("剩余"+millisUntilFinished / 1000 + "秒");
        SpannableString spannableString = new SpannableString(mbtn.getText().toString()); //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red));
        //将前两个字设置为红色
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mbtn.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mbtn.setText("重新获取");
        mbtn.setEnabled(true);
        mbtn.setClickable(true);
        // Restoring white here is needed because each tick set a different color, which would
        // otherwise remain after the countdown ends.
        mbtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
    }
}
