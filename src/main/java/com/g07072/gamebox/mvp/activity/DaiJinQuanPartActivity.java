/*
 * Hosts the DaiJinQuanPart screen, which needs no intent extras. initPresenters builds the view,
 * the presenter and the model and links them. onCreate inflates the layout through the view, which
 * must already exist at that point. Activity results and resume events are handed on to the view
 * after the framework has handled them.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.DaiJinQuanPartModel;
import com.g07072.gamebox.mvp.presenter.DaiJinQuanPartPresenter;
import com.g07072.gamebox.mvp.view.DaiJinQuanPartView;

public class DaiJinQuanPartActivity extends BaseActivity{

    private DaiJinQuanPartView mView;
    private DaiJinQuanPartPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on initPresenters having run inside super.onCreate, because mView is used here.
        setContentView(mView.obtainRootView(R.layout.activity_daijinquanpart));
    }

    @Override
    protected void initPresenters() {
        mView = new DaiJinQuanPartView(this);
        mPresenter = new DaiJinQuanPartPresenter();
        mPresenter.setContext(this);

        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView, new DaiJinQuanPartModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from this screen reach the view only through this forward.
        mView.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    /**
     * Takes no extras, because the view is built from the activity alone.
     */
    public static void startSelf(Context context){
        Intent intent = new Intent(context,DaiJinQuanPartActivity.class);
        context.startActivity(intent);
    }
}
