// Stand-in for the Tencent IM SDK's V2TIMManager: login, profiles, joining groups and the entry to
// the group, message and conversation managers. Works on the in-process ImServer.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMGroupManager GROUP = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION = new V2TIMConversationManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return V2TIMManagerImpl.getInstance();
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!ImServer.sdkListeners.contains(listener)) ImServer.sdkListeners.add(listener);
    }

    /** Any non-empty sig is accepted; a first login creates the account. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty())
                throw new ImServer.ImError(6017, "userID or userSig is empty");
            ImServer.users.computeIfAbsent(userID, ImServer.User::new);
            ImServer.loginUser = userID;
            ImServer.conversationsChanged();
            return null;
        });
    }

    public void logout(V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.loginUser = null;
            return null;
        });
    }

    /**
     * Only logged-in or logged-out here; the SDK also reports a logging-in state while a login is
     * under way.
     */
    public int getLoginStatus() {
        return ImServer.loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public String getLoginUser() {
        return ImServer.loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.User u = ImServer.user(ImServer.me());
            if (info.nickSet) u.nick = info.nickName;
            if (info.faceSet) u.face = info.faceUrl;
            return null;
        });
    }

    /** Fails with 70107 when any of the ids is unknown. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        ImServer.call(callback, () -> {
            ImServer.me();
            List<V2TIMUserFullInfo> out = new ArrayList<>();
            for (String id : userIDList) {
                ImServer.User u = ImServer.user(id);
                V2TIMUserFullInfo i = new V2TIMUserFullInfo();
                i.userID = u.id;
                i.nickName = u.nick;
                i.faceUrl = u.face;
                i.customInfo.putAll(u.custom);
                out.add(i);
            }
            return out;
        });
    }

    /** Joins at once (free groups) or sends a request to the group's admins (groups with approval). */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.join(ImServer.me(), groupID, message);
            return null;
        });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            String me = ImServer.me();
            ImServer.Group g = ImServer.group(groupID);
            if (ImServer.member(g, me).role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER)
                throw new ImServer.ImError(10009, "the group owner cannot quit");
            ImServer.leave(g, me, " 退出了群聊");
            return null;
        });
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (!ImServer.groupListeners.contains(listener)) ImServer.groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        ImServer.groupListeners.remove(listener);
    }
}
