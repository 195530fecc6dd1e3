// Stand-in for the Tencent IM SDK's V2TIMGroupManager: group profiles, members, roles, mutes,
// kicks and join requests, all checked against the logged-in user's role.
package com.tencent.imsdk.v2;

import static com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
import static com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
import static com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** One result per id; an unknown group gets result code 10010. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        ImServer.call(callback, () -> {
            String me = ImServer.me();
            List<V2TIMGroupInfoResult> out = new ArrayList<>();
            for (String id : groupIDList) {
                ImServer.Group g = ImServer.groups.get(id);
                out.add(g == null ? new V2TIMGroupInfoResult(10010, "group " + id + " does not exist", null)
                        : new V2TIMGroupInfoResult(0, "", ImServer.info(g, me)));
            }
            return out;
        });
    }

    /** Admins and the owner only; writes the fields whose setters were called. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(info.groupID);
            ImServer.admin(g);
            if (info.nameSet) g.name = info.groupName;
            if (info.introSet) g.intro = info.introduction;
            if (info.addOptSet) g.addOpt = info.groupAddOpt;
            if (info.mutedSet) g.allMuted = info.allMuted;
            if (info.customSet && info.customInfo != null) g.custom.putAll(info.customInfo);
            ImServer.conversationsChanged();
            return null;
        });
    }

    /** Only the ids that are members come back. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            ImServer.member(g, ImServer.me());
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (String id : memberList) {
                ImServer.Member m = g.members.get(id);
                if (m != null) out.add(ImServer.memberInfo(m));
            }
            return out;
        });
    }

    /** filter: 0 all, 1 owner, 2 admins, 4 ordinary members; all in one page. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        // nextSeq is never read here, so passing a cursor from an earlier call has no effect. The
        // SDK pages this list and resumes from the nextSeq it is given.
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            ImServer.member(g, ImServer.me());
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (ImServer.Member m : g.members.values()) {
                int kind = m.role == V2TIM_GROUP_MEMBER_ROLE_OWNER ? 1 : m.role == V2TIM_GROUP_MEMBER_ROLE_ADMIN ? 2 : 4;
                if (filter == 0 || filter == kind) out.add(ImServer.memberInfo(m));
            }
            return new V2TIMGroupMemberInfoResult(out);
        });
    }

    /** seconds 0 lifts the mute. Only over members of a lower role. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            ImServer.Member target = below(g, userID);
            target.muteUntil = seconds <= 0 ? 0 : ImServer.now() + seconds;
            return null;
        });
    }

    /** The owner makes a member an admin (300) or back (200). */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            if (ImServer.admin(g).role != V2TIM_GROUP_MEMBER_ROLE_OWNER) throw new ImServer.ImError(10007, "only the owner can set roles");
            if (role != V2TIM_GROUP_MEMBER_ROLE_MEMBER && role != V2TIM_GROUP_MEMBER_ROLE_ADMIN) throw new ImServer.ImError(6017, "invalid role " + role);
            below(g, userID).role = role;
            return null;
        });
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            for (String id : memberList) below(g, id);
            List<V2TIMGroupMemberOperationResult> out = new ArrayList<>();
            for (String id : memberList) {
                ImServer.leave(g, id, " 被移出了群聊");
                out.add(new V2TIMGroupMemberOperationResult());
            }
            return out;
        });
    }

    /** Sets a name card: one's own, or an admin's on a lower member when info carries its user id. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(groupID);
            String me = ImServer.me();
            ImServer.Member m = info.userID == null || info.userID.equals(me) ? ImServer.member(g, me) : below(g, info.userID);
            if (info.nameCardSet) m.nameCard = info.nameCard;
            return null;
        });
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImServer.call(callback, () -> {
            String me = ImServer.me();
            List<V2TIMGroupInfo> out = new ArrayList<>();
            for (ImServer.Group g : ImServer.groups.values()) {
                if (g.members.containsKey(me)) out.add(ImServer.info(g, me));
            }
            return out;
        });
    }

    /** Pending requests to the groups the logged-in user owns or administers. */
    public void getGroupApplicationList(V2TIMValueCallback<List<V2TIMGroupApplication>> callback) {
        ImServer.call(callback, () -> {
            String me = ImServer.me();
            List<V2TIMGroupApplication> out = new ArrayList<>();
            for (ImServer.Group g : ImServer.groups.values()) {
                ImServer.Member m = g.members.get(me);
                if (m == null || m.role < V2TIM_GROUP_MEMBER_ROLE_ADMIN) continue;
                for (V2TIMGroupApplication a : g.apps) if (!a.handled) out.add(a);
            }
            return out;
        });
    }

    /** A request already accepted or refused gives 10024 "... has been handled". */
    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        // reason is ignored in this stub. In the SDK, the reason reaches the applicant through the
        // group listener's onApplicationProcessed along with the answer.
        ImServer.call(callback, () -> {
            ImServer.Group g = ImServer.group(application.groupID);
            pending(g, application).handled = true;
            if (!g.members.containsKey(application.fromUser)) ImServer.enter(g, application.fromUser, V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            return null;
        });
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        // As with accepting, reason is ignored here. In the SDK, the applicant gets it through
        // onApplicationProcessed.
        ImServer.call(callback, () -> {
            pending(ImServer.group(application.groupID), application).handled = true;
            return null;
        });
    }

    /** Nothing counts unread requests in this stand-in, so only the login is checked. */
    public void setGroupApplicationRead(V2TIMCallback callback) {
        ImServer.call(callback, ImServer::me);
    }

    private static V2TIMGroupApplication pending(ImServer.Group g, V2TIMGroupApplication application) throws ImServer.ImError {
        ImServer.admin(g);
        for (V2TIMGroupApplication a : g.apps) {
            if (!a.handled && a.fromUser.equals(application.fromUser)) return a;
        }
        throw new ImServer.ImError(10024, "this application has been handled");
    }

    /** The member userID, who must rank below the logged-in admin or owner. */
    private static ImServer.Member below(ImServer.Group g, String userID) throws ImServer.ImError {
        ImServer.Member mine = ImServer.admin(g);
        ImServer.Member target = ImServer.member(g, userID);
        if (target.role >= mine.role) throw new ImServer.ImError(10007, "no permission over " + userID);
        return target;
    }
}
