/*
 * Screen for sending a post for one group id. startSelf puts the gid into the intent, and
 * initPresenters builds the view from it. canSend lets other code switch the view's send state.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.SendCircleView;

public class SendCircleActivity extends BaseActivity {
    private SendCircleView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_sendcircle);
        setContentView(view);

    }

    @Override
    protected void initPresenters() {
        String gid = getIntent().getStringExtra("gid");
        // A missing "gid" extra gives null, which is passed to the view unchanged.
        mView=new SendCircleView(this,gid);
    }

    public static void startSelf(Context context, String gid) {
        Intent intent = new Intent(context, SendCircleActivity.class);
        intent.putExtra("gid", gid);
        context.startActivity(intent);
    }

    /**
     * The null check makes calls harmless before initPresenters has created the view; such calls
     * are simply dropped.
     */
    public void canSend(boolean canSend) {
        if (mView!=null){
            mView.canSend(canSend);
        }
    }
}
