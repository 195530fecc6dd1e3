// Stand-in for the app's server, for the trade of game sub-accounts: the trade lists, a listing's
// detail, putting a sub-account up for sale, editing, re-pricing and taking it down, buying it,
// bargains with their deposits, and recycling sub-accounts to the platform.
// Lists kept: "trades" (listings), "xiaohaos" (sub-accounts), "bargains", "recycles"; orders go to
// PayHandlers' "orders" list and stay unpaid, but for platform coins (ptb), which are paid from the
// user's balance at once. What follows from a payment is read from the order
// when asked: a listing whose "xiaohao" order is paid is sold, a bargain whose "bargainPay"
// (deposit) order is paid is made.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.decimal;
import static gamebox.server.Store.number;
import static gamebox.server.Store.text;

final class TradeHandlers implements Routes.Area {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Deposit of a bargain, in yuan. */
    private static final double DEPOSIT = 5;
    /** Offers (new or changed) one buyer may make on one listing. */
    private static final int MAX_OFFERS = 3;
    /** Seconds a buyer has to pay once the seller agreed to the offer. */
    private static final long PAY_WINDOW = 30 * 60;
    /** Recharge a sub-account needs before it may be sold. */
    private static final double MIN_RECHARGE = 10;
    private static final List<String> WAYS = List.of("zfb", "wx", "yl", "wxminiapp", "ptb");
    private static final String SMS_SELL = "6";
    private static final String SMS_PTB = "12";

    @Override
    public void register(Routes r, Store s) {
        // the lists: for sale, want-to-buy, my trades
        r.add("Trade/dataList", q -> {
            String type = q.param("type").isEmpty() ? "0" : q.param("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : s.objects("trades")) {
                if (number(t, "status") == 1 && !sold(s, t) && textOr(t, "type", "0").equals(type)
                        && (q.param("gid").isEmpty() || text(t, "gid").equals(q.param("gid")))
                        && text(t, "server").contains(q.param("server"))) {
                    found.add(t);
                }
            }
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(t -> decimal(text(t, "prices")));
            switch (q.param("order")) {
                case "1":
                    found.sort(byPrice.reversed());
                    break;
                case "2":
                    found.sort(byPrice);
                    break;
                default:
                    found.sort(Comparator.comparingLong(TradeHandlers::listedAt).reversed());
            }
            return ok(obj("list", items(s, page(found, q.param("page")), q.param("uid"))));
        });
        r.add("Trade/myList", q -> {
            String uid = q.param("uid");
            if (s.user(uid) == null) {
                return fail(0, "您还未登录，请先登录");
            }
            String type = q.param("type");
            String hideType = type.equals("3") ? "ttransaction" : "transaction";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : s.objects("trades")) {
                boolean mine = type.equals("3") ? uid.equals(buyer(s, t)) : text(t, "uid").equals(uid);
                if (!mine || PayHandlers.hidden(s, uid, hideType, text(t, "id"))) {
                    continue;
                }
                long status = number(t, "status");
                boolean wanted;
                switch (type) {
                    case "3":
                    case "2":
                        wanted = sold(s, t);
                        break;
                    case "-2":
                        wanted = !sold(s, t) && status < 0;
                        break;
                    default:
                        wanted = !sold(s, t) && String.valueOf(status).equals(type);
                }
                if (wanted) {
                    found.add(t);
                }
            }
            found.sort(Comparator.comparingLong(TradeHandlers::listedAt).reversed());
            String pageNo = q.param("page").isEmpty() ? q.param("pagecode") : q.param("page");
            return ok(obj("list", items(s, page(found, pageNo), uid)));
        });

