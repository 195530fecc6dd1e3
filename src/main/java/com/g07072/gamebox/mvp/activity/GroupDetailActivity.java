/*
 * Shows a group's details from seven Intent extras and listens on RxBus for a game-binding event.
 * The activity registers with the bus in onCreate, after its view exists, and unregisters in
 * onDestroy. eventReturn acts only on a GROUP_BING_GAME_SUCCESS event whose group id equals
 * mGroupId, and it passes that event's para_1 to the view's setBindGame. mGroupId is filled from
 * the Intent in initPresenters and is the value used for that match.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GroupDetailModel;
import com.g07072.gamebox.mvp.presenter.GroupDetailPresenter;
import com.g07072.gamebox.mvp.view.GroupDetailView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class GroupDetailActivity extends BaseActivity {

    private GroupDetailView mView;
    private GroupDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_group_detail));
        // Registration happens after setContentView, so mView is built before any event can reach
        // eventReturn; it is undone by unregister in onDestroy.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    /**
     * Receives each BusBean the bus delivers to this activity; it returns early on a null event, a
     * null tag or a view not yet built.
     */
    @Subscribe
    public void eventReturn(BusBean event) {
        if(null == event || null == event.getTag()) return;
        if(null == mView) return;
        if(event.getTag().equals(RxBus.GROUP_BING_GAME_SUCCESS)) {
            //群绑定游戏 返回
            if(!TextUtils.isEmpty(event.getGroupId()) && !TextUtils.isEmpty(mGroupId) && mGroupId.equals(event.getGroupId())) {
                mView.setBindGame(event.getPara_1());
            }
        }
    }

    /**
     * Starts as "" so eventReturn's check sees an empty id before initPresenters runs.
     */
    private String mGroupId = "";
    @Override
    protected void initPresenters() {
        // Becomes null if the extra is missing; TextUtils.isEmpty in eventReturn treats that like
        // "" and ignores every bind event.
        mGroupId = getIntent().getStringExtra("groupId");
        String groupImgUrl = getIntent().getStringExtra("groupImgUrl");
        // Falls back to -1 when no role was passed.
        int role = getIntent().getIntExtra("role",-1);
        String groupName = getIntent().getStringExtra("groupName");
        String groupDes = getIntent().getStringExtra("groupDes");
        String groupNum = getIntent().getStringExtra("groupNum");
        String ownerName = getIntent().getStringExtra("ownerName");

        mView = new GroupDetailView(this,mGroupId,groupImgUrl,role,groupName,groupDes,groupNum,ownerName);
        mPresenter = new GroupDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new GroupDetailModel());
    }

    public static void startSelf(Context context,String groupId,
                                 String groupImgUrl,
                                 int role,
                                 String groupName,
                                 String groupDes,
                                 String groupNum,
                                 String ownerName) {
        Intent intent = new Intent(context,GroupDetailActivity.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("groupImgUrl",groupImgUrl);
        intent.putExtra("role",role);
        intent.putExtra("groupName",groupName);
        intent.putExtra("groupDes",groupDes);
        intent.putExtra("groupNum",groupNum);
        intent.putExtra("ownerName",ownerName);
        // The extra keys here must match the ones read in initPresenters, including the camel-case
        // "groupId".
        context.startActivity(intent);
    }
}
