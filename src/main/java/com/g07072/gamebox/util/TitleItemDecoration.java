/*
 * Draws alphabetical section headers for a RecyclerView list of CityBean items. getItemOffsets
 * reserves mTitleHeight above the first item and above every item whose letter differs from the
 * previous one. onDraw paints a header into that gap. onDrawOver paints a sticky header for the
 * first visible item and clips it upward when the next section arrives. mData is indexed by layout
 * position, so it must match the adapter's items one to one, and the layout manager must be a
 * LinearLayoutManager.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.bean.CityBean;

import java.util.List;
import java.util.Objects;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "TitleItemDecoration";
    /**
     * Holds the caller's list, not a copy; it is read by layout position on every draw and offset
     * pass.
     */
    private List<CityBean> mData;

    private Paint mPaint;
    private int mTitleHeight;
    private Rect mBounds;

    private static int TITLE_BG_COLOR = Color.parseColor("#F5F5F5");
    private static int TITLE_TEXT_COLOR = Color.parseColor("#666666");
    /**
     * Static but assigned in every constructor, so a later decoration overwrites the value.
     */
    private static int mTitleTextSize;

    public TitleItemDecoration(Context context, List<CityBean> sectionBeans) {
        this.mData = sectionBeans;
        mPaint = new Paint();
        mBounds = new Rect();
        // Converts the 30dp header height and 16sp text size to pixels, e.g. at density 3 the
        // header is 90px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleTextSize);
        //抗锯齿
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int adapterPos = params.getViewLayoutPosition();
            // Position 0 is skipped here. Other items get a header only when their non-null letter
            // differs from the previous item's letter, the same rule getItemOffsets uses to
            // reserve the gap.
            if (adapterPos > 0){
                if (mData.get(adapterPos).getLetter() != null){
                    if (!Objects.equals(mData.get(adapterPos).getLetter(), mData.get(adapterPos - 1).getLetter())){
                        drawTitle(c, left, right, child, params, adapterPos);
                    }
                }
            }
        }
    }

    /**
     * 绘制title
     */
    private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(TITLE_BG_COLOR);
        // Fills the reserved strip directly above the child, from its top minus topMargin minus
        // mTitleHeight down to its top minus topMargin, between the parent's paddings.
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight, right, child.getTop() - params.topMargin, mPaint);
        mPaint.setColor(TITLE_TEXT_COLOR);
        //获取文字的宽、高等参数，最小外接矩形算法
        mPaint.getTextBounds(mData.get(position).getLetter(), 0, mData.get(position).getLetter().length(), mBounds);
        // The baseline sits (mTitleHeight/2 - textHeight/2) above the strip's bottom, e.g. a 90px
        // strip and 40px text bounds put it 25px up, leaving roughly 25px on each side. x is the
        // child's left padding value.
        c.drawText(mData.get(position).getLetter(), child.getPaddingLeft(), child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        //没有可见的ItemView时，终止绘制
        if (firstVisibleItemPosition == -1) {
            return;
        }
        String title = mData.get(firstVisibleItemPosition).getLetter();
        View itemView = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition).itemView;

        boolean flag = false;
        // Push-up effect applies when the first visible item is the last of its section and its
        // bottom has risen above mTitleHeight. The canvas is then clipped to end at that bottom,
        // e.g. a top of -60 and a height of 100 leave only 40px below the top padding.
        if (firstVisibleItemPosition + 1 < mData.size()) {
            if (title != null && !title.equals(mData.get(firstVisibleItemPosition + 1).getLetter())) {
                if (itemView.getHeight() + itemView.getTop() < mTitleHeight) {
                    // save is paired through flag with the restore at the end, so the clip does
                    // not leak into later drawing.
                    c.save();
                    flag = true;
                    c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + itemView.getHeight() + itemView.getTop());
                }
            }
        }
        //如第一个位置，设置背景为透明色
        if (firstVisibleItemPosition == 0) {
            mPaint.setColor(Color.parseColor("#00000000"));
        } else {
            //绘制头布局背景
            mPaint.setColor(TITLE_BG_COLOR);
        }
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() +
                mTitleHeight, mPaint);

        //绘制头布局的字母
        mPaint.setColor(TITLE_TEXT_COLOR);
        // No sticky letter is drawn at position 0. Elsewhere title must be non-null for
        // getTextBounds.
        if (firstVisibleItemPosition != 0) {
            mPaint.getTextBounds(title, 0, title.length(), mBounds);
            // Uses the same centering formula as drawTitle, measured from the top of the sticky
            // strip.
            c.drawText(title,
                    itemView.getPaddingLeft(),
                    parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2),
                    mPaint);
        }

        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        //顶部布局不偏移
        if (parent.getAdapter().getItemViewType(pos) == CityBean.ITEM_TOP) {
            outRect.setEmpty();
        } else {
            // A position of -1 leaves outRect as super set it.
            if (pos > -1) {
                // Position 0 always gets the gap unless it is ITEM_TOP, and a null letter
                // elsewhere gets none, e.g. letters A, A, B give gaps at positions 0 and 2 only.
                if (pos == 0) {
                    // 第一个ItemView增加顶部偏移
                    outRect.set(0, mTitleHeight, 0, 0);
                    //若当前ItemView首字母与上一个不同，则增加顶部偏移
                }else if (mData.get(pos).getLetter() != null){
                    if (!mData.get(pos).getLetter().equals(mData.get(pos - 1).getLetter())) {
                        //设置顶部偏移区域
                        outRect.set(0, mTitleHeight, 0, 0);
                    }else{
                        outRect.set(0, 0, 0, 0);
                    }
                }else{
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
