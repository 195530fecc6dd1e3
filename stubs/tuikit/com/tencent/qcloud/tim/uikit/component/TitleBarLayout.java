// Stand-in for TUIKit's TitleBarLayout, built in code: a back group on the left (finishes the
// activity unless the app sets another click), a middle title, and on the right a text, a
// "公告" button and an icon.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout mLeftGroup, mRightGroup;
    private final ImageView mLeftIcon, mRightIcon;
    private final TextView mLeftTitle, mMiddleTitle, mRightTitle, mRight2Icon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(ScreenUtil.getPxByDp(48));
        int icon = ScreenUtil.getPxByDp(24);
        mLeftGroup = group();
        // No image is set here, so the left group shows no back arrow until setLeftIcon is called,
        // unlike TUIKit's TitleBarLayout, which shows one by default.
        mLeftIcon = new ImageView(context);
        mLeftGroup.addView(mLeftIcon, new LayoutParams(icon, icon));
        mLeftTitle = new TextView(context);
        mLeftGroup.addView(mLeftTitle);
        mLeftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        mMiddleTitle = new TextView(context);
        mMiddleTitle.setGravity(Gravity.CENTER);
        mMiddleTitle.setTextSize(17);
        mMiddleTitle.setSingleLine();
        addView(mMiddleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightGroup = group();
        mRightTitle = new TextView(context);
        mRightGroup.addView(mRightTitle);
        mRight2Icon = new TextView(context);
        mRight2Icon.setText("公告");
        mRight2Icon.setVisibility(GONE);
        mRightGroup.addView(mRight2Icon);
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        mRightGroup.addView(mRightIcon, new LayoutParams(icon, icon));
    }

    private LinearLayout group() {
        LinearLayout g = new LinearLayout(getContext());
        g.setGravity(Gravity.CENTER_VERTICAL);
        int p = ScreenUtil.getPxByDp(8);
        g.setPadding(p, 0, p, 0);
        addView(g, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return g;
    }

    @Override
    public void setTitle(String title, POSITION position) {
        TextView t = position == POSITION.LEFT ? mLeftTitle : position == POSITION.RIGHT ? mRightTitle : mMiddleTitle;
        t.setText(title);
    }

    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    /** The notice button. */
    public TextView getRight2Icon() {
        return mRight2Icon;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }

    public void setOnRight2ClickListener(View.OnClickListener listener) {
        mRight2Icon.setOnClickListener(listener);
    }
}
