/*
 * Wraps the Tencent IM SDK (V2TIMManager) and TUIKit behind a lazily created singleton, covering
 * start-up, login and logout, the user's own profile, group settings, membership actions and
 * message operations. Most group-setting methods follow one path: fetch the info for a single
 * group id with getGroupsInfo, check the first result on the main thread through MainHandler,
 * change one field of the returned V2TIMGroupInfo, write it back with setGroupInfo, and report
 * through one of the nested callback interfaces. initIm must run before loginIm. A successful
 * login registers the shared group listener, which forwards join applications to RxBus.
 * getUserLevel reads the logged-in user's "RLevel" custom field into the shared
 * Constants.mLevelBean.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.text.TextUtils;

import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.network.HttpUrl;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.bean.CustomBean;
import com.tencent.qcloud.tim.uikit.bean.LevelBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TxImUtils {
    /**
     * The single shared instance; it is created only by getInstance.
     */
    private static TxImUtils mTxImUtils;
    // IM SDKAppID placeholders
    private final int mSdkAppId = 0;
    private final int mSdkAppIdDebug = 0;

    //获取appid
    protected int getAppid() {
        // Chooses the debug app id when HttpUrl.isDebug is true and the release id otherwise, so
        // the flag must be set before initIm reads it.
        int sdkappid;
        if(HttpUrl.isDebug){
            sdkappid = mSdkAppIdDebug;
        }else{
            sdkappid = mSdkAppId;
        }
        return sdkappid;
    }

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static TxImUtils getInstance() {
        // 单例模式
        if (mTxImUtils == null) {
            synchronized (TxImUtils.class) {
                if (mTxImUtils == null) {
                    mTxImUtils = new TxImUtils();
                }
            }
        }
        return mTxImUtils;
    }

    public void initIm(final Context context) {
        // Initialises TUIKit with the app id picked by getAppid. Login and all later SDK calls
        // depend on this having run first.
        TUIKit.init(context, getAppid());
    }

    public void loginIm(final Context context, final LoginCallBack back) {
        // Logs in with Constant.mId and Constant.mTxUserSign, so both must already hold the
        // current user's id and signature.
        TUIKit.login(Constant.mId, Constant.mTxUserSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Registers the group listener before notifying the caller. This means join
                // applications arriving right after login already reach RxBus.
                addGroupLister();
                if (back != null) {
                    back.loginSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failure is only logged; back is never called, so the caller gets no failure
                // signal.
                LogUtils.eOther("loginIm->onError[" + errMsg + "-" + errCode + "]");
            }
        });
    }

    public void logOutIm(IUIKitCallBack back) {
        // When the SDK is not logged in, logout is skipped and back is never invoked.
        if (isImLogin()) {
            TUIKit.logout(back);
        }
    }

    //判断是否登陆了
    public static boolean isImLogin() {
        // Static, so callers can check the login state without the singleton; true only for the
        // SDK's logged-in status.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public void setUserInfo(String name,String icon){
        if(!isImLogin()){
            return;
        }
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        // isSet records whether any field was filled. With both name and icon empty, no request is
        // sent.
        boolean isSet = false;
        if(!TextUtils.isEmpty(icon)){
            v2TIMUserFullInfo.setFaceUrl(icon);
            isSet = true;
        }
        if(!TextUtils.isEmpty(name)){
            // When CommonUtils.matchStr accepts the name, characters 3 to 6 are replaced. For
            // example, "abcdefghijk" becomes "abc****hijk". substring(7) needs the name to be at
            // least 7 characters long.
            if(CommonUtils.matchStr(name)){
                name = name.substring(0, 3) + "****" + name.substring(7);
            }
            v2TIMUserFullInfo.setNickname(name);
            isSet = true;
        }
        if (isSet){
            // The outcome of the profile update is ignored in both branches.
            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }


    /**
     * 设置全员禁言
     */
    public void setAllJinYan(final String groupId, final boolean isJinYan, final TxImUtils.SetGroupInfoBack callBack){
        // The SDK takes a list, so the single id is wrapped; only the first result is read
        // afterwards.
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>(){

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                // Work moves to the main thread because every branch may show a toast. Three cases
                // stop early: an empty or null result list, a nonzero result code, or missing
                // group info.
                MainHandler.getInstance().post(() -> {
                    String msg = "获取群信息失败，请稍后重试";
                    if(v2TIMGroupInfoResult == null || v2TIMGroupInfoResult.size()<=0 || v2TIMGroupInfoResult.get(0)==null){
                        CommonUtils.showToast(msg);
                        return;
                    }
                    int resultCode = v2TIMGroupInfoResult.get(0).getResultCode();
                    // A nonzero code means the lookup failed for this group. The server's message
                    // replaces the default text when it is not empty.
                    if(resultCode!=0){
                        if(!TextUtils.isEmpty(v2TIMGroupInfoResult.get(0).getResultMessage())){
                            msg = v2TIMGroupInfoResult.get(0).getResultMessage();
                        }
                        CommonUtils.showToast(msg);
                        return;
                    }
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResult.get(0).getGroupInfo();
                    if(v2TIMGroupInfo==null){
                        CommonUtils.showToast("获取群信息失败，请稍后重试");
                        return;
                    }
                    // The whole fetched info object is written back with only the all-muted flag
                    // changed.
                    v2TIMGroupInfo.setAllMuted(isJinYan);
                    V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            // The success callback runs directly inside the SDK callback rather
                            // than being posted through MainHandler. No failure path here calls
                            // setGroupInfoFail; failures only show a toast.
                            if(callBack!=null){
                                callBack.setGroupInfoSuccess();
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            MainHandler.getInstance().post(() -> {
                                com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("禁言失败,"+"请稍后重试");
                            });
                        }
                    });
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> {
                    CommonUtils.showToast("出现错误:"+code+"-"+desc);
                });
            }
        });
    }

    /**
     * Same fetch-modify-write flow as setAllJinYan, but applied to the add option. opt is passed
     * unchanged to setGroupAddOpt. Every failure path also calls setGroupInfoFail, so a caller
     * gets either success or fail once per call.
     */
    public void setAutoJoinInfo(final String groupId,final int opt,final SetGroupInfoBack callBack){
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>(){

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                MainHandler.getInstance().post(() -> {
                    String msg = "获取群信息失败，请稍后重试";
                    if(v2TIMGroupInfoResult == null || v2TIMGroupInfoResult.size()<=0 || v2TIMGroupInfoResult.get(0)==null){
                        CommonUtils.showToast(msg);
                        if(callBack!=null){
                            callBack.setGroupInfoFail();
                        }
                        return;
                    }
                    int resultCode = v2TIMGroupInfoResult.get(0).getResultCode();
                    if(resultCode!=0){
                        if(!TextUtils.isEmpty(v2TIMGroupInfoResult.get(0).getResultMessage())){
                            msg = v2TIMGroupInfoResult.get(0).getResultMessage();
                        }
                        CommonUtils.showToast(msg);
                        if(callBack!=null){
                            callBack.setGroupInfoFail();
                        }
                        return;
                    }
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResult.get(0).getGroupInfo();
                    if(v2TIMGroupInfo==null){
                        CommonUtils.showToast("获取群信息失败，请稍后重试");
                        if(callBack!=null){
                            callBack.setGroupInfoFail();
                        }
                        return;
                    }
                    v2TIMGroupInfo.setGroupAddOpt(opt);
                    V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            // Posted to the main thread, so the caller's success handler may touch
                            // UI.
                            MainHandler.getInstance().post(() -> {
                                if(callBack!=null){
                                    callBack.setGroupInfoSuccess();
                                }
                            });

                        }

                        @Override
                        public void onError(int code, String desc) {
                            MainHandler.getInstance().post(() -> {
                                com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("设置失败,"+"请稍后重试");
                                if(callBack!=null){
                                    callBack.setGroupInfoFail();
                                }
                            });

                        }
                    });
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> {
                    CommonUtils.showToast("出现错误:"+code+"-"+desc);
                    if(callBack!=null){
                        callBack.setGroupInfoFail();
                    }
                });
            }
        });
    }


    /**
     * 绑定游戏
     */

    public void setBindGame(final String groupId,final String gameId,final String gameIcon ,final CallBack callBack){
        // Same fetch-then-write flow, storing the bound game in the group's custom info. Failures
        // only show a toast; callBack.fail is never called here.
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>(){

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                MainHandler.getInstance().post(() -> {
                    String msg = "获取群信息失败，请稍后重试";
                    if(v2TIMGroupInfoResult == null || v2TIMGroupInfoResult.size()<=0 || v2TIMGroupInfoResult.get(0)==null){
                        CommonUtils.showToast(msg);
                        return;
                    }
                    int resultCode = v2TIMGroupInfoResult.get(0).getResultCode();
                    if(resultCode!=0){
                        if(!TextUtils.isEmpty(v2TIMGroupInfoResult.get(0).getResultMessage())){
                            msg = v2TIMGroupInfoResult.get(0).getResultMessage();
                        }
                        CommonUtils.showToast(msg);
                        return;
                    }
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResult.get(0).getGroupInfo();
                    if(v2TIMGroupInfo==null){
                        CommonUtils.showToast("获取群信息失败，请稍后重试");
                        return;
                    }
                    Map<String, byte[]> customInfo = new HashMap<>();
                    CustomBean customBean = new CustomBean(gameId,gameIcon);
                    // If Gson throws, data stays as the empty string, and the "groupdata" key is
                    // written with zero bytes.
                    String data = "";
                    try {
                        data = new Gson().toJson(customBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // getBytes uses the platform default charset, so the reader must decode with
                    // the same charset.
                    customInfo.put("groupdata", data.getBytes());
                    // The custom-info map passed here holds only the "groupdata" entry.
                    v2TIMGroupInfo.setCustomInfo(customInfo);
                    V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            MainHandler.getInstance().post(() -> {
                                if(callBack!=null){
                                    callBack.success();
                                }
                            });

                        }

                        @Override
                        public void onError(int code, String desc) {
                            MainHandler.getInstance().post(() -> {
                                com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("绑定游戏失败,"+"请稍后重试");
                            });

                        }
                    });
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> {
                    CommonUtils.showToast("出现错误:"+code+"-"+desc);
                });
            }
        });
    }


    /**
     * 设置群简介
     */

    public void setGroupDes(final String groupId,final String des,final GroupDesLister lister){
        // Writes des as the group introduction through the same fetch-then-write flow. The
        // listener hears only success; failures show a toast.
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>(){

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                MainHandler.getInstance().post(() -> {
                    String msg = "获取群信息失败，请稍后重试";
                    if(v2TIMGroupInfoResult == null || v2TIMGroupInfoResult.size()<=0 || v2TIMGroupInfoResult.get(0)==null){
                        CommonUtils.showToast(msg);
                        return;
                    }
                    int resultCode = v2TIMGroupInfoResult.get(0).getResultCode();
                    if(resultCode!=0){
                        if(!TextUtils.isEmpty(v2TIMGroupInfoResult.get(0).getResultMessage())){
                            msg = v2TIMGroupInfoResult.get(0).getResultMessage();
                        }
                        CommonUtils.showToast(msg);
                        return;
                    }
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResult.get(0).getGroupInfo();
                    if(v2TIMGroupInfo==null){
                        CommonUtils.showToast("获取群信息失败，请稍后重试");
                        return;
                    }
                    v2TIMGroupInfo.setIntroduction(des);
                    V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            MainHandler.getInstance().post(() -> {
                                if(lister!=null){
                                    lister.setGroupDesSuccess();
                                }
                            });

                        }

                        @Override
                        public void onError(int code, String desc) {
                            MainHandler.getInstance().post(() -> {
                                // The failure toast includes the SDK code and description so the
                                // cause is visible to the user.
                                com.tencent.qcloud.tim.uikit.utils.ToastUtil.toastShortMessage("修改群简介失败（"+code+":"+desc+")");
                            });

                        }
                    });
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> {
                    CommonUtils.showToast("出现错误:"+code+"-"+desc);
                });
            }
        });
    }

    /**
     * 获取群信息
     */

    public void getGroupInfo(final String groupId, final GroupInfoLister callBack){
        // Unlike the setters, this does not reject null group info; a null getGroupInfo result is
        // passed straight to callBack. callBack is called without a null check, so it must not be
        // null.
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>(){

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                MainHandler.getInstance().post(() -> {
                    String msg = "获取群信息失败，请稍后重试";
                    if(v2TIMGroupInfoResult == null || v2TIMGroupInfoResult.size()<=0 || v2TIMGroupInfoResult.get(0)==null){
                        CommonUtils.showToast(msg);
                        return;
                    }
                    int resultCode = v2TIMGroupInfoResult.get(0).getResultCode();
                    if(resultCode!=0){
                        if(!TextUtils.isEmpty(v2TIMGroupInfoResult.get(0).getResultMessage())){
                            msg = v2TIMGroupInfoResult.get(0).getResultMessage();
                        }
                        CommonUtils.showToast(msg);
                        return;
                    }
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResult.get(0).getGroupInfo();
                    // Reached only after the result list is non-empty and the result code is 0.
                    callBack.getGroupInfoSuccess(v2TIMGroupInfo);
                });
            }

            @Override
            public void onError(int code, String desc) {
                MainHandler.getInstance().post(() -> {
                    CommonUtils.showToast("出现错误:"+code+"-"+desc);
                });
            }
        });
    }

    /**
     * Returns the user id the SDK reports as logged in.
     */
    public String getUserId(){
        return V2TIMManager.getInstance().getLoginUser();
    }

    /**
     * 禁言群成员
     */

    public void muteGroupMember(String groupID,String accountId,final int seconds,V2TIMCallback callback){
        // Passes seconds through to the SDK unchanged.
        V2TIMManager.getGroupManager().muteGroupMember(groupID, accountId, seconds, callback);
    }


    /**
     * offer is forwarded unchanged as the member role.
     */
    public void setGroupMemberRole(String groupID, String accountId, int offer, V2TIMCallback callback){
        V2TIMManager.getGroupManager().setGroupMemberRole(groupID, accountId, offer, callback);
    }



    /**
     * Passes the list of accounts and the reason text straight to the SDK; per-member results come
     * back through callback.
     */
    public void kickGroupMember(String groupID, List<String> accountIdList, String desc, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback){
        V2TIMManager.getGroupManager().kickGroupMember(groupID, accountIdList, desc, callback);
    }

    public void setReceiveMessageOpt(String groupId,boolean isShow,V2TIMCallback callback){
        if(isShow){
            // isShow true passes option 1 and false passes option 0.
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, 1,callback);
        }else {
            V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, 0,callback);
        }
    }

    /**
     * Forwards the member info object to the SDK for the given group.
     */
    public void editGroupMemberInfo(String groupId,V2TIMGroupMemberFullInfo info,V2TIMCallback callback){
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, info, callback);
    }

    /**
     * 获取当前已加入的群ID
     * */
    public void getJoinGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback){
        // Delegates to the SDK; the list of joined groups comes back through callback.
        V2TIMManager.getGroupManager().getJoinedGroupList(callback);
    }

    /**
     * Raw-callback overload. An empty groupId gives an empty id list rather than a list holding an
     * empty string.
     */
    public void getGroupInfo(String groupId, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback){
        List<String> ids = new ArrayList<>();
        if(!TextUtils.isEmpty(groupId)) ids.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(ids,callback);
    }

    /**
     * Forwards the group id and user id list to the SDK; member details come back through
     * callback.
     */
    public void getGroupMemberInfo(String groupId, List<String> userIds, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback){
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, userIds, callback);
    }

    public void insertGroupMessageToLocalStorage(final MessageInfo messageInfo, String groupId, final InsertGroupMessageCallBack lister){
        V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
        // Inserts the message into local storage only, with Constant.mId as sender. On success the
        // listener receives the original MessageInfo, not the message returned by the SDK.
        V2TIMManager.getMessageManager().insertGroupMessageToLocalStorage(v2TIMMessage, groupId, Constant.mId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtils.eOther("发送成功");
                if(lister!=null){
                    lister.insertGroupMessageSuccess(messageInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Failure is only logged; the listener is not called.
                LogUtils.eOther("发送失败");
            }
        });
    }

    /**
     * 同意入群申请
     * */
    public void agreeGroupJoinApply(V2TIMGroupApplication application, CallBack back){
        // Accepts with an empty reason string.
        V2TIMManager.getGroupManager().acceptGroupApplication(application, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if(back!=null){
                    back.success();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Error 10024 with a description containing "handled" is reported as success, so
                // the caller treats it like an accept. Any other error calls fail first, then
                // posts a toast with the description and code.
                if (code == 10024 && desc != null && desc.contains("handled")) {
                    if(back!=null){
                        back.success();
                    }
                }else {
                    if(back!=null){
                        back.fail();
                    }
                    MainHandler.getInstance().post(() -> {
                        CommonUtils.showToast(desc+"["+code+"]");
                    });
                }
            }
        });
    }

    /**
     * 拒绝入群申请
     * */
    public void refuseGroupJoinApply(V2TIMGroupApplication application, CallBack back){
        // Mirror of agreeGroupJoinApply for refusal, with the same empty reason and the same 10024
        // "handled" rule.
        V2TIMManager.getGroupManager().refuseGroupApplication(application, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if(back!=null){
                    back.success();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10024 && desc != null && desc.contains("handled")) {
                    if(back!=null){
                        back.success();
                    }
                }else {
                    if(back!=null){
                        back.fail();
                    }
                    MainHandler.getInstance().post(() -> {
                        CommonUtils.showToast(desc+"["+code+"]");
                    });
                }
            }
        });
    }

    public void setGroupApplicationRead(){
        // Marks pending group applications as read; the outcome is only logged.
        V2TIMManager.getGroupManager().setGroupApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.eOther("setGroupApplicationRead->onSuccess");

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.eOther("setGroupApplicationRead->onError["+(errorMsg + "-" + errorCode)+"]");
            }
        });
    }

    /**
     * A single listener instance, so addGroupLister and removeGroupLister always refer to the same
     * object.
     */
    private V2TIMGroupListener mLister = new V2TIMGroupListener() {
        @Override
        public void onReceiveJoinApplication(final String groupID, V2TIMGroupMemberInfo member, String opReason) {
            super.onReceiveJoinApplication(groupID, member, opReason);
            // Turns the SDK event into an RxBus BusBean on the main thread. Only the group id is
            // forwarded; member and opReason are dropped.
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    BusBean busBean = new BusBean();
                    busBean.setTag(RxBus.OTHER_APPLY_JOIN_GROUP);
                    busBean.setGroupId(groupID);
                    RxBus.getInstance().post(busBean);
                }
            });
        }
    };

    public void addGroupLister(){
        // Called from loginIm on every successful login.
        V2TIMManager.getInstance().addGroupListener(mLister);
    }

    public void removeGroupLister(){
        // Unregisters the same mLister instance that loginIm added.
        V2TIMManager.getInstance().removeGroupListener(mLister);
    }

    public void markAllMessageRead(){
        // Passes a null callback, so the result of marking all messages read is not observed.
        V2TIMManager.getMessageManager().markAllMessageAsRead(null);
    }

    /**
     * Static and a no-op when Constant.mId is empty. It fetches only the current user's profile.
     */
    public static void getUserLevel(){
        if(!TextUtils.isEmpty(Constant.mId)){
            List<String> userIdList = new ArrayList<>();
            userIdList.add(Constant.mId);
            V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfoResults) {
                    if(v2TIMUserFullInfoResults!=null && v2TIMUserFullInfoResults.size()>0){
                        V2TIMUserFullInfo info = v2TIMUserFullInfoResults.get(0);
                        if(info!=null){
                            HashMap<String, byte[]> map = info.getCustomInfo();
                            if(map!=null){
                                // Only the "RLevel" custom key is read; other custom keys are
                                // ignored.
                                if(map.get("RLevel")!=null){
                                    byte[] bytes = map.get("RLevel");
                                    // Decodes the bytes with the platform default charset.
                                    String levelJson = new String(bytes);
                                    if(!TextUtils.isEmpty(levelJson)){
                                        // Replaces the shared level only when the JSON is
                                        // non-empty. Otherwise the previous Constants.mLevelBean
                                        // stays as it was.
                                        Constants.mLevelBean  = new Gson().fromJson(levelJson, LevelBean.class);
                                    }
                                }

                            }
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }



    /**
     * Notified only after a successful IM login and listener registration.
     */
    public interface LoginCallBack {
        void loginSuccess();
    }

    /**
     * success is also used for the "handled" error case in the application methods; fail is called
     * only by those application methods.
     */
    public interface CallBack {
        void success();

        void fail();
    }

    /**
     * Receives only the success of setGroupDes.
     */
    public interface GroupDesLister {
        void setGroupDesSuccess();
    }

    /**
     * setAutoJoinInfo calls both methods; setAllJinYan calls only setGroupInfoSuccess.
     */
    public interface SetGroupInfoBack {
        void setGroupInfoSuccess();

        void setGroupInfoFail();
    }

    /**
     * groupInfo may be null when the SDK returns a successful result without info.
     */
    public interface GroupInfoLister {
        void getGroupInfoSuccess(V2TIMGroupInfo groupInfo);
    }

    /**
     * Receives the MessageInfo that was passed to insertGroupMessageToLocalStorage.
     */
    public interface InsertGroupMessageCallBack{
        void insertGroupMessageSuccess( MessageInfo messageInfo);
    }

}
