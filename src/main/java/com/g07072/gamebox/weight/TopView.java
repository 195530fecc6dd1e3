/*
 * Title bar compound view: it inflates layout_title into itself, caches the return icon, title,
 * right text, right icon, background container and divider, and then applies the top_layout XML
 * attributes to them. Without attributes the inflated layout keeps its own defaults. The public
 * setters later change the same cached views. The return icon finishes the hosting Activity unless
 * setOnReturnClick or showReturn replaces its listener.
 */
package com.g07072.gamebox.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;

/**
 * Every constructor funnels into init, so the child views exist before any setter can be called.
 */
public class TopView extends RelativeLayout {

    private TextView mRightTxt;
    private TextView mContentTxt;
    private ImageView mRightImg;
    private ImageView mReturnImg;
    private ConstraintLayout mAllCons;
    private View mLine;

    public TopView(Context context) {
        super(context);
        init(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot set to true, layout_title's views become children of this
        // RelativeLayout, which is why the findViewById lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);

        mReturnImg = findViewById(R.id.top_return);
        mContentTxt = findViewById(R.id.top_title);
        mRightTxt = findViewById(R.id.top_right);
        mRightImg = findViewById(R.id.top_right_img);
        mAllCons = findViewById(R.id.all_cons);
        mLine = findViewById(R.id.line);

        // Views created in code have no attributes, so the visibility, text and images set in
        // layout_title are left unchanged.
        if (attrs == null) {
            return;
        }

        // Values are read by raw index into the top_layout styleable array, so each index below
        // must match that array's order. Otherwise a value is read from the wrong attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.top_layout);
        if (typedArray != null) {
            //标题
            String titleTxt = typedArray.getString(3);
            //标题字体颜色
            int contentTxtColor = typedArray.getColor(1, CommonUtils.getColor(R.color.color_select_3));
            //标题字体大小
            float contentTxtSize = typedArray.getDimension(2, CommonUtils.sp2px(context, 18));
            //标题栏背景资源
            int resourceId = typedArray.getResourceId(0, R.color.colorWhite);
            //右侧视图图片资源
            int resourceId3 = typedArray.getResourceId(6, 0);
            //左侧返回图片资源
            int resourceId2 = typedArray.getResourceId(5, R.drawable.icon_return_yellow);
            //是否显示返回按钮
            boolean showReturnImg = typedArray.getBoolean(4, true);
            //是否显示底部分割线
            boolean showLine = typedArray.getBoolean(10, true);

            //右侧视图文字
            String rightName = typedArray.getString(7);
            //右侧视图文字颜色
            int rightColor = typedArray.getColor(8, CommonUtils.getColor(R.color.color_all_yellow));
            //字体大小
            float rightSize = typedArray.getDimension(9, CommonUtils.sp2px(context, 14));

            // Right text is styled and shown only when the attribute is non-empty, and otherwise
            // keeps the layout's own visibility. getDimension already returns pixels, so the size
            // goes straight to the paint (default 14sp).
            if (!TextUtils.isEmpty(rightName)) {
                mRightTxt.setTextColor(rightColor);
                mRightTxt.getPaint().setTextSize(rightSize);
                mRightTxt.setText(rightName);
                mRightTxt.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(titleTxt)) {
                mContentTxt.setText(titleTxt);
            }
            //分割线
            if (showLine) {
                mLine.setVisibility(VISIBLE);
            } else {
                mLine.setVisibility(GONE);
            }
            //右侧图片
            if (resourceId3 > 0) {
                mRightImg.setVisibility(VISIBLE);
                mRightImg.setImageResource(resourceId3);
            } else {
                mRightImg.setVisibility(GONE);
            }
            //返回按钮资源
            mReturnImg.setImageResource(resourceId2);
            //是否显示返回按钮
            if (showReturnImg) {
                mReturnImg.setVisibility(VISIBLE);
                // The click handler casts the inflating context to Activity, so this view must be
                // inflated with an Activity context for the return icon to work.
                mReturnImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                });
            } else {
                mReturnImg.setVisibility(GONE);
            }


            // Title color, title size and background are applied even when their attributes are
            // absent, using defaults of color_select_3, 18sp and colorWhite.
            mContentTxt.setTextColor(contentTxtColor);
            mContentTxt.getPaint().setTextSize(contentTxtSize);
            mAllCons.setBackgroundResource(resourceId);

            // The array goes back to the framework after recycle, so no typedArray read may be
            // added below this line.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    //是否显示返回按钮
    public void showReturn(boolean isShow) {
        // Showing the icon installs a fresh finish-the-Activity listener, so calling this after
        // setOnReturnClick replaces the custom listener.
        if (isShow && mReturnImg != null) {
            mReturnImg.setVisibility(VISIBLE);
            mReturnImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mReturnImg.getContext()).finish();
                }
            });
        } else {
            mReturnImg.setVisibility(GONE);
        }
    }

    /**
     * These getters expose the inner views so callers can style or bind them directly.
     */
    public TextView getRightView() {
        return mRightTxt;
    }

    public TextView getContentTxt() {
        return mContentTxt;
    }

    public void setCenterTxt(String titleTxt) {
        // Null or empty text is ignored, so this cannot clear the title.
        if (!TextUtils.isEmpty(titleTxt)) {
            mContentTxt.setText(titleTxt);
        }
    }

    public void setRightTxt(String rightTxt) {
        // Like setCenterTxt, empty text is ignored, and this method never hides the right text
        // once it is shown.
        if (!TextUtils.isEmpty(rightTxt)) {
            mRightTxt.setText(rightTxt);
            mRightTxt.setVisibility(VISIBLE);
        }
    }

    public void setOnReturnClick(OnClickListener onClickListener) {
        mReturnImg.setOnClickListener(onClickListener);
    }

    //设置右侧图片资源
    public void setRightImagReourse(int rightImagReourse) {
        // The image becomes visible whatever id is passed.
        mRightImg.setImageResource(rightImagReourse);
        mRightImg.setVisibility(VISIBLE);
    }

    //设置点击监听
    public void setRightClick(OnClickListener onClickListener) {
        // The same listener is set on both right-side views, so a click on either one reaches the
        // caller.
        mRightTxt.setOnClickListener(onClickListener);
        mRightImg.setOnClickListener(onClickListener);
    }

    public void setRightImgPadding(int left, int top, int right, int bottom) {
        mRightImg.setPadding(left, top, right, bottom);
    }

    public ImageView getRightImg() {
        return mRightImg;
    }
}
