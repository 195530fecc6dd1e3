/*
 * Screen for one group id that is opened for a result. startSelf launches it with REQUESTCODE.
 * initPresenters builds the view, presenter and model. onActivityResult passes a returned
 * "blessTxt" string to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SendHbModel;
import com.g07072.gamebox.mvp.presenter.SendHbPresenter;
import com.g07072.gamebox.mvp.view.SendHbView;

public class SendHbActivity extends BaseActivity {
    private SendHbView mView;
    private SendHbPresenter mPresenter;
    /**
     * Request code used by startSelf and checked in onActivityResult; RESULTCODE is another value,
     * 102.
     */
    public static final int REQUESTCODE = 101;
    public static final int RESULTCODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_send_hb);
        setContentView(view);
    }

    @Override
    protected void initPresenters() {
        String groupId = getIntent().getStringExtra("groupId");
        mView = new SendHbView(this, groupId);
        mPresenter = new SendHbPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SendHbModel mModel = new SendHbModel();
        mPresenter.setViewAndModel(mView, mModel);

    }

    /**
     * The result is delivered to mActivity's onActivityResult under REQUESTCODE (101).
     */
    public static void startSelf(Activity mActivity, String groupId) {
        Intent intent = new Intent(mActivity, SendHbActivity.class);
        intent.putExtra("groupId", groupId);
        mActivity.startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == REQUESTCODE) {
            if (data != null) {
                // When the returned intent has no "blessTxt" extra, null is passed to setBlessTxt.
                String blessTxt = data.getStringExtra("blessTxt");
                mView.setBlessTxt(blessTxt);
            }
        }
    }
}
