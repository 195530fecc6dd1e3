// Stand-in for the app's server, for sign-in, lottery, points shop and vouchers: daily sign-in
// with its picture captcha, the lottery wheel and its prizes, the points shop (items, orders,
// points records, points <-> vouchers), game vouchers (claiming, per-game balances, moving a
// balance) and coupons.
// Points are the user's "coin"; a voucher balance is kept per user and game in "djq_balances",
// and the user's "djq" is kept as their sum. Game vouchers ("djqs", claimed in "djq_claims") and
// coupon claims ("coupon_claims") are GameHandlers' lists; hidden records are PayHandlers'.
// Seed data: data_shop.json.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static gamebox.server.Replies.abc;
import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.number;
import static gamebox.server.Store.object;
import static gamebox.server.Store.text;

final class ShopHandlers implements Routes.Area {
    private static final long DAY = 24 * 3600;
    private final Random random = new Random();

    @Override
    public void register(Routes r, Store s) {
        registerCheckIn(r, s);
        registerLottery(r, s);
        registerMall(r, s);
        registerVouchers(r, s);
        registerCoupons(r, s);
        for (java.util.Map.Entry<String, JsonElement> page : object(s.config(), "shop_pages").entrySet()) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + page.getValue().getAsString() + "</body></html>";
            r.add(page.getKey(), q -> html);
        }
    }

    // ---- daily sign-in ----

    private void registerCheckIn(Routes r, Store s) {
        JsonObject checkin = object(s.config(), "checkin");
        r.add("Login/verifyCode", q -> {
            String code = String.format("%04d", random.nextInt(10000));
            String key = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            s.add("captchas", obj("key", key, "code", code));
            return ok(obj("key", key, "image", s.saveFile("captcha_" + key + ".png", captcha(code))));
        });
        r.add("Login/checkVerify", q -> {
            JsonObject captcha = s.find("captchas", "key", q.param("key"));
            if (captcha == null) {
                return fail(0, "验证码已失效，请刷新");
            }
            if (!text(captcha, "code").equals(q.param("code"))) {
                return fail(0, "验证码错误");
            }
            s.list("captchas").remove(captcha);
            return ok(null);
        });
        r.add("CheckIn/getInfo", q -> {
            String today = today();
            JsonObject mine = s.find("checkins", "key", q.param("uid") + "/" + today);
            JsonArray prize = new JsonArray();
            checkin.getAsJsonArray("prizes").forEach(p -> prize.add(p.getAsString() + "元代金券"));
            return ok(obj("is_checkin", mine != null ? 1 : 0,
                    "all_count", String.valueOf(s.all("checkins", "date", today).size()),
                    "count", String.valueOf(continuous(s, q.param("uid"))),
                    "notice", text(checkin, "notice"),
                    "prize", obj("money", "", "prize", prize)));
        });
        r.add("CheckIn/index", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "请先登录");
            }
            if (s.find("games", "id", q.param("gid")) == null) {
                return fail(0, "请选择绑定的游戏");
            }
            String uid = q.param("uid");
            if (s.find("checkins", "key", uid + "/" + today()) != null) {
                return fail(0, "今天已经签到过了");
            }
            long days = continuous(s, uid) + 1;
            s.add("checkins", obj("key", uid + "/" + today(), "uid", uid, "date", today(), "gid", q.param("gid"),
                    "continuous", String.valueOf(days), "money", "", "create_time", Store.now()));
            user.addProperty("checkin_date", today());
            return ok(null);
        });
        r.add("CheckIn/getLottery", q -> {
            JsonObject record = s.find("checkins", "key", q.param("uid") + "/" + today());
            if (record == null) {
                return fail(0, "请先签到");
            }
            if (!text(record, "money").isEmpty()) {
                return fail(0, "今日签到奖励已领取");
            }
            JsonArray prizes = checkin.getAsJsonArray("prizes");
            String money = prizes.get(random.nextInt(prizes.size())).getAsString();
            record.addProperty("money", money);
            JsonObject user = s.user(q.param("uid"));
            addBalance(s, user, text(record, "gid"), Double.parseDouble(money));
            return ok(obj("money", money, "prize", null));
        });
        r.add("CheckIn/getList", q -> {
            List<JsonObject> found = new ArrayList<>();
            boolean mine = q.param("type").equals("we");
            for (JsonElement e : s.list("checkins")) {
                JsonObject c = e.getAsJsonObject();
                if (mine ? text(c, "uid").equals(q.param("uid")) : !text(c, "money").isEmpty()) {
                    found.add(0, c);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject c) -> number(c, "create_time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : page(found, q.param("page"), "10")) {
                list.add(obj("id", text(c, "id"), "money", text(c, "money"), "continuous", text(c, "continuous"),
                        "create_time", number(c, "create_time"), "nickname", mask(text(s.user(text(c, "uid")), "nicename"))));
            }
            return ok(obj("list", list));
        });
    }

    /** The days in a row up to today (or yesterday, when today is not signed yet). */
    private static long continuous(Store s, String uid) {
        LocalDate day = LocalDate.now();
        if (s.find("checkins", "key", uid + "/" + day) == null) {
            day = day.minusDays(1);
        }
        long days = 0;
        while (s.find("checkins", "key", uid + "/" + day) != null) {
            days++;
            day = day.minusDays(1);
        }
        return days;
    }

    // ---- lottery wheel ----

    private void registerLottery(Routes r, Store s) {
        JsonObject wheel = object(s.config(), "wheel");
        r.add("Lottery/checkChance", q -> {
            JsonObject chances = chances(s, wheel, q.param("username"));
            if (chances == null) {
                return abc("0", "用户不存在", null);
            }
            JsonObject reply = abc("1", "", text(chances, "chances"));
            reply.addProperty("d", text(s.userByName(q.param("username")), "coin"));
            return reply;
        });
        r.add("Lottery/doLottery", q -> {
            JsonObject chances = chances(s, wheel, q.param("username"));
            if (chances == null || number(chances, "chances") < 1) {
                return abc("0", "抽奖次数不足", null);
            }
            chances.addProperty("chances", number(chances, "chances") - 1);
            return abc("1", "", draw(s, wheel, q.param("username")));
        });
        r.add("Lottery/doLottery10", q -> {
            JsonObject chances = chances(s, wheel, q.param("username"));
            if (chances == null || number(chances, "chances") < 10) {
                return abc("0", "抽奖次数不足10次", null);
            }
            chances.addProperty("chances", number(chances, "chances") - 10);
            JsonArray prizes = new JsonArray();
            for (int i = 0; i < 10; i++) {
                prizes.add(draw(s, wheel, q.param("username")));
            }
            return abc("1", "", prizes);
        });
        r.add("lottery/luckyLogs", q -> {
            JsonArray lists = new JsonArray();
            List<JsonObject> logs = new ArrayList<>();
            s.list("lottery_logs").forEach(e -> logs.add(0, e.getAsJsonObject()));
            for (JsonObject log : logs.subList(0, Math.min(20, logs.size()))) {
                JsonObject user = s.userByName(text(log, "username"));
                lists.add(obj("tel", mask(text(user, "mobile")), "username", mask(text(log, "username")),
                        "lottery_log_cont", text(log, "title")));
            }
            return obj("a", 1, "b", "", "c", obj("lists", lists));
        });
        r.add("lottery/logs", q -> {
            List<JsonObject> mine = s.all("lottery_logs", "username", q.param("username"));
            java.util.Collections.reverse(mine);
            mine.sort(Comparator.comparingLong((JsonObject c) -> number(c, "create_time")).reversed());
            JsonArray lists = new JsonArray();
            for (JsonObject log : page(mine, q.param("pagecode"), "10")) {
                lists.add(obj("log_id", text(log, "id"), "type", prizeState(wheel, log), "lottery_log_cont", text(log, "title"),
                        "lottery_log_time", LocalDate.ofInstant(java.time.Instant.ofEpochSecond(number(log, "create_time")), ZoneId.systemDefault()).toString()));
            }
            return obj("a", 1, "b", "", "c", obj("lists", lists));
        });
        r.add("Lottery/exchange", q -> {
            JsonObject log = s.find("lottery_logs", "id", q.param("lottery_id"));
            if (log == null || !text(log, "username").equals(q.param("username"))) {
                return fail(0, "奖品不存在");
            }
            String state = prizeState(wheel, log);
            if (state.equals("1")) {
                return fail(0, "该奖品已领取");
            }
            if (state.equals("2")) {
                return fail(0, "该奖品已过期");
            }
            if (s.find("games", "id", q.param("gid")) == null) {
                return fail(0, "游戏不存在");
            }
            log.addProperty("type", "1");
            log.addProperty("gid", q.param("gid"));
            addBalance(s, s.userByName(q.param("username")), q.param("gid"), Double.parseDouble(text(log, "money")));
            return ok(null);
        });
        r.add("invite/share", q -> ok(object(s.config(), "invite_share")));
    }

    /** The user's draw chances, first given the free ones; null for an unknown user. */
    private static JsonObject chances(Store s, JsonObject wheel, String username) {
        if (s.userByName(username) == null) {
            return null;
        }
        JsonObject chances = s.find("lottery_chances", "username", username);
        if (chances == null) {
            chances = s.add("lottery_chances", obj("username", username, "chances", number(wheel, "free_chances")));
        }
        return chances;
    }

    /** One draw: a place on the wheel by weight; a prize with money is kept in the user's records. */
    private JsonObject draw(Store s, JsonObject wheel, String username) {
        JsonArray prizes = wheel.getAsJsonArray("prizes");
        long total = 0;
        for (JsonElement p : prizes) {
            total += number(p.getAsJsonObject(), "weight");
        }
        long pick = (long) (random.nextDouble() * total);
        JsonObject prize = prizes.get(prizes.size() - 1).getAsJsonObject();
        for (JsonElement p : prizes) {
            pick -= number(p.getAsJsonObject(), "weight");
            if (pick < 0) {
                prize = p.getAsJsonObject();
                break;
            }
        }
        String logId = "";
        if (Double.parseDouble(text(prize, "money")) > 0) {
            logId = text(s.add("lottery_logs", obj("username", username, "title", text(prize, "title"),
                    "money", text(prize, "money"), "type", "0", "create_time", Store.now())), "id");
        }
        return obj("id", text(prize, "id"), "log_id", logId, "type", "0", "title", text(prize, "title"));
    }

    /** "0" claimable, "1" claimed, "2" expired. */
    private static String prizeState(JsonObject wheel, JsonObject log) {
        if (text(log, "type").equals("1")) {
            return "1";
        }
        return Store.now() - number(log, "create_time") > number(wheel, "expire_days") * DAY ? "2" : "0";
    }

    // ---- points shop ----

    private void registerMall(Routes r, Store s) {
        r.add("Mall/getMoney", q -> {
            JsonObject user = s.user(q.param("uid"));
            return user == null ? fail(0, "用户不存在") : ok(obj("money", coin(user)));
        });
        r.add("Mall/dataList", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("mall_items")) {
                JsonObject item = e.getAsJsonObject();
                if (number(item, "status") == 1 && text(item, "name").contains(q.param("name"))
                        && (q.param("type_id").isEmpty() || text(item, "type_id").equals(q.param("type_id")))) {
                    found.add(item);
                }
            }
            String[] order = q.param("order").split(" ");
            String key = order[0].isEmpty() ? "create_time" : order[0];
            Comparator<JsonObject> by = Comparator.comparingDouble(i -> Double.parseDouble("0" + text(i, key).replaceAll("[^0-9.]", "")));
            found.sort(order.length > 1 && order[1].equals("asc") ? by : by.reversed());
            JsonArray list = new JsonArray();
            for (JsonObject item : page(found, q.param("page"), q.param("size"))) {
                list.add(obj("id", text(item, "id"), "name", text(item, "name"), "excerpt", text(item, "excerpt"),
                        "type_id", text(item, "type_id"), "image", item.getAsJsonArray("image").get(0),
                        "price", text(item, "price"), "detail", text(item, "detail"), "create_time", number(item, "create_time"),
                        "status", number(item, "status"), "vip", number(item, "vip")));
            }
            return ok(obj("list", list));
        });
        r.add("Mall/detail", q -> {
            JsonObject item = s.find("mall_items", "id", q.param("id"));
            return item == null ? fail(0, "商品不存在") : ok(item);
        });
        r.add("Mall/placeOrder", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject item = s.find("mall_items", "id", q.param("mallId"));
            if (user == null) {
                return fail(0, "请先登录");
            }
            if (item == null || number(item, "status") != 1) {
                return fail(0, "商品已下架");
            }
            JsonObject value = find(item.getAsJsonArray("product_value"), q.param("attrId"));
            long num = parse(q.param("num"), 0);
            if (value == null) {
                return fail(0, "获取规格信息失败");
            }
            if (num < 1) {
                return fail(0, "请选择购买数量");
            }
            if (number(value, "stock") < num) {
                return fail(0, "库存不足");
            }
            JsonObject order = s.add("mall_orders", obj("uid", text(user, "id"), "mall_id", text(item, "id"),
                    "value_id", text(value, "id"), "name", text(item, "name"), "image", text(value, "image"),
                    "suk", text(value, "suk"), "price", Double.parseDouble(text(value, "price")), "num", num,
                    "type_id", text(item, "type_id"), "create_time", Store.now()));
            order.addProperty("orderid", "M" + text(order, "id"));
            return ok(obj("orderid", text(order, "orderid"), "name", text(order, "name"), "image", text(order, "image"),
                    "suk", text(order, "suk"), "type_id", text(order, "type_id"), "price", order.get("price"), "num", num));
        });
        r.add("Mall/getFreight", q -> {
            JsonObject order = s.find("mall_orders", "orderid", q.param("mallId"));
            if (order == null) {
                return fail(0, "订单不存在");
            }
            return ok(obj("freight", freight(s, order)));
        });
        r.add("Mall/pay", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject order = s.find("mall_orders", "orderid", q.param("orderId"));
            if (user == null || order == null || !text(order, "uid").equals(text(user, "id"))) {
                return fail(0, "订单不存在");
            }
            if (order.has("pay_time")) {
                return fail(0, "订单已支付");
            }
            boolean physical = text(order, "type_id").equals("2");
            JsonObject address = s.find("addresses", "id", q.param("addressId"));
            if (physical && (address == null || !text(address, "uid").equals(text(user, "id")))) {
                return fail(0, "请选择收货地址");
            }
            JsonObject item = s.find("mall_items", "id", text(order, "mall_id"));
            JsonObject value = find(item.getAsJsonArray("product_value"), text(order, "value_id"));
            long num = number(order, "num");
            if (number(value, "stock") < num) {
                return fail(0, "库存不足");
            }
            double freight = physical ? freight(s, order) : 0;
            double total = Double.parseDouble(text(order, "price")) * num + freight;
            if (coin(user) < total - 0.0001) {
                return fail(0, "积分不足");
            }
            setCoin(user, coin(user) - total);
            value.addProperty("stock", number(value, "stock") - num);
            item.addProperty("sale", number(item, "sale") + num);
            order.addProperty("pay_time", Store.now());
            order.addProperty("total_price", String.format("%.2f", total));
            order.addProperty("address_id", q.param("addressId"));
            if (!physical) {
                order.addProperty("product", "CARD-" + text(order, "orderid") + "-" + String.format("%06d", random.nextInt(1000000)));
            }
            coinLog(s, user, "兑换商品", -total, text(order, "total_price"), text(order, "name"));
            return ok(null);
        });
        r.add("Mall/getOrder", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : s.all("mall_orders", "uid", q.param("uid"))) {
                if (order.has("pay_time") && (q.param("type").isEmpty() || text(order, "type_id").equals(q.param("type")))) {
                    found.add(0, order);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject order : page(found, q.param("page"), q.param("size"))) {
                list.add(obj("name", text(order, "name"), "image", text(order, "image"), "suk", text(order, "suk"),
                        "price", String.format("%.2f", Double.parseDouble(text(order, "price"))), "num", number(order, "num"),
                        "total_price", text(order, "total_price"), "pay_time", number(order, "pay_time"),
                        "product", text(order, "product"), "tracking_number", text(order, "tracking_number"),
                        "company_code", text(order, "company_code")));
            }
            return ok(obj("list", list));
        });
        r.add("Mall/coinLog", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject log : s.all("coin_logs", "uid", q.param("uid"))) {
                if (number(log, "hide") == 0) {
                    found.add(0, log);
                }
            }
            return ok(obj("list", page(found, q.param("page"), q.param("size"))));
        });
        r.add("Mall/coinLogHide", q -> {
            JsonObject log = s.find("coin_logs", "id", q.param("tid"));
            if (log == null || !text(log, "uid").equals(q.param("uid"))) {
                return fail(0, "记录不存在");
            }
            log.addProperty("hide", 1);
            return ok(null);
        });
        r.add("Mall/exchangeBack", q -> exchange(s, q, true));
        r.add("Mall/exchange", q -> exchange(s, q, false));
    }

    /** toVoucher: points into the game's voucher balance; else the other way, one for one. */
    private static Object exchange(Store s, Request q, boolean toVoucher) {
        JsonObject user = s.user(q.param("uid"));
        if (user == null) {
            return fail(0, "请先登录");
        }
        double money;
        try {
            money = Double.parseDouble(q.param("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return fail(0, "请输入兑换金额");
        }
        JsonObject game = s.find("games", "id", q.param("gid"));
        if (game == null) {
            return fail(0, "游戏不存在");
        }
        if (toVoucher ? coin(user) < money : balance(s, user, q.param("gid")) < money) {
            return fail(0, "输入金额大于可兑换金额");
        }
        setCoin(user, coin(user) + (toVoucher ? -money : money));
        addBalance(s, user, q.param("gid"), toVoucher ? money : -money);
        coinLog(s, user, toVoucher ? "积分换券" : "券换积分", toVoucher ? -money : money,
                String.format("%.2f", money), text(game, "gamename"));
        return ok(null);
    }

    private static double freight(Store s, JsonObject order) {
        JsonObject item = s.find("mall_items", "id", text(order, "mall_id"));
        return Double.parseDouble("0" + text(item, "freight")) * number(order, "num");
    }

    private static void coinLog(Store s, JsonObject user, String paytype, double coin, String amount, String gamename) {
        s.add("coin_logs", obj("uid", text(user, "id"), "paytype", paytype, "coin", String.format("%+.2f", coin),
                "amount", amount, "gamename", gamename, "create_time", Store.now(), "hide", 0));
    }

    private static double coin(JsonObject user) {
        return Double.parseDouble("0" + text(user, "coin"));
    }

    private static void setCoin(JsonObject user, double coin) {
        user.addProperty("coin", String.format("%.2f", coin));
    }

    // ---- game vouchers ----

    private void registerVouchers(Routes r, Store s) {
        r.add("djqtask/gameList", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("games")) {
                JsonObject g = e.getAsJsonObject();
                list.add(obj("id", text(g, "id"), "gid", text(g, "id"), "gamename", text(g, "gamename"),
                        "pic", text(g, "pic1"), "pic1", text(g, "pic1")));
            }
            return ok(obj("list", list));
        });
        r.add("djqtask/getAllDjq", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonArray success = new JsonArray();
            for (JsonElement e : s.list("djqs")) {
                success.add(voucher(s, e.getAsJsonObject(), user));
            }
            JsonObject vip = object(s.config(), "vip_djq");
            long left = number(vip, "everyday") - vipClaimsToday(s, user);
            return ok(obj("success", success, "vipDjq", obj("title", text(vip, "title"), "money", text(vip, "money"),
                    "num", Math.max(0, left), "expiry_time", number(user, "vip_expiry_time"))));
        });
        r.add("Djqtask/receiveVipDjq", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject vip = object(s.config(), "vip_djq");
            if (user == null) {
                return fail(0, "您还未登录，请先登录");
            }
            if (number(user, "vip_expiry_time") <= Store.now()) {
                return fail(0, "当前代金券为会员专享");
            }
            if (s.find("games", "id", q.param("gid")) == null) {
                return fail(0, "游戏不存在");
            }
            if (vipClaimsToday(s, user) >= number(vip, "everyday")) {
                return fail(0, "今日会员代金券已领完");
            }
            s.add("vip_djq_claims", obj("uid", text(user, "id"), "gid", q.param("gid"), "date", today()));
            addBalance(s, user, q.param("gid"), Double.parseDouble(text(vip, "money")));
            return ok(null);
        });
        r.add("djqtask/getMyDjq", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonArray success = new JsonArray();
            List<JsonObject> claims = s.all("djq_claims", "uid", q.param("uid"));
            for (int i = claims.size() - 1; i >= 0; i--) {
                JsonObject claim = claims.get(i);
                if (!PayHandlers.hidden(s, q.param("uid"), "djqtasklog", text(claim, "id"))) {
                    JsonObject item = voucher(s, s.find("djqs", "id", text(claim, "tid")), user);
                    item.addProperty("id", text(claim, "id"));
                    item.addProperty("create_time", number(claim, "time"));
                    success.add(item);
                }
            }
            return ok(obj("success", success));
        });
        r.add("djqtask/getMyGameDjq", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : s.all("djq_balances", "username", q.param("username"))) {
                if (Double.parseDouble(text(b, "money")) > 0) {
                    JsonObject game = s.find("games", "id", text(b, "gid"));
                    list.add(obj("id", text(b, "id"), "username", text(b, "username"), "money", text(b, "money"),
                            "gid", text(b, "gid"), "gamename", text(game, "gamename"), "pic1", text(game, "pic1")));
                }
            }
            return ok(obj("list", list));
        });
        r.add("Djqtask/replaceDjq", q -> {
            JsonObject user = s.userByName(q.param("username"));
            double money;
            try {
                money = Double.parseDouble(q.param("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (user == null) {
                return fail(0, "用户不存在");
            }
            if (money <= 0) {
                return fail(0, "请输入转移金额");
            }
            if (s.find("games", "id", q.param("togid")) == null || q.param("togid").equals(q.param("gid"))) {
                return fail(0, "请选择其他游戏");
            }
            if (balance(s, user, q.param("gid")) < money) {
                return fail(0, "代金券余额不足");
            }
            addBalance(s, user, q.param("gid"), -money);
            addBalance(s, user, q.param("togid"), money);
            return ok(null);
        });
    }

    /** A voucher as the lists show it, with whether the user has claimed it. */
    private static JsonObject voucher(Store s, JsonObject v, JsonObject user) {
        JsonObject game = s.find("games", "id", text(v, "gid"));
        JsonObject item = v.deepCopy();
        item.addProperty("gamename", text(game, "gamename"));
        item.addProperty("pic1", text(game, "pic1"));
        item.addProperty("is_receive", user != null && claimOf(s, text(user, "id"), text(v, "id")) != null ? 1 : 0);
        return item;
    }

    private static JsonObject claimOf(Store s, String uid, String djqId) {
        for (JsonObject claim : s.all("djq_claims", "uid", uid)) {
            if (text(claim, "tid").equals(djqId)) {
                return claim;
            }
        }
        return null;
    }

    private static long vipClaimsToday(Store s, JsonObject user) {
        return user == null ? 0 : s.all("vip_djq_claims", "uid", text(user, "id")).stream()
                .filter(c -> text(c, "date").equals(today())).count();
    }

    private static double balance(Store s, JsonObject user, String gid) {
        for (JsonObject b : s.all("djq_balances", "username", text(user, "username"))) {
            if (text(b, "gid").equals(gid)) {
                return Double.parseDouble(text(b, "money"));
            }
        }
        return 0;
    }

    /** Changes the user's voucher balance for the game, and the user's total with it. */
    static void addBalance(Store s, JsonObject user, String gid, double money) {
        JsonObject balance = null;
        for (JsonObject b : s.all("djq_balances", "username", text(user, "username"))) {
            if (text(b, "gid").equals(gid)) {
                balance = b;
            }
        }
        if (balance == null) {
            balance = s.add("djq_balances", obj("username", text(user, "username"), "gid", gid, "money", "0"));
        }
        balance.addProperty("money", String.format("%.2f", Double.parseDouble(text(balance, "money")) + money));
        double total = 0;
        for (JsonObject b : s.all("djq_balances", "username", text(user, "username"))) {
            total += Double.parseDouble(text(b, "money"));
        }
        user.addProperty("djq", String.format("%.2f", total));
    }

    // ---- coupons ----

    private void registerCoupons(Routes r, Store s) {
        r.add("Yhq/index", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject claim : s.all("coupon_claims", "uid", q.param("uid"))) {
                long expire = number(claim, "time") + number(s.config(), "coupon_valid_days") * DAY;
                String state = number(claim, "used") == 1 ? "2" : expire < Store.now() ? "3" : "0";
                if (state.equals(q.param("type")) && !PayHandlers.hidden(s, q.param("uid"), "yhq", text(claim, "id"))) {
                    JsonObject item = coupon(s, s.find("coupons", "id", text(claim, "tid")));
                    item.addProperty("id", text(claim, "id"));
                    item.addProperty("expire_time", expire);
                    found.add(0, item);
                }
            }
            return ok(obj("list", page(found, q.param("page"), "10")));
        });
    }

    private static JsonObject coupon(Store s, JsonObject c) {
        return obj("id", text(c, "id"), "gid", text(c, "gid"), "game_type", text(c, "gid").isEmpty() ? 1 : 0,
                "gamename", text(s.find("games", "id", text(c, "gid")), "gamename"), "title", text(c, "name"),
                "money", text(c, "money"), "satisfy", text(c, "condition"), "satisfy_type", 1);
    }

    // ---- shared ----

    /** One page (1-based) of the list; size defaults to 10. */
    private static List<JsonObject> page(List<JsonObject> list, String page, String size) {
        int p = Math.max(1, parse(page, 1));
        int n = Math.max(1, parse(size, 10));
        return list.subList(Math.min(list.size(), (p - 1) * n), Math.min(list.size(), p * n));
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement e : array) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "13800000001" -> "138****0001"; short texts keep their first character. */
    private static String mask(String text) {
        if (text.length() >= 7) {
            return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
        }
        return text.isEmpty() ? "" : text.charAt(0) + "**";
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** The code drawn as seven-segment digits (no fonts needed). */
    private static byte[] captcha(String code) throws IOException {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        BufferedImage image = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 36; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int d = 0; d < code.length(); d++) {
            int bits = segments[code.charAt(d) - '0'];
            for (int seg = 0; seg < 7; seg++) {
                if ((bits >> seg & 1) == 1) {
                    int[] rc = rects[seg];
                    for (int y = 0; y < rc[3]; y++) {
                        for (int x = 0; x < rc[2]; x++) {
                            image.setRGB(8 + d * 22 + rc[0] + x, 5 + rc[1] + y, 0x303080);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
