// Stand-in for TUIKit's LineControllerView, built in code: a settings row with a label (from
// android:text in a layout, or setLeftText), a content text, an optional ">" and an optional check box.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class LineControllerView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView mLeft, mContent, mArrow;
    private final CheckBox mCheck;
    private CompoundButton.OnCheckedChangeListener mCheckListener;

    public LineControllerView(Context context) {
        this(context, null);
    }

    /**
     * Built in code instead of inflated from a layout; the label comes from android:text, while
     * TUIKit's LineControllerView reads its own styleable attributes, which are ignored here.
     */
    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtil.getPxByDp(48));
        int p = ScreenUtil.getPxByDp(16);
        setPadding(p, 0, p, 0);
        mLeft = new TextView(context);
        addView(mLeft);
        mContent = new TextView(context);
        mContent.setGravity(Gravity.END);
        addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mArrow = new TextView(context);
        mArrow.setText(" >");
        mArrow.setVisibility(GONE);
        addView(mArrow);
        mCheck = new CheckBox(context);
        mCheck.setVisibility(GONE);
        addView(mCheck);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            mLeft.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(ANDROID_NS, "text"));
        }
    }

    public void setLeftText(String text) {
        mLeft.setText(text);
    }

    public String getLeftText() {
        return mLeft.getText().toString();
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setCanNav(boolean canNav) {
        mArrow.setVisibility(canNav ? VISIBLE : GONE);
    }

    /** Shows the check box; the change reaches the check listener. */
    public void setChecked(boolean checked) {
        mCheck.setVisibility(VISIBLE);
        mCheck.setChecked(checked);
    }

    /** Shows the check box in a state read from the IM service, without telling the listener. */
    public void setCheckedQuietly(boolean checked) {
        mCheck.setOnCheckedChangeListener(null);
        setChecked(checked);
        mCheck.setOnCheckedChangeListener(mCheckListener);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckListener = listener;
        mCheck.setVisibility(VISIBLE);
        mCheck.setOnCheckedChangeListener(listener);
    }
}
