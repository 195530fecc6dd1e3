/*
 * Screen started with five string extras that it passes unchanged to TransparentView, then links
 * that view to a TransparentPresenter and TransparentModel. startSelf and initPresenters share the
 * extra keys, so the two must be changed together. The launch adds FLAG_ACTIVITY_NEW_TASK, so
 * callers can start it from a Context that is not an activity.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.TransparentModel;
import com.g07072.gamebox.mvp.presenter.TransparentPresenter;
import com.g07072.gamebox.mvp.view.TransparentView;

public class TransparentActivity extends BaseActivity {

    private TransparentView mView;
    private TransparentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_transparent));
    }

    @Override
    protected void initPresenters() {
        // Any extra the launcher left out comes back as null and is passed on as null.
        String packetsId = getIntent().getStringExtra("packets_id");
        // The key is "GroupId" with its capital letters, exactly as startSelf writes it; extra
        // keys are case-sensitive.
        String GroupId = getIntent().getStringExtra("GroupId");
        String nickName = getIntent().getStringExtra("nickName");
        String msgId = getIntent().getStringExtra("msgId");
        String blessStr = getIntent().getStringExtra("blessStr");

        mView = new TransparentView(this,packetsId,GroupId,nickName,msgId,blessStr);
        mPresenter = new TransparentPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TransparentModel());

    }

    public static void startSelf(Context context,String packets_id,String GroupId,String nickName,String msgId,String blessStr) {
        Intent intent = new Intent(context, TransparentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Android requires this flag when startActivity is called from a non-activity Context such
        // as an application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packets_id",packets_id);
        intent.putExtra("GroupId",GroupId);
        intent.putExtra("nickName",nickName);
        intent.putExtra("msgId",msgId);
        intent.putExtra("blessStr",blessStr);
        context.startActivity(intent);
    }

}
