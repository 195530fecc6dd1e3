/*
 * Keeps one lazily created GameStepView floating over the current activity, placed in that
 * activity's content FrameLayout at the left edge and centred vertically. attach records the
 * activity and its content frame, and moves an existing view into the new frame. show and hide
 * build the view on first need, add it to the recorded frame and set Constant.mShowStepGame;
 * detach takes it out of a given activity's frame, and remove drops it on the main thread. Package
 * name and game image are cached so that a view built later still receives them. attach must run
 * before show or hide, because view creation uses the stored activity, layout params and frame.
 */
package com.g07072.gamebox.util.gamestep;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.weight.GameStepView;

import java.lang.ref.WeakReference;

public class GameStepViewIm implements IGameStep {
    private int mLayoutId = R.layout.layout_game_step;
    private GameStepView mGameStepView;
    /**
     * Held weakly, so getContainer yields null once the frame is collected, and show or hide then
     * create the view without adding it anywhere.
     */
    private WeakReference<FrameLayout> mContainer;
    private Activity mActivity;
    private ViewGroup.LayoutParams mLayoutParams;
    private String mPackageName;
    private String mGameImg;


    private static GameStepViewIm mInstance;

    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two racing callers from each building one.
     */
    public static GameStepViewIm getInstance(){
        if (mInstance == null) {
            synchronized(GameStepViewIm.class) {
                if (mInstance == null) {
                    mInstance = new GameStepViewIm();
                }
            }
        }
        return mInstance;
    }

    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        return layoutParams;

    }

    private GameStepViewIm(){
    }

    @Override
    public GameStepViewIm remove() {
        // Posted to the main looper so the view is touched on the UI thread; the method returns
        // before the removal has actually run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(mGameStepView == null) {
                    return;
                }
                if(ViewCompat.isAttachedToWindow(mGameStepView) && getContainer() != null) {
                    getContainer().removeView(mGameStepView);
                }
                // Cleared even when the view could not be removed, so the next show or hide builds
                // a fresh view.
                mGameStepView = null;
            }
        });
        return this;
    }

    @Override
    public GameStepViewIm attach(Activity mActivity) {
        this.mActivity = mActivity;
        // The null activity is still stored, and callers chaining on the result then get null.
        if(mActivity == null) {
            return null;
        }
        mLayoutParams = getParams();
        FrameLayout frameLayout = null;
        try {
            frameLayout = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e){
            e.printStackTrace();
        }
        if(frameLayout != null && mGameStepView != null) {
            if(mGameStepView.getParent() == frameLayout) {
                return this;
            }
            if(mGameStepView.getParent() != null) {
                ((ViewGroup)(mGameStepView.getParent())).removeView(mGameStepView);
            }
            mContainer = new WeakReference(frameLayout);
            frameLayout.addView(mGameStepView);
        } else {
            // With no view yet, only the frame is recorded (null if the lookup failed), for a
            // later show or hide to add the view to.
            mContainer = new WeakReference(frameLayout);
        }
        return this;
    }

    @Override
    public GameStepViewIm detach(Activity activity) {
        FrameLayout frameLayout = null;
        try {
            if(activity != null) {
                frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The view object is kept, so a later attach can put the same view into another activity's
        // frame.
        if(mGameStepView != null && frameLayout != null) {
            if(ViewCompat.isAttachedToWindow(mGameStepView)) {
                frameLayout.removeView(mGameStepView);
            }
        }
        // Clears the container only when it is this activity's frame, so detaching an older
        // activity after a newer attach keeps the newer frame.
        if(getContainer() == frameLayout) {
            mContainer = null;
        }
        return this;
    }

    private FrameLayout getContainer() {
        if(mContainer == null) {
            return null;
        }
        return mContainer.get();
    }

    @Override
    public GameStepView getView() {
        return mGameStepView;
    }

    @Override
    public void show() {
        Constant.mShowStepGame = true;
        if(mGameStepView != null) {
            mGameStepView.setVisibility(View.VISIBLE);
            mGameStepView.setPackageName(mPackageName);
            mGameStepView.setGameImg(mGameImg);

        } else {
            // Re-checks under the lock so that concurrent callers create at most one view.
            synchronized(this) {
                if(mGameStepView != null) {
                    mGameStepView.setVisibility(View.VISIBLE);
                    mGameStepView.setPackageName(mPackageName);
                    mGameStepView.setGameImg(mGameImg);
                    return;
                }
                GameStepView gameStepView = new GameStepView(mActivity, mLayoutId);
                gameStepView.setVisibility(View.VISIBLE);
                mGameStepView = gameStepView;
                mGameStepView.setPackageName(mPackageName);
                mGameStepView.setGameImg(mGameImg);

                gameStepView.setLayoutParams(mLayoutParams);
                addViewToWindow(gameStepView);
            }
        }
    }

    private void addViewToWindow(View view) {
        if(getContainer() == null) {
            return;
        }
        getContainer().addView(view);
    }

    @Override
    public void hide() {
        Constant.mShowStepGame = false;
        Constant.mStepBoxBean = null;
        if(mGameStepView != null) {
            mGameStepView.setVisibility(View.GONE);

        }  else {
            synchronized(this) {
                if (mGameStepView != null) {
                    mGameStepView.setVisibility(View.GONE);
                    return;
                }
                // Hiding before any show still builds and adds a gone view, so the next show only
                // flips its visibility.
                GameStepView gameStepView = new GameStepView(mActivity, mLayoutId);
                gameStepView.setVisibility(View.GONE);
                mGameStepView = gameStepView;
                gameStepView.setLayoutParams(mLayoutParams);
                addViewToWindow(gameStepView);
            }
        }
    }

    @Override
    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
        if (mGameStepView != null) {
            mGameStepView.setPackageName(mPackageName);
        }
    }

    public void setGameImg(String mGameImg) {
        this.mGameImg = mGameImg;
        if (mGameStepView != null) {
            mGameStepView.setGameImg(mGameImg);
        }
    }
}
