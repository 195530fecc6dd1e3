// Stand-in for the app's server, for cloud phone and cloud game: the user's cloud phones
// (list "cloud_vms"), the games they can run ("cloud_games"), packages on sale ("cloud_products"),
// purchase records ("cloud_orders"), the intro and tutorial texts, and the cloud platform's connect
// call that the streaming SDK makes with the server token issued here (host: the base URL without
// its last slash). Seed phones give "days_left" instead of an expiry time.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.decimal;
import static gamebox.server.Store.number;
import static gamebox.server.Store.object;
import static gamebox.server.Store.text;

final class CloudHandlers implements Routes.Area {
    private static final long DAY = 86400;

    @Override
    public void register(Routes r, Store s) {
        JsonObject cfg = object(s.config(), "cloud");
        for (JsonObject vm : s.objects("cloud_vms")) {
            if (vm.has("days_left")) {
                vm.addProperty("expiry_time", Store.now() + number(vm, "days_left") * DAY);
            }
        }
        r.add("CloudHang/getVm", q -> {
            List<JsonObject> mine = valid(s, q.param("uid"));
            JsonObject vm = null;
            for (JsonObject v : mine) {
                if (number(v, "is_hang") == 1 && text(v, "gid").equals(q.param("gid"))) {
                    vm = v;
                }
            }
            for (JsonObject v : mine) {
                if (vm == null && number(v, "is_hang") == 0) {
                    vm = v;
                }
            }
            if (vm == null) {
                return ok(obj("status", mine.isEmpty() ? 0 : 2));
            }
            JsonObject game = s.find("cloud_games", "gid", q.param("gid"));
            return ok(obj("status", 1, "cloud_hang", text(game, "cloud_hang"), "cloudid", text(vm, "id"),
                    "expiry_time", number(vm, "expiry_time"), "name", text(vm, "name")));
        });
        r.add("CloudHang/getVmList", q -> {
            JsonArray list = new JsonArray();
            s.all("cloud_vms", "uid", q.param("uid")).forEach(vm -> list.add(item(s, vm)));
            return ok(obj("list", list));
        });
        r.add("CloudHang/getVmDetail", q -> {
            JsonObject vm = s.find("cloud_vms", "id", q.param("cloud_userid"));
            return vm == null || !text(vm, "uid").equals(q.param("uid")) ? fail(0, "云机不存在") : ok(item(s, vm));
        });
        r.add("CloudHang/hangDown", q -> withVm(s, q.param("vmId"), vm -> {
            vm.addProperty("is_hang", 0);
            vm.addProperty("gid", "");
            vm.addProperty("screenshot", "");
            return ok(null);
        }));
        r.add("CloudHang/editName", q -> withVm(s, q.param("vmId"), vm -> {
            String name = q.param("name").trim();
            if (name.isEmpty() || name.length() > 10) {
                return fail(0, "设备名称需为1到10个字");
            }
            vm.addProperty("name", name);
            return ok(null);
        }));
        r.add("CloudHang/myGame", q -> {
            String word = q.param("gamename");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject cg : s.objects("cloud_games")) {
                JsonObject game = s.find("games", "id", text(cg, "gid"));
                if (game != null && text(game, "gamename").contains(word)) {
                    found.add(obj("id", text(game, "id"), "gamename", text(game, "gamename"), "fuli", game.get("fuli"),
                            "pic1", text(game, "pic1"), "cloud_hang", text(cg, "cloud_hang")));
                }
            }
            return ok(obj("list", page(found, q)));
        });
        r.add("CloudHang/getMyVm", q -> {
            if (q.params.containsKey("cloudid")) {
                JsonObject vm = s.find("cloud_vms", "id", q.param("cloudid"));
                if (vm == null) {
                    return fail(0, "云机不存在");
                }
                boolean expired = number(vm, "expiry_time") <= Store.now();
                return obj("code", 200, "msg", expired ? "您的云机已过期，请续费后使用" : "", "data", obj("status", expired ? 2 : 1));
            }
            return ok(obj("status", valid(s, q.param("uid")).isEmpty() ? 0 : 1));
        });
        r.add("CloudHang/getApkName", q -> ok(obj("apkname", text(s.find("games", "id", q.param("gid")), "apkname"))));
        r.add("CloudHang/getServerTokenApp", q -> withVm(s, q.param("cloudid"), vm -> {
            if (number(vm, "expiry_time") <= Store.now()) {
                return fail(0, "云机已到期，请续费后使用");
            }
            if (q.param("clientToken").isEmpty()) {
                return fail(0, "缺少客户端标识");
            }
            String token = md5Hex(text(vm, "id") + q.param("clientToken") + System.nanoTime()) + text(cfg, "merchant");
            vm.addProperty("server_token", token);
            return ok(obj("serverToken", token));
        }));
        r.add("CloudHang/hangUpApp", q -> withVm(s, q.param("cloudid"), vm -> {
            if (s.find("cloud_games", "gid", q.param("gameId")) == null) {
                return fail(0, "该游戏不支持云挂机");
            }
            vm.addProperty("gid", q.param("gameId"));
            vm.addProperty("is_hang", 1);
            return ok(null);
        }));
        r.add("CloudHang/recordTimeApp", q -> withVm(s, q.param("cloudid"), vm -> {
            vm.addProperty("use_time", Store.now());
            return ok(obj("isExpiry", number(vm, "expiry_time") <= Store.now() ? 1 : 0));
        }));
        r.add("CloudHang/screenshotApp", q -> withVm(s, q.param("cloudid"), vm -> {
            String task = "shot" + System.nanoTime();
            vm.addProperty("shot_task", task);
            return ok(obj("taskId", task));
        }));
        r.add("CloudHang/screenshotInfoApp", q -> withVm(s, q.param("cloudid"), vm -> {
            String task = q.param("taskIds");
            if (task.isEmpty() || !task.equals(text(vm, "shot_task"))) {
                return fail(0, "截图任务不存在");
            }
            vm.addProperty("screenshot", text(cfg, "screenshot_base") + "cloud_" + text(vm, "id") + "_" + task + ".png");
            return ok(null);
        }));
        r.add("CloudHang/product", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.objects("cloud_products")) {
                JsonObject item = p.deepCopy();
                item.addProperty("perPrice", decimal(text(p, "discount_price")) / Math.max(1, number(p, "days")));
                list.add(item);
            }
            return ok(obj("list", list));
        });
        r.add("CloudHang/productText", q -> ok(obj("list", s.list("cloud_texts"))));
        r.add("CloudHang/course", q -> ok(obj("list", s.list("cloud_course"))));
        r.add("CloudPay/pay", q -> buy(s, q));
        r.add("CloudHang/getOrder", q -> {
            List<JsonObject> mine = new ArrayList<>(s.all("cloud_orders", "uid", q.param("uid")));
            mine.sort((a, b) -> Long.compare(number(b, "pay_time"), number(a, "pay_time")));
            return ok(obj("list", page(mine, q)));
        });
        r.add("CloudGame/getParam", q -> {
            JsonObject cg = s.find("cloud_games", "gid", q.param("gid"));
            if (cg == null) {
                return fail(0, "该游戏暂不支持云游戏");
            }
            String round = "round" + System.nanoTime();
            return ok(obj("ak", text(cfg, "ak"), "sk", text(cfg, "sk"), "token", md5Hex(text(cfg, "sk") + round),
                    "roundId", round, "cloudGameid", text(cg, "cloudGameid")));
        });
        r.add("sdk/instance/connect", q -> connect(s, q));
        r.add("sdk/instance/cloud-phone-connect", q -> connect(s, q));
    }

    /** The user's phones that have not expired. */
    private static List<JsonObject> valid(Store s, String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vm : s.all("cloud_vms", "uid", uid)) {
            if (number(vm, "expiry_time") > Store.now()) {
                found.add(vm);
            }
        }
        return found;
    }

    private interface VmAction {
        Object run(JsonObject vm) throws Exception;
    }

    private static Object withVm(Store s, String id, VmAction action) throws Exception {
        JsonObject vm = id.isEmpty() ? null : s.find("cloud_vms", "id", id);
        return vm == null ? fail(0, "云机不存在") : action.run(vm);
    }

    /** A phone as its card reads it: with the name of the game it runs and that game's cloud app id. */
    private static JsonObject item(Store s, JsonObject vm) {
        JsonObject game = s.find("games", "id", text(vm, "gid"));
        return obj("id", text(vm, "id"), "name", text(vm, "name"), "gid", text(vm, "gid"), "is_hang", number(vm, "is_hang"),
                "screenshot", text(vm, "screenshot"), "expiry_time", number(vm, "expiry_time"), "gamename", text(game, "gamename"),
                "instanceCode", text(vm, "instanceCode"), "cloud_hang", text(s.find("cloud_games", "gid", text(vm, "gid")), "cloud_hang"));
    }

    /**
     * An order for num units of a package: new phones, or more time on phone vmId. Platform coins
     * (10 a yuan) pay at once when the balance covers them; any other way is left an unpaid order.
     */
    private static Object buy(Store s, Request q) throws Exception {
        JsonObject user = s.userByName(q.param("username"));
        JsonObject product = s.find("cloud_products", "key", q.param("product"));
        long num = whole(q.param("num"));
        if (user == null) {
            return fail(0, "用户不存在");
        }
        if (product == null || num < 1) {
            return fail(0, "请选择套餐和数量");
        }
        JsonObject renewed = null;
        if (!q.param("vmId").isEmpty()) {
            renewed = s.find("cloud_vms", "id", q.param("vmId"));
            if (renewed == null || !text(renewed, "uid").equals(text(user, "id"))) {
                return fail(0, "云机不存在");
            }
        }
        double yuan = decimal(text(product, "discount_price")) * num;
        String way = q.param("type");
        if (way.equals("zfb") || way.equals("yl") || way.equals("wx")) {
            JsonObject out = PayHandlers.newOrder(s, user, "cloud", way, yuan, text(product, "key"));
            // What the order delivers once paid (PayHandlers.markPaid).
            JsonObject order = s.find("orders", "orderid", text(out, "orderid"));
            order.addProperty("num", num);
            order.addProperty("vmId", q.param("vmId"));
            if (!way.equals("wx")) {
                return ok(out);
            }
            // The cloud order reply carries WeChat's app pay request, not a page.
            out.add("wxpay", obj("appid", "wxgamebox", "partnerid", "gamebox", "prepayid", text(out, "orderid"),
                    "noncestr", md5Hex(text(out, "orderid")), "timestamp", Store.now(), "packages", "Sign=WXPay", "sign", md5Hex("sign" + text(out, "orderid")), "str", "wxgamebox"));
            // The wxpay request above is built from the order id alone, with a fixed appid and
            // partnerid, and its prepayid is that order id. Real WeChat Pay app payment is
            // different: it gets prepayid from WeChat's own order call, and the sign must be
            // computed over the request's fields with the merchant's API key.
            return ok(out);
        }
        if (!way.equals("ptb")) {
            return fail(0, "不支持的支付方式");
        }
        double coins = yuan * PayHandlers.COINS_PER_YUAN;
        double money = decimal(text(user, "money"));
        if (money + 1e-9 < coins) {
            return fail(0, "平台币余额不足");
        }
        user.addProperty("money", String.format(Locale.ROOT, "%.2f", money - coins).replaceAll("\\.?0+$", ""));
        return ok(deliver(s, user, product, num, renewed, yuan, "平台币"));
    }

    /** A paid cloud order: more time on a renewed phone or num new phones, and its record; answers orderid and expiry. */
    static JsonObject deliver(Store s, JsonObject user, JsonObject product, long num, JsonObject renewed, double yuan, String paytype) {
        long days = number(product, "days") * num;
        long expiry;
        if (renewed != null) {
            expiry = Math.max(Store.now(), number(renewed, "expiry_time")) + days * DAY;
            renewed.addProperty("expiry_time", expiry);
        } else {
            expiry = Store.now() + number(product, "days") * DAY;
            for (int i = 0; i < num; i++) {
                JsonObject vm = s.add("cloud_vms", obj("uid", text(user, "id"), "gid", "", "is_hang", 0, "screenshot", "",
                        "expiry_time", expiry));
                vm.addProperty("name", "云手机" + text(vm, "id"));
                vm.addProperty("instanceCode", "PAD-" + text(vm, "id"));
            }
        }
        String orderid = "CL" + System.currentTimeMillis() + s.list("cloud_orders").size();
        s.add("cloud_orders", obj("orderid", orderid, "uid", text(user, "id"), "is_new", renewed == null ? "1" : "0",
                "productname", "云手机" + text(product, "duration"), "pay_money", String.format(Locale.ROOT, "%.2f", yuan),
                "pay_time", Store.now(), "expiry_time", expiry, "num", num, "paytype", paytype));
        return obj("orderid", orderid, "expiry_time", expiry);
    }

    /**
     * The cloud platform's connect: the query's serverToken must be one issued here, and the body's
     * "p" (AES/ECB of MD5(token), Base64) must name that phone as uuid. Answers its stream settings.
     */
    private static Object connect(Store s, Request q) throws Exception {
        String token = q.param("serverToken");
        JsonObject vm = token.isEmpty() ? null : s.find("cloud_vms", "server_token", token);
        if (vm == null) {
            return obj("code", 1001, "msg", "serverToken invalid");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8)), "AES"));
        JsonObject p = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(q.param("p"))), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!text(p, "uuid").equals(text(vm, "id"))) {
            return obj("code", 1002, "msg", "uuid mismatch");
        }
        if (number(vm, "expiry_time") <= Store.now()) {
            return obj("code", 1003, "msg", "instance expired");
        }
        return obj("code", 0, "msg", "ok", "data", obj("padCode", text(vm, "instanceCode"), "sessionId", "s" + System.nanoTime(),
                "width", 720, "height", 1280, "bitrate", 4096, "maxFPS", 30));
    }

    private static JsonArray page(List<JsonObject> items, Request q) {
        long size = Math.max(1, whole(q.param("size")));
        long from = (Math.max(1, whole(q.param("page"))) - 1) * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get((int) i));
        }
        return list;
    }

    private static long whole(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5Hex(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
