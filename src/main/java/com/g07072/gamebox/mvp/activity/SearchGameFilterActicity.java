/*
 * Game search filter screen that callers open for a result. Each of the three launchers puts an
 * int game type under "type". initPresenters reads it, defaulting to 0, and passes it to the view.
 * The presenter and model are then linked to that view.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SearchGameFilterModel;
import com.g07072.gamebox.mvp.presenter.SearchGameFilterPresenter;
import com.g07072.gamebox.mvp.view.SearchGameFilterView;

/***
 * 搜索游戏过滤
 */


public class SearchGameFilterActicity extends BaseActivity {
    private SearchGameFilterView mView;
    private SearchGameFilterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_search_game_filter);
        setContentView(view);
    }

    @Override
    protected void initPresenters() {
        // 0 is used when the caller set no "type" extra, so a plain startActivity call without the
        // extra builds the view with type 0.
        int Type = getIntent().getIntExtra("type", 0);
        mView = new SearchGameFilterView(this, Type);
        mPresenter = new SearchGameFilterPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SearchGameFilterModel mModel = new SearchGameFilterModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    /**
     * mContext must be an Activity, because it is cast before startActivityForResult; any other
     * Context throws a ClassCastException. The result comes back to that activity's
     * onActivityResult with requestCode.
     */
    public static void startSelf(Context mContext, int gametype, int requestCode) {
        Intent intent = new Intent(mContext, SearchGameFilterActicity.class);
        intent.putExtra("type", gametype);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * The request starts from the fragment, so the result with requestCode is delivered to the
     * fragment's onActivityResult; mContext is used only to build the intent.
     */
    public static void startSelfForFragment(Fragment fragment, Context mContext, int gametype, int requestCode) {
        Intent intent = new Intent(mContext, SearchGameFilterActicity.class);
        intent.putExtra("type", gametype);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the callback that was registered with resultLauncher, so no request code
     * is needed here.
     */
    public static void startSelf(Context mContext,int gametype, ActivityResultLauncher<Intent> resultLauncher){
        Intent intent = new Intent(mContext, SearchGameFilterActicity.class);
        intent.putExtra("type", gametype);
        resultLauncher.launch(intent);
    }
}
