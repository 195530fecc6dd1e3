/*
 * Drives a chat-group screen built on a ConversationLayout. initData sets up the layout's
 * defaults, restyles its title bar, registers click/delete/top listeners on the conversation list,
 * and asks the presenter for recommended groups. Opening a conversation or a recommended group is
 * gated first by app login and then by a bound phone number. A recommended group also needs an IM
 * login before the presenter is asked about it, and getGroupListSuccess then either opens the chat
 * or a join screen. setUserVisible, loginWay and exitLoginWay switch between the recommendation
 * panel and the conversation list, and two popups are anchored to the title bar's right icon.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.HotGroupAdapter;
import com.g07072.gamebox.bean.HotGroupBean;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.GroupCreatActivity;
import com.g07072.gamebox.mvp.activity.GroupSearchActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.MyCreateGroupActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ConversationContract;
import com.g07072.gamebox.mvp.presenter.ConversationPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.TxImUtils;
import com.g07072.gamebox.util.Util;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import java.util.ArrayList;

public class ConversationView extends BaseView implements ConversationContract.View {

    /**
     * Set through setPresenter before initData, which calls it directly.
     */
    private ConversationPresenter mPresenter;

    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    /**
     * Holds the title-bar menu popup so its item clicks can dismiss it; a new popup replaces it on
     * every open.
     */
    private CustomPopWindow mPopWindow;

    /**
     * Holds the one-time hint popup so tapping its content can dismiss it.
     */
    private CustomPopWindow mPopWindow1;

    /**
     * A single bind-phone dialog, reused across calls, with its arguments and listener reset on
     * each show.
     */
    private NormalDialog mNormalDialog;

    public ConversationView(Context context){
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter= (ConversationPresenter) presenter;
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void initData() {
        // initDefault must run before changeView, because the title bar restyled there belongs to
        // this layout.
        mConversationLayout.initDefault();
        changeView();
        //点击会切换到聊天界面,获取聊天信息
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, conversation) -> {
            if(conversation!=null){
                // Checks run in this order: not logged in leads to login, no bound phone leads to
                // the bind dialog, and only then is a chat opened.
                if(!Constant.mIsLogined){
                    LoginUtils.loginClick(mActivity,this);
                    return;
                }
                if(TextUtils.isEmpty(Constant.mBindPhone)){//先绑定手机号
                    showBindDialog();
                    return;
                }
                // The two group types open ChatActivity through different startSelf overloads; any
                // other type does nothing.
                if(conversation.getGroupType()==1){
                    ChatActivity.startSelf(mContext,conversation.getId(),2);
                }else if(conversation.getGroupType()==2){
                    ChatActivity.startSelf(mContext,conversation.getId(),false);
                }
            }
        });
        mConversationLayout.getConversationList().setOnItemDeleteClickListener((view, position, conversation) -> {
            mConversationLayout.deleteConversation(position, conversation);
        });
        mConversationLayout.getConversationList().setOnItemTopClickListener((view, position, conversation) -> {
            mConversationLayout.setConversationTop(position, conversation);
        });
        // The answer arrives in getHotChatGroupSuccess.
        mPresenter.getHotChatGroup();
    }

    public void setUserVisible(){
        // Only the logged-out state is applied here; switching to the list after login is done by
        // loginWay.
        if(!Constant.mIsLogined){
            mConversationLayout.getTuiJainOutView().setVisibility(View.VISIBLE);
            mConversationLayout.getConversationList().setVisibility(View.GONE);
            mConversationLayout.getConversionDes().setText("您还未登陆，快去登录吧");
        }
        String isFirst=Util.getUserSee(mContext);
        // The stored flag is written before the popup is shown, so the hint appears once per
        // stored value, whatever happens to the popup.
        if(TextUtils.isEmpty(isFirst)||!isFirst.equals("1")) {//第一次进入会弹窗
            Util.setUserSee(mContext, "1");
            showOperatePop();
        }
    }

    public void loginWay(){
        mConversationLayout.getTuiJainOutView().setVisibility(View.GONE);
        mConversationLayout.getConversationList().setVisibility(View.VISIBLE);
        mConversationLayout.getConversionDes().setText("请稍等，群聊消息正在同步...");
        // Asks the layout to load conversations once the list is visible, with a waiting message
        // shown meanwhile.
        mConversationLayout.getConversion();
    }

    public void exitLoginWay(){
        mConversationLayout.getTuiJainOutView().setVisibility(View.VISIBLE);
        mConversationLayout.getConversationList().setVisibility(View.GONE);
        mConversationLayout.getConversionDes().setText("您还未登陆，快去登录吧");
    }

     public void clearGroupMsg(String gid){
        mConversationLayout.clearGroupMsg(gid);
     }

    private void changeView(){
        TitleBarLayout titleBarLayout=mConversationLayout.getTitleBar();
        titleBarLayout.setBackgroundColor(Color.WHITE);
        titleBarLayout.getLeftGroup().setVisibility(View.VISIBLE);
        // The left group of the title bar marks every message read in one call.
        titleBarLayout.getLeftGroup().setOnClickListener(v -> {
            TxImUtils.getInstance().markAllMessageRead();
        });
        titleBarLayout.setTitle("我的群聊", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.setLeftIcon(R.drawable.icon_clear_unread);
        titleBarLayout.setRightIcon(R.drawable.icon_add_chat);
        // The cast assumes the right icon sits in a LinearLayout; otherwise a ClassCastException
        // is thrown here.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) titleBarLayout.getRightIcon().getLayoutParams();
        layoutParams.width= CommonUtils.dip2px(mContext,31.5f);
        layoutParams.height=CommonUtils.dip2px(mContext,45f);
        int padding=CommonUtils.dip2px(mContext,12);
        // Makes the icon 31.5 by 45 dp with 12 dp padding on the left, top and bottom but none on
        // the right.
        titleBarLayout.getRightIcon().setPadding(padding,padding,0,padding);
        titleBarLayout.getRightGroup().setOnClickListener(v -> {
            showMorePop();
        });
    }

    @Override
    public void getHotChatGroupSuccess(ArrayList<HotGroupBean.Item> items){
        if(items!=null&&items.size()>0){
            mConversationLayout.getTuiJainTitle().setVisibility(View.VISIBLE);
            mConversationLayout.getTuiJainRecycle().setVisibility(View.VISIBLE);
            RecyclerView recyclerView=mConversationLayout.getTuiJainRecycle();
            // The rows are the item count divided by two, rounded up, because the grid has two
            // columns. For example, 5 items give 3 rows, so the height becomes 3 × 95 dp.
            int lines=items.size()%2==0?items.size()/2:items.size()/2+1;
            // The height is set explicitly so that every row fits in the recycler.
            recyclerView.getLayoutParams().height=lines*CommonUtils.dip2px(mContext,95f);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            HotGroupAdapter adapter=new HotGroupAdapter(mContext,items);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Reads from the list passed to this callback, which the adapter was built from.
                HotGroupBean.Item item=items.get(position);
                if(item!=null&&!TextUtils.isEmpty(item.getGid())){
                    if(!Constant.mIsLogined){
                        LoginUtils.loginClick(mActivity,this);
                        return;
                    }
                    if(TextUtils.isEmpty(Constant.mBindPhone)){//先绑定手机号
                        showBindDialog();
                        return;
                    }
                    // Without an IM login, the group request is deferred until loginIm's callback
                    // runs.
                    if(TxImUtils.isImLogin()){//已经登陆腾讯账号了
                        mPresenter.getGroupList(item.getGid());
                    }else{//没有登陆腾讯账号
                        TxImUtils.getInstance().loginIm(mContext,()->{
                            mPresenter.getGroupList(item.getGid());
                        });
                    }
                }else{
                    // Reached when the item is null or has no gid, before any login check.
                    showToast("获取群信息失败，请稍后重试");
                }
            });
            recyclerView.setAdapter(adapter);
        }else{
            mConversationLayout.getTuiJainTitle().setVisibility(View.GONE);
            mConversationLayout.getTuiJainRecycle().setVisibility(View.GONE);
        }
    }

    @Override
    public void getGroupListSuccess(JoinChatBean bean){
        // Opens the chat directly only when the group is marked joined (isAdd 1) and has a group
        // id; every other case, including a null bean, goes to the join list.
        if(bean!=null&&bean.getIsAdd()==1&&!TextUtils.isEmpty(bean.getGroupId())){//已经加入群组
            ChatActivity.startSelf(mContext,bean.getGroupId(),false);
        }else{
            JoinChatListActivity.startSelf(mContext,bean);
        }
    }

    private void showBindDialog(){
        if(mNormalDialog==null){
            mNormalDialog=new NormalDialog();
        }
        // The keys are filled by hand here, in the same shape NormalDialog.getBundle builds; both
        // cancel flags are true.
        Bundle bundle=new Bundle();
        bundle.putString("title","提示");
        bundle.putString("content","加入群聊需要绑定手机号，是否立即绑定？");
        bundle.putString("cancle","取消");
        bundle.putString("sure","去绑定");
        bundle.putBoolean("canclelable",true);
        bundle.putBoolean("outcancle",true);
        mNormalDialog.setArguments(bundle);
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if(mNormalDialog!=null){
                    mNormalDialog.dismiss();
                }
                PhoneBindActivity.startSelf(mContext);
            }

            @Override
            public void cancle() {
                if(mNormalDialog!=null){
                    mNormalDialog.dismiss();
                }
            }
        });
        // Skips showing if this reused dialog is already attached.
        if(!mNormalDialog.isAdded()){
            mNormalDialog.show(mActivity.getSupportFragmentManager(),"BindPhone");
        }

    }

    private void showMorePop(){
        // The layout is inflated anew on each open, and the popup built below overwrites
        // mPopWindow.
        View view= mInflater.inflate(R.layout.pop_search_group, null);
        view.findViewById(R.id.add_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dissmiss();
                // Only creating a group requires login; search and "my created groups" open
                // without the check.
                if(!Constant.mIsLogined){
                    LoginUtils.loginClick(mActivity,ConversationView.this);
                    CommonUtils.showToast("您还未登录，请先登录");
                    return;
                }
                GroupCreatActivity.startSelf(mContext);
            }
        });
        view.findViewById(R.id.search_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupSearchActivity.startSelf(mContext);
                mPopWindow.dissmiss();
            }
        });
        view.findViewById(R.id.my_create_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCreateGroupActivity.startSelf(mContext);
                mPopWindow.dissmiss();
            }
        });
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mConversationLayout.getTitleBar().getRightIcon(), 0, 0);
    }

    /**
     * Shows the first-visit hint under the same anchor as the menu, without dimming the
     * background.
     */
    private void showOperatePop(){
        View view= mInflater.inflate(R.layout.pop_operate, null);
        // Tapping anywhere on the hint's root layout closes it.
        view.findViewById(R.id.all_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow1.dissmiss();
            }
        });
        mPopWindow1 = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mConversationLayout.getTitleBar().getRightIcon(), 0, 0);
    }

}
