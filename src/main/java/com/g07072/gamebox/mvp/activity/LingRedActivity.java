/*
 * Opens a screen for one packet, carrying six values through the Intent into a LingRedView, with
 * an LingRedPresenter and LingRedModel wired in initPresenters. startSelf sets the ACTION_VIEW
 * action and the FLAG_ACTIVITY_NEW_TASK flag on the Intent before adding the extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LingRedModel;
import com.g07072.gamebox.mvp.presenter.LingRedPresenter;
import com.g07072.gamebox.mvp.view.LingRedView;

public class LingRedActivity extends BaseActivity {

    private LingRedView mView;
    private LingRedPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_red_ling));
    }

    @Override
    protected void initPresenters() {
        String packets_id = getIntent().getStringExtra("packets_id");
        // The key is "GroupId" with a capital G and must match startSelf exactly.
        String GroupId = getIntent().getStringExtra("GroupId");
        String nickName = getIntent().getStringExtra("nickName");
        // Defaults to 1 when the extra is absent, unlike the role extras elsewhere, which fall
        // back to -1.
        int is_log = getIntent().getIntExtra("is_log",1);
        String msgId = getIntent().getStringExtra("msgId");
        String blessStr = getIntent().getStringExtra("blessStr");

        // The String values are null for any extra the caller left out.
        mView = new LingRedView(this,packets_id,GroupId,nickName,is_log,msgId,blessStr);
        mPresenter = new LingRedPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new LingRedModel());
    }

    public static void startSelf(Context context,
                                 String packets_id,
                                 String GroupId,
                                 String nickName,
                                 int is_log,
                                 String msgId,
                                 String blessStr) {
        Intent intent = new Intent(context, LingRedActivity.class);
        // The Intent names this class explicitly, so the action does not choose the target.
        intent.setAction(Intent.ACTION_VIEW);
        // With this flag, startActivity works even when context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packets_id",packets_id);
        intent.putExtra("GroupId",GroupId);
        intent.putExtra("nickName",nickName);
        intent.putExtra("is_log",is_log);
        intent.putExtra("msgId",msgId);
        intent.putExtra("blessStr",blessStr);
        context.startActivity(intent);

    }
}
