// Stand-in for the app's server, for start and main tabs: splash, update, badges, the home
// lists and banners, the promotion pop-up, the Mine overview and the Service tab.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static gamebox.server.Replies.abc;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.number;
import static gamebox.server.Store.object;
import static gamebox.server.Store.text;

final class StartHandlers implements Routes.Area {

    @Override
    public void register(Routes r, Store s) {
        JsonObject cfg = s.config();
        r.add("user/about", q -> obj("a", "1", "b", "", "qq", text(cfg, "customer_qq")));
        r.add("Login/isHomeGrey", q -> ok(obj("isHomeGrey", number(cfg, "home_grey"))));
        r.add("user/getloading", q -> {
            JsonObject splash = object(cfg, "splash");
            String image = text(splash, "image");
            return image.isEmpty() ? abc("0", "", "") : abc("1", image, text(splash, "gid"));
        });
        r.add("Update/versionCode", q -> abc("1", "", object(cfg, "update")));
        r.add("Login/getReal", q -> ok(obj("realTypeBox", number(cfg, "real_type_box"))));
        r.add("Login/isAdmin", q -> ok(obj("isAdmin", number(s.user(q.param("uid")), "is_admin"))));
        r.add("Login/checkImei", q -> {
            JsonObject user = s.user(q.param("uid"));
            String imei = text(user, "imei");
            boolean valid = user != null && (imei.isEmpty() || imei.equals(q.param("imei")));
            return ok(obj("isCheck", valid ? 1 : 0));
        });
        r.add("Privilegepay/getExpiryTime", q -> {
            JsonObject user = s.user(q.param("uid"));
            return user == null ? Replies.fail(0, "用户不存在")
                    : ok(obj("vip_expiry_time", number(user, "vip_expiry_time")));
        });
        r.add("user/noticeNum", q -> {
            String uid = q.param("uid");
            JsonObject user = s.user(uid);
            long unread = s.all("messages", "uid", uid).stream().filter(m -> number(m, "read") == 0).count();
            JsonObject invite = object(cfg, "invite");
            return ok(obj("success", obj("user_nicenames", text(user, "nicename"), "avatar", text(user, "avatar"),
                    "count", user == null ? 0 : unread,
                    "invite_type", number(invite, "type"), "invite", text(invite, "url"))));
        });
        r.add("Homev1/infonum", q -> {
            boolean signed = text(s.user(q.param("uid")), "checkin_date").equals(LocalDate.now().toString());
            return ok(obj("is_checkin", signed ? 1 : 0, "success", new JsonArray()));
        });
        r.add("Lottery/lotteryInfo", q -> {
            JsonObject lottery = object(cfg, "lottery");
            return ok(obj("is_toggle", number(lottery, "is_toggle"),
                    "user", obj("three_picture", text(lottery, "user_picture")),
                    "hang", obj("three_picture", text(lottery, "hang_picture"))));
        });
        r.add("Lottery/isLottery", q -> {
            JsonObject lottery = object(cfg, "lottery");
            return ok(obj("type", text(lottery, "type"), "url", text(lottery, "url")));
        });
        r.add("Lottery/picture", q -> ok(obj("list", s.list("mine_banners"))));
        r.add("Homev1/banner", q -> ok(obj("list", s.list("banners"))));
        r.add("home/index", q -> obj("hotgame", games(s, "hot"), "ishot", games(s, "recommend"), "notice", notices(cfg)));
        r.add("Homev1/index", q -> ok(obj("success", obj("notice", notices(cfg), "ishot", games(s, "recommend"),
                "hotgame", games(s, "hot"), "gametop", games(s, "top")))));
        r.add("Home2/index", q -> {
            JsonArray lists = new JsonArray();
            for (JsonObject trade : s.all("trades", "flash", "1")) {
                JsonObject item = trade.deepCopy();
                JsonObject game = s.find("games", "id", text(trade, "gid"));
                item.addProperty("gamename", text(game, "gamename"));
                item.addProperty("pic1", text(game, "pic1"));
                item.addProperty("sell", TradeHandlers.sold(s, trade) ? 1 : 0);
                lists.add(item);
            }
            return obj("now_page", 1, "total_page", 1, "lists", lists);
        });
        r.add("Transaction/gameListSearch", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("games")) {
                JsonObject game = e.getAsJsonObject();
                if (text(game, "gamename").contains(q.param("gamename"))) {
                    list.add(obj("id", text(game, "id"), "gid", text(game, "id"), "gamename", text(game, "gamename"),
                            "pic", text(game, "pic1"), "pic1", text(game, "pic1")));
                }
            }
            return ok(obj("list", list));
        });
        r.add("game/gameDetails", q -> {
            JsonObject game = GameHandlers.gamePage(s, q.param("gid"));
            return game == null ? abc("-1", "游戏不存在", null) : abc("1", "", game);
        });
        r.add("user/get_money", q -> {
            JsonObject user = s.userByName(q.param("username"));
            if (user == null) {
                return abc("-1", "用户不存在", null);
            }
            return abc("1", "", obj("money", text(user, "money"), "djq", text(user, "djq"), "yhq", text(user, "yhq"),
                    "coin", text(user, "coin"), "gold", text(user, "gold"), "ptb_recover", text(cfg, "ptb_recover")));
        });
        r.add("recover/status", q -> {
            long status = number(cfg, "recycle_status");
            return obj("code", 200, "msg", status == 0 ? "账号回收暂未开放" : "成功", "data", obj("success", obj("status", status)));
        });
        r.add("server", q -> ok(obj("success", object(cfg, "kefu"))));
        r.add("Adverts/sdkAndroidMonitor", q -> {
            JsonObject report = new JsonObject();
            q.params.forEach(report::addProperty);
            s.add("ad_reports", report);
            return ok(null);
        });
    }

    /** The games flagged with key, each with its next server opening. */
    private static JsonArray games(Store s, String flag) {
        JsonArray list = new JsonArray();
        for (JsonObject game : s.all("games", flag, "1")) {
            list.add(GameHandlers.withServer(s, game));
        }
        return list;
    }

    private static JsonArray notices(JsonObject cfg) {
        JsonArray list = new JsonArray();
        JsonElement notices = cfg.get("notices");
        if (notices != null && notices.isJsonArray()) {
            notices.getAsJsonArray().forEach(n -> list.add(obj("string", n.getAsString())));
        }
        return list;
    }
}
