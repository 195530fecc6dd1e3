/*
 * Group or private chat screen. Launch extras decide what the ChatView opens with. The activity
 * listens on RxBus from onCreate to onDestroy and sends group events to the view. Share and
 * notice-edit events are handled only while the screen is resumed; the mCanOperate flag keeps
 * track of that. Start and activity results are passed on to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ChatModel;
import com.g07072.gamebox.mvp.presenter.ChatPresenter;
import com.g07072.gamebox.mvp.view.ChatView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class ChatActivity extends BaseActivity {
    private ChatPresenter mPresenter;
    private ChatView mView;
    /**
     * Group this screen shows. It is read from the "groupid" extra and compared against incoming
     * join-request events.
     */
    private String mGroupId;
    /**
     * True only between onResume and onPause, so user-facing actions started from bus events run
     * only while this screen is in the foreground.
     */
    private boolean mCanOperate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_chat));
        RxBus.getInstance().register(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, to match the register done in onCreate.
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean bean) {
        // Events are dropped until the view exists. Clear-message events carry their own group id
        // and are passed on without checking it against mGroupId.
        if (bean != null && bean.getTag() != null && mView != null) {
            if(bean.getTag().equals(RxBus.CLEAR_GROUP_MESSAGE)){
                String groupId=bean.getGroupId();
                mView.clearGroupMsg(groupId);
            }else if (bean.getTag().equals(RxBus.SHARE_GROUP_TO_GROUP)) {
                if (mCanOperate) {
                    mView.showShareDialog();
                }
            } else if (bean.getTag().equals(RxBus.NOTICE_CLICK_EDIT_NOTICE)) {
                if (mCanOperate) {
                    // Opens the notice editor for this group with no existing notice and request
                    // code 300. The result comes back through onActivityResult to the view.
                    EditGongGaoActivity.startSelf(this, mGroupId, null,300);
                }
            }else if (bean.getTag().equals(RxBus.GROUP_SHARE_GROUP_CLICK)) {
                if (mCanOperate) {
                    String groupId = bean.getGroupId();
                    mView.shareGroupClick(groupId);
                }
            }else if (bean.getTag().equals(RxBus.OTHER_APPLY_JOIN_GROUP)) {
                String groupId = bean.getGroupId();
                // Reloads the pending join requests only when the event's group id is non-empty
                // and equals this screen's group. Events for other groups, or with no id, are
                // ignored.
                if (!TextUtils.isEmpty(mGroupId) && !TextUtils.isEmpty(groupId) &&
                        groupId.equals(mGroupId)) {
                    mView.loadApplyData();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCanOperate=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanOperate=false;
    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupid");
        String customJson = intent.getStringExtra("customJson");
        // Extras missing from the launch intent fall back to false, false and 0. A plain open is
        // therefore a private chat that is neither first nor newly created.
        boolean isFirst = intent.getBooleanExtra("isFirst", false);
        boolean isCreate=intent.getBooleanExtra("isCreate",false);
        int chatType=intent.getIntExtra("chatType",0);
        mView = new ChatView(this, mGroupId, customJson, isFirst, isCreate,chatType);
        mPresenter = new ChatPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ChatModel());
    }

    /**
     * 0=好友私聊
     * 1=群主 打开群聊时 直接打开聊天输入框
     * 2=发起者 打开 未审核列表
     * 3=打开群公告
     */
    public static void startSelf(Context context ,String groupid,int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("groupid", groupid);
        intent.putExtra("chatType",chatType);
        context.startActivity(intent);
    }

    /**
     * Leaves chatType at its default of 0.
     */
    public static void startSelf(Context context, String groupid,boolean isFirst) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("groupid", groupid);
        intent.putExtra("isFirst",isFirst);
        context.startActivity(intent);
    }

    public static void startSelfAndShare(Context context, String groupid,String customJson) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("groupid", groupid);
        intent.putExtra("customJson", customJson);
        intent.putExtra("isFirst",false);
        context.startActivity(intent);
    }

    /**
     * 创建群
     */
    public static void startSelfAndCreate(Context context, String groupid,String customJson) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("groupid",groupid);
        intent.putExtra("customJson",customJson);
        intent.putExtra("isFirst",false);
        intent.putExtra("isCreate",true);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view's onStart runs after the activity's own start work.
        mView.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode, resultCode, data);
    }

}
