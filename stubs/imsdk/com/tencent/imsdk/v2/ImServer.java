// Stands in for the Tencent IM server and for the other users' clients. It keeps users, groups,
// members, join requests, conversations and messages in memory; the V2TIM* managers call into it,
// and its public static methods let a test (or the app's server stand-in, in the same process) act
// as the server or as another user. Results and events reach the app on the main looper.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {
    /** The IM admin account: owner of seeded groups, sender of system notices. */
    public static final String ADMIN = "administrator";

    static final class User {
        final String id;
        String nick, face;
        final HashMap<String, byte[]> custom = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Member {
        final String userId;
        int role;
        long joinTime, muteUntil;
        String nameCard;

        Member(String userId, int role) {
            this.userId = userId;
            this.role = role;
            joinTime = now();
        }
    }

    static final class Group {
        final String id;
        String name, face, intro, owner;
        int addOpt;
        boolean allMuted;
        final Map<String, byte[]> custom = new HashMap<>();
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        final List<V2TIMMessage> msgs = new ArrayList<>();
        final List<V2TIMGroupApplication> apps = new ArrayList<>();

        Group(String id) {
            this.id = id;
        }
    }

    /** One user's state of one conversation. */
    static final class Conv {
        int unread, recvOpt;
        boolean pinned, hidden;
        final List<V2TIMGroupAtInfo> ats = new ArrayList<>();
    }

    static final class ImError extends Exception {
        final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    interface Op<T> {
        T run() throws ImError;
    }

    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, List<V2TIMMessage>> c2c = new HashMap<>();
    static final Map<String, Map<String, Conv>> convs = new HashMap<>();
    static volatile String loginUser;
    static int msgCounter;

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();

    static {
        reset();
    }

    private ImServer() {
    }

    // ---- entries for tests and the server stand-in; each returns 0 or an IM error code ----

    /** Forgets all data and logs out; listeners stay registered. */
    public static synchronized void reset() {
        users.clear();
        groups.clear();
        c2c.clear();
        convs.clear();
        loginUser = null;
        users.put(ADMIN, new User(ADMIN));
    }

    /** Creates or updates a user (the server's account import). */
    public static synchronized int addUser(String userId, String nickName, String faceUrl) {
        User u = users.computeIfAbsent(userId, User::new);
        u.nick = nickName;
        u.face = faceUrl;
        return 0;
    }

    /** Creates a group owned by ownerId (imported if new); addOpt is V2TIMGroupInfo.V2TIM_GROUP_ADD_*. */
    public static synchronized int createGroup(String groupId, String name, String faceUrl, String introduction, String ownerId, int addOpt) {
        if (groups.containsKey(groupId)) return 10025;
        users.computeIfAbsent(ownerId, User::new);
        Group g = new Group(groupId);
        g.name = name;
        g.face = faceUrl;
        g.intro = introduction;
        g.owner = ownerId;
        g.addOpt = addOpt;
        g.members.put(ownerId, new Member(ownerId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
        groups.put(groupId, g);
        conversationsChanged();
        return 0;
    }

    /** Adds an existing user to a group with the given role (200 member, 300 admin). */
    public static synchronized int addMember(String groupId, String userId, int role) {
        return code(() -> {
            Group g = group(groupId);
            user(userId);
            if (g.members.containsKey(userId)) throw new ImError(10013, "already a group member");
            enter(g, userId, role);
            return null;
        });
    }

    /** Dismisses a group (the server's destroy-group call). */
    public static synchronized int dismissGroup(String groupId) {
        if (groups.remove(groupId) == null) return 10010;
        conversationsChanged();
        return 0;
    }

    /**
     * Sends msg (made by V2TIMManager.getMessageManager().create*Message) as user from, to groupId or,
     * when groupId is null, to user toUser.
     */
    public static synchronized int send(String from, String groupId, String toUser, V2TIMMessage msg) {
        return code(() -> store(from, groupId, toUser, msg, true));
    }

    /** User userId asks to join groupId, as joinGroup does for the logged-in user. */
    public static synchronized int applyJoin(String userId, String groupId, String reason) {
        return code(() -> {
            join(userId, groupId, reason);
            return null;
        });
    }

    /** userId logs in on another device: if that is the logged-in user, it is kicked offline. */
    public static synchronized int loginElsewhere(String userId) {
        if (userId == null || !userId.equals(loginUser)) return 0;
        loginUser = null;
        for (V2TIMSDKListener l : sdkListeners) post(l::onKickedOffline);
        return 0;
    }

    /** The server changes a user's level: stores it as "RLevel" and notifies the user ("rechargeLevel"). */
    public static synchronized int setLevel(String userId, String levelJson) {
        return code(() -> {
            user(userId).custom.put("RLevel", levelJson.getBytes(StandardCharsets.UTF_8));
            String body = "{\"customMsg_type\":\"rechargeLevel\",\"data\":" + levelJson + "}";
            return store(ADMIN, null, userId, V2TIMMessageManager.custom(body.getBytes(StandardCharsets.UTF_8)), true);
        });
    }

    // ---- plumbing ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static int code(Op<?> op) {
        try {
            op.run();
            return 0;
        } catch (ImError e) {
            return e.code;
        }
    }

    /** Runs op now and posts its outcome to cb. */
    static <T> void call(V2TIMValueCallback<T> cb, Op<T> op) {
        try {
            T v;
            // The operation finishes before the calling method returns, unlike the SDK, whose
            // calls go over the network and complete later; only the callback waits for the main
            // looper.
            synchronized (ImServer.class) {
                v = op.run();
            }
            if (cb != null) post(() -> cb.onSuccess(v));
        } catch (ImError e) {
            if (cb != null) post(() -> cb.onError(e.code, e.getMessage()));
        }
    }

    static void call(V2TIMCallback cb, Op<?> op) {
        try {
            synchronized (ImServer.class) {
                op.run();
            }
            if (cb != null) post(cb::onSuccess);
        } catch (ImError e) {
            if (cb != null) post(() -> cb.onError(e.code, e.getMessage()));
        }
    }

    static String me() throws ImError {
        String me = loginUser;
        if (me == null) throw new ImError(6014, "not logged in");
        return me;
    }

    static User user(String id) throws ImError {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ImError(70107, "user " + id + " does not exist");
        return u;
    }

    static Group group(String id) throws ImError {
        Group g = id == null ? null : groups.get(id);
        if (g == null) throw new ImError(10010, "group " + id + " does not exist");
        return g;
    }

    static Member member(Group g, String userId) throws ImError {
        Member m = g.members.get(userId);
        if (m == null) throw new ImError(10007, "not a member of group " + g.id);
        return m;
    }

    /** The logged-in user as an admin or owner of g. */
    static Member admin(Group g) throws ImError {
        Member m = member(g, me());
        if (m.role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) throw new ImError(10007, "no permission");
        return m;
    }

    static Conv conv(String user, String convId) {
        return convs.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(convId, k -> new Conv());
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    static String displayName(User u) {
        return u.nick == null || u.nick.isEmpty() ? u.id : u.nick;
    }

    // ---- messages ----

    static V2TIMMessage store(String from, String groupId, String toUser, V2TIMMessage m, boolean deliver) throws ImError {
        User u = user(from);
        List<V2TIMMessage> list;
        if (groupId != null) {
            Group g = group(groupId);
            Member mb = member(g, from);
            if (deliver && (mb.muteUntil > now() || (g.allMuted && mb.role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)))
                throw new ImError(10017, "you are muted in this group");
            m.nameCard = mb.nameCard;
            list = g.msgs;
        } else {
            user(toUser);
            list = c2c.computeIfAbsent(pairKey(from, toUser), k -> new ArrayList<>());
        }
        m.sender = from;
        m.nickName = u.nick;
        m.faceUrl = u.face;
        m.groupID = groupId;
        m.toUser = groupId == null ? toUser : null;
        stamp(m, list);
        if (deliver) deliver(m);
        return m;
    }

    private static void stamp(V2TIMMessage m, List<V2TIMMessage> list) {
        m.serial = ++msgCounter;
        m.msgID = "msg-" + m.serial;
        m.timestamp = now();
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        list.add(m);
        m.seq = list.size();
    }

    /** A group notice line such as "x joined the group". */
    static void tips(Group g, String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
        m.textElem = new V2TIMTextElem(text);
        m.groupID = g.id;
        stamp(m, g.msgs);
        deliver(m);
    }

    /** Brings a stored message to the logged-in user if it is theirs to see. */
    static void deliver(V2TIMMessage m) {
        String me = loginUser;
        if (me == null) return;
        String convId;
        if (m.groupID != null) {
            Group g = groups.get(m.groupID);
            if (g == null || !g.members.containsKey(me)) return;
            convId = "group_" + m.groupID;
        } else {
            if (!me.equals(m.sender) && !me.equals(m.toUser)) return;
            convId = "c2c_" + (me.equals(m.sender) ? m.toUser : m.sender);
        }
        Conv c = conv(me, convId);
        c.hidden = false;
        if (!me.equals(m.sender)) {
            if (m.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS && c.recvOpt == 0) c.unread++;
            if (m.atUserList != null) {
                if (m.atUserList.contains(me)) c.ats.add(new V2TIMGroupAtInfo(m.seq, V2TIMGroupAtInfo.AT_TYPE_AT_ME));
                if (m.atUserList.contains(V2TIMGroupAtInfo.AT_ALL_TAG)) c.ats.add(new V2TIMGroupAtInfo(m.seq, V2TIMGroupAtInfo.AT_TYPE_AT_ALL));
            }
            for (V2TIMAdvancedMsgListener l : msgListeners) post(() -> l.onRecvNewMessage(m));
        }
        conversationsChanged();
    }

    static List<V2TIMMessage> history(List<V2TIMMessage> list, int count) {
        int from = Math.max(0, list.size() - count);
        return new ArrayList<>(list.subList(from, list.size()));
    }

    static void markRead(String me, String convId) {
        Conv c = conv(me, convId);
        c.unread = 0;
        c.ats.clear();
        conversationsChanged();
    }

    // ---- groups ----

    static void enter(Group g, String userId, int role) {
        g.members.put(userId, new Member(userId, role));
        tips(g, displayName(users.get(userId)) + " 加入了群聊");
    }

    static void leave(Group g, String userId, String how) {
        g.members.remove(userId);
        User u = users.get(userId);
        tips(g, (u == null ? userId : displayName(u)) + how);
        conversationsChanged();
    }

    static void join(String userId, String groupId, String reason) throws ImError {
        User u = user(userId);
        Group g = group(groupId);
        if (g.members.containsKey(userId)) throw new ImError(10013, "already a group member");
        if (g.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
            enter(g, userId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        } else if (g.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH) {
            g.apps.removeIf(a -> a.fromUser.equals(userId));
            g.apps.add(new V2TIMGroupApplication(groupId, userId, u.nick, u.face, reason));
            String me = loginUser;
            Member mine = me == null ? null : g.members.get(me);
            if (mine != null && mine.role >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                V2TIMGroupMemberInfo who = new V2TIMGroupMemberInfo();
                who.userID = userId;
                who.nickName = u.nick;
                who.faceUrl = u.face;
                for (V2TIMGroupListener l : groupListeners) post(() -> l.onReceiveJoinApplication(groupId, who, reason));
            }
        } else {
            throw new ImError(10007, "this group does not allow joining");
        }
    }

    static V2TIMGroupInfo info(Group g, String me) {
        V2TIMGroupInfo i = new V2TIMGroupInfo();
        i.groupID = g.id;
        i.groupName = g.name;
        i.faceUrl = g.face;
        i.introduction = g.intro;
        i.owner = g.owner;
        i.memberCount = g.members.size();
        i.groupAddOpt = g.addOpt;
        i.allMuted = g.allMuted;
        Member m = me == null ? null : g.members.get(me);
        i.role = m == null ? 0 : m.role;
        i.recvOpt = me == null ? 0 : conv(me, "group_" + g.id).recvOpt;
        i.customInfo = new HashMap<>(g.custom);
        return i;
    }

    static V2TIMGroupMemberFullInfo memberInfo(Member m) {
        V2TIMGroupMemberFullInfo i = new V2TIMGroupMemberFullInfo();
        User u = users.get(m.userId);
        i.userID = m.userId;
        i.nickName = u == null ? null : u.nick;
        i.faceUrl = u == null ? null : u.face;
        i.nameCard = m.nameCard;
        i.role = m.role;
        i.joinTime = m.joinTime;
        i.muteUntil = m.muteUntil;
        return i;
    }

    // ---- conversations ----

    static V2TIMConversation conversation(String me, String convId) {
        V2TIMConversation c = new V2TIMConversation();
        Conv st = conv(me, convId);
        c.conversationID = convId;
        c.unreadCount = st.unread;
        c.pinned = st.pinned;
        c.groupAtInfoList = new ArrayList<>(st.ats);
        List<V2TIMMessage> list;
        if (convId.startsWith("group_")) {
            Group g = groups.get(convId.substring(6));
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = g.id;
            c.showName = g.name;
            c.faceUrl = g.face;
            list = g.msgs;
        } else {
            User u = users.get(convId.substring(4));
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = u.id;
            c.showName = displayName(u);
            c.faceUrl = u.face;
            list = c2c.get(pairKey(me, u.id));
        }
        c.lastMessage = list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        return c;
    }

    static List<V2TIMConversation> conversations(String me) {
        List<V2TIMConversation> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(me) && !conv(me, "group_" + g.id).hidden) out.add(conversation(me, "group_" + g.id));
        }
        for (Map.Entry<String, List<V2TIMMessage>> e : c2c.entrySet()) {
            String[] pair = e.getKey().split("\\|");
            String peer = pair[0].equals(me) ? pair[1] : pair[1].equals(me) ? pair[0] : null;
            if (peer != null && !e.getValue().isEmpty() && !conv(me, "c2c_" + peer).hidden) out.add(conversation(me, "c2c_" + peer));
        }
        Collections.sort(out, (a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            return Long.compare(time(b), time(a));
        });
        return out;
    }

    private static long time(V2TIMConversation c) {
        return c.lastMessage == null ? 0 : c.lastMessage.serial;
    }

    static void conversationsChanged() {
        String me = loginUser;
        if (me == null || convListeners.isEmpty()) return;
        List<V2TIMConversation> list = conversations(me);
        // Every listener gets the whole list each time, whereas the SDK passes
        // onConversationChanged only the conversations that changed.
        for (V2TIMConversationListener l : convListeners) post(() -> l.onConversationChanged(list));
    }
}
