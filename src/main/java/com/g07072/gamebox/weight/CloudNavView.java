/*
 * Floating, draggable control for a cloud game session that snaps to the nearer side edge and
 * expands into a tappable menu. Touch events drive everything: ACTION_DOWN records the start
 * position and cancels any pending hide, ACTION_MOVE drags the view, and ACTION_UP snaps it to an
 * edge. On a short tap, ACTION_UP either expands the menu or routes the tap by x position to a
 * Lister callback. Positions are animated by MoveAnimator on the main looper, while MyHandler
 * delivers a delayed message that dims the view and pushes it partly past the edge. mScreenWidth,
 * mScreenHeight and mYPosition are shared by all of these, so updateSize and moveToEdge must have
 * run for the move targets to be right.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.gamestep.FloatOrien;

import java.lang.ref.WeakReference;

public class CloudNavView extends FrameLayout {
    /**
     * Longest press in milliseconds for an ACTION_UP to count as a tap; the distance moved is not
     * checked.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    /**
     * View X/Y at ACTION_DOWN; together with the raw pointer coordinates below, they let a drag
     * add the finger's total offset to the starting position.
     */
    private float mOriginalX;
    private float mOriginalY;
    private float mOriginalRawX;
    private float mOriginalRawY;
    private long mLastTouchDownTime;
    /**
     * Parent width minus this view's width, the largest X that keeps the view inside the parent;
     * stays 0 until updateSize runs on the first press or a configuration change.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;
    @BindView(R.id.right_lin)
    LinearLayout mRightLin;
    @BindView(R.id.part_1)
    LinearLayout mPart1;
    @BindView(R.id.part_2)
    LinearLayout mPart2;
    @BindView(R.id.part_3)
    LinearLayout mPart3;
    @BindView(R.id.part_4)
    LinearLayout mPart4;
    @BindView(R.id.clear_txt)
    TextView mClearTxt;


    @BindView(R.id.delete_fram)
    FrameLayout mDeleteView;
    @BindView(R.id.expand_lin)
    LinearLayout mExpandLin;

    @BindView(R.id.in_Lin)
    LinearLayout mInLin;
    @BindView(R.id.num_img)
    ImageView mNumImg;
    @BindView(R.id.num_txt)
    TextView mNumTxt;
    @BindView(R.id.deley_txt)
    TextView mDelayTxt;
    /**
     * Set when an auto-hide is scheduled; MyHandler only acts while this is still true, so
     * clearing it cancels the hide.
     */
    boolean mCanClose = false;
    /**
     * Y target last chosen by moveToEdge, reused so opening, closing and hiding move the view only
     * along X.
     */
    private float mYPosition = 0;
    private MyHandler mMyHandler;
    private Lister mLister;
    /**
     * Chooses how far past the right edge the hide goes: true after deletePart adds the extra 170
     * offset, false after a plain drag uses only mScreenWidth.
     */
    boolean mRightIsShow = true;
    final float mDp15 = CommonUtils.dip2px(MyApplication.getContext(), 10);

    protected MoveAnimator mMoveAnimator;

    public CloudNavView(Context context) {
        super(context);
        init(context);
    }

    public CloudNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CloudNavView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The inflater attaches the layout to this view and returns this view itself, so the bindings
     * are looked up among its own children. The label for mCloudClearId is then set; an id other
     * than the four listed keeps the layout's text.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_float_cloud, this, true);
        ButterKnife.bind(this, view);

        switch (Constant.mCloudClearId) {
            case 2:
                setClearTxt("流畅");
                break;
            case 6:
                setClearTxt("标清");
                break;
            case 14:
                setClearTxt("高清");
                break;
            case 16:
                setClearTxt("超清");
                break;
        }

        mMoveAnimator = new MoveAnimator();
        mStatusBarHeight = CommonUtils.getStatusBarHeight(getContext());
    }

    //打开点击菜单
    public void openExpandPart() {
        // Clearing the flag and all queued messages stops a hide scheduled by an earlier drag or
        // collapse from dimming the open menu.
        mCanClose = false;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }

        mExpandLin.setVisibility(VISIBLE);
        mInLin.setVisibility(GONE);
        mInLin.setAlpha(1f);
        mNumTxt.setVisibility(VISIBLE);

        // The left side stays at 0; the right side is pulled in by 170 (via dip2px) from the right
        // limit. Example: mScreenWidth 900 with 170 converting to 510 gives 390.
        float desX = isNearestLeft() == FloatOrien.LEFT ? 0 : mScreenWidth - CommonUtils.dip2px(MyApplication.getContext(), 170f);
        mMoveAnimator.start(desX, mYPosition);
    }

    //关闭点击菜单
    public void deletePart() {
        mExpandLin.setVisibility(GONE);
        mInLin.setVisibility(VISIBLE);
        // Collapsing uses the opposite offset, 170 beyond mScreenWidth on the right, then queues a
        // hide for 1000 ms with mRightIsShow true so the hide keeps that extra offset.
        float desX = isNearestLeft() == FloatOrien.LEFT ? 0 : mScreenWidth + CommonUtils.dip2px(MyApplication.getContext(), 170f);
        mMoveAnimator.start(desX, mYPosition);
        mCanClose = true;
        // Created lazily on the calling thread's looper and reused afterwards.
        if (mMyHandler == null) {
            mMyHandler = new MyHandler(this);
        }

        mRightIsShow = true;
        Message msg = Message.obtain();
        msg.what = 1;
        mMyHandler.sendMessageDelayed(msg, 1000);

    }

    /**
     * Returns true for every non-null event, so this view receives the whole gesture, MOVE and UP
     * included, after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        int act = event.getAction();
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                mInLin.setAlpha(1f);
                mNumTxt.setVisibility(VISIBLE);
                changeOriginalTouchParams(event);
                // Refreshes the edge limits from the parent on each press, since the parent size
                // may have changed.
                updateSize();
                mMoveAnimator.stop();
                // Cancel a pending hide so it doesn't fire during the new drag.
                mCanClose = false;
                if (mMyHandler != null) {
                    mMyHandler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // The snap starts before the tap test, so a tap also re-aligns the view to its
                // nearest edge.
                moveToEdge();
                //判断是否是点击事件
                if (isOnClickEvent()) {

                    // x is relative to this view, while each part's X is relative to mRightLin, so
                    // each boundary adds mRightLin's X plus mDp15. Example: mRightLin at 100,
                    // mPart2 at 60 and mDp15 at 30 put the part-2 boundary at 190.
                    float x = event.getX();
                    float nowDelete = mDeleteView.getX();
                    float nowRight = mRightLin.getX();
                    float nowPart1 = mPart1.getX() + nowRight + mDp15;
                    float nowPart2 = mPart2.getX() + nowRight + mDp15;
                    float nowPart3 = mPart3.getX() + nowRight + mDp15;
                    float nowPart4 = mPart4.getX() + nowRight + mDp15;

                    if (mExpandLin.getVisibility() == VISIBLE) {
                        // Bands are tested in order: the gap between the delete view and mRightLin
                        // collapses the menu, and each part boundary up to the next selects a
                        // callback; a tap outside every band does nothing.
                        if (x > nowDelete && x < nowRight) {
                            //关闭菜单
                            deletePart();
                        } else if (x > nowPart1 && x <= nowPart2) {
                            //退出游戏
                            if (mLister != null) {
                                mLister.exitGame();
                            }
                        } else if (x > nowPart2 && x <= nowPart3) {

                        } else if (x > nowPart3 && x <= nowPart4) {
                            //清晰度
                            if (mLister != null) {
                                mLister.clearClick();
                            }
                        } else if (x > nowPart4) {
                            //客服
                            if (mLister != null) {
                                mLister.stepKefu();
                            }
                        }
                    } else {
                        //展开菜单
                        openExpandPart();
                    }
                } else {
                    // A drag that ends with the menu collapsed schedules the hide after 1000 ms
                    // with the shorter right-side offset; a drag with the menu open leaves it in
                    // place.
                    if (mExpandLin.getVisibility() == GONE) {
                        mCanClose = true;
                        if (mMyHandler == null) {
                            mMyHandler = new MyHandler(this);
                        }
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mRightIsShow = false;
                        mMyHandler.sendMessageDelayed(msg, 1000);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Measures wall-clock time since ACTION_DOWN, so a 149 ms press is a tap and a 150 ms press is
     * not.
     */
    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    /**
     * Raw screen coordinates are used because the view's own coordinates shift as it moves.
     */
    private void updateViewPosition(MotionEvent event) {
        //更新浮标位置
        setX(mOriginalX + event.getRawX() - mOriginalRawX);
        setY(mOriginalY + event.getRawY() - mOriginalRawY);
    }

    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawY = event.getRawY();
        mOriginalRawX = event.getRawX();
        mLastTouchDownTime = System.currentTimeMillis();

    }


    protected void updateSize() {
        ViewGroup parent = ((ViewGroup) getParent());
        if (parent != null) {
            mScreenWidth = parent.getWidth() - this.getWidth();
            mScreenHeight = parent.getHeight();
        }
    }

    public void moveToEdge() {
        moveToEdge(isNearestLeft());
    }

    /**
     * Snaps X to 0 or mScreenWidth and clamps Y into 0..mScreenHeight minus height. Example:
     * parent 1920, view 200 and Y 1800 give 1720, while Y -40 gives 0.
     */
    public void moveToEdge(FloatOrien orien) {
        //X轴移动
        float desX = orien == FloatOrien.LEFT ? 0 : mScreenWidth;

        //Y轴移动
        float desY = Math.max(0, getY());
        desY = Math.min(desY, mScreenHeight - this.getHeight());

        mYPosition = desY;

        mMoveAnimator.start(desX, desY);
    }

    /**
     * 判断最近悬浮窗口应该移动到左边还是右边
     *
     * @return 应该移动到的一侧
     */
    protected FloatOrien isNearestLeft() {
        // Compares the view's left X with half the movable range, so with mScreenWidth 900 an X of
        // 449 is LEFT and 450 is RIGHT.
        int middle = mScreenWidth / 2;
        return getX() < middle ? FloatOrien.LEFT : FloatOrien.RIGHT;
    }


    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    /**
     * Each frame, progress is the elapsed time over 100 ms, capped at 1, and the view moves that
     * fraction of the remaining distance. At 100 ms it lands exactly on the target and stops
     * reposting. Example: 50 ms in with 200 px left, it moves 100 px.
     */
    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops when the root view has no parent, which is the case while the hierarchy is not
            // attached to a window.
            if (CloudNavView.this.getRootView() == null || CloudNavView.this.getRootView().getParent() == null) {
                return;
            }

            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 100f);
            float deltaX = (destinationX - CloudNavView.this.getX()) * progress;
            float deltaY = (destinationY - CloudNavView.this.getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        /**
         * Drops the queued frame, so on ACTION_DOWN the finger takes over from a running snap.
         */
        private void stop() {
            handler.removeCallbacks(this);
        }

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted to the parent so the sizes are read after the new layout pass.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).post(new Runnable() {
                @Override
                public void run() {
                    updateSize();
                    moveToEdge();
                }
            });
        }
    }

    /**
     * Null or empty input keeps the previous text; otherwise both text views show the value with
     * an ms suffix.
     */
    public void setDelayText(String delayText) {
        if (TextUtils.isEmpty(delayText)) {
            return;
        }

        mDelayTxt.setText(delayText + "ms");
        mNumTxt.setText(delayText + "ms");
    }

    public void setClearTxt(String clearTxt) {
        if (TextUtils.isEmpty(clearTxt)) {
            return;
        }

        mClearTxt.setText(clearTxt);
    }

    /**
     * Holds the view weakly, so a queued message does not keep the view alive; a collected view
     * makes the message a no-op.
     */
    public static class MyHandler extends Handler {

        WeakReference<CloudNavView> mWeak;

        public MyHandler(CloudNavView cloudNavView) {
            mWeak = new WeakReference<>(cloudNavView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CloudNavView view = mWeak.get();
            if (view == null) {
                return;
            }

            if (msg.what == 1 && view.mCanClose) {

                view.mInLin.setAlpha(0.5f);
                view.mNumTxt.setVisibility(GONE);

                int dip20 = CommonUtils.dip2px(MyApplication.getContext(), 20f);
                // The left side goes to -20 (via dip2px). The right side goes to mScreenWidth plus
                // 20, plus another 170 when mRightIsShow is true. Example: mScreenWidth 900 with
                // 20 and 170 converting to 60 and 510 gives 960 or 1470.
                float desX = view.isNearestLeft() == FloatOrien.RIGHT ? (!view.mRightIsShow ? view.mScreenWidth : view.mScreenWidth + CommonUtils.dip2px(MyApplication.getContext(), 170f)) + dip20 : -dip20;
                view.mMoveAnimator.start(desX, view.mYPosition);

                view.mCanClose = false;
            }
        }
    }

    public void setLister(Lister lister) {
        mLister = lister;
    }

    /**
     * Targets of the menu bands in onTouchEvent; with no listener set, those taps are ignored.
     */
    public interface Lister {
        void exitGame();
        void clearClick();
        void stepKefu();
    }


    public LinearLayout getClearPartView() {
        return mPart3;
    }
}
