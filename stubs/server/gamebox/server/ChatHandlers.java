// Stand-in for the app's server, for chat and groups: game and player groups and their
// members, join requests and kicks, notices, quick replies, blessings, platform-coin red packets,
// paid red packets and transfers (orders kept unpaid), member cards and level cards.
// Seed data: data_chat.json. The server runs in the app's process, so at start it loads its users
// and groups into the in-process IM service (ImServer), and groups it creates or dissolves later
// are created or dismissed there too. Lists: groups, group_members, group_applies, group_kicks,
// group_notices, group_system_msgs, quick_replies, packets (with the shares not yet taken),
// packet_logs, packet_orders, user_levels.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.decimal;
import static gamebox.server.Store.number;
import static gamebox.server.Store.text;

final class ChatHandlers implements Routes.Area {
    private static final int PAGE_SIZE = 10;
    /** Login/sms type of the code that confirms sending a red packet. */
    private static final String SMS_PACKET = "11";
    private static final Random RANDOM = new Random();

    @Override
    public void register(Routes r, Store s) {
        JsonObject cfg = s.config();
        loadIm(s);

        // finding and joining groups
        r.add("chat/getGroupList", q -> {
            String uid = q.param("uid");
            List<JsonObject> groups = s.all("groups", "gid", q.param("gid"));
            JsonObject joined = groups.stream().filter(g -> isMember(s, id(g), uid)).findFirst().orElse(null);
            JsonArray list = new JsonArray();
            groups.forEach(g -> list.add(obj("id", text(g, "id"), "faceurl", text(g, "avatar"), "groupid", id(g), "name", text(g, "name"))));
            return ok(obj("nicename", text(s.user(uid), "nicename"), "isAdd", joined == null ? 0 : 1,
                    "name", text(s.find("games", "id", q.param("gid")), "gamename"), "groupId", joined == null ? "" : id(joined), "list", list));
        });
        r.add("Chat/Index", q -> {
            List<JsonObject> hot = s.objects("groups").stream().filter(g -> !text(g, "gid").isEmpty())
                    .sorted(Comparator.comparingInt((JsonObject g) -> memberCount(s, id(g))).reversed()).limit(PAGE_SIZE).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            hot.forEach(g -> list.add(obj("gid", text(g, "gid"), "groupid", id(g), "name", text(g, "name"),
                    "faceurl", text(g, "avatar"), "membercount", memberCount(s, id(g)))));
            return ok(obj("list", list));
        });
        r.add("Chat/searchGroup", q -> {
            String key = q.param("keyword").trim();
            if (key.isEmpty()) {
                return fail(0, "请输入搜索内容");
            }
            String uid = q.param("uid");
            JsonArray list = new JsonArray();
            for (JsonObject g : page(s.objects("groups").stream().filter(g -> text(g, "name").contains(key) || id(g).equals(key))
                    .collect(Collectors.toList()), q.param("page"))) {
                list.add(obj("groupid", id(g), "is_add", isMember(s, id(g), uid) ? 1 : 0, "name", text(g, "name"),
                        "faceurl", text(g, "avatar"), "membercount", String.valueOf(memberCount(s, id(g))),
                        "applyjoinoption", joinOption(g), "is_kicking", has(s, "group_kicks", id(g), uid) ? 1 : 0,
                        "is_apply", has(s, "group_applies", id(g), uid) ? 1 : 0));
            }
            return ok(obj("list", list));
        });
        r.add("Chat/getMyGroup", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : page(s.all("groups", "owner", q.param("uid")), q.param("page"))) {
                list.add(obj("groupid", id(g), "applyjoinoption", joinOption(g), "name", text(g, "name"), "faceurl", text(g, "avatar")));
            }
            return ok(obj("list", list));
        });
        r.add("Chat/isKicking", q -> ok(obj("is_kicking", has(s, "group_kicks", q.param("groupid"), q.param("uid")) ? 1 : 0)));
        r.add("chat/updateUser", q -> {
            String groupId = q.param("groupId");
            String uid = q.param("uid");
            if (group(s, groupId) == null || s.user(uid) == null) {
                return fail(0, "获取群信息失败");
            }
            switch (q.param("type")) {
                case "join":
                    remove(s, "group_kicks", groupId, uid);
                    remove(s, "group_applies", groupId, uid);
                    if (!isMember(s, groupId, uid)) {
                        s.add("group_members", obj("groupId", groupId, "uid", uid, "time", Store.now()));
                    }
                    break;
                case "apply":
                    if (!has(s, "group_applies", groupId, uid)) {
                        s.add("group_applies", obj("groupId", groupId, "uid", uid, "time", Store.now()));
                    }
                    break;
                case "quit":
                    remove(s, "group_members", groupId, uid);
                    remove(s, "group_applies", groupId, uid);
                    break;
                case "kicking":
                    remove(s, "group_members", groupId, uid);
                    if (!has(s, "group_kicks", groupId, uid)) {
                        s.add("group_kicks", obj("groupId", groupId, "uid", uid, "time", Store.now()));
                    }
                    break;
                default:
                    return fail(0, "参数错误");
            }
            return ok(null);
        });

        // create, settings, dissolve, share
        r.add("Chat/groupCreateRule", q -> html(text(cfg, "group_create_rule")));
        r.add("Chat/customGroup", q -> {
            JsonObject user = s.user(q.param("uid"));
            String name = q.param("name").trim();
            if (user == null) {
                return fail(0, "您还未登录，请先登录");
            }
            if (q.param("image").isEmpty()) {
                return fail(0, "请选择群聊头像");
            }
            if (name.length() < 3 || q.param("introduction").trim().length() < 3) {
                return fail(0, "群名称和群介绍至少输入3个字符");
            }
            JsonObject g = s.add("groups", obj("gid", "", "name", name, "avatar", q.param("image"), "introduction", q.param("introduction"),
                    "owner", text(user, "id"), "applyjoinoption", "FreeAccess", "create_time", Store.now()));
            String groupId = "@USER#" + text(g, "id");
            g.addProperty("groupId", groupId);
            s.add("group_members", obj("groupId", groupId, "uid", text(user, "id"), "time", Store.now()));
            ImServer.addUser(text(user, "id"), text(user, "nicename"), text(user, "avatar"));
            ImServer.createGroup(groupId, name, q.param("image"), q.param("introduction"), text(user, "id"), V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
            return ok(obj("GroupId", groupId));
        });
        r.add("Chat/updateGroup", q -> {
            JsonObject g = group(s, q.param("groupId"));
            if (g == null || s.user(q.param("userId")) == null) {
                return fail(0, "设置群信息失败");
            }
            if (q.params.containsKey("applyJoinOption")) {
                g.addProperty("applyjoinoption", q.param("applyJoinOption"));
            }
            if (q.params.containsKey("gid")) {
                if (s.find("games", "id", q.param("gid")) == null) {
                    return fail(0, "游戏不存在");
                }
                g.addProperty("gid", q.param("gid"));
            }
            return ok(null);
        });
        r.add("chat/sendGroupSystem", q -> {
            if (group(s, q.param("groupid")) == null) {
                return fail(0, "获取群信息失败");
            }
            s.add("group_system_msgs", obj("groupId", q.param("groupid"), "account", q.param("account"), "content", q.param("content"), "time", Store.now()));
            return ok(null);
        });
        r.add("Chat/destroyGroup", q -> {
            String groupId = q.param("groupId");
            JsonObject g = group(s, groupId);
            if (g == null || !text(g, "owner").equals(q.param("uid"))) {
                return fail(0, "解散群聊失败，只有群主可以解散群聊");
            }
            s.list("groups").remove(g);
            for (String list : new String[]{"group_members", "group_applies", "group_kicks", "group_notices"}) {
                s.list(list).asList().removeIf(e -> id(e.getAsJsonObject()).equals(groupId));
            }
            ImServer.dismissGroup(groupId);
            return ok(null);
        });
        r.add("chat/share", q -> {
            JsonObject g = group(s, q.param("gameType") + "#" + q.param("gameId"));
            if (g == null) {
                g = group(s, q.param("gameType"));
            }
            return g == null ? html("<p>该群聊不存在或已解散</p>")
                    : html("<h3>" + text(g, "name") + "</h3><p>" + text(g, "introduction") + "</p><p>" + memberCount(s, id(g)) + "人已加入</p>");
        });

        // members, member card, level card
        r.add("chat/searchUser", q -> {
            String key = q.param("keyword").trim();
            JsonArray list = new JsonArray();
            List<JsonObject> found = s.all("group_members", "groupId", q.param("groupid")).stream().filter(m -> {
                JsonObject u = s.user(text(m, "uid"));
                return text(m, "uid").equals(key) || text(u, "nicename").contains(key) || text(u, "username").contains(key);
            }).collect(Collectors.toList());
            page(found, q.param("page")).forEach(m -> list.add(text(m, "uid")));
            return ok(obj("list", list));
        });
        r.add("Chat/getUserInfo", q -> {
            JsonObject u = s.user(q.param("uid"));
            return u == null ? fail(0, "获取用户信息失败") : ok(obj("id", text(u, "id"), "user_login", text(u, "username"),
                    "avatar", text(u, "avatar"), "nicename", text(u, "nicename"), "vip_expiry_time", number(u, "vip_expiry_time")));
        });
        r.add("Chat/rankVs", q -> {
            JsonObject one = s.user(q.param("uid1"));
            JsonObject two = s.user(q.param("uid2"));
            if (one == null || two == null) {
                return fail(0, "获取用户信息失败");
            }
            JsonObject out = new JsonObject();
            level(s, out, "user1_", one);
            level(s, out, "user2_", two);
            return ok(out);
        });
        r.add("Chat/rankExplain", q -> {
            JsonObject level = s.find("user_levels", "uid", q.param("uid"));
            return ok(obj("rank", text(level, "icon"), "coin", level == null ? "0" : text(level, "coin"), "rule", cfg.get("level_rules")));
        });

        // notices
        r.add("chat/getNotice", q -> {
            JsonArray list = new JsonArray();
            List<JsonObject> notices = s.all("group_notices", "groupId", q.param("groupid"));
            notices.sort(Comparator.comparingLong((JsonObject n) -> number(n, "order")).thenComparing(n -> -number(n, "id")));
            for (JsonObject n : page(notices, q.param("pagecode"))) {
                list.add(obj("id", text(n, "id"), "title", text(n, "title"), "content", text(n, "content"), "url", text(n, "url"),
                        "create_time", number(n, "create_time"), "nickname", text(s.user(text(n, "uid")), "nicename")));
            }
            return ok(obj("list", list));
        });
        r.add("chat/submitNotice", q -> {
            String groupId = q.param("groupid");
            if (q.param("content").trim().isEmpty()) {
                return fail(0, "请输入您需要发布的群公告内容");
            }
            if (group(s, groupId) == null || s.user(q.param("uid")) == null) {
                return fail(0, "获取群信息失败");
            }
            JsonObject notice;
            if (q.param("notice_id").isEmpty()) {
                long first = s.all("group_notices", "groupId", groupId).stream().mapToLong(n -> number(n, "order")).min().orElse(1);
                notice = s.add("group_notices", obj("groupId", groupId, "order", first - 1));
            } else {
                notice = s.find("group_notices", "id", q.param("notice_id"));
                if (notice == null || !id(notice).equals(groupId)) {
                    return fail(0, "公告不存在");
                }
            }
            notice.addProperty("uid", q.param("uid"));
            notice.addProperty("title", q.param("title"));
            notice.addProperty("content", q.param("content"));
            notice.addProperty("url", q.param("url"));
            notice.addProperty("create_time", Store.now());
            return ok(null);
        });
        r.add("chat/deleteNotice", q -> s.list("group_notices").remove(s.find("group_notices", "id", q.param("notice_id")))
                ? ok(null) : fail(0, "公告不存在"));
        r.add("chat/orderNotice", q -> {
            String[] ids = q.param("order").split(",");
            for (int i = 0; i < ids.length; i++) {
                JsonObject n = s.find("group_notices", "id", ids[i].trim());
                if (n != null && id(n).equals(q.param("groupid"))) {
                    n.addProperty("order", i);
                }
            }
            return ok(null);
        });

        // quick replies
        r.add("chat/getReply", q -> {
            List<JsonObject> mine = s.all("quick_replies", "uid", q.param("uid"));
            mine.sort(Comparator.comparingLong((JsonObject e) -> number(e, "create_time")).thenComparingLong(e -> number(e, "id")).reversed());
            JsonArray list = new JsonArray();
            page(mine, q.param("pagecode")).forEach(e -> list.add(obj("id", text(e, "id"), "content", text(e, "content"), "create_time", number(e, "create_time"))));
            return ok(obj("list", list));
        });
        r.add("chat/submitReply", q -> {
            if (q.param("content").trim().isEmpty()) {
                return fail(0, "快捷回复内容不能为空");
            }
            if (s.user(q.param("uid")) == null) {
                return fail(0, "用户不存在");
            }
            JsonObject reply;
            if (q.param("reply_id").isEmpty()) {
                reply = s.add("quick_replies", obj("uid", q.param("uid")));
            } else {
                reply = s.find("quick_replies", "id", q.param("reply_id"));
                if (reply == null || !text(reply, "uid").equals(q.param("uid"))) {
                    return fail(0, "快捷回复不存在");
                }
            }
            reply.addProperty("content", q.param("content"));
            reply.addProperty("create_time", Store.now());
            return ok(null);
        });
        r.add("chat/deleteReply", q -> {
            JsonObject reply = s.find("quick_replies", "id", q.param("reply_id"));
            if (reply == null || !text(reply, "uid").equals(q.param("uid"))) {
                return fail(0, "快捷回复不存在");
            }
            s.list("quick_replies").remove(reply);
            return ok(null);
        });

        // platform-coin red packets and opening them (these replies always carry "data")
        r.add("Chat/getBless", q -> ok(obj("success", cfg.get("blessings"))));
        r.add("Chat/getTTp", q -> {
            JsonObject user = s.user(q.param("uid"));
            return user == null ? no("用户不存在") : ok(obj("success", obj("ttp", coins(user))));
        });
        r.add("Chat/submitPacketsYzm", q -> {
            JsonObject user = s.user(q.param("uid"));
            String groupId = q.param("GroupId");
            int money = integer(q.param("money"));
            int num = integer(q.param("num"));
            if (user == null || group(s, groupId) == null) {
                return no("获取群信息失败");
            }
            if (!isMember(s, groupId, text(user, "id"))) {
                return no("您不是该群成员");
            }
            if (money <= 0 || num <= 0) {
                return no(money <= 0 ? "请输入福包金额" : "请输入福包个数");
            }
            if (q.param("method").equals("0") && num > money) {
                return no("拼手气福包个数不能大于总金额");
            }
            if (money > coins(user)) {
                return no("您的余额不足，请充值后重试");
            }
            if (!s.useCode(text(user, "mobile"), SMS_PACKET, q.param("yzm"))) {
                return no("验证码错误");
            }
            user.addProperty("money", plain(coins(user) - money));
            JsonObject packet = newPacket(s, user, groupId, money, num, q.param("method"), q.param("bless_text"));
            return ok(obj("success", obj("packets_id", text(packet, "id"))));
        });
        r.add("Chat/getReceive", q -> {
            JsonObject user = s.userByName(q.param("username"));
            JsonObject packet = s.find("packets", "id", q.param("packets_id"));
            if (user == null || packet == null) {
                return no("福包不存在");
            }
            boolean taken = log(s, packet, text(user, "id")) != null;
            boolean seen = !s.all("packet_logs", "packets_id", text(packet, "id")).isEmpty() || text(packet, "uid").equals(text(user, "id"));
            return ok(obj("success", obj("is_receive", taken ? 1 : 0, "is_all_receive", number(packet, "receive_num") >= number(packet, "num") ? 1 : 0,
                    "is_log", seen ? 1 : 0)));
        });
        r.add("Chat/receivePackets", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject packet = s.find("packets", "id", q.param("packets_id"));
            if (user == null || packet == null) {
                return no("福包不存在");
            }
            if (!isMember(s, text(packet, "groupid"), text(user, "id"))) {
                return no("您不是该群成员，不能领取");
            }
            if (log(s, packet, text(user, "id")) != null) {
                return no("您已领取过该福包");
            }
            JsonArray shares = packet.getAsJsonArray("shares");
            if (shares.isEmpty()) {
                return no("福包已领完");
            }
            int money = shares.remove(0).getAsInt();
            packet.addProperty("receive_num", number(packet, "receive_num") + 1);
            packet.addProperty("rest_money", number(packet, "rest_money") - money);
            user.addProperty("money", plain(coins(user) + money));
            s.add("packet_logs", obj("packets_id", text(packet, "id"), "groupid", text(packet, "groupid"), "uid", text(user, "id"),
                    "username", text(user, "username"), "money", String.valueOf(money), "imei", q.param("imei"),
                    "create_time", Store.now(), "status", "1", "avatar", text(user, "avatar")));
            return ok(obj("success", obj("packets", String.valueOf(money), "is_receive", 1)));
        });
        r.add("Chat/getPackets", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject packet = s.find("packets", "id", q.param("packets_id"));
            if (user == null || packet == null) {
                return no("福包不存在");
            }
            JsonObject mine = log(s, packet, text(user, "id"));
            JsonArray log = new JsonArray();
            page(s.all("packet_logs", "packets_id", text(packet, "id")), q.param("pagecode")).forEach(log::add);
            JsonObject info = packet.deepCopy();
            info.remove("shares");
            info.addProperty("create_time", text(packet, "create_time"));
            return ok(obj("success", obj("packets_info", info, "my_info", obj("is_receive", mine == null ? 0 : 1, "info", mine), "log", log)));
        });
        r.add("Chat/getMyPackets", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return no("用户不存在");
            }
            String uid = text(user, "id");
            int year = integer(q.param("year"));
            List<JsonObject> items = new ArrayList<>();
            long total = 0;
            if (q.param("type").equals("receive")) {
                for (JsonObject l : s.all("packet_logs", "uid", uid)) {
                    JsonObject packet = s.find("packets", "id", text(l, "packets_id"));
                    if (packet != null && year(number(l, "create_time")) == year) {
                        total += number(l, "money");
                        items.add(obj("packets_id", text(packet, "id"), "username", text(packet, "username"), "money", text(l, "money"),
                                "create_time", number(l, "create_time"), "packets", packetSummary(packet)));
                    }
                }
            } else if (q.param("type").equals("packets")) {
                for (JsonObject packet : s.all("packets", "uid", uid)) {
                    if (year(number(packet, "create_time")) == year) {
                        total += number(packet, "money");
                        items.add(obj("packets_id", text(packet, "id"), "username", text(packet, "username"), "money", text(packet, "money"),
                                "create_time", number(packet, "create_time"), "packets", packetSummary(packet)));
                    }
                }
            }
            items.sort(Comparator.comparingLong((JsonObject i) -> number(i, "create_time")).reversed());
            JsonArray list = new JsonArray();
            page(items, q.param("pagecode")).forEach(list::add);
            return ok(obj("success", obj("money", String.valueOf(total), "count", String.valueOf(items.size()),
                    "avatar", text(user, "avatar"), "list", list)));
        });

        // paid red packets and transfers: orders for an outside payment service, kept unpaid
        r.add("ToPackets/pay", q -> {
            JsonObject user = s.user(q.param("uid"));
            double amount = decimal(q.param("amount"));
            int num = integer(q.param("num"));
            if (user == null || group(s, q.param("GroupId")) == null) {
                return fail(0, "获取群信息失败");
            }
            if (amount <= 0 || num <= 0) {
                return fail(0, amount <= 0 ? "请输入福包金额" : "请输入福包个数");
            }
            if (q.param("method").equals("0") && num > amount * PayHandlers.COINS_PER_YUAN) {
                return fail(0, "拼手气福包个数不能大于总金额");
            }
            String paramId = "P" + (s.list("packet_orders").size() + 1);
            JsonObject order = PayHandlers.newOrder(s, user, "packet", q.param("type"), amount, paramId);
            s.add("packet_orders", obj("param_id", paramId, "orderid", text(order, "orderid"), "uid", text(user, "id"),
                    "groupid", q.param("GroupId"), "num", num, "method", q.param("method"), "bless_text", q.param("bless_text"), "amount", amount));
            order.addProperty("param_id", paramId);
            return ok(order);
        });
        r.add("ToPackets/getPackets", q -> {
            JsonObject pending = s.find("packet_orders", "param_id", q.param("param_id"));
            JsonObject order = pending == null ? null : s.find("orders", "orderid", text(pending, "orderid"));
            if (order == null || number(order, "status") != 1) {
                return fail(0, "福包尚未支付");
            }
            if (text(pending, "packets_id").isEmpty()) {
                JsonObject packet = newPacket(s, s.user(text(pending, "uid")), text(pending, "groupid"),
                        (int) Math.round(decimal(text(pending, "amount")) * PayHandlers.COINS_PER_YUAN), (int) number(pending, "num"),
                        text(pending, "method"), text(pending, "bless_text"));
                pending.addProperty("packets_id", text(packet, "id"));
            }
            return ok(obj("packets_id", text(pending, "packets_id")));
        });
        r.add("ToPay/pay", q -> {
            JsonObject user = s.userByName(q.param("username"));
            JsonObject target = s.user(q.param("tid"));
            double amount = decimal(q.param("amount"));
            if (user == null || target == null) {
                return fail(0, "获取用户信息失败");
            }
            if (text(user, "id").equals(text(target, "id"))) {
                return fail(0, "不能给自己转账");
            }
            if (amount <= 0) {
                return fail(0, "转账金额必须大于0");
            }
            return ok(PayHandlers.newOrder(s, user, "transfer", q.param("type"), amount, text(target, "id")));
        });
    }

    /** Empties the IM service and loads the server's users, groups and members into it. */
    private static void loadIm(Store s) {
        ImServer.reset();
        for (JsonObject u : s.objects("users")) {
            ImServer.addUser(text(u, "id"), text(u, "nicename"), text(u, "avatar"));
        }
        for (JsonObject g : s.objects("groups")) {
            ImServer.createGroup(id(g), text(g, "name"), text(g, "avatar"), text(g, "introduction"), text(g, "owner"),
                    joinOption(g).equals("NeedPermission") ? V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH : V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
            if (!isMember(s, id(g), text(g, "owner"))) {
                s.add("group_members", obj("groupId", id(g), "uid", text(g, "owner"), "time", Store.now()));
            }
        }
        for (JsonObject m : s.objects("group_members")) {
            JsonObject g = group(s, id(m));
            if (g != null && !text(g, "owner").equals(text(m, "uid"))) {
                ImServer.addMember(id(m), text(m, "uid"), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
        }
    }

    /** A new red packet with its shares drawn: method "0" random, at least 1 each; else equal. */
    private static JsonObject newPacket(Store s, JsonObject user, String groupId, int money, int num, String method, String bless) {
        JsonArray shares = new JsonArray();
        int left = money;
        for (int i = num; i > 0; i--) {
            int share = i == 1 ? left : method.equals("0") ? 1 + RANDOM.nextInt(Math.max(1, 2 * (left - i) / i + 1)) : money / num;
            shares.add(share);
            left -= share;
        }
        return s.add("packets", obj("groupid", groupId, "uid", text(user, "id"), "username", text(user, "username"), "num", num,
                "receive_num", 0, "money", money, "rest_money", money, "status", "1", "create_time", Store.now(), "method", method,
                "bless_text", bless.isEmpty() ? "恭喜发财，大吉大利！" : bless, "avatar", text(user, "avatar"), "shares", shares));
    }

    private static JsonObject packetSummary(JsonObject p) {
        return obj("id", text(p, "id"), "groupid", text(p, "groupid"), "username", text(p, "username"), "num", number(p, "num"),
                "receive_num", number(p, "receive_num"), "money", number(p, "money"), "rest_money", number(p, "rest_money"),
                "create_time", number(p, "create_time"), "method", text(p, "method"));
    }

    private static JsonObject log(Store s, JsonObject packet, String uid) {
        return s.all("packet_logs", "packets_id", text(packet, "id")).stream().filter(l -> text(l, "uid").equals(uid)).findFirst().orElse(null);
    }

    private static void level(Store s, JsonObject out, String prefix, JsonObject user) {
        JsonObject level = s.find("user_levels", "uid", text(user, "id"));
        out.addProperty(prefix + "level", text(level, "name"));
        out.addProperty(prefix + "nickname", text(user, "nicename"));
        out.addProperty(prefix + "avatar", text(user, "avatar"));
        out.addProperty(prefix + "background", text(level, "background"));
        out.addProperty(prefix + "coin", level == null ? "0" : text(level, "coin"));
    }

    /** A failure that still carries "data", for the replies the app reads key by key. */
    private static JsonObject no(String msg) {
        return obj("code", 0, "msg", msg, "data", "");
    }

    private static String html(String body) {
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    private static <T> List<T> page(List<T> all, String page) {
        int p = Math.max(1, integer(page));
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static String id(JsonObject o) {
        return text(o, "groupId");
    }

    private static JsonObject group(Store s, String groupId) {
        return groupId.isEmpty() ? null : s.find("groups", "groupId", groupId);
    }

    private static String joinOption(JsonObject g) {
        String option = text(g, "applyjoinoption");
        return option.isEmpty() ? "FreeAccess" : option;
    }

    private static boolean has(Store s, String list, String groupId, String uid) {
        return s.all(list, "groupId", groupId).stream().anyMatch(m -> text(m, "uid").equals(uid));
    }

    private static boolean isMember(Store s, String groupId, String uid) {
        return has(s, "group_members", groupId, uid);
    }

    private static void remove(Store s, String list, String groupId, String uid) {
        s.list(list).asList().removeIf(e -> id(e.getAsJsonObject()).equals(groupId) && text(e.getAsJsonObject(), "uid").equals(uid));
    }

    private static int memberCount(Store s, String groupId) {
        return s.all("group_members", "groupId", groupId).size();
    }

    private static double coins(JsonObject user) {
        return decimal(text(user, "money"));
    }

    private static int integer(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static int year(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).getYear();
    }
}
