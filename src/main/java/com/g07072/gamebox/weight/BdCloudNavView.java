/*
 * A draggable floating panel that snaps to the nearer side of its parent, expands into a menu on a
 * quick tap and tucks itself half off-screen after a second of inactivity. Touch events store the
 * drag origin, move the view, and on release either snap it to an edge or treat it as a tap. Taps
 * on the expanded menu call the Lister. Position changes go through MoveAnimator, and delayed
 * hiding goes through MyHandler. mCanClose, mYPosition, mScreenWidth and mRightIsShow are shared
 * state that ties the touch path, the animator and the handler together.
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


public class BdCloudNavView extends FrameLayout {
    /**
     * Maximum time in milliseconds between ACTION_DOWN and ACTION_UP for the release to count as a
     * tap.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    /**
     * Guards the delayed hide: a queued message only acts while this is true, so clearing it
     * cancels a hide even when the message still arrives.
     */
    boolean mCanClose =false;
    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private long mLastTouchDownTime;
    /**
     * Y coordinate reused by every animation and by the hide, set to the clamped value when the
     * view snaps to an edge.
     */
    private float mYPosition =0;
    @BindView(R.id.expand_lin)
    LinearLayout mExpandLin;
    @BindView(R.id.lin_2)
    LinearLayout mLin2;
    @BindView(R.id.bottom_lin)
    LinearLayout mBottomLin;
    @BindView(R.id.in_Lin)
    LinearLayout mInLin;
    @BindView(R.id.num_txt)
    TextView mNumTxt;
    @BindView(R.id.deley_txt)
    TextView mDelayTxt;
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
    @BindView(R.id.name_txt)
    TextView mNameTxt;

    /**
     * Chooses how far right the hide pushes the view: true after deletePart, false after a drag
     * release.
     */
    boolean mRightIsShow =true;

    /**
     * Static nested class with a weak reference, so a queued hide message does not keep a detached
     * view alive; only what == 1 is handled.
     */
    public static class MyHandler extends Handler {
        //弱引用当前BdCloudNavView对象
        WeakReference<BdCloudNavView> mWeak ;
        //实例化WeakReference对象
        public MyHandler(BdCloudNavView  activity){
            mWeak = new WeakReference<BdCloudNavView>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //获取当前的对象
            final BdCloudNavView view = mWeak.get();
            //已被回收则不处理
            if(view ==null){
                return;
            }
            // 收起后将悬浮按钮半隐藏到屏幕边缘
            if (msg.what == 1 &&view.mCanClose) {
                float animatedValue;
                view.mInLin.setAlpha(0.5f);
                view.mNumTxt.setVisibility(GONE);
                int dip2px = CommonUtils.dip2px(MyApplication.getContext(), 20);
                if (view.isNearestLeft() == FloatOrien.RIGHT) {
                    float screenWidth = view.mScreenWidth;

                    // Worked example: with mScreenWidth 780, a hide after a drag targets 780 plus
                    // the 20-unit offset. After deletePart it targets 780 plus 130 plus 20.
                    if (!view.mRightIsShow) {
                        screenWidth = view.mScreenWidth;
                    } else {
                        screenWidth += CommonUtils.dip2px(MyApplication.getContext(), 130);
                    }
                    animatedValue = screenWidth + dip2px;

                } else {
                    // On the left the view goes to a negative x, so part of it sits past the left
                    // edge.
                    animatedValue = -dip2px;
                }
                view.mMoveAnimator.start(animatedValue,view. mYPosition);
                // Reset so that a duplicate message does nothing until a new hide is scheduled.
                view.mCanClose = false;
            }
        }
    }

    private MyHandler mMyHandler;

    protected MoveAnimator mMoveAnimator;

    /**
     * Parent width minus this view's width, which is the largest x that keeps the view fully
     * inside the parent. It stays 0 until updateSize runs on a touch down or a configuration
     * change.
     */
    protected int mScreenWidth;
    private int mScreenHeight;

    public BdCloudNavView (Context context){
        super(context);
        init(context);
    }
    public BdCloudNavView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public BdCloudNavView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public BdCloudNavView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setName(String name){
        // Empty or null names leave the current label unchanged.
        if(TextUtils.isEmpty(name))return ;
        mNameTxt.setText("设备名:"+name);
    }
    private void init(Context context) {
       View view = LayoutInflater.from(context).inflate(R.layout.layout_float_cloud_bd, this, true);
       ButterKnife.bind(this, view);
        // Maps the stored clarity id to a label. Ids other than 2, 6, 14 and 16 keep the text from
        // the layout.
        switch (Constant.mCloudClearId){
            case 2:
                setClearTxt("流畅");
                break;
            case 6:
                setClearTxt("标清");
                break;
            case 16:
                setClearTxt("超清");
                break;
            case 14:
                setClearTxt("高清");
                break;
        }

       mMoveAnimator = new MoveAnimator();
    }

    /**
     * Shows the menu and hides the compact button, first cancelling any pending hide so the menu
     * is not pushed off-screen.
     */
    public void openExpandPart() {
        mCanClose =false;
        if (mMyHandler != null) {
           mMyHandler.removeCallbacksAndMessages(null);
        }
        mExpandLin.setVisibility(VISIBLE);
        mInLin.setVisibility(GONE);
        mInLin.setAlpha(1f);
        mNumTxt.setVisibility(VISIBLE);
        float upY;
        if (isNearestLeft() == FloatOrien.LEFT) {
            upY = 0;
        } else {
            // On the right the view moves 140 units left of the normal right edge. On the left it
            // goes to x 0.
            upY = mScreenWidth - CommonUtils.dip2px(MyApplication.getContext(), 140);
        }
        mMoveAnimator.start(upY,mYPosition);



    }
    /**
     * Collapses the menu back into the compact button and schedules a hide one second later.
     */
    public void deletePart() {
        mExpandLin.setVisibility(GONE);
        mInLin.setVisibility(VISIBLE);
        float upY;
        if (isNearestLeft() == FloatOrien.LEFT) {
            upY = 0;
        } else {
            // The right-side target lies 130 units past the normal right edge, which matches the
            // extra width the hide adds while mRightIsShow is true.
            upY = mScreenWidth + CommonUtils.dip2px(MyApplication.getContext(), 130);
        }
        mMoveAnimator.start(upY,mYPosition);

        mCanClose =true;
        // The handler is created lazily here or on a drag release.
        if(mMyHandler ==null){
            mMyHandler =new MyHandler(this);
        }
        mRightIsShow =true;
        Message message = Message.obtain();
        message.what= 1;
        // Delivered after 1000 ms unless a touch down or openExpandPart removes it first.
        mMyHandler.sendMessageDelayed(message,1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInLin.setAlpha(1f);
                mNumTxt.setVisibility(VISIBLE);
                // Records the start position and time, which later drag moves and the tap check
                // measure against.
                changeOriginalTouchParams(event);
                updateSize();
                // Stops any running snap animation so it does not fight the finger.
                mMoveAnimator.stop();
                // Cancels a pending hide so it does not fire during the new drag.
                mCanClose = false;
                if (mMyHandler != null) {
                    mMyHandler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // Snapping runs on every release, taps included. openExpandPart or deletePart
                // below then start a new target.
                moveToEdge();
                if (isOnClickEvent()) {
                    float x = event.getX();
                    float y = event.getY();

                    // Tap hit-testing compares touch coordinates in this view with child positions
                    // read by getX and getY.
                    if (mExpandLin.getVisibility() == View.VISIBLE) {
                        float bottomY = mBottomLin.getY();
                        float lin2X = mLin2.getX();
                        float partB1 = mPart2.getX();
                        float partB2 = mPart3.getX();

                        // In the bottom row, taps left of mPart2 close and taps right of mPart3's
                        // start clear. Taps between them do nothing.
                        if (y > bottomY) {
                            if (x <= partB1) {
                                if(mLister !=null){
                                    mLister.close();
                                }

                            } else if (x > partB2) {
                                if(mLister !=null){
                                    mLister.clearClick();
                                }
                            }
                        }else {
                            // Above the bottom row, only taps right of mLin2's start collapse the
                            // menu.
                            if (x > lin2X) {
                                deletePart();
                            }
                        }

                    } else {
                        openExpandPart();
                    }

                }else {
                    // A drag that ends with the menu collapsed schedules the hide with the smaller
                    // right-side offset.
                    if (mExpandLin.getVisibility() == GONE) {
                        mCanClose =true;
                        Message message = Message.obtain();
                        message.what= 1;
                        mRightIsShow =false;
                        if(mMyHandler ==null){
                            mMyHandler =new MyHandler(this);
                        }
                        mMyHandler.sendMessageDelayed(message,1000);

                    }
                }
                break;
            default:
                break;
        }
        return true;
    }



    /**
     * Measures elapsed time from the last ACTION_DOWN, so a long press without movement is also
     * not a tap.
     */
    protected boolean isOnClickEvent() {
        if (System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD) {
            return true;
        }
        return false;
    }



    /**
     * Moves the view by the finger's raw screen displacement since touch down, added to the view's
     * position at that moment.
     */
    private void updateViewPosition(MotionEvent event) {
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
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            // Subtracts this view's width so that an x equal to mScreenWidth puts the right edge
            // flush with the parent. Height is stored unadjusted and moveToEdge subtracts it.
            mScreenWidth = viewGroup.getWidth() - getWidth();
            mScreenHeight = viewGroup.getHeight();
        }
    }

    public void moveToEdge() {
        moveToEdge(isNearestLeft());
    }

    public void moveToEdge(FloatOrien orien) {
        float moveDistance = orien == FloatOrien.LEFT ? 0 : mScreenWidth;
        // Clamps Y into the parent. Example: with parent height 1920 and view height 200, y −50
        // becomes 0 and y 1800 becomes 1720.
        mYPosition= Math.min(Math.max(0, getY()), mScreenHeight - getHeight());
        mMoveAnimator.start(moveDistance, mYPosition);
    }

    /**
     * Example: mScreenWidth 780 gives a middle of 390, so x 400 is RIGHT and x 389 is LEFT.
     */
    protected FloatOrien isNearestLeft() {
        int middle = mScreenWidth / 2;
        return getX() < middle ? FloatOrien.LEFT : FloatOrien.RIGHT;
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The posted update runs after the parent is laid out again, so the sizes read are the new
        // ones.
        if (getParent() != null) {
            ((ViewGroup) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    updateSize();
                    moveToEdge(isNearestLeft());
                }
            });
        }
    }
    /**
     * Eases toward a target on the main thread. Each frame covers a share of the remaining
     * distance, and that share grows with elapsed time and reaches 1 at 100 ms.
     */
    protected class MoveAnimator implements Runnable {
        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        /**
         * A new start replaces the target and restarts the clock. A run already posted continues
         * toward the new target.
         */
        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops animating once the view's root is detached.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 100f);
            // Example: 50 ms in, progress is 0.5, so a view 200 px from its target moves 100 px.
            // At progress 1 it lands on the target exactly.
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }
    }

    /**
     * Callbacks for menu actions. close and clearClick are triggered by taps in the bottom row.
     */
    public  interface Lister{
        void close();
        void stepKefu();
        void clearClick();
    }
    private Lister mLister;
    /**
     * Appends "ms" and updates both the expanded delay label and the compact counter. Empty text
     * is ignored.
     */
    public void setDelayText(String text){
        if(TextUtils.isEmpty(text))return;
        mDelayTxt.setText(text+"ms");
        mNumTxt.setText(text+"ms");
    }

    public void setClearTxt(String clearTxt) {
        if(TextUtils.isEmpty(clearTxt))return;
        mClearTxt.setText(clearTxt);
    }

    public void setLister(Lister lister) {
        mLister = lister;
    }

    /**
     * Returns the bottom-row section whose start marks where taps begin to trigger clearClick.
     */
    public LinearLayout getClearPartView(){
        return  mPart3;
    }
}
