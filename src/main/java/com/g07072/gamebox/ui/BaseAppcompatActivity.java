/*
 * Attaches a draggable floating view to every activity that extends this class while that activity
 * is started, and detaches it in onStop. A click on the floating view opens CoinLuckDraw when the
 * global Constant.mIsLogined flag is set, and LoginActivity otherwise.
 */
package com.g07072.gamebox.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Util;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;

public class BaseAppcompatActivity extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();
        //创建可移动的悬浮窗
        FloatingView.get().attach(this);
        // The listener is set again on every onStart, so the click callback uses the activity that
        // is being started.
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                //点击悬浮窗跳到抽奖界面
                if(Constant.mIsLogined){
                    Util.skip(BaseAppcompatActivity.this,CoinLuckDraw.class);
                }else {
                    Util.skip(BaseAppcompatActivity.this, LoginActivity.class);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(BaseAppcompatActivity.this);
    }
}
