// Stand-in for the app's server, for games: search and categories, a game's page, circle
// posts, comments, likes and reports, short videos, server openings and reminders, news, gift
// codes, a game's coupons and vouchers, the old game page's comments and group, and the APK
// download. Seed data: data_game.json; what the calls change is kept in the lists named below.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static gamebox.server.Replies.abc;
import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.number;
import static gamebox.server.Store.text;

final class GameHandlers implements Routes.Area {

    @Override
    public void register(Routes r, Store s) {
        JsonObject cfg = s.config();

        // search and categories
        r.add("game/gamestypes", q -> obj("a", 1, "b", "", "c", cfg.get("game_types")));
        r.add("game/allTypeGame", q -> {
            String type = q.param("gametype");
            String typeName = "";
            for (JsonElement t : cfg.getAsJsonArray("game_types")) {
                if (text(t.getAsJsonObject(), "id").equals(type)) {
                    typeName = text(t.getAsJsonObject(), "name");
                }
            }
            String name = typeName;
            List<JsonObject> games = filter(s.list("games"), g -> type.isEmpty() || "0".equals(type)
                    || text(g, "typeword").equals(name));
            return page(games, (int) Math.max(1, num(q.param("pagecode"))), 10, g -> withServer(s, g));
        });
        r.add("game/toSearch", q -> {
            String val = q.param("val").trim();
            JsonArray found = new JsonArray();
            if (!val.isEmpty()) {
                for (JsonObject g : s.objects("games")) {
                    if (text(g, "gamename").contains(val) || text(g, "keywords").contains(val)) {
                        found.add(withServer(s, g));
                    }
                }
            }
            return found;
        });

        // a game's page
        r.add("GameInfo/details", q -> {
            JsonObject game = gamePage(s, q.param("gid"));
            if (game == null) {
                return fail(0, "获取游戏信息失败");
            }
            JsonObject news = latest(s, q.param("gid"));
            if (news != null) {
                game.add("notice", obj("id", text(news, "id"), "post_title", text(news, "title"),
                        "post_date", date(number(news, "time")), "gid", text(news, "gid"), "url", newsUrl(s, news)));
            }
            return ok(game);
        });
        r.add("Moments/getInfo", q -> ok(obj("count", String.valueOf(s.all("circle_posts", "gid", q.param("gid")).size()),
                "status", "1", "category", cfg.get("circle_categories"))));
        r.add("Chat/getSimple", q -> {
            JsonArray list = new JsonArray();
            JsonObject group = s.find("groups", "gid", q.param("gid"));
            for (JsonObject m : s.all("group_messages", "groupId", text(group, "groupId"))) {
                JsonObject user = s.user(text(m, "uid"));
                list.add(obj("avatar", text(user, "avatar"), "msg", text(m, "msg")));
            }
            return ok(obj("list", list));
        });
        r.add("CloudHang/isCloud", q -> ok(obj("isCloud", number(gamePage(s, q.param("gid")), "is_cloud"))));

        // server openings and reminders
        r.add("game/detailserver", q -> {
            JsonArray list = new JsonArray();
            JsonObject game = s.find("games", "id", q.param("gid"));
            for (JsonObject server : s.all("servers", "gid", q.param("gid"))) {
                long start = number(server, "start_time");
                list.add(obj("id", text(server, "id"), "gid", text(server, "gid"), "sid", text(server, "id"),
                        "servername", text(server, "servername"), "gamename", text(game, "gamename"),
                        "start_time", date(start), "start_time_stamp", start,
                        "is_remind", remind(s, q.param("uid"), text(server, "id")) == null ? 0 : 1));
            }
            return list;
        });
        r.add("game/gameRemind", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            if (q.param("mobile").isEmpty()) {
                return fail(0, "请先绑定手机号");
            }
            JsonObject remind = remind(s, q.param("uid"), q.param("server_id"));
            if (remind != null) {
                s.list("server_reminds").remove(remind);
                return ok(obj("success", obj("is_remind", 0)));
            }
            s.add("server_reminds", obj("uid", q.param("uid"), "server_id", q.param("server_id"), "mobile", q.param("mobile")));
            return ok(obj("success", obj("is_remind", 1)));
        });
        r.add("OfficialAccounts/getConfig", q -> ok(cfg.get("official_account")));
        r.add("game/subscribe", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            if (remind(s, q.param("uid"), q.param("server_id")) == null) {
                s.add("server_reminds", obj("uid", q.param("uid"), "server_id", q.param("server_id"),
                        "openid", q.param("openid"), "scene", q.param("scene")));
            }
            return ok(null);
        });

        // circle posts, comments, likes, reports, videos
        r.add("Moments/getList", q -> {
            String gid = q.param("gid");
            String type = q.param("type");
            String category = q.param("category_id");
            List<JsonObject> posts = filter(s.list("circle_posts"), p -> text(p, "gid").equals(gid)
                    && (category.isEmpty() || text(p, "category_id").equals(category))
                    && ("2".equals(type) ? "1".equals(text(p, "istop"))
                    : !"1".equals(type) || "1".equals(text(p, "recommend"))));
            posts.sort(Comparator.comparingLong((JsonObject p) -> number(p, "id")).reversed());
            int offset = (int) num(q.param("offset"));
            long size = num(q.param("size"));
            JsonArray list = new JsonArray();
            for (int i = offset; i < posts.size() && i < offset + size; i++) {
                list.add(post(s, posts.get(i), q.param("uid")));
            }
            return ok(obj("list", list));
        });
        r.add("Moments/good", q -> {
            String uid = q.param("uid");
            if (s.user(uid) == null) {
                return fail(0, "请先登录");
            }
            JsonObject like = like(s, uid, q.param("type"), q.param("tid"));
            if ("1".equals(q.param("status"))) {
                if (like != null) {
                    return fail(0, "已点赞");
                }
                s.add("circle_likes", obj("uid", uid, "type", q.param("type"), "tid", q.param("tid")));
            } else if (like != null) {
                s.list("circle_likes").remove(like);
            }
            return ok(null);
        });
        r.add("Moments/reportText", q -> ok(obj("list", cfg.get("report_reasons"))));
        r.add("Moments/report", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            if (q.param("content").isEmpty() || "[]".equals(q.param("content"))) {
                return fail(0, "请选择或填写具体原因");
            }
            s.add("reports", obj("uid", q.param("uid"), "tid", q.param("tid"), "type", q.param("type"),
                    "content", JsonParser.parseString(q.param("content")), "time", Store.now()));
            return ok(null);
        });
        r.add("Moments/getComment", q -> {
            JsonObject post = s.find("circle_posts", "id", q.param("post_id"));
            String uid = q.param("uid");
            List<JsonObject> comments = filter(s.all("circle_comments", "post_id", q.param("post_id")),
                    c -> text(c, "comment_id").isEmpty()
                            && (!"1".equals(q.param("onlylook")) || text(c, "uid").equals(text(post, "uid"))));
            comments.sort(Comparator.comparingLong(c -> number(c, "id")));
            for (int i = 0; i < comments.size(); i++) {
                comments.get(i).addProperty("floor", String.valueOf(i + 1));
            }
            if ("desc".equals(q.param("order"))) {
                comments.sort(Comparator.comparingLong((JsonObject c) -> number(c, "id")).reversed());
            }
            int pageNo = (int) Math.max(1, num(q.param("page")));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * 10; i < comments.size() && i < pageNo * 10; i++) {
                JsonObject c = comment(s, comments.get(i), uid, post);
                JsonArray reply = new JsonArray();
                List<JsonObject> replies = replies(s, text(c, "id"));
                for (int j = 0; j < replies.size() && j < 2; j++) {
                    reply.add(comment(s, replies.get(j), uid, post));
                }
                c.add("reply", reply);
                list.add(c);
            }
            return ok(obj("list", list));
        });
        r.add("Moments/getReply", q -> {
            JsonObject post = s.find("circle_posts", "id", q.param("post_id"));
            // page 2 on follows the two replies that come with the comment, ten a page
            int pageNo = (int) Math.max(1, num(q.param("page")));
            int from = pageNo == 1 ? 0 : 2 + (pageNo - 2) * 10;
            List<JsonObject> replies = replies(s, q.param("comment_id"));
            JsonArray list = new JsonArray();
            for (int i = from; i < replies.size() && i < from + 10; i++) {
                list.add(comment(s, replies.get(i), q.param("uid"), post));
            }
            return ok(obj("list", list));
        });
        r.add("Moments/comment", q -> {
            String uid = q.param("uid");
            if (s.user(uid) == null) {
                return fail(0, "请先登录");
            }
            if (q.param("content").trim().isEmpty()) {
                return fail(0, "回复的内容不能为空");
            }
            JsonObject item = obj("uid", uid, "content", q.param("content"), "image", images(q.param("image")),
                    "create_time", Store.now());
            if ("post".equals(q.param("type"))) {
                if (s.find("circle_posts", "id", q.param("tid")) == null) {
                    return fail(0, "帖子不存在");
                }
                item.addProperty("post_id", q.param("tid"));
                item.addProperty("comment_id", "");
            } else {
                JsonObject parent = s.find("circle_comments", "id", q.param("tid"));
                if (parent == null) {
                    return fail(0, "评论不存在");
                }
                JsonObject target = q.param("pid").isEmpty() ? null : s.find("circle_comments", "id", q.param("pid"));
                item.addProperty("post_id", text(parent, "post_id"));
                item.addProperty("comment_id", text(parent, "id"));
                item.addProperty("puid", text(target == null ? parent : target, "uid"));
            }
            JsonObject saved = s.add("circle_comments", item);
            return ok(obj("success", obj("id", text(saved, "id"))));
        });
        r.add("Moments/publish", q -> {
            String uid = q.param("uid");
            if (s.user(uid) == null) {
                return fail(0, "请先登录");
            }
            if (q.param("content").trim().length() < 4) {
                return fail(0, "正文文字不少于4个字");
            }
            JsonObject post = obj("gid", q.param("gid"), "uid", uid, "title", q.param("title"),
                    "content", q.param("content"), "image", images(q.param("image")),
                    "post_type", q.param("post_type"), "category_id", "", "istop", "0", "recommend", "0",
                    "create_time", Store.now());
            if (q.param("video").startsWith("{")) {
                post.add("video", JsonParser.parseString(q.param("video")));
            }
            s.add("circle_posts", post);
            return ok(null);
        });
        r.add("Moments/video", q -> {
            String gid = q.param("gid");
            String type = q.param("type");
            List<JsonObject> videos = filter(s.list("circle_posts"), p -> "video".equals(text(p, "post_type"))
                    && ("0".equals(type) ? text(p, "gid").equals(gid) : text(p, "uid").equals(q.param("tuid"))));
            videos.sort(Comparator.comparingLong((JsonObject p) -> number(p, "id")).reversed());
            int size = (int) Math.max(1, num(q.param("size")));
            int pageNo = (int) num(q.param("page"));
            if (pageNo == 0) {
                for (int i = 0; i < videos.size(); i++) {
                    if (text(videos.get(i), "id").equals(q.param("tid"))) {
                        pageNo = i / size;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int i = pageNo * size; i < videos.size() && i < (pageNo + 1) * size; i++) {
                list.add(post(s, videos.get(i), q.param("uid")));
            }
            return ok(obj("page", pageNo, "list", list));
        });
        r.add("Moments/getGroup", q -> {
            JsonObject group = s.find("groups", "gid", q.param("gid"));
            return group == null ? fail(0, "该游戏暂无群聊") : ok(obj("chat_group", text(group, "groupId")));
        });

        // news
        r.add("homev1/information", q -> {
            String type = q.param("typeid");
            List<JsonObject> news = filter(s.list("news"), n -> typeId(n).equals(type));
            int pageNo = (int) Math.max(1, num(q.param("pagecode")));
            JsonObject out = articles(s, news, q.param("uid"), pageNo);
            out.addProperty("nowpage", String.valueOf(pageNo));
            out.addProperty("now_page", pageNo);
            out.addProperty("total_page", (news.size() + 9) / 10);
            return out;
        });
        r.add("game/getInfomation", q -> articles(s, s.all("news", "gid", q.param("gid")), q.param("uid"), 0));
        r.add("Homev1/batchHits", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            for (JsonObject n : filter(s.list("news"), n -> typeId(n).equals(q.param("typeid")))) {
                if (read(s, q.param("uid"), text(n, "id")) == null) {
                    s.add("news_reads", obj("uid", q.param("uid"), "nid", text(n, "id")));
                }
            }
            return ok(null);
        });
        r.add("news/detail", q -> {
            JsonObject n = s.find("news", "id", q.param("id"));
            if (n == null) {
                return "<html><body>资讯不存在</body></html>";
            }
            if (!q.param("uid").isEmpty() && read(s, q.param("uid"), text(n, "id")) == null) {
                s.add("news_reads", obj("uid", q.param("uid"), "nid", text(n, "id")));
            }
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + text(n, "title") + "</h3><p>"
                    + text(n, "content") + "</p></body></html>";
        });

        // gifts
        r.add("game/gameGift", q -> {
            String uid = q.param("uid");
            List<JsonObject> gifts = s.all("gifts", "gid", q.param("gid"));
            JsonObject pageOf = page(gifts, (int) Math.max(1, num(q.param("pagecode"))), 10,
                    g -> gift(s, g, uid));
            return obj("a", 1, "b", "", "c", obj("total_page", pageOf.get("total_page"), "lists", pageOf.get("lists")));
        });
        r.add("gift/getCode", q -> {
            String uid = q.param("uid");
            JsonObject user = s.user(uid);
            JsonObject gift = s.find("gifts", "id", q.param("cid"));
            if (user == null) {
                return obj("a", -1, "b", "您还未登录，请先登录");
            }
            if (gift == null) {
                return obj("a", -1, "b", "礼包不存在");
            }
            JsonObject claim = claim(s, uid, text(gift, "id"));
            if (claim != null) {
                return obj("a", 1, "b", "您已领取过该礼包", "c", obj("code", text(claim, "code")));
            }
            if (number(gift, "vip") == 1 && number(user, "vip_expiry_time") <= Store.now()) {
                return obj("a", -2, "b", "该礼包为VIP专属礼包");
            }
            JsonArray codes = gift.getAsJsonArray("codes");
            if (codes == null || codes.size() == 0) {
                return obj("a", 0, "b", "礼包已领完");
            }
            String code = codes.remove(0).getAsString();
            s.add("gift_claims", obj("uid", uid, "gift_id", text(gift, "id"), "gid", text(gift, "gid"), "code", code,
                    "time", Store.now()));
            return obj("a", 1, "b", "领取成功", "c", obj("code", code));
        });
        r.add("game/gameShare", q -> {
            JsonObject game = s.find("games", "id", q.param("gid"));
            if (game == null) {
                return fail(0, "游戏不存在");
            }
            return ok(obj("success", obj("gamename", text(game, "gamename"), "pic1", text(game, "pic1"),
                    "downurl", downloadUrl(s, game), "share", text(gamePage(s, q.param("gid")), "share_content"))));
        });
        r.add("user/mygift", q -> {
            String uid = q.param("uid");
            if (s.user(uid) == null) {
                return abc("-1", "您还未登录，请先登录", null);
            }
            List<JsonObject> claims = s.all("gift_claims", "uid", uid);
            claims.sort(Comparator.comparingLong((JsonObject c) -> number(c, "time")).reversed());
            JsonObject pageOf = page(claims, (int) Math.max(1, num(q.param("pagecode"))), 10, c -> {
                JsonObject gift = s.find("gifts", "id", text(c, "gift_id"));
                JsonObject game = s.find("games", "id", text(c, "gid"));
                return obj("name", text(game, "gamename") + " " + text(gift, "name"), "card_info", text(c, "code"),
                        "card_image", text(game, "pic1"), "time", date(number(c, "time")));
            });
            return abc("1", "", pageOf);
        });

        // a game's coupons and vouchers
        r.add("Yhq/gameYhq", q -> {
            String uid = q.param("uid");
            JsonArray list = new JsonArray();
            int pageNo = (int) Math.max(1, num(q.param("page")));
            List<JsonObject> coupons = s.all("coupons", "gid", q.param("gid"));
            for (int i = (pageNo - 1) * 10; i < coupons.size() && i < pageNo * 10; i++) {
                JsonObject c = coupons.get(i);
                JsonObject game = s.find("games", "id", text(c, "gid"));
                list.add(obj("id", text(c, "id"), "gid", text(c, "gid"), "game_type", 2, "gamename", text(game, "gamename"),
                        "title", text(c, "name"), "money", text(c, "money"), "num", number(c, "count"), "num_type", 1,
                        "satisfy", text(c, "condition"), "satisfy_type", 1, "expire_time", number(c, "expire_time"),
                        "status", 1, "is_receive", owned(s, "coupon_claims", uid, text(c, "id")) ? 1 : 0));
            }
            return ok(obj("list", list));
        });
        r.add("Yhq/take", q -> {
            String uid = q.param("uid");
            JsonObject coupon = s.find("coupons", "id", q.param("tid"));
            if (s.user(uid) == null) {
                return fail(0, "请先登录");
            }
            if (coupon == null) {
                return fail(0, "优惠券不存在");
            }
            if (owned(s, "coupon_claims", uid, text(coupon, "id"))) {
                return fail(0, "您已领取");
            }
            if (number(coupon, "count") <= 0) {
                return fail(0, "您慢了一步，券已经被领完了");
            }
            coupon.addProperty("count", number(coupon, "count") - 1);
            s.add("coupon_claims", obj("uid", uid, "tid", text(coupon, "id"), "gid", text(coupon, "gid"), "time", Store.now()));
            return ok(null);
        });
        r.add("djqtask/getGameDjq", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : s.all("djqs", "gid", q.param("gid"))) {
                JsonObject item = d.deepCopy();
                item.addProperty("gamename", text(s.find("games", "id", text(d, "gid")), "gamename"));
                item.addProperty("is_receive", owned(s, "djq_claims", q.param("uid"), text(d, "id")) ? 1 : 0);
                list.add(item);
            }
            return ok(obj("success", list));
        });
        r.add("djqtask/receiveDjq", q -> {
            String uid = q.param("uid");
            JsonObject djq = s.find("djqs", "id", q.param("djq_id"));
            if (s.user(uid) == null) {
                return fail(0, "请先登录");
            }
            if (q.param("phone").isEmpty()) {
                return fail(0, "请先绑定手机号");
            }
            if (djq == null) {
                return fail(0, "代金券不存在");
            }
            if (owned(s, "djq_claims", uid, text(djq, "id"))) {
                return fail(0, "您已领取");
            }
            if (number(djq, "djq_num") <= 0) {
                return fail(0, "您慢了一步，券已经被领完了");
            }
            djq.addProperty("djq_num", number(djq, "djq_num") - 1);
            s.add("djq_claims", obj("uid", uid, "tid", text(djq, "id"), "gid", text(djq, "gid"), "money", text(djq, "money"),
                    "djq_name", text(djq, "djq_name"), "due_time", number(djq, "due_time"), "time", Store.now()));
            ShopHandlers.addBalance(s, s.user(uid), text(djq, "gid"), Double.parseDouble(text(djq, "money")));
            return ok(null);
        });

        // the old game page: comments, suggestions, group
        // read by the app as the body's plain bytes (neither gzipped nor encoded; it takes them one
        // char a byte, then as UTF-8), so answered as a String of those bytes
        r.add("Comments/get", q -> {
            List<JsonObject> comments = s.all("game_comments", "gid", q.param("gid"));
            comments.sort(Comparator.comparingLong((JsonObject c) -> number(c, "id")).reversed());
            return bytesAsText(Replies.GSON.toJson(abc("1", "", page(comments, (int) Math.max(1, num(q.param("pagecode"))), 10, c -> {
                JsonObject user = s.user(text(c, "uid"));
                return obj("id", text(c, "id"), "avatar", text(user, "avatar"), "full_name", text(user, "nicename"),
                        "content", text(c, "content"), "createtime", date(number(c, "create_time")) + ":00",
                        "supermemberlevel", number(user, "vip_expiry_time") > Store.now() ? "1" : "-1",
                        "super", number(user, "vip_expiry_time") > Store.now() ? "1" : "0",
                        "isgood", like(s, q.param("uid"), "game_comment", text(c, "id")) == null ? "0" : "1",
                        "good", String.valueOf(likes(s, "game_comment", text(c, "id"))), "number_reply", "0", "coin", "0");
            }))));
        });
        r.add("Comments/good", q -> {
            String uid = q.param("uid");
            if (s.user(uid) == null) {
                return abc("-1", "请先登录", null);
            }
            if (like(s, uid, "game_comment", q.param("comments_id")) != null) {
                return abc("-1", "您已经点过赞了", null);
            }
            s.add("circle_likes", obj("uid", uid, "type", "game_comment", "tid", q.param("comments_id")));
            return abc("1", "点赞成功", null);
        });
        r.add("Comments/commit", q -> {
            if (s.user(q.param("uid")) == null) {
                return abc("-1", "请先登录", null);
            }
            if (q.param("content").trim().isEmpty()) {
                return abc("-1", "评论内容不能为空", null);
            }
            s.add("game_comments", obj("gid", q.param("gid"), "uid", q.param("uid"), "pid", q.param("pid"),
                    "content", q.param("content"), "create_time", Store.now()));
            return abc("1", "评论成功", null);
        });
        r.add("game/gamechange", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : s.objects("games")) {
                if (!text(g, "id").equals(q.param("gid")) && list.size() < 4) {
                    list.add(obj("id", text(g, "id"), "gamename", text(g, "gamename"), "pic1", text(g, "pic1")));
                }
            }
            return list;
        });
        r.add("Chat/getQunInfo", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject group = s.find("groups", "gid", q.param("gid"));
            if (user == null || group == null) {
                return fail(0, "获取群组信息失败，请稍后重试");
            }
            boolean kicked = !s.all("group_kicks", "groupId", text(group, "groupId")).stream()
                    .filter(k -> text(k, "uid").equals(text(user, "id"))).findAny().isEmpty();
            boolean member = s.all("group_members", "groupId", text(group, "groupId")).stream()
                    .anyMatch(m -> text(m, "uid").equals(text(user, "id")));
            return ok(obj("nicename", text(user, "nicename"), "status", kicked ? 0 : 1,
                    "groupid", text(group, "groupId"), "is_add", member ? 1 : 0));
        });
        r.add("Chat/tuiQun", q -> {
            s.list("group_members").remove(s.all("group_members", "groupId", q.param("GroupId")).stream()
                    .filter(m -> text(m, "uid").equals(q.param("uid"))).findFirst().orElse(null));
            return ok(null);
        });

        // download
        r.add("one/game", q -> {
            JsonObject game = s.find("games", "id", q.param("gid"));
            if (game == null || text(game, "apkname").isEmpty()) {
                return abc("-1", "该游戏暂无安卓下载包", null);
            }
            return abc("1", "", downloadUrl(s, game));
        });
    }

    /** A game with its page fields (data list game_pages) and its next server opening, or null. */
    static JsonObject gamePage(Store s, String gid) {
        JsonObject game = s.find("games", "id", gid);
        if (game == null) {
            return null;
        }
        JsonObject out = withServer(s, game);
        JsonObject extra = s.find("game_pages", "gid", gid);
        if (extra != null) {
            extra.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        }
        return out;
    }

    static JsonObject withServer(Store s, JsonObject game) {
        JsonObject item = game.deepCopy();
        JsonObject next = null;
        for (JsonObject server : s.all("servers", "gid", text(game, "id"))) {
            long start = number(server, "start_time");
            if (start >= Store.now() && (next == null || start < number(next, "start_time"))) {
                next = server;
            }
        }
        if (next != null) {
            item.add("server", obj("servername", text(next, "servername"), "start_time", number(next, "start_time")));
        }
        return item;
    }

    /** The game's APK, kept as an uploaded file so the server answers it at its URL. */
    private static String downloadUrl(Store s, JsonObject game) {
        String name = "game" + text(game, "id") + ".apk";
        return s.saveFile(name, s.files.getOrDefault(name, ("APK " + text(game, "apkname")).getBytes(StandardCharsets.UTF_8)));
    }

    static JsonObject post(Store s, JsonObject p, String uid) {
        JsonObject item = p.deepCopy();
        JsonObject user = s.user(text(p, "uid"));
        JsonObject game = s.find("games", "id", text(p, "gid"));
        item.addProperty("nicename", text(user, "nicename"));
        item.addProperty("avatar", text(user, "avatar"));
        item.addProperty("vip", number(user, "vip_expiry_time") > Store.now() ? 1 : 0);
        item.addProperty("identity", number(user, "is_admin"));
        item.addProperty("total_time", number(user, "play_hours"));
        item.addProperty("gamename", text(game, "gamename"));
        item.addProperty("pic1", text(game, "pic1"));
        item.addProperty("good", likes(s, "post", text(p, "id")));
        item.addProperty("is_good", like(s, uid, "post", text(p, "id")) == null ? 0 : 1);
        item.addProperty("comment_count", String.valueOf(s.all("circle_comments", "post_id", text(p, "id")).size()));
        item.addProperty("updata_time", number(p, "create_time"));
        return item;
    }

    private static JsonObject comment(Store s, JsonObject c, String uid, JsonObject post) {
        JsonObject item = c.deepCopy();
        JsonObject user = s.user(text(c, "uid"));
        JsonObject target = s.user(text(c, "puid"));
        item.addProperty("nicename", text(user, "nicename"));
        item.addProperty("avatar", text(user, "avatar"));
        item.addProperty("vip", number(user, "vip_expiry_time") > Store.now() ? 1 : 0);
        item.addProperty("identity", number(user, "is_admin"));
        item.addProperty("total_time", number(user, "play_hours"));
        item.addProperty("landlord", text(c, "uid").equals(text(post, "uid")) ? 1 : 0);
        item.addProperty("pnicename", text(target, "nicename"));
        item.addProperty("plandlord", text(c, "puid").equals(text(post, "uid")) ? 1 : 0);
        item.addProperty("good", likes(s, "comment", text(c, "id")));
        item.addProperty("is_good", like(s, uid, "comment", text(c, "id")) == null ? 0 : 1);
        item.addProperty("comment_count", replies(s, text(c, "id")).size());
        return item;
    }

    private static List<JsonObject> replies(Store s, String commentId) {
        List<JsonObject> replies = s.all("circle_comments", "comment_id", commentId);
        replies.removeIf(c -> commentId.isEmpty());
        replies.sort(Comparator.comparingLong(c -> number(c, "id")));
        return replies;
    }

    private static JsonObject like(Store s, String uid, String type, String tid) {
        for (JsonObject l : s.all("circle_likes", "tid", tid)) {
            if (text(l, "uid").equals(uid) && text(l, "type").equals(type)) {
                return l;
            }
        }
        return null;
    }

    private static int likes(Store s, String type, String tid) {
        return filter(s.all("circle_likes", "tid", tid), l -> text(l, "type").equals(type)).size();
    }

    private static JsonObject gift(Store s, JsonObject g, String uid) {
        JsonArray codes = g.getAsJsonArray("codes");
        return obj("id", text(g, "id"), "gid", text(g, "gid"), "name", text(g, "name"), "excerpt", text(g, "content"),
                "remain_num", String.valueOf(codes == null ? 0 : codes.size()), "end_time", text(g, "end_time"),
                "card_general", "0", "status", claim(s, uid, text(g, "id")) == null ? "0" : "1", "is_vip", number(g, "vip"));
    }

    private static JsonObject claim(Store s, String uid, String giftId) {
        return filter(s.all("gift_claims", "uid", uid), c -> text(c, "gift_id").equals(giftId)).stream().findFirst().orElse(null);
    }

    private static boolean owned(Store s, String list, String uid, String tid) {
        return !uid.isEmpty() && s.all(list, "uid", uid).stream().anyMatch(c -> text(c, "tid").equals(tid));
    }

    private static JsonObject remind(Store s, String uid, String serverId) {
        return filter(s.all("server_reminds", "uid", uid), m -> text(m, "server_id").equals(serverId)).stream()
                .findFirst().orElse(null);
    }

    /** A news item's type: typeid, or from its type text (公告 2, 活动 4). */
    private static String typeId(JsonObject n) {
        if (!text(n, "typeid").isEmpty()) {
            return text(n, "typeid");
        }
        return "公告".equals(text(n, "type")) ? "2" : "活动".equals(text(n, "type")) ? "4" : "1";
    }

    private static JsonObject read(Store s, String uid, String nid) {
        return filter(s.all("news_reads", "uid", uid), m -> text(m, "nid").equals(nid)).stream().findFirst().orElse(null);
    }

    private static JsonObject latest(Store s, String gid) {
        return s.all("news", "gid", gid).stream().max(Comparator.comparingLong(n -> number(n, "time"))).orElse(null);
    }

    private static String newsUrl(Store s, JsonObject n) {
        return text(s.config(), "news_url") + text(n, "id");
    }

    /** News as article rows, newest first; pageNo 0 means all of them. */
    private static JsonObject articles(Store s, List<JsonObject> news, String uid, int pageNo) {
        news.sort(Comparator.comparingLong((JsonObject n) -> number(n, "time")).reversed());
        JsonObject pageOf = page(news, Math.max(1, pageNo), pageNo == 0 ? Integer.MAX_VALUE : 10, n -> obj(
                "id", text(n, "id"), "post_title", text(n, "title"), "post_date", date(number(n, "time")),
                "openurl", newsUrl(s, n), "pic1", text(s.find("games", "id", text(n, "gid")), "pic1"),
                "is_hits", read(s, uid, text(n, "id")) == null ? 0 : 1));
        return obj("lists", pageOf.get("lists"));
    }

    /** One page (from 1) of items as {now_page, total_page, lists}. */
    private static JsonObject page(List<JsonObject> items, int pageNo, int size,
                                   java.util.function.Function<JsonObject, JsonObject> row) {
        JsonArray lists = new JsonArray();
        long from = (long) (pageNo - 1) * size;
        for (long i = from; i < items.size() && i < from + size; i++) {
            lists.add(row.apply(items.get((int) i)));
        }
        int total = size == Integer.MAX_VALUE ? (items.isEmpty() ? 0 : 1) : (items.size() + size - 1) / size;
        return obj("now_page", pageNo, "total_page", total, "lists", lists);
    }

    private static List<JsonObject> filter(Iterable<?> items, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (Object e : items) {
            JsonObject o = e instanceof JsonObject ? (JsonObject) e : ((JsonElement) e).getAsJsonObject();
            if (keep.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonArray images(String json) {
        return json.startsWith("[") ? JsonParser.parseString(json).getAsJsonArray() : new JsonArray();
    }

    private static String bytesAsText(String text) {
        return new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    private static long num(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
