/*
 * Detail screen for one SystemMsgBean.Item, which startSelf wraps in a Bundle under "data" and
 * stores as the "dataIntent" extra. initPresenters unwraps the item and gives it to ZzDetailView;
 * there is no presenter or model. The caller gets the outcome through startActivityForResult with
 * its own request code.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.ZzDetailView;

import qiu.niorgai.StatusBarCompat;

public class ZzDetailActivity extends BaseActivity{

    private ZzDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_zzdetail));
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
    }

    @Override
    protected void initPresenters(){
        setStatusBar(false);
        // The screen must be started through startSelf, because the next line calls
        // getSerializable on this bundle without a null check.
        Bundle extra = getIntent().getBundleExtra("dataIntent");
        // The cast needs the same Item type that startSelf stored under "data".
        SystemMsgBean.Item item = (SystemMsgBean.Item)extra.getSerializable("data");
        mView = new ZzDetailView(this, item);
    }

    public static void startSelf(Activity activity, SystemMsgBean.Item item, int requestCode){
        Intent intent = new Intent(activity, ZzDetailActivity.class);
        Bundle extra = new Bundle();
        extra.putSerializable("data", item);
        intent.putExtra("dataIntent", extra);
        activity.startActivityForResult(intent, requestCode);
    }

}