        // a listing: its page and the seller's changes
        r.add("Trade/details", q -> {
            JsonObject t = s.find("trades", "id", q.param("tradeId"));
            if (t == null) {
                return fail(0, "该小号不存在");
            }
            String uid = q.param("uid");
            JsonObject game = s.find("games", "id", text(t, "gid"));
            JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
            JsonObject reserved = agreedBargain(s, t);
            JsonObject out = obj("id", text(t, "id"), "title", text(t, "title"), "gid", text(t, "gid"),
                    "gamename", text(game, "gamename"), "game_image", text(game, "pic1"), "server", text(t, "server"),
                    "prices", text(t, "prices"), "total_money", text(xh, "pay"), "status", status(s, t, uid),
                    "time", listedAt(t), "createDay", String.valueOf(days(xh)), "xiaohao_id", text(t, "xiaohao_id"),
                    "originator_id", text(t, "uid"), "images", images(t), "for_user", forUser(s, t),
                    "is_bargain", textOr(t, "bargain", "0"),
                    "is_already_bargain", reserved != null && !text(reserved, "uid").equals(uid) ? "1" : "0",
                    "altAccount", text(xh, "username"), "share_url", text(s.config(), "trade_share_url") + text(t, "id"));
            if (t.has("old_prices")) {
                out.addProperty("old_prices", decimal(text(t, "old_prices")));
            }
            return ok(out);
        });
        r.add("transaction/off", q -> {
            JsonObject t = s.find("trades", "id", q.param("transaction_id"));
            if (t == null || !text(t, "uid").equals(q.param("uid"))) {
                return Replies.abc("-1", "只能下架自己的小号", null);
            }
            if (sold(s, t) || number(t, "status") < 0) {
                return Replies.abc("-1", "该小号不在出售中", null);
            }
            t.addProperty("status", -2);
            return Replies.abc("1", "下架成功", null);
        });
        r.add("Transaction/sellPrice", q -> ok(obj("min_price", minPrice(s, q.param("gid"), q.param("xiaohao")))));
        r.add("Transaction/modifyPrice", q -> {
            JsonObject t = s.find("trades", "id", q.param("transaction_id"));
            if (t == null || !text(t, "uid").equals(q.param("uid"))) {
                return fail(0, "只能修改自己的小号");
            }
            if (sold(s, t) || number(t, "status") != 1) {
                return fail(0, "该小号不在出售中");
            }
            JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
            long min = minPrice(s, text(t, "gid"), text(xh, "username"));
            double price = decimal(q.param("prices"));
            if (price < min) {
                return fail(0, "出售价格不能低于" + min + "元");
            }
            t.addProperty("old_prices", text(t, "prices"));
            t.addProperty("prices", plain(price));
            return ok(null);
        });
        r.add("Transaction/editSmall", q -> {
            JsonObject t = s.find("trades", "id", q.param("transaction_id"));
            if (t == null || !text(t, "uid").equals(q.param("uid"))) {
                return fail(0, "只能修改自己的小号");
            }
            JsonObject game = s.find("games", "id", text(t, "gid"));
            JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
            return ok(obj("id", text(t, "id"), "gid", text(t, "gid"), "gamename", text(game, "gamename"),
                    "pic1", text(game, "pic1"), "originator_id", text(t, "uid"), "pic", images(t),
                    "xiaohao_id", text(t, "xiaohao_id"), "xiaohaoname", text(xh, "username"), "xiaohaonick", text(xh, "nickname"),
                    "prices", text(t, "prices"), "title", text(t, "title"), "describe", text(t, "describe"),
                    "secondary_code", text(t, "secondary_code"), "server", text(t, "server"), "devicetype", text(t, "devicetype"),
                    "status", String.valueOf(number(t, "status")), "time", text(t, "time"), "userInfo", forUser(s, t)));
        });

