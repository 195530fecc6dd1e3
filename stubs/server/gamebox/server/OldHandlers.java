// Stand-in for the app's server, for the older screens: the older trade module (listings of
// sub-accounts "transaction/..." and of materials "shopping/...", selling with screenshots, the
// material deposit and purchase, records), the older tasks, sign-in, gold coins and coin wheel,
// the older super-member screen and comment replies.
// Listings are TradeHandlers' "trades"; a material listing has type "2". Orders go to
// PayHandlers' "orders" and stay unpaid; what a paid order brings is read from it when asked.
// Seed data: data_old.json (tasks, points of a sign-in and of a wheel chance, pages).
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static gamebox.server.Replies.abc;
import static gamebox.server.Replies.obj;
import static gamebox.server.Store.decimal;
import static gamebox.server.Store.number;
import static gamebox.server.Store.object;
import static gamebox.server.Store.text;

final class OldHandlers implements Routes.Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE_SIZE = 10;
    private static final String MATERIAL = "2";
    private static final String SMS_SELL = "6";
    private static final String[] STATUS = {"已下架", "审核未通过", "审核中", "出售中", "已出售", "已购买"};
    private final Random random = new Random();

    @Override
    public void register(Routes r, Store s) {
        registerTrade(r, s);
        registerCoins(r, s);
        registerVip(r, s);
        for (Map.Entry<String, JsonElement> p : object(s.config(), "old_pages").entrySet()) {
            String html = page("", p.getValue().getAsString());
            r.add(p.getKey(), q -> html);
        }
        r.add("Comments/listscomments", q -> {
            List<JsonObject> replies = s.all("game_comments", "pid", q.param("comments_id"));
            JsonArray lists = new JsonArray();
            for (JsonObject c : replies) {
                JsonObject user = s.user(text(c, "uid"));
                lists.add(obj("id", text(c, "id"), "avatar", text(user, "avatar"), "full_name", text(user, "nicename"),
                        "content", text(c, "content"), "createtime", date(number(c, "create_time")), "coin", "0"));
            }
            // read by the app as plain text, not encoded
            return Replies.GSON.toJson(abc("1", "", obj("now_page", 1, "total_page", 1, "lists", lists)));
        });
    }

    // ---- the older trade module ----

    private void registerTrade(Routes r, Store s) {
        r.add("transaction/transactionlists", q -> dealList(s, q, false));
        r.add("shopping/transactionlists", q -> dealList(s, q, true));
        r.add("transaction/trades", q -> records(s, q, false));
        r.add("shopping/trades", q -> records(s, q, true));
        r.add("transaction/details", q -> detail(s, q));
        r.add("shopping/details", q -> detail(s, q));
        r.add("transaction/gamelists", q -> {
            JsonArray c = new JsonArray();
            for (JsonElement e : s.list("games")) {
                JsonObject game = e.getAsJsonObject();
                if (!TradeHandlers.freeAccounts(s, q.param("uid"), text(game, "id")).isEmpty()) {
                    c.add(obj("gid", text(game, "id"), "gamename", text(game, "gamename"), "pic", text(game, "pic1")));
                }
            }
            return abc("1", "", c);
        });
        r.add("transaction/xiaohaolists", q -> {
            JsonArray c = new JsonArray();
            for (JsonObject xh : TradeHandlers.freeAccounts(s, q.param("uid"), q.param("gid"))) {
                c.add(obj("xiaohao_id", text(xh, "id"), "nickname", text(xh, "nickname"), "hint", text(xh, "pay")));
            }
            return abc("1", "", c);
        });
        r.add("transaction/searchxiaohaogamelists", q -> {
            JsonArray c = new JsonArray();
            for (JsonElement e : s.list("games")) {
                JsonObject game = e.getAsJsonObject();
                if (text(game, "gamename").contains(q.param("gamename"))) {
                    c.add(obj("gamename", text(game, "gamename"), "otherpay", "0", "flag", "1", "pic", text(game, "pic1")));
                }
            }
            return abc("1", "", c);
        });
        r.add("user/yzm2", q -> {
            JsonObject user = s.user(q.param("val"));
            if (user == null || text(user, "mobile").isEmpty()) {
                return abc("error", "请先绑定手机号", null);
            }
            s.list("sms_codes").asList().removeIf(e -> text(e.getAsJsonObject(), "mobile").equals(text(user, "mobile"))
                    && text(e.getAsJsonObject(), "type").equals(SMS_SELL));
            s.list("sms_codes").add(obj("mobile", text(user, "mobile"), "type", SMS_SELL,
                    "code", String.format("%06d", random.nextInt(1000000))));
            return abc("1", "验证码已发送", null);
        });
        r.add("shopping/off", q -> {
            JsonObject t = s.find("trades", "id", q.param("transaction_id"));
            if (t == null || !text(t, "uid").equals(q.param("uid"))) {
                return abc("-1", "只能下架自己的商品", null);
            }
            if (sold(s, t) || number(t, "status") < 0) {
                return abc("-1", "该商品不在出售中", null);
            }
            t.addProperty("status", -2);
            return abc("1", "下架成功", null);
        });
        r.add("transaction/submit", q -> submit(s, q, false));
        r.add("shopping/submit", q -> submit(s, q, true));
        r.add("shopping/deposit", q -> order(s, q, "tradeDeposit", "5"));
        r.add("shopping/buy", q -> {
            if (q.param("qq").length() < 5 || q.param("wechat").isEmpty() || q.param("mobile").length() != 11) {
                return abc("-1", "请填写正确的联系方式", null);
            }
            return order(s, q, "tradeBuy", null);
        });
        r.add("transaction/pay", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject t = s.find("trades", "id", q.param("dealid"));
            String refused = user == null ? "请先登录" : refuse(s, t, text(user, "id"));
            if (refused != null) {
                return page("支付", "<p>" + refused + "</p>");
            }
            JsonObject out = PayHandlers.newOrder(s, user, "deal", q.param("type"), decimal(text(t, "prices")), text(t, "id"));
            return page("支付", "<p>订单 " + text(out, "orderid") + "，金额 " + text(t, "prices") + " 元，待支付</p>");
        });
    }

    /** One page of the listings on sale (sell "0") or sold (sell "1"), by time or by price. */
    private static JsonObject dealList(Store s, Request q, boolean material) {
        boolean wantSold = q.param("sell").equals("1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.objects("trades")) {
            if (material == isMaterial(t) && !text(t, "type").equals("1") && listed(s, t) && sold(s, t) == wantSold
                    && text(game(s, t), "gamename").contains(q.param("gamename"))) {
                found.add(t);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(t -> decimal(text(t, "prices")));
        if (q.param("order").equals("1")) {
            found.sort(byPrice.reversed());
        } else if (q.param("order").equals("2")) {
            found.sort(byPrice);
        } else {
            found.sort(Comparator.comparingLong(OldHandlers::listedAt).reversed());
        }
        JsonArray lists = new JsonArray();
        int page = pageNo(q.param("pagecode"));
        for (JsonObject t : page(found, page)) {
            lists.add(obj("id", text(t, "id"), "gamename", text(game(s, t), "gamename"), "server", text(t, "server"),
                    "title", text(t, "title"), "prices", text(t, "prices"), "pic1", picture(s, t),
                    "status", number(t, "status"), "time", listedAt(t), "pay_time", 0));
        }
        return obj("a", "1", "b", "", "c", pages(found.size(), page, lists));
    }

    /** The user's own listings and purchases: model 0 all, 1 bought, 2 on sale, 3 sold. */
    private static JsonObject records(Store s, Request q, boolean material) {
        String uid = q.param("uid");
        if (s.user(uid) == null) {
            return obj("a", "-1", "b", "请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.objects("trades")) {
            if (material != isMaterial(t)) {
                continue;
            }
            int status = recordStatus(s, t, uid);
            boolean wanted;
            switch (q.param("model")) {
                case "1":
                    wanted = status == 3;
                    break;
                case "2":
                    wanted = status == 1;
                    break;
                case "3":
                    wanted = status == 2;
                    break;
                default:
                    wanted = status != Integer.MIN_VALUE;
            }
            if (wanted && status != Integer.MIN_VALUE) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparingLong(OldHandlers::listedAt).reversed());
        JsonArray lists = new JsonArray();
        int page = pageNo(q.param("pagecode"));
        for (JsonObject t : page(found, page)) {
            int status = recordStatus(s, t, uid);
            lists.add(obj("id", text(t, "id"), "status", String.valueOf(status), "status_str", STATUS[status + 2],
                    "title", text(t, "title"), "gamename", text(game(s, t), "gamename"), "prices", text(t, "prices"),
                    "pic1", picture(s, t), "time", text(t, "time")));
        }
        return obj("a", "1", "b", "", "c", pages(found.size(), page, lists));
    }

    /** -2..1 the listing's state for its seller, 2 sold (seller), 3 bought (buyer); MIN_VALUE: not theirs. */
    private static int recordStatus(Store s, JsonObject t, String uid) {
        if (uid.equals(buyer(s, t))) {
            return 3;
        }
        if (!text(t, "uid").equals(uid)) {
            return Integer.MIN_VALUE;
        }
        if (sold(s, t)) {
            return 2;
        }
        return listed(s, t) ? 1 : (int) Math.min(0, number(t, "status"));
    }

    private static JsonObject detail(Store s, Request q) {
        JsonObject t = s.find("trades", "id", q.param("transaction_id"));
        if (t == null) {
            return obj("a", "-1", "b", "商品不存在");
        }
        JsonObject game = game(s, t);
        JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
        JsonArray pics = new JsonArray();
        JsonElement images = t.get("images");
        if (images != null && images.isJsonArray()) {
            pics.addAll(images.getAsJsonArray());
        }
        if (pics.size() == 0) {
            pics.add(text(game, "pic1"));
        }
        long days = xh == null ? 0 : Math.max(0, (Store.now() - number(xh, "create_time")) / 86400);
        JsonObject info = obj("id", text(t, "id"), "xiaohao_id", text(t, "xiaohao_id"), "nickname", text(xh, "nickname"),
                "title", text(t, "title"), "describe", text(t, "describe"), "server", text(t, "server"),
                "prices", text(t, "prices"), "gathering", text(t, "gathering").isEmpty() ? text(t, "prices") : text(t, "gathering"),
                "secondary_code", text(t, "secondary_code"), "time", text(t, "time"), "day", String.valueOf(days),
                "hint", text(xh, "pay").isEmpty() ? "0" : text(xh, "pay"), "pic", pics);
        JsonObject gameinfo = obj("id", text(game, "id"), "gamename", text(game, "gamename"), "pic1", text(game, "pic1"),
                "gamesize", text(game, "gamesize"), "gametype", text(game, "typeword"),
                "device_type2", text(t, "devicetype").isEmpty() ? "安卓" : text(t, "devicetype"));
        String flag = refuse(s, t, q.param("uid")) == null ? "1" : "0";
        return abc("1", "", obj("flag", flag, "transaction_info", info, "gameinfo", gameinfo));
    }

    /** Puts up (or, with id, changes) a listing from the sell form with its 3 to 9 screenshots. */
    private static Object submit(Store s, Request q, boolean material) {
        JsonObject user = s.user(q.param("uid"));
        if (user == null) {
            return abc("-1", "请先登录", null);
        }
        JsonObject old = q.param("id").isEmpty() ? null : s.find("trades", "id", q.param("id"));
        if (old != null && (!text(old, "uid").equals(text(user, "id")) || sold(s, old))) {
            return abc("-1", "该商品不能修改", null);
        }
        JsonObject xh = s.find("xiaohaos", "id", q.param("xiaohao_id"));
        if (old == null && (xh == null || !text(xh, "gid").equals(q.param("gid"))
                || !TradeHandlers.freeAccounts(s, text(user, "id"), text(xh, "gid")).contains(xh))) {
            return abc("-1", "该小号不可出售", null);
        }
        if (q.param("server").isEmpty()) {
            return abc("-1", "请填写游戏区服", null);
        }
        if (decimal(q.param("prices")) < 6) {
            return abc("-1", "出售价格不低于6元", null);
        }
        if (q.param("title").isEmpty()) {
            return abc("-1", "请设置标题", null);
        }
        if (q.files.size() < 3 || q.files.size() > 9) {
            return abc("-1", "游戏截图需要3到9张", null);
        }
        if (material && (q.param("password").length() < 6
                || old == null && (q.param("qq").length() < 5 || q.param("wechat").isEmpty() || q.param("mobile").length() != 11))) {
            return abc("-1", "请填写正确的登录密码和联系方式", null);
        }
        if (!s.useCode(text(user, "mobile"), SMS_SELL, q.param("yzm"))) {
            return abc("-1", "验证码错误", null);
        }
        JsonObject t = old != null ? old : s.add("trades", obj("uid", text(user, "id"), "gid", q.param("gid"),
                "xiaohao_id", q.param("xiaohao_id"), "sell", 0, "flash", 0, "type", material ? MATERIAL : "0"));
        JsonArray images = new JsonArray();
        for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
            images.add(s.saveFile("deal" + text(t, "id") + "_" + f.getKey() + "_" + q.param(f.getKey()), f.getValue()));
        }
        for (String key : new String[]{"title", "describe", "server", "prices", "gathering", "secondary_code"}) {
            t.addProperty(key, q.param(key));
        }
        t.addProperty("devicetype", q.param("deviceType"));
        if (material) {
            for (String key : new String[]{"wechat", "qq", "mobile", "password"}) {
                t.addProperty(key, q.param(key));
            }
        }
        t.add("images", images);
        t.addProperty("time", TIME.format(LocalDateTime.now()));
        // a material listing goes on sale once its deposit is paid
        t.addProperty("status", material ? 0 : 1);
        return obj("a", "1", "b", "提交成功", "c", null, "d", text(t, "id"));
    }

    /** An unpaid order for a listing, answered as {a, b, c}: c is the payment service's data. */
    private static Object order(Store s, Request q, String type, String amount) {
        JsonObject user = s.user(q.param("uid"));
        JsonObject t = s.find("trades", "id", q.param("id"));
        if (user == null) {
            return abc("-1", "请先登录", null);
        }
        String refused = type.equals("tradeDeposit")
                ? (t == null || !text(t, "uid").equals(text(user, "id")) || listed(s, t) ? "该商品无需支付押金" : null)
                : refuse(s, t, text(user, "id"));
        if (refused != null) {
            return abc("-1", refused, null);
        }
        if (!q.param("type").equals("zfb") && !q.param("type").equals("wx")) {
            return abc("-1", "不支持的支付方式", null);
        }
        double money = decimal(amount != null ? amount : text(t, "prices"));
        JsonObject out = PayHandlers.newOrder(s, user, type, q.param("type"), money, text(t, "id"));
        return abc("1", "", payData(q.param("type"), text(out, "orderid")));
    }

    /** Why the user cannot buy the listing, null when they can. */
    private static String refuse(Store s, JsonObject t, String uid) {
        if (t == null) {
            return "商品不存在";
        }
        if (text(t, "uid").equals(uid)) {
            return "不能购买自己的商品";
        }
        return sold(s, t) ? "该商品已出售" : listed(s, t) ? null : "该商品不在出售中";
    }

    /** Listed for sale: status 1 and, for a material, its deposit paid. */
    private static boolean listed(Store s, JsonObject t) {
        if (number(t, "status") < 0 || isMaterial(t) && !paid(s, t, "tradeDeposit")) {
            return false;
        }
        return number(t, "status") == 1 || isMaterial(t);
    }

    static boolean sold(Store s, JsonObject t) {
        return TradeHandlers.sold(s, t) || !buyer(s, t).isEmpty();
    }

    /** The uid whose purchase through the older screens is paid, "" when none is. */
    private static String buyer(Store s, JsonObject t) {
        for (JsonObject o : s.all("orders", "product", text(t, "id"))) {
            if ((text(o, "type").equals("tradeBuy") || text(o, "type").equals("deal")) && number(o, "status") == 1) {
                return text(o, "uid");
            }
        }
        return "";
    }

    private static boolean paid(Store s, JsonObject t, String type) {
        for (JsonObject o : s.all("orders", "product", text(t, "id"))) {
            if (text(o, "type").equals(type) && number(o, "status") == 1) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMaterial(JsonObject t) {
        return text(t, "type").equals(MATERIAL);
    }

    private static JsonObject game(Store s, JsonObject t) {
        return s.find("games", "id", text(t, "gid"));
    }

    private static String picture(Store s, JsonObject t) {
        JsonElement images = t.get("images");
        if (images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0) {
            return images.getAsJsonArray().get(0).getAsString();
        }
        return text(game(s, t), "pic1");
    }

    private static long listedAt(JsonObject t) {
        String time = text(t, "time");
        if (time.isEmpty()) {
            return 0;
        }
        return time.matches("\\d+") ? Long.parseLong(time)
                : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- tasks, sign-in, gold coins, the older coin wheel ----

    private void registerCoins(Routes r, Store s) {
        JsonObject cfg = s.config();
        JsonObject wheel = object(cfg, "wheel");
        r.add("Task/novice", q -> tasks(s, q.param("uid"), "novice"));
        r.add("Task/daily", q -> tasks(s, q.param("uid"), "daily"));
        r.add("Task/finish", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject task = null;
            String kind = "";
            for (String k : new String[]{"novice", "daily"}) {
                for (JsonElement e : object(cfg, "old_tasks").getAsJsonArray(k)) {
                    if (text(e.getAsJsonObject(), "tid").equals(q.param("tid"))) {
                        task = e.getAsJsonObject();
                        kind = k;
                    }
                }
            }
            if (user == null || task == null) {
                return obj("a", "0", "b", user == null ? "请先登录" : "任务不存在");
            }
            String state = taskState(s, user, task, kind);
            if (!state.equals("0")) {
                return obj("a", "0", "b", state.equals("1") ? "奖励已领取" : "任务尚未完成");
            }
            s.add("task_claims", obj("uid", text(user, "id"), "tid", text(task, "tid"), "kind", kind, "date", today()));
            // the task screens show and exchange gold coins
            user.addProperty("gold", String.valueOf(gold(user) + number(task, "score")));
            return obj("a", "1", "b", "领取成功，获得" + text(task, "score") + "金币");
        });
        r.add("Shop/coin", q -> {
            JsonObject user = s.user(q.param("uid"));
            return user == null ? abc("0", "请先登录", null)
                    : abc("1", "", obj("money", text(user, "money"), "goldcoin", gold(user), "score", text(user, "coin")));
        });
        r.add("Shop/getScore", q -> {
            JsonObject user = s.user(q.param("uid"));
            return user == null ? abc("0", "请先登录", "0") : abc("1", "", text(user, "coin"));
        });
        r.add("Shop/exchangeGame", q -> {
            JsonArray c = new JsonArray();
            s.list("games").forEach(e -> c.add(obj("id", text(e.getAsJsonObject(), "id"),
                    "gamename", text(e.getAsJsonObject(), "gamename"))));
            return abc("1", "", c);
        });
        r.add("Shop/exchangeCoin", q -> {
            JsonObject user = s.user(q.param("uid"));
            long num = (long) decimal(q.param("num"));
            long cost = num * number(cfg, "gold_per_unit");
            if (user == null) {
                return abc("0", "请先登录", null);
            }
            if (num < 1 || s.find("games", "id", q.param("gid")) == null) {
                return abc("0", "请选择游戏和兑换数量", null);
            }
            if (gold(user) < cost) {
                return abc("0", "你的金币不足", null);
            }
            user.addProperty("gold", String.valueOf(gold(user) - cost));
            ShopHandlers.addBalance(s, user, q.param("gid"), num);
            return abc("1", "兑换成功，获得" + num + "元代金券", null);
        });
        r.add("user/sign", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return abc("0", "请先登录", null);
            }
            if (s.find("old_signs", "key", text(user, "id") + "/" + today()) != null) {
                return abc("0", "今天已经签到过了", null);
            }
            s.add("old_signs", obj("key", text(user, "id") + "/" + today(), "uid", text(user, "id"), "date", today()));
            addPoints(user, number(cfg, "old_sign_points"));
            return abc("1", "签到成功，获得" + number(cfg, "old_sign_points") + "积分", null);
        });
        r.add("user/signLog", q -> {
            boolean signed = s.find("old_signs", "key", q.param("uid") + "/" + today()) != null;
            return abc("1", "", obj("is_check", signed ? "1" : "0"));
        });
        r.add("lottery/index", q -> abc("1", "", wheel.getAsJsonArray("prizes")));
        r.add("Lottery/scoreChance", q -> buyChances(s, wheel, q.param("username"), 1));
        r.add("Lottery/scoreChance10", q -> buyChances(s, wheel, q.param("username"), 10));
        r.add("Lottery/getCdk", q -> {
            JsonObject user = s.userByName(q.param("username"));
            if (user == null) {
                return abc("0", "请先登录", null);
            }
            JsonObject cdk = s.find("lottery_cdks", "username", text(user, "username"));
            if (cdk == null) {
                cdk = s.add("lottery_cdks", obj("username", text(user, "username"),
                        "cdk", String.format("%08X", random.nextInt() & 0x7fffffff)));
            }
            JsonObject share = object(cfg, "invite_share");
            return abc("1", "", obj("title", text(share, "title"), "excerpt", text(share, "text") + "，激活码:" + text(cdk, "cdk"),
                    "url", text(share, "url"), "img", text(share, "imageUrl")));
        });
        r.add("Lottery/useCdk", q -> {
            JsonObject cdk = s.find("lottery_cdks", "cdk", q.param("cdk"));
            JsonObject chances = chances(s, wheel, q.param("username"));
            if (chances == null) {
                return abc("0", "请先登录", null);
            }
            if (cdk == null || text(cdk, "username").equals(q.param("username"))) {
                return abc("0", "激活码无效", null);
            }
            if (s.find("lottery_cdk_uses", "key", q.param("username") + "/" + text(cdk, "cdk")) != null) {
                return abc("0", "该激活码已使用过", null);
            }
            s.add("lottery_cdk_uses", obj("key", q.param("username") + "/" + text(cdk, "cdk")));
            chances.addProperty("chances", number(chances, "chances") + 1);
            return abc("1", "兑换成功，获得1次抽奖机会", null);
        });
    }

    private static JsonObject tasks(Store s, String uid, String kind) {
        JsonObject user = s.user(uid);
        JsonArray c = new JsonArray();
        for (JsonElement e : object(s.config(), "old_tasks").getAsJsonArray(kind)) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            task.addProperty("finished", user == null ? "-1" : taskState(s, user, task, kind));
            task.remove("done");
            c.add(task);
        }
        return abc("1", "", c);
    }

    /** "1" reward claimed (today for a daily task), "0" done and claimable, "-1" not done. */
    private static String taskState(Store s, JsonObject user, JsonObject task, String kind) {
        String uid = text(user, "id");
        for (JsonObject claim : s.all("task_claims", "uid", uid)) {
            if (text(claim, "tid").equals(text(task, "tid")) && text(claim, "kind").equals(kind)
                    && (kind.equals("novice") || text(claim, "date").equals(today()))) {
                return "1";
            }
        }
        boolean done;
        switch (text(task, "done")) {
            case "mobile":
                done = !text(user, "mobile").isEmpty();
                break;
            case "realname":
                done = !text(user, "realname").isEmpty();
                break;
            case "sign":
                done = !s.all("old_signs", "uid", uid).isEmpty() || !s.all("checkins", "uid", uid).isEmpty();
                break;
            case "reply_today":
            case "comment_today":
                boolean reply = text(task, "done").equals("reply_today");
                done = s.all("game_comments", "uid", uid).stream().anyMatch(c -> (text(c, "pid").isEmpty()
                        || text(c, "pid").equals("0")) != reply && date(number(c, "create_time")).startsWith(today()));
                break;
            default:
                done = false;
        }
        return done ? "0" : "-1";
    }

    private static Object buyChances(Store s, JsonObject wheel, String username, int count) {
        JsonObject chances = chances(s, wheel, username);
        if (chances == null) {
            return abc("0", "请先登录", null);
        }
        JsonObject user = s.userByName(username);
        long cost = count * number(s.config(), "chance_points");
        if (decimal(text(user, "coin")) < cost) {
            return abc("0", "积分不足，兑换" + count + "次需要" + cost + "积分", null);
        }
        addPoints(user, -cost);
        chances.addProperty("chances", number(chances, "chances") + count);
        return abc("1", "兑换成功，获得" + count + "次抽奖机会", null);
    }

    /** The user's wheel chances as ShopHandlers keeps them, first given the free ones. */
    private static JsonObject chances(Store s, JsonObject wheel, String username) {
        if (s.userByName(username) == null) {
            return null;
        }
        JsonObject chances = s.find("lottery_chances", "username", username);
        return chances != null ? chances
                : s.add("lottery_chances", obj("username", username, "chances", number(wheel, "free_chances")));
    }

    private static void addPoints(JsonObject user, double points) {
        user.addProperty("coin", String.format("%.2f", decimal(text(user, "coin")) + points));
    }

    private static long gold(JsonObject user) {
        return (long) decimal(text(user, "gold"));
    }

    // ---- the older super-member screen and its payments ----

    private void registerVip(Routes r, Store s) {
        r.add("Pay/index", q -> {
            JsonObject user = s.user(q.param("d"));
            return obj("code", user == null ? "0" : "1", "data", user == null ? "0" : text(user, "money"));
        });
        r.add("Vip/check", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject last = null;
            for (JsonObject o : s.all("orders", "type", "supervip")) {
                if (text(o, "uid").equals(q.param("uid")) && number(o, "status") == 1) {
                    last = o;
                }
            }
            long expiry = last == null ? 0 : number(last, "create_time") + 365L * 86400;
            if (user == null || expiry < Store.now()) {
                return obj("a", "0", "b", "您还不是超级会员");
            }
            return abc("1", "", obj("supermemberlevel", text(last, "product"), "membership_expiry_time", date(expiry)));
        });
        r.add("Vip/alipay", q -> vipOrder(s, q));
        r.add("Vip/wxpay", q -> vipOrder(s, q));
    }

    private static Object vipOrder(Store s, Request q) {
        JsonObject user = s.userByName(q.param("username"));
        if (user == null) {
            return abc("-1", "请先登录", null);
        }
        double money = decimal(q.param("money"));
        if (money <= 0 || !q.param("productname").matches("[0-5]")) {
            return abc("-1", "请选择会员档位", null);
        }
        JsonObject out = PayHandlers.newOrder(s, user, "supervip", q.param("type"), money, q.param("productname"));
        return abc("1", "", payData(q.param("type"), text(out, "orderid")));
    }

    /** What the app hands the payment service: Alipay's order text, or WeChat's pay request. */
    private static Object payData(String type, String orderid) {
        if (type.equals("wx")) {
            // WeChat's app payment needs the merchant's own appid and partnerid, a prepayid issued
            // by WeChat and a sign computed over the other fields. Here the appid and partnerid
            // are fixed, the prepayid is just "wx" followed by the order id, and both noncestr and
            // sign are the order id. The WeChat SDK would not accept this request as a payment,
            // unlike a real merchant server's request.
            return obj("appid", "wxgamebox", "partnerid", "1000001", "prepayid", "wx" + orderid, "noncestr", orderid,
                    "timestamp", String.valueOf(Store.now()), "package", "Sign=WXPay", "sign", orderid).toString();
        }
        // Alipay's app payment order string carries the app id, the order details and an RSA
        // signature over them. This one holds only out_trade_no and a fixed subject, so the Alipay
        // SDK cannot complete a payment with it.
        return "out_trade_no=" + orderid + "&subject=gamebox";
    }

    // ---- helpers ----

    private static String page(String title, String html) {
        return "<html><head><meta charset=\"utf-8\"></head><body>" + (title.isEmpty() ? "" : "<h3>" + title + "</h3>")
                + html + "</body></html>";
    }

    private static JsonObject pages(int count, int page, JsonArray lists) {
        return obj("now_page", page, "total_page", Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE), "lists", lists);
    }

    private static List<JsonObject> page(List<JsonObject> list, int page) {
        return list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE));
    }

    private static int pageNo(String text) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String date(long seconds) {
        return TIME.format(LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(seconds), ZoneId.systemDefault()));
    }
}
