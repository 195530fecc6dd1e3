// Stand-in for the app's server, for pay, VIP cards, coin balance and wallet: orders and
// their status, coin top-ups, VIP cards, withdrawals, spending/top-up/withdraw/storage records,
// record hiding, VIP vouchers left and the VIP voice-room numbers.
// Every order placed for an outside payment service is kept unpaid: only markPaid, called by a
// test, pays one. Orders paid in platform coins are paid at once, if the balance covers them.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static gamebox.server.Replies.abc;
import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.decimal;
import static gamebox.server.Store.number;
import static gamebox.server.Store.object;
import static gamebox.server.Store.text;

public final class PayHandlers implements Routes.Area {
    /** Platform coins per yuan. */
    static final int COINS_PER_YUAN = 10;
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
    private static final Random RANDOM = new Random();
    private static final List<String> WAYS = List.of("zfb", "wx", "yl", "wxminiapp");

    @Override
    public void register(Routes r, Store s) {
        r.add("PtbPay/pay", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            double amount = decimal(q.param("amount"));
            if (amount <= 0) {
                return fail(0, "请输入正确的充值金额");
            }
            if (!WAYS.contains(q.param("type"))) {
                return fail(0, "不支持的支付方式");
            }
            return ok(newOrder(s, user, "ptb", q.param("type"), amount, ""));
        });
        r.add("XiaoPay/getOrderStatus", q -> {
            JsonObject order = s.find("orders", "orderid", q.param("orderid"));
            if (order == null || !text(order, "uid").equals(q.param("uid"))) {
                return fail(0, "订单不存在");
            }
            return ok(obj("payStatus", number(order, "status")));
        });
        r.add("Privilegepay/getPrivilege", q -> ok(object(s.config(), "vip_cards")));
        r.add("Privilegepay/pay", q -> {
            JsonObject user = s.userByName(q.param("username"));
            JsonObject card = object(object(s.config(), "vip_cards"), q.param("product"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            if (card.size() == 0) {
                return fail(0, "会员卡不存在");
            }
            double price = decimal(text(card, "discount_price"));
            if (!q.param("type").equals("ptb")) {
                if (!WAYS.contains(q.param("type"))) {
                    return fail(0, "不支持的支付方式");
                }
                JsonObject out = newOrder(s, user, "vip", q.param("type"), price, q.param("product"));
                out.addProperty("expiry_time", vipExpiry(s, user, q.param("product")));
                return ok(out);
            }
            double coins = price * COINS_PER_YUAN;
            if (decimal(text(user, "money")) < coins) {
                return fail(0, "平台币余额不足，请先充值");
            }
            user.addProperty("money", plain(decimal(text(user, "money")) - coins));
            JsonObject order = newOrder(s, user, "vip", "ptb", price, q.param("product"));
            long expiry = vipExpiry(s, user, q.param("product"));
            user.addProperty("vip_expiry_time", expiry);
            s.find("orders", "orderid", text(order, "orderid")).addProperty("status", 1);
            s.add("spends", spend(user, "ptb", plain(coins), text(order, "orderid"), "VIP会员" + text(card, "duration") + "天"));
            return ok(obj("orderid", text(order, "orderid"), "expiry_time", expiry));
        });
        r.add("Djqtask/getSurplusDjq", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonObject djq = object(s.config(), "vip_djq");
            long everyday = number(djq, "everyday");
            long left = number(user, "vip_expiry_time") - Store.now();
            long days = left <= 0 ? 0 : (left + 86399) / 86400;
            return ok(obj("remaining", days * everyday, "everyday", everyday, "validity", number(djq, "validity"),
                    "title", text(djq, "title"), "money", text(djq, "money"), "num", everyday,
                    "expiry_time", number(user, "vip_expiry_time")));
        });
        r.add("Login/isWithdraw", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            boolean bound = !text(user, "mobile").isEmpty();
            return obj("code", 200, "msg", bound ? "" : "请先绑定手机号后再回收平台币", "data", obj("isWithdraw", bound ? 1 : 0));
        });
        r.add("Tixian/yzm", q -> {
            JsonObject user = s.userByName(q.param("val"));
            if (user == null) {
                return abc("0", "用户不存在", null);
            }
            if (text(user, "mobile").isEmpty()) {
                return abc("0", "请先绑定手机号", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.add("sms", obj("username", text(user, "username"), "mobile", text(user, "mobile"), "type", "tixian",
                    "code", code, "time", Store.now()));
            return abc("1", "验证码已发送至" + text(user, "mobile"), null);
        });
        r.add("Tixian/submittixiannew", q -> {
            JsonObject user = s.userByName(q.param("username"));
            if (user == null) {
                return abc("0", "用户不存在", null);
            }
            JsonObject sms = lastCode(s, text(user, "username"), "tixian");
            if (sms == null || q.param("yzm").isEmpty() || !text(sms, "code").equals(q.param("yzm"))) {
                return abc("0", "验证码错误", null);
            }
            double ptb = decimal(q.param("ptb"));
            double money = decimal(text(user, "money"));
            if (ptb <= 0) {
                return abc("0", "请输入正确的平台币数量", null);
            }
            if (ptb > money) {
                return abc("0", "回收平台币数量超出账户所有平台币数量", null);
            }
            s.list("sms").remove(sms);
            user.addProperty("money", plain(money - ptb));
            double rate = decimal(text(s.config(), "ptb_recover"));
            s.add("withdrawals", obj("uid", text(user, "id"), "username", q.param("rlname"), "ptb", plain(ptb),
                    "money", String.format("%.2f", ptb * rate / 1000), "zfbuser", q.param("zfb"),
                    "realname", q.param("realname"), "idcard", q.param("idcard"), "state", "审核中", "remark", "",
                    "create_time", Store.now()));
            return abc("success", "提交成功，请等待审核", null);
        });
        r.add("pay/spendRecord", q -> records(q, s, s.all("spends", "paytype", q.param("paytype")), "pay"));
        r.add("pay/creditRecord", q -> records(q, s, s.all("orders", "type", q.param("paytype")), "payptb"));
        r.add("Tixian/takeRecord", q -> records(q, s, s.list("withdrawals"), "withdraw"));
        r.add("Storage/index", q -> {
            List<JsonObject> mine = visible(s, q.param("uid"), s.list("storage"), "storage");
            double total = 0;
            for (JsonObject item : s.all("storage", "uid", q.param("uid"))) {
                total += decimal(text(item, "money"));
            }
            return ok(obj("money", plain(total), "list", page(mine, q.param("pagecode"))));
        });
        r.add("pay/payHide", q -> {
            if (q.param("tid").isEmpty() || s.user(q.param("uid")) == null) {
                return fail(0, "删除失败，记录不存在");
            }
            s.add("hidden", obj("uid", q.param("uid"), "type", q.param("type"), "tid", q.param("tid")));
            return obj("code", 200, "msg", "删除成功");
        });
        r.add("Voice/getRoom", q -> {
            JsonObject room = q.param("uid").isEmpty() ? null : s.find("voice_rooms", "uid", q.param("uid"));
            return ok(obj("userStatus", room == null ? 0 : 1, "room_id", text(room, "room_id")));
        });
        r.add("Voice/index", q -> {
            List<JsonObject> free = s.all("voice_rooms", "uid", "");
            JsonArray list = new JsonArray();
            page(free, q.param("page")).forEach(room -> list.add(text(room.getAsJsonObject(), "room_id")));
            return ok(obj("list", list));
        });
        r.add("Voice/submit", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject room = s.find("voice_rooms", "room_id", q.param("room_id"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            if (number(user, "vip_expiry_time") <= Store.now()) {
                return fail(0, "开通会员后才能选择靓号");
            }
            if (s.find("voice_rooms", "uid", text(user, "id")) != null) {
                return fail(0, "您已选择过语音房靓号");
            }
            if (room == null || !text(room, "uid").isEmpty()) {
                return fail(0, "该靓号已被选择，请选择其他靓号");
            }
            room.addProperty("uid", text(user, "id"));
            return obj("code", 200, "msg", "选择成功");
        });
    }

    /**
     * Pays an order placed for an outside payment service, for a test: a coin top-up adds its
     * coins, a VIP card extends the user's VIP time, a cloud order gives its phones or time.
     */
    public static void markPaid(Store s, String orderid) {
        JsonObject order = s.find("orders", "orderid", orderid);
        if (order == null || number(order, "status") == 1) {
            throw new IllegalArgumentException("no unpaid order " + orderid);
        }
        order.addProperty("status", 1);
        JsonObject user = s.user(text(order, "uid"));
        if (text(order, "type").equals("ptb")) {
            user.addProperty("money", plain(decimal(text(user, "money")) + decimal(text(order, "amount")) * COINS_PER_YUAN));
        } else if (text(order, "type").equals("vip")) {
            user.addProperty("vip_expiry_time", vipExpiry(s, user, text(order, "product")));
        } else if (text(order, "type").equals("cloud")) {
            String way = text(order, "paytype");
            CloudHandlers.deliver(s, user, s.find("cloud_products", "key", text(order, "product")), number(order, "num"),
                    s.find("cloud_vms", "id", text(order, "vmId")), decimal(text(order, "amount")),
                    way.equals("wx") ? "微信" : way.equals("zfb") ? "支付宝" : "银联");
        }
    }

    /**
     * Keeps a new unpaid order (list "orders") and returns what the app's order reply carries:
     * orderid and the pay data of its payment way.
     */
    static JsonObject newOrder(Store s, JsonObject user, String type, String payType, double amount, String product) {
        String orderid = "GB" + System.currentTimeMillis() + (100 + s.list("orders").size());
        s.add("orders", obj("orderid", orderid, "uid", text(user, "id"), "username", text(user, "username"), "type", type,
                "paytype", payType, "amount", plain(amount), "product", product, "status", 0, "create_time", Store.now()));
        // The pay data of each way; wxminiapp only when asked for, as the app reads it by hand.
        JsonObject out = obj("orderid", orderid);
        if (payType.equals("zfb")) {
            out.addProperty("alipay", "out_trade_no=" + orderid + "&subject=gamebox");
        } else if (payType.equals("wx")) {
            out.addProperty("wxpay", "https://wxpay.invalid/h5?orderid=" + orderid);
        } else if (payType.equals("yl")) {
            out.addProperty("unionpay", "tn" + orderid);
        } else if (payType.equals("wxminiapp")) {
            out.add("wxminiapp", obj("orderid", orderid, "path", "pages/pay/index"));
        }
        return out;
    }

    private static long vipExpiry(Store s, JsonObject user, String product) {
        long days = number(object(object(s.config(), "vip_cards"), product), "duration");
        return Math.max(Store.now(), number(user, "vip_expiry_time")) + days * 86400;
    }

    private static JsonObject spend(JsonObject user, String paytype, String amount, String orderid, String product) {
        return obj("uid", text(user, "id"), "username", text(user, "username"), "paytype", paytype, "amount", amount,
                "orderid", orderid, "productname", product, "productdesc", product, "game", "", "xiaohao", "",
                "state", "支付成功", "create_time", Store.now());
    }

    /** The newest code of this kind sent to the user, or null. */
    private static JsonObject lastCode(Store s, String username, String type) {
        JsonObject last = null;
        for (JsonObject sms : s.all("sms", "username", username)) {
            if (text(sms, "type").equals(type)) {
                last = sms;
            }
        }
        return last;
    }

    /** One page of the user's records of a kind, as data.success.list (and .details, as OrderDetail reads). */
    private static JsonObject records(Request q, Store s, Iterable<? extends JsonElement> items, String hideType) {
        if (s.user(q.param("uid")) == null) {
            return fail(0, "用户不存在");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : visible(s, q.param("uid"), items, hideType)) {
            if (q.param("pay_id").isEmpty() || q.param("pay_id").equals(text(item, "id"))) {
                mine.add(record(item));
            }
        }
        JsonArray list = page(mine, q.param("pagecode"));
        return ok(obj("success", obj("list", list, "details", list)));
    }

    /** A stored record as the app's OrderDetailBean.Item reads it. */
    private static JsonObject record(JsonObject item) {
        JsonObject out = item.deepCopy();
        out.addProperty("create_time", TIME.format(Instant.ofEpochSecond(number(item, "create_time"))));
        if (item.has("status") && item.has("type")) { // an order, shown as a top-up
            out.addProperty("state", number(item, "status") == 1 ? "支付成功" : "待支付");
            out.addProperty("productname", plain(decimal(text(item, "amount")) * COINS_PER_YUAN) + "平台币");
        }
        String way = text(item, "paytype");
        if (!way.isEmpty()) {
            out.addProperty("paytype", way.equals("zfb") ? "支付宝" : way.equals("wx") || way.equals("wxminiapp") ? "微信"
                    : way.equals("yl") ? "银联" : way.equals("ptb") ? "平台币" : way.equals("djq") ? "代金券" : way);
        }
        return out;
    }

    /** The user's items of a list, newest first, without those the user hid. */
    private static List<JsonObject> visible(Store s, String uid, Iterable<? extends JsonElement> items, String hideType) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "uid").equals(uid) && !hidden(s, uid, hideType, text(item, "id"))) {
                mine.add(0, item);
            }
        }
        return mine;
    }

    /** Whether the user hid this record (pay/payHide); other areas' record lists read it too. */
    static boolean hidden(Store s, String uid, String type, String id) {
        for (JsonObject h : s.all("hidden", "uid", uid)) {
            if (text(h, "type").equals(type) && text(h, "tid").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray page(List<JsonObject> items, String page) {
        int p = Math.max(1, (int) decimal(page));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(items.size(), p * PAGE_SIZE); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** A number as the data keeps it: "120", "12.5". */
    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }
}