        // selling
        r.add("recover/gameList", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonArray games = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject xh : s.objects("xiaohaos")) {
                String gid = text(xh, "gid");
                if (user != null && free(s, xh, text(user, "id")) && !seen.contains(gid)) {
                    seen.add(gid);
                    JsonObject game = s.find("games", "id", gid);
                    games.add(obj("gid", gid, "gamename", text(game, "gamename"), "pic", text(game, "pic1")));
                }
            }
            return ok(obj("success", games));
        });
        r.add("Recover/smallAccountList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject xh : freeAccounts(s, q.param("uid"), q.param("gid"))) {
                list.add(obj("id", text(xh, "id"), "username", text(xh, "username"),
                        "username_hide", hide(text(xh, "username")), "nickname", text(xh, "nickname")));
            }
            return ok(obj("list", list));
        });
        r.add("Recover/getPay", q -> {
            JsonObject xh = account(s, q.param("gid"), q.param("xiaohao"));
            return xh == null ? fail(0, "小号不存在") : ok(obj("pay", decimal(text(xh, "pay")), "min_pay", MIN_RECHARGE));
        });
        r.add("Trade/getIsForuser", q -> ok(obj("is_foruser", s.find("games", "id", q.param("gid")) == null ? 0 : 1)));
        r.add("Transaction/searchUser", q -> {
            String key = q.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : s.objects("users")) {
                if (!key.isEmpty() && (text(u, "id").equals(key) || text(u, "username").contains(key) || text(u, "nicename").contains(key))) {
                    found.add(u);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(found, q.param("pagecode"))) {
                JsonObject u = e.getAsJsonObject();
                list.add(obj("id", text(u, "id"), "user_nicename", text(u, "nicename"), "avatar", text(u, "avatar")));
            }
            return ok(obj("list", list));
        });
        r.add("Transaction/submitSmall", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "您还未登陆，请先登陆");
            }
            JsonObject xh = s.find("xiaohaos", "id", q.param("xiaohao_id"));
            JsonObject listed = xh == null ? null : listing(s, xh);
            if (xh == null || !(free(s, xh, text(user, "id")) || listed != null && text(listed, "uid").equals(text(user, "id")))) {
                return fail(0, "该小号不可出售");
            }
            if (q.param("server").isEmpty()) {
                return fail(0, "请输入区服信息");
            }
            double price = decimal(q.param("prices"));
            long min = minPrice(s, text(xh, "gid"), text(xh, "username"));
            if (price < min) {
                return fail(0, "出售价格不能低于" + min + "元");
            }
            JsonArray imgs = array(q.param("imgurl"));
            if (imgs.size() < 3 || imgs.size() > 16) {
                return fail(0, "游戏截图需要3到16张");
            }
            String forUser = q.param("for_user");
            if (forUser.equals(text(user, "id"))) {
                return fail(0, "您不能将自己指定为购买人");
            }
            if (!forUser.isEmpty() && s.user(forUser) == null) {
                return fail(0, "指定购买人不存在");
            }
            if (!s.useCode(text(user, "mobile"), SMS_SELL, q.param("yzm"))) {
                return fail(0, "验证码错误");
            }
            JsonObject t = listed != null ? listed : s.add("trades", obj("uid", text(user, "id"), "gid", text(xh, "gid"),
                    "xiaohao_id", text(xh, "id"), "devicetype", "android", "sell", 0, "flash", 0, "type", "0"));
            t.addProperty("title", q.param("title"));
            t.addProperty("describe", q.param("describe"));
            t.addProperty("server", q.param("server"));
            t.addProperty("secondary_code", q.param("secondary_code"));
            t.addProperty("prices", plain(price));
            t.addProperty("for_user", forUser);
            t.addProperty("bargain", forUser.isEmpty() && q.param("bargain").equals("1") ? "1" : "0");
            t.add("images", imgs);
            t.addProperty("time", TIME.format(LocalDateTime.now()));
            t.addProperty("status", 1);
            return ok(null);
        });

        // buying
        r.add("XiaoPay/getOrder", q -> {
            JsonObject user = s.userByName(q.param("username"));
            JsonObject t = s.find("trades", "id", q.param("transaction_id"));
            String refused = user == null ? "请先登录" : refuseSale(s, t, text(user, "id"), null);
            return obj("code", 200, "msg", refused == null ? "确认购买该小号吗？" : refused,
                    "data", obj("status", refused == null ? 1 : 0));
        });
        r.add("XiaoPay/checkSmsPtb", q -> {
            JsonObject user = s.user(q.param("uid"));
            return user != null && s.useCode(text(user, "mobile"), SMS_PTB, q.param("yzm"))
                    ? obj("code", 200, "msg", "验证成功") : fail(0, "验证码错误");
        });
        r.add("XiaoPay/pay", q -> {
            JsonObject user = s.userByName(q.param("username"));
            JsonObject t = s.find("trades", "id", q.param("transaction_id"));
            JsonObject bargain = q.param("bargainid").isEmpty() ? null : s.find("bargains", "id", q.param("bargainid"));
            if (user == null) {
                return fail(0, "请先登录");
            }
            if (!WAYS.contains(q.param("type"))) {
                return fail(0, "不支持的支付方式");
            }
            if (bargain != null && (!text(bargain, "uid").equals(text(user, "id")) || !bargainStatus(s, bargain).equals("1"))) {
                return fail(0, "该还价不能支付");
            }
            String refused = refuseSale(s, t, text(user, "id"), bargain);
            if (refused != null) {
                return fail(0, refused);
            }
            double amount = decimal(text(bargain != null ? bargain : t, bargain != null ? "price" : "prices"));
            if (!coinsCover(user, q.param("type"), amount)) {
                return fail(0, "平台币余额不足");
            }
            JsonObject out = PayHandlers.newOrder(s, user, "xiaohao", q.param("type"), amount, text(t, "id"));
            s.find("orders", "orderid", text(out, "orderid")).addProperty("bargainid", text(bargain, "id"));
            payByCoins(s, user, out, amount);
            return ok(out);
        });

        // bargains
        r.add("BargainPay/pay", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject t = s.find("trades", "id", q.param("tradeId"));
            if (user == null) {
                return fail(0, "请先登录");
            }
            if (!WAYS.contains(q.param("payType"))) {
                return fail(0, "不支持的支付方式");
            }
            if (t == null || !text(t, "bargain").equals("1") || number(t, "status") != 1 || sold(s, t)) {
                return fail(0, "该小号不接受还价");
            }
            if (text(t, "uid").equals(text(user, "id"))) {
                return fail(0, "不能对自己的小号还价");
            }
            if (myBargain(s, t, text(user, "id")) != null) {
                return fail(0, "您已对该小号还价");
            }
            if (offers(s, t, text(user, "id")) >= MAX_OFFERS) {
                return fail(0, "您在该订单还价次数过多，请稍后重试！");
            }
            String wrong = wrongOffer(t, decimal(q.param("price")));
            if (wrong != null) {
                return fail(0, wrong);
            }
            if (!coinsCover(user, q.param("payType"), DEPOSIT)) {
                return fail(0, "平台币余额不足");
            }
            JsonObject b = s.add("bargains", obj("trade_id", text(t, "id"), "uid", text(user, "id"),
                    "price", plain(decimal(q.param("price"))), "status", "0", "offers", 1, "time", Store.now()));
            JsonObject out = PayHandlers.newOrder(s, user, "bargainPay", q.param("payType"), DEPOSIT, text(b, "id"));
            payByCoins(s, user, out, DEPOSIT);
            return ok(out);
        });
        r.add("Trade/bargainInfo", q -> {
            JsonObject t = s.find("trades", "id", q.param("tradeId"));
            if (t == null) {
                return fail(0, "该小号不存在");
            }
            String uid = q.param("uid");
            JsonObject game = s.find("games", "id", text(t, "gid"));
            JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
            JsonObject out = obj("id", text(t, "id"), "gid", text(t, "gid"), "gamename", text(game, "gamename"),
                    "game_image", text(game, "pic1"), "title", text(t, "title"), "server", text(t, "server"),
                    "prices", text(t, "prices"), "originator_id", text(t, "uid"), "total_money", text(xh, "pay"),
                    "images", images(t), "max", highestOffer(s, t), "min", plain(minOffer(t)), "deposit", plain(DEPOSIT),
                    "notice", notices());
            if (text(t, "uid").equals(uid)) {
                ownerInfo(s, t, out);
            } else {
                buyerInfo(s, t, uid, out);
            }
            return ok(out);
        });
        r.add("Trade/bargainDetails", q -> {
            JsonObject t = s.find("trades", "id", q.param("tradeId"));
            if (t == null || !text(t, "uid").equals(q.param("uid"))) {
                return fail(0, "只能查看自己小号的还价");
            }
            JsonArray list = new JsonArray();
            for (JsonObject b : bargains(s, t)) {
                JsonObject buyer = s.user(text(b, "uid"));
                list.add(obj("id", text(b, "id"), "avatar", text(buyer, "avatar"), "nicename", text(buyer, "nicename"),
                        "price", text(b, "price"), "status", bargainStatus(s, b)));
            }
            return ok(obj("list", list));
        });
        r.add("Trade/bargainAgree", q -> {
            JsonObject b = s.find("bargains", "id", q.param("id"));
            JsonObject t = b == null ? null : s.find("trades", "id", text(b, "trade_id"));
            if (t == null || !text(t, "uid").equals(q.param("uid"))) {
                return fail(0, "只能处理自己小号的还价");
            }
            if (!deposited(s, b) || !bargainStatus(s, b).equals("0")) {
                return fail(0, "该还价已不能同意");
            }
            if (agreedBargain(s, t) != null) {
                return fail(0, "已同意其他买家的还价，请等待买家支付");
            }
            b.addProperty("status", "1");
            b.addProperty("expire_time", Store.now() + PAY_WINDOW);
            return obj("code", 200, "msg", "已同意还价");
        });
        r.add("Trade/refundBargain", q -> {
            JsonObject b = s.find("bargains", "id", q.param("bargainId"));
            if (b == null || !text(b, "uid").equals(q.param("uid")) || !deposited(s, b) || !bargainStatus(s, b).equals("0")) {
                return fail(0, "该还价不能取消");
            }
            b.addProperty("status", "5");
            refund(s, b);
            return obj("code", 200, "msg", "已取消还价，保证金已退回");
        });
        r.add("Trade/editBargain", q -> {
            JsonObject b = s.find("bargains", "id", q.param("bargainId"));
            JsonObject t = b == null ? null : s.find("trades", "id", text(b, "trade_id"));
            if (t == null || !deposited(s, b) || !bargainStatus(s, b).equals("0")) {
                return fail(0, "该还价不能修改");
            }
            if (offers(s, t, text(b, "uid")) >= MAX_OFFERS) {
                return fail(0, "您在该订单还价次数过多，请稍后重试！");
            }
            String wrong = wrongOffer(t, decimal(q.param("price")));
            if (wrong != null) {
                return fail(0, wrong);
            }
            b.addProperty("price", plain(decimal(q.param("price"))));
            b.addProperty("offers", number(b, "offers") + 1);
            b.addProperty("time", Store.now());
            return obj("code", 200, "msg", "修改出价成功");
        });
        r.add("Trade/bargainList", q -> {
            String uid = q.param("uid");
            boolean asBuyer = !q.param("type").equals("1");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : s.objects("bargains")) {
                JsonObject t = s.find("trades", "id", text(b, "trade_id"));
                boolean mine = asBuyer ? text(b, "uid").equals(uid) : t != null && text(t, "uid").equals(uid);
                if (mine && deposited(s, b) && !text(b, asBuyer ? "hidden_buyer" : "hidden_seller").equals("1")) {
                    found.add(0, b);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(found, q.param("page"))) {
                JsonObject b = e.getAsJsonObject();
                JsonObject t = s.find("trades", "id", text(b, "trade_id"));
                JsonObject game = s.find("games", "id", text(t, "gid"));
                JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
                list.add(obj("id", text(t, "id"), "bargainid", text(b, "id"), "time", number(b, "time"),
                        "game_image", text(game, "pic1"), "gamename", text(game, "gamename"), "title", text(t, "title"),
                        "prices", text(b, "price"), "server", text(t, "server"), "total_money", text(xh, "pay"),
                        "images", images(t), "bargain_status", bargainStatus(s, b)));
            }
            return ok(obj("list", list));
        });
        r.add("Trade/hideBargain", q -> {
            JsonObject b = s.find("bargains", "id", q.param("bargainId"));
            JsonObject t = b == null ? null : s.find("trades", "id", text(b, "trade_id"));
            String uid = q.param("uid");
            if (t == null || !(text(b, "uid").equals(uid) || text(t, "uid").equals(uid))) {
                return fail(0, "删除失败，记录不存在");
            }
            b.addProperty(text(b, "uid").equals(uid) ? "hidden_buyer" : "hidden_seller", "1");
            return obj("code", 200, "msg", "删除成功");
        });

        // recycling
        r.add("recover/xiaohaoList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject xh : freeAccounts(s, q.param("uid"), q.param("gid"))) {
                list.add(obj("xiaohao_id", text(xh, "id"), "nickname", text(xh, "nickname"), "hint", text(xh, "pay"),
                        "djq", plain(recycleValue(xh)), "username_hide", hide(text(xh, "username"))));
            }
            return ok(obj("success", list));
        });
        r.add("recover/realSubmit", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject xh = s.find("xiaohaos", "id", q.param("xiaohao_id"));
            if (user == null) {
                return failWithData("请先登录");
            }
            if (xh == null || !free(s, xh, text(user, "id"))) {
                return failWithData("该小号不可回收");
            }
            if (q.param("realname").isEmpty() || q.param("idcard").isEmpty()) {
                return failWithData("请输入真实姓名和身份证号");
            }
            if (!text(user, "realname").isEmpty() && (!text(user, "realname").equals(q.param("realname"))
                    || !text(user, "id_card").equalsIgnoreCase(q.param("idcard")))) {
                return failWithData("实名信息与账号绑定的不一致");
            }
            double value = recycleValue(xh);
            user.addProperty("djq", plain(decimal(text(user, "djq")) + value));
            JsonObject game = s.find("games", "id", text(xh, "gid"));
            long now = Store.now();
            JsonObject rec = s.add("recycles", obj("uid", text(user, "id"), "gid", text(xh, "gid"), "xiaohao_id", text(xh, "id"),
                    "djq", plain(value), "create_time", now, "redeemed", 0));
            return ok(obj("success", obj("id", text(rec, "id"), "uid", text(user, "id"), "gid", text(xh, "gid"),
                    "money", plain(value), "phone", text(user, "mobile"), "gamename", text(game, "gamename"),
                    "djq_name", text(game, "gamename") + "代金券", "create_time", String.valueOf(now),
                    "due_time", String.valueOf(now + 30 * 86400L), "type", "30", "is_receive", "1")));
        });
        r.add("Recover/recoverLog", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject rec : s.all("recycles", "uid", q.param("uid"))) {
                if (number(rec, "redeemed") == 0) {
                    found.add(0, rec);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(found, q.param("pagecode"))) {
                JsonObject rec = e.getAsJsonObject();
                JsonObject game = s.find("games", "id", text(rec, "gid"));
                JsonObject xh = s.find("xiaohaos", "id", text(rec, "xiaohao_id"));
                list.add(obj("id", text(rec, "id"), "gid", text(rec, "gid"), "gamename", text(game, "gamename"),
                        "username", text(xh, "nickname"), "hint", text(xh, "pay"), "djq", text(rec, "djq"),
                        "create_time", number(rec, "create_time"), "pic1", text(game, "pic1")));
            }
            return ok(obj("list", list));
        });
        r.add("Recover/redeem", q -> {
            JsonObject user = s.user(q.param("uid"));
            JsonObject rec = s.find("recycles", "id", q.param("recover_id"));
            if (user == null || rec == null || !text(rec, "uid").equals(text(user, "id")) || number(rec, "redeemed") != 0) {
                return fail(0, "回收记录不存在");
            }
            double left = decimal(text(user, "djq")) - decimal(text(rec, "djq"));
            if (left < 0) {
                return fail(0, "代金券余额不足，无法赎回");
            }
            user.addProperty("djq", plain(left));
            rec.addProperty("redeemed", 1);
            return obj("code", 200, "msg", "赎回成功");
        });
    }

    /** Whether the listing is sold: its purchase order is paid (or the data says so). */
    static boolean sold(Store s, JsonObject trade) {
        return number(trade, "sell") == 1 || !buyer(s, trade).isEmpty();
    }

    /** The uid whose purchase of the listing is paid, "" when none is. */
    private static String buyer(Store s, JsonObject trade) {
        for (JsonObject o : s.all("orders", "product", text(trade, "id"))) {
            if (text(o, "type").equals("xiaohao") && number(o, "status") == 1) {
                return text(o, "uid");
            }
        }
        return "";
    }

    /** The status a viewer sees: a sold listing is "3" to its buyer and seller, "2" to others. */
    private static String status(Store s, JsonObject t, String viewer) {
        if (sold(s, t)) {
            return viewer.equals(text(t, "uid")) || viewer.equals(buyer(s, t)) ? "3" : "2";
        }
        return String.valueOf(number(t, "status"));
    }

    /** Why the user may not buy the listing (now, or through this bargain), null when they may. */
    private static String refuseSale(Store s, JsonObject t, String uid, JsonObject bargain) {
        if (t == null) {
            return "该小号不存在";
        }
        if (sold(s, t)) {
            return "该小号已出售";
        }
        if (number(t, "status") != 1) {
            return "该小号已下架";
        }
        if (text(t, "uid").equals(uid)) {
            return "不能购买自己出售的小号";
        }
        if (!text(t, "for_user").isEmpty() && !text(t, "for_user").equals(uid)) {
            return "该小号已指定购买人";
        }
        JsonObject agreed = agreedBargain(s, t);
        if (agreed != null && agreed != bargain) {
            return "该小号已被预订";
        }
        return null;
    }

    private static JsonArray items(Store s, JsonArray trades, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : trades) {
            JsonObject t = e.getAsJsonObject();
            JsonObject game = s.find("games", "id", text(t, "gid"));
            JsonObject xh = s.find("xiaohaos", "id", text(t, "xiaohao_id"));
            JsonObject item = obj("id", text(t, "id"), "title", text(t, "title"), "gamename", text(game, "gamename"),
                    "game_image", text(game, "pic1"), "server", text(t, "server"), "prices", decimal(text(t, "prices")),
                    "total_money", decimal(text(xh, "pay")), "status", Integer.parseInt(status(s, t, viewer)),
                    "time", listedAt(t), "auditing_remark", text(t, "auditing_remark"), "images", images(t));
            item.add("for_user", forUser(s, t));
            out.add(item);
        }
        return out;
    }

    private static JsonObject forUser(Store s, JsonObject t) {
        JsonObject u = text(t, "for_user").isEmpty() ? null : s.user(text(t, "for_user"));
        return u == null ? null : obj("id", text(u, "id"), "user_nicename", text(u, "nicename"), "avatar", text(u, "avatar"));
    }

    private static JsonArray images(JsonObject t) {
        JsonElement e = t.get("images");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** When the listing went up, in epoch seconds (the data keeps "yyyy-MM-dd HH:mm"). */
    private static long listedAt(JsonObject t) {
        String time = text(t, "time");
        if (time.isEmpty()) {
            return 0;
        }
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long days(JsonObject xh) {
        long created = number(xh, "create_time");
        return created <= 0 ? 0 : (Store.now() - created) / 86400;
    }

    /** Lowest price a sub-account may be listed at: a tenth of its recharge, at least 6 yuan. */
    private static long minPrice(Store s, String gid, String username) {
        JsonObject xh = account(s, gid, username);
        return Math.max(6, (long) Math.ceil(decimal(text(xh, "pay")) / 10));
    }

    private static JsonObject account(Store s, String gid, String username) {
        for (JsonObject xh : s.all("xiaohaos", "username", username)) {
            if (gid.isEmpty() || text(xh, "gid").equals(gid)) {
                return xh;
            }
        }
        return null;
    }

    /** The listing of a sub-account that is up (in review, on sale, taken down) and not sold, or null. */
    private static JsonObject listing(Store s, JsonObject xh) {
        for (JsonObject t : s.all("trades", "xiaohao_id", text(xh, "id"))) {
            if (!sold(s, t)) {
                return t;
            }
        }
        return null;
    }

    /** The sub-account's owner: the buyer of its last sold listing, else whom it was made for. */
    private static String owner(Store s, JsonObject xh) {
        String owner = text(xh, "uid");
        for (JsonObject t : s.all("trades", "xiaohao_id", text(xh, "id"))) {
            String b = buyer(s, t);
            if (!b.isEmpty()) {
                owner = b;
            }
        }
        return owner;
    }

    /** Whether uid owns the sub-account and it is neither listed nor recycled. */
    private static boolean free(Store s, JsonObject xh, String uid) {
        if (!owner(s, xh).equals(uid) || listing(s, xh) != null) {
            return false;
        }
        for (JsonObject rec : s.all("recycles", "xiaohao_id", text(xh, "id"))) {
            if (number(rec, "redeemed") == 0) {
                return false;
            }
        }
        return true;
    }

    /** The sub-accounts of the game that uid may sell or recycle (the older sell form offers these too). */
    static List<JsonObject> freeAccounts(Store s, String uid, String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject xh : s.all("xiaohaos", "gid", gid)) {
            if (free(s, xh, uid)) {
                out.add(xh);
            }
        }
        return out;
    }

    /** Vouchers paid for recycling a sub-account: one yuan per ten of its recharge. */
    private static double recycleValue(JsonObject xh) {
        return Math.floor(decimal(text(xh, "pay")) / 10);
    }

    private static String hide(String username) {
        return username.length() <= 4 ? username : username.substring(0, 2) + "****" + username.substring(username.length() - 2);
    }

    // bargains

    private static boolean deposited(Store s, JsonObject b) {
        for (JsonObject o : s.all("orders", "product", text(b, "id"))) {
            if (text(o, "type").equals("bargainPay") && number(o, "status") == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A bargain's status as the app reads it: 0 waiting for the seller, 1 agreed and waiting for
     * the buyer's payment, 2 bought, 3 sold to another, 4 taken down, 5 closed, 6 timed out.
     */
    private static String bargainStatus(Store s, JsonObject b) {
        String status = text(b, "status");
        JsonObject t = s.find("trades", "id", text(b, "trade_id"));
        if (status.equals("5")) {
            return status;
        }
        if (sold(s, t)) {
            for (JsonObject o : s.all("orders", "bargainid", text(b, "id"))) {
                if (number(o, "status") == 1) {
                    return "2";
                }
            }
            return "3";
        }
        if (number(t, "status") != 1) {
            return "4";
        }
        if (status.equals("1") && number(b, "expire_time") < Store.now()) {
            return "6";
        }
        return status;
    }

    private static List<JsonObject> bargains(Store s, JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.all("bargains", "trade_id", text(t, "id"))) {
            if (deposited(s, b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** The bargain the seller agreed to and whose buyer may still pay, or null. */
    private static JsonObject agreedBargain(Store s, JsonObject t) {
        for (JsonObject b : bargains(s, t)) {
            if (bargainStatus(s, b).equals("1")) {
                return b;
            }
        }
        return null;
    }

    /** The user's latest made bargain on the listing, or null. */
    private static JsonObject myBargain(Store s, JsonObject t, String uid) {
        JsonObject mine = null;
        for (JsonObject b : bargains(s, t)) {
            if (text(b, "uid").equals(uid) && !text(b, "status").equals("5")) {
                mine = b;
            }
        }
        return mine;
    }

    private static long offers(Store s, JsonObject t, String uid) {
        long n = 0;
        for (JsonObject b : bargains(s, t)) {
            if (text(b, "uid").equals(uid)) {
                n += number(b, "offers");
            }
        }
        return n;
    }

    private static double minOffer(JsonObject t) {
        return Math.ceil(decimal(text(t, "prices")) / 2);
    }

    private static String wrongOffer(JsonObject t, double price) {
        if (price < minOffer(t)) {
            return "不能低于最低出价!";
        }
        if (price >= decimal(text(t, "prices"))) {
            return "还价金额必须低于出售价格！";
        }
        return null;
    }

    private static String highestOffer(Store s, JsonObject t) {
        double max = 0;
        for (JsonObject b : bargains(s, t)) {
            if (bargainStatus(s, b).equals("0") || bargainStatus(s, b).equals("1")) {
                max = Math.max(max, decimal(text(b, "price")));
            }
        }
        return max == 0 ? "" : plain(max);
    }

    /** The deposit's state: 0 none, 1 held, 2 returned, 3 paid to the seller. */
    private static String depositState(String status) {
        switch (status) {
            case "0":
            case "1":
                return "1";
            case "6":
                return "3";
            default:
                return "2";
        }
    }

    private static void ownerInfo(Store s, JsonObject t, JsonObject out) {
        JsonObject agreed = agreedBargain(s, t);
        JsonObject last = null;
        for (JsonObject b : bargains(s, t)) {
            last = b;
        }
        String status;
        JsonObject shown = agreed;
        if (agreed != null) {
            status = "1";
        } else if (sold(s, t)) {
            status = "3";
            for (JsonObject b : bargains(s, t)) {
                if (bargainStatus(s, b).equals("2")) {
                    status = "2";
                    shown = b;
                }
            }
        } else if (number(t, "status") != 1) {
            status = "4";
        } else if (last != null && bargainStatus(s, last).equals("6")) {
            status = "6";
            shown = last;
        } else {
            status = "0";
        }
        out.addProperty("status", status);
        out.addProperty("bargain_status", status);
        out.addProperty("bargainid", text(shown, "id"));
        out.addProperty("bargain_price", text(shown, "price"));
        out.addProperty("is_bargain", shown == null ? "0" : depositState(status));
        out.addProperty("expire_time", number(shown, "expire_time"));
    }

    private static void buyerInfo(Store s, JsonObject t, String uid, JsonObject out) {
        JsonObject b = myBargain(s, t, uid);
        if (b == null || bargainStatus(s, b).equals("5")) {
            boolean open = text(t, "bargain").equals("1") && number(t, "status") == 1 && !sold(s, t);
            out.addProperty("status", "-1");
            out.addProperty("bargain_status", !open ? "5" : offers(s, t, uid) >= MAX_OFFERS ? "4" : "1");
            out.addProperty("is_bargain", "0");
            out.addProperty("bargainid", "");
            return;
        }
        String status = bargainStatus(s, b);
        out.addProperty("status", status);
        out.addProperty("bargain_status", offers(s, t, uid) >= MAX_OFFERS ? "4" : status);
        out.addProperty("bargainid", text(b, "id"));
        out.addProperty("bargain_price", text(b, "price"));
        out.addProperty("is_bargain", depositState(status));
        out.addProperty("expire_time", number(b, "expire_time"));
        if (status.equals("1")) {
            out.addProperty("prices", text(b, "price"));
        }
    }

    /** Whether the user's platform coins (the server's own balance) cover a ptb payment of yuan. */
    private static boolean coinsCover(JsonObject user, String way, double yuan) {
        return !way.equals("ptb") || decimal(text(user, "money")) >= yuan * PayHandlers.COINS_PER_YUAN;
    }

    /** A ptb order is paid from the coins at once; orders of outside payment services stay unpaid. */
    private static void payByCoins(Store s, JsonObject user, JsonObject reply, double yuan) {
        JsonObject order = s.find("orders", "orderid", text(reply, "orderid"));
        if (text(order, "paytype").equals("ptb")) {
            user.addProperty("money", plain(decimal(text(user, "money")) - yuan * PayHandlers.COINS_PER_YUAN));
            order.addProperty("status", 1);
        }
    }

    /** Returns a made bargain's deposit to the buyer as platform coins. */
    private static void refund(Store s, JsonObject b) {
        JsonObject user = s.user(text(b, "uid"));
        user.addProperty("money", plain(decimal(text(user, "money")) + DEPOSIT * PayHandlers.COINS_PER_YUAN));
    }

    private static JsonArray notices() {
        JsonArray notes = new JsonArray();
        notes.add("还价需先支付" + plain(DEPOSIT) + "元保证金，每个小号最多还价" + MAX_OFFERS + "次");
        notes.add("卖家同意后请在" + PAY_WINDOW / 60 + "分钟内付款，超时保证金将赔付卖家");
        notes.add("取消还价或交易关闭，保证金以平台币退回");
        return notes;
    }

    // shared helpers

    /** A refusal that still carries "data", which the recycle screen reads before the code. */
    private static JsonObject failWithData(String msg) {
        JsonObject out = fail(0, msg);
        out.addProperty("data", "");
        return out;
    }

    private static JsonArray page(List<JsonObject> items, String page) {
        int p = Math.max(1, (int) decimal(page));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(items.size(), p * PAGE_SIZE); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonArray array(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static String textOr(JsonObject o, String key, String missing) {
        String v = Store.text(o, key);
        return v.isEmpty() ? missing : v;
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }
}
