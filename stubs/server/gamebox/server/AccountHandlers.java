// Stand-in for the app's server, for account, security, settings and help: login, register,
// SMS codes, passwords, real name, phone binding, nickname and avatar, log-off, system messages,
// feedback and complaints, shipping addresses, the personal home page, uploads and the area's pages.
// SMS codes are kept in the list "sms_codes" (mobile, type, code), so a run can read back the code
// it was sent; a code is used up by the call it checks.
package gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static gamebox.server.Replies.abc;
import static gamebox.server.Replies.fail;
import static gamebox.server.Replies.obj;
import static gamebox.server.Replies.ok;
import static gamebox.server.Store.number;
import static gamebox.server.Store.object;
import static gamebox.server.Store.text;

/**
 * register ties each route name to a lambda on r. Every handler reads its parameters from Request
 * q and reads or changes the Store's JSON lists in place: users, sms_codes, reg_tokens, messages,
 * feedbacks, complaints, addresses, circle_posts, my_games. Replies come in the shape each route's
 * caller reads: ok and fail, the local done with code 200, abc for most user/ routes, and bare obj
 * maps keyed a, b and c for the older registration routes. Phone login takes two steps: phoneLogin
 * either logs an existing user in or issues a reg_tokens entry that Login/oneRegister later
 * spends. The private helpers hold the shared checks for accounts, real names, address ownership
 * and paging.
 */
final class AccountHandlers implements Routes.Area {
    private static final Random RANDOM = new Random();
    /**
     * Weight of each of the first 17 digits in validIdCard: digit i is multiplied by ID_WEIGHTS[i]
     * and the products are summed.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Expected 18th character for each remainder of that sum modulo 11, indexed by the remainder:
     * 0 expects '1', 2 expects 'X', 7 expects '5'.
     */
    private static final String ID_CHECK = "10X98765432";
    // SMS code types, as the app sends them for each purpose.
    private static final String SMS_BIND = "1";
    /**
     * Sent by user/yzm and checked by user/register, the older registration pair.
     */
    private static final String SMS_OLD_REGISTER = "4";
    /**
     * Login/sms sends this type only to registered phones, and Login/changePassword spends it.
     */
    private static final String SMS_FORGET = "5";
    /**
     * Spent by Login/smsLogin. Login/sms sends it without checking who owns the phone.
     */
    private static final String SMS_LOGIN = "10";
    // One-key login tokens, as the JVerification stand-in makes them: this prefix and the number.
    private static final String ONE_KEY_TOKEN = "jverify:";

    @Override
    public void register(Routes r, Store s) {
        // Each entry of account_pages maps a route name to body HTML. The full page is built once
        // here, when routes are registered, and every request to that route returns the same
        // string.
        JsonObject cfg = s.config();
        for (Map.Entry<String, JsonElement> page : object(cfg, "account_pages").entrySet()) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + page.getValue().getAsString() + "</body></html>";
            r.add(page.getKey(), q -> html);
        }

        // SMS codes
        r.add("Login/sms", q -> {
            // Only type 1 (binding) and type 5 (forgotten password) look at who owns the phone.
            // Any other type, such as login or registration, is sent without that check.
            String mobile = q.param("mobile");
            String type = q.param("type");
            if (!isMobile(mobile)) {
                return fail(0, "请输入正确的手机号");
            }
            JsonObject owner = s.find("users", "mobile", mobile);
            if (type.equals(SMS_BIND) && owner != null) {
                return fail(0, "该手机号已被绑定");
            }
            if (type.equals(SMS_FORGET) && owner == null) {
                return fail(0, "该手机号未注册");
            }
            // Replaces any earlier code for the same phone and type, so only the newest one can be
            // spent.
            sendCode(s, mobile, type);
            return done("验证码已发送");
        });
        // useCode spends the code, so a code that passes here can no longer be used by a later
        // call that checks it again.
        r.add("Login/smsCheck", q -> s.useCode(q.param("mobile"), q.param("type"), q.param("yzm"))
                ? done("验证成功") : fail(0, "验证码错误"));
        // Older registration flow: the phone comes in val and replies use abc. The code is always
        // of type 4, whether or not the phone is taken; user/register does that check.
        r.add("user/yzm", q -> {
            if (!isMobile(q.param("val"))) {
                return abc("-1", "请输入正确的手机号", null);
            }
            sendCode(s, q.param("val"), SMS_OLD_REGISTER);
            return abc("1", "验证码已发送", null);
        });

        // login and register
        r.add("Login/accountLogin", q -> {
            // account accepts either a username or a bound phone, so a user may log in with either
            // one.
            JsonObject user = account(s, q.param("username"));
            if (user == null) {
                return fail(0, "账号不存在");
            }
            // A missing account and a wrong password get different messages here, unlike
            // user/login, which gives one message for both.
            if (!text(user, "password").equals(q.param("password"))) {
                return fail(0, "账号或密码错误");
            }
            // Recording the device's imei lets user/allUsers and the per-device limit in tooMany
            // count this account for the device.
            user.addProperty("imei", q.param("imei"));
            return ok(obj("register", 0, "login", loginBean(user)));
        });
        // On a valid type 10 code, phoneLogin either logs in or starts registration for the phone.
        r.add("Login/smsLogin", q -> s.useCode(q.param("mobile"), SMS_LOGIN, q.param("yzm"))
                ? phoneLogin(s, q.param("mobile"), q) : fail(0, "验证码错误"));
        // A one-key token is the prefix followed by the phone number. For example,
        // "jverify:13800000000" logs in, or starts registration, for 13800000000; any other token
        // fails.
        r.add("Login/Index", q -> q.param("token").startsWith(ONE_KEY_TOKEN)
                ? phoneLogin(s, q.param("token").substring(ONE_KEY_TOKEN.length()), q) : fail(0, "一键登录失败，请使用其他方式登录"));
        r.add("Login/oneRegister", q -> {
            // Tokens come from phoneLogin, and the phone to register is taken from the token, not
            // from the request.
            JsonObject token = s.find("reg_tokens", "token", q.param("regtoken"));
            if (token == null) {
                return fail(0, "注册已失效，请重新获取验证码");
            }
            String password = q.param("password");
            // Length counts UTF-16 units, so plain text must be 6 to 18 characters.
            if (password.length() < 6 || password.length() > 18) {
                return fail(0, "密码长度必须为6-18位");
            }
            String mobile = text(token, "mobile");
            if (s.find("users", "mobile", mobile) != null) {
                return fail(0, "该手机号已注册");
            }
            // The token is removed only after the password and phone checks pass. A refused
            // attempt can therefore retry with the same token, but once the token is removed it
            // cannot register a second account.
            s.list("reg_tokens").remove(token);
            // The phone becomes both the username and the bound mobile.
            JsonObject user = newUser(s, mobile, password, mobile, q);
            return ok(obj("register", 0, "login", loginBean(user)));
        });
        r.add("Login/accountRegister", q -> {
            // refuseAccount's checks run before the device limit, so a bad name or password is
            // reported even when the device is full.
            String refused = refuseAccount(s, q.param("username"), q.param("password"));
            if (refused != null) {
                return fail(0, refused);
            }
            if (tooMany(s, q.param("imei"))) {
                // Too many accounts still gets an ok reply, carrying too_many instead of login
                // data, so the app can tell it apart from a refusal.
                return ok(obj("too_many", "1"));
            }
            // Accounts made here have no phone bound (empty mobile).
            return ok(obj("register", 0, "login", loginBean(newUser(s, q.param("username"), q.param("password"), "", q))));
        });
        // Lists the names of the accounts whose latest login or registration came from this imei.
        // An empty imei gives an empty list.
        r.add("user/allUsers", q -> ok(obj("list", usernames(s, q.param("imei")))));
        r.add("user/login", q -> {
            JsonObject user = account(s, q.param("username"));
            // In this older route an unknown user and a wrong password share one message. The
            // reply data is a reduced user object rather than loginBean.
            if (user == null || !text(user, "password").equals(q.param("password"))) {
                return abc("-1", "账号或密码错误", null);
            }
            user.addProperty("imei", q.param("imei"));
            return abc("1", "登录成功", obj("id", text(user, "id"), "username", text(user, "username"),
                    "nicename", text(user, "nicename"), "avatar", text(user, "avatar"), "mobile", text(user, "mobile")));
        });
        r.add("user/GeneralReg", q -> {
            // Same checks as Login/accountRegister, but answered in the older a/b/c shape with -1
            // or 1.
            String refused = refuseAccount(s, q.param("user_login"), q.param("password"));
            if (refused != null) {
                return obj("a", -1, "b", refused);
            }
            if (tooMany(s, q.param("imei"))) {
                return obj("a", -1, "b", "本设备注册的账号过多", "c", obj("too_many", 1));
            }
            JsonObject user = newUser(s, q.param("user_login"), q.param("password"), "", q);
            return obj("a", 1, "b", "注册成功", "c", obj("id", text(user, "id"), "cpsId", text(user, "cpsId")));
        });
        r.add("user/register", q -> {
            String phone = q.param("phone");
            // The phone also becomes the username, so it must be free both as a bound mobile and
            // as a username.
            if (s.find("users", "mobile", phone) != null || s.userByName(phone) != null) {
                return obj("a", -1, "b", "该手机号已注册");
            }
            // The phone checks come first, so a refused phone does not spend its code.
            if (!s.useCode(phone, SMS_OLD_REGISTER, q.param("yzm"))) {
                return obj("a", -1, "b", "验证码错误");
            }
            JsonObject user = newUser(s, phone, q.param("password"), phone, q);
            return obj("a", 1, "b", "注册成功", "c", obj("id", text(user, "id"), "cpsId", text(user, "cpsId")));
        });

        // passwords, phone and log-off
        r.add("Login/changePassword", q -> {
            // The user is looked up before the code is checked, so an unregistered phone leaves
            // its code unspent.
            JsonObject user = s.find("users", "mobile", q.param("mobile"));
            if (user == null) {
                return fail(0, "该手机号未注册");
            }
            if (!s.useCode(q.param("mobile"), SMS_FORGET, q.param("yzm"))) {
                return fail(0, "验证码错误");
            }
            user.addProperty("password", q.param("password"));
            return done("密码修改成功，请重新登录");
        });
        r.add("user/setPass", q -> {
            // Changes the password only when oldPass exactly matches the stored one.
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return abc("-1", "用户不存在", null);
            }
            if (!text(user, "password").equals(q.param("oldPass"))) {
                return abc("-1", "原密码错误", null);
            }
            user.addProperty("password", q.param("newPass"));
            return abc("1", "修改成功", null);
        });
        r.add("User/getMobile", q -> {
            String mobile = text(s.user(q.param("uid")), "mobile");
            // An account with no bound phone reports mobile as null rather than as an empty
            // string.
            return ok(obj("mobile", mobile.isEmpty() ? null : mobile));
        });
        r.add("Login/bindMobile", q -> {
            JsonObject user = s.user(q.param("uid"));
            String mobile = q.param("mobile");
            if (user == null) {
                return fail(0, "用户不存在");
            }
            JsonObject owner = s.find("users", "mobile", mobile);
            // A phone already bound to this same account may be bound again; any other owner
            // refuses it.
            if (owner != null && owner != user) {
                return fail(0, "该手机号已被绑定");
            }
            // The code is checked last, so the refusals above leave it unspent. Binding replaces
            // any phone the account had.
            if (!s.useCode(mobile, SMS_BIND, q.param("yzm"))) {
                return fail(0, "验证码错误");
            }
            user.addProperty("mobile", mobile);
            return done("绑定成功");
        });
        r.add("Login/logOff", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            s.list("users").remove(user);
            return done("账号已注销");
        });

        // real name
        r.add("Realname/getRealName", q -> {
            // Looked up by username, not uid. status is 1 once both realname and id_card are set.
            JsonObject user = s.userByName(q.param("username"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            return ok(obj("id", text(user, "id"), "realname", text(user, "realname"), "id_card", text(user, "id_card"),
                    "status", verified(user) ? 1 : 0));
        });
        r.add("Realname/check", q -> {
            // setRealName gives null on success or the reason to show, and it also handles a user
            // that was not found.
            String refused = setRealName(s.userByName(q.param("username")), q.param("realname"), q.param("id_card"));
            return refused == null ? done("实名认证成功") : fail(0, refused);
        });
        r.add("user/getAuthentication", q -> {
            JsonObject user = s.user(q.param("uid"));
            return verified(user) ? abc("1", "", obj("realname", text(user, "realname"), "id_card", text(user, "id_card")))
                    : abc("0", "未实名", null);
        });
        r.add("user/setAuthentication", q -> {
            // Same rules as Realname/check, with the user given by i, the name by r and the number
            // by id.
            String refused = setRealName(s.user(q.param("i")), q.param("r"), q.param("id"));
            return refused == null ? abc("1", "认证成功", null) : abc("-1", refused, null);
        });

        // nickname, avatar, uploads
        r.add("user/setName", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return abc("-1", "用户不存在", null);
            }
            // No format check here, unlike user/nameExamine.
            user.addProperty("nicename", q.param("name"));
            return abc("1", "修改成功", null);
        });
        r.add("user/nameExamine", q -> {
            JsonObject user = s.user(q.param("uid"));
            String name = q.param("value");
            if (user == null) {
                return fail(0, "用户不存在");
            }
            // Two to seven characters, each in the range U+4E00 to U+9FA5.
            if (!name.matches("[\u4e00-\u9fa5]{2,7}")) {
                return fail(0, "昵称必须为2-7个汉字");
            }
            user.addProperty("nicename", name);
            return done("修改成功");
        });
        r.add("user/nameAdmin", q -> {
            // Renames the user given by tid to the nicename parameter.
            JsonObject user = s.user(q.param("tid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            user.addProperty("nicename", q.param("nicename"));
            return done("修改成功");
        });
        r.add("user/avatarExamine", q -> {
            JsonObject user = s.user(q.param("uid"));
            byte[] file = q.files.get("personal_image");
            // Refuses when the user is unknown or the personal_image file part is missing or
            // empty.
            if (user == null || file == null || file.length == 0) {
                return fail(0, "修改头像失败");
            }
            // Stores the file as avatar_<id>_<time>.jpg and keeps what saveFile returns as the
            // avatar. The time in the name separates successive uploads.
            user.addProperty("avatar", s.saveFile("avatar_" + text(user, "id") + "_" + Store.now() + ".jpg", file));
            return done("头像修改成功");
        });
        r.add("Fileupload/uploadfiles", q -> {
            if (q.files.isEmpty()) {
                return fail(0, "请选择文件");
            }
            // Only the first file part is saved; any others are ignored.
            Map.Entry<String, byte[]> file = q.files.entrySet().iterator().next();
            // The name is the text parameter sent under the file part's key, with everything but
            // letters, digits, underscores and dots removed, placed after a random UUID. For
            // example, "my photo(1).png" becomes <uuid>_myphoto1.png.
            String name = UUID.randomUUID() + "_" + q.param(file.getKey()).replaceAll("[^\\w.]", "");
            return ok(obj("url", s.saveFile(name, file.getValue())));
        });

        // system messages
        r.add("user/userNotice", q -> {
            // Sorted newest first by time, then split into pages of a fixed size of 10.
            List<JsonObject> mine = newestFirst(s.all("messages", "uid", q.param("uid")), "time");
            JsonArray items = new JsonArray();
            for (JsonObject m : page(mine, q.param("pagecode"), "10")) {
                String type = text(m, "type");
                // A message without a type is reported as system, and its title is shown as the
                // sender's user_login.
                items.add(obj("id", text(m, "id"), "create_time", number(m, "time"), "type", type.isEmpty() ? "system" : type,
                        "notice", text(m, "content"), "tid", text(m, "tid"), "is_see", number(m, "read"),
                        "user", obj("user_login", text(m, "title"), "avatar", text(m, "avatar"))));
            }
            return ok(obj("success", obj("list", items)));
        });
        r.add("user/see", q -> {
            for (JsonObject m : s.all("messages", "uid", q.param("uid"))) {
                // type all marks every message of the user as read; otherwise only the message
                // whose id equals notice_id is marked.
                if (q.param("type").equals("all") || text(m, "id").equals(q.param("notice_id"))) {
                    m.addProperty("read", 1);
                }
            }
            return done("成功");
        });

        // feedback and complaints
        r.add("Feedback/num", q -> {
            // Counts distinct uids across feedbacks and complaints, so one user with several
            // submissions counts once.
            long users = Stream.concat(s.list("feedbacks").asList().stream(), s.list("complaints").asList().stream())
                    .map(e -> text(e.getAsJsonObject(), "uid")).distinct().count();
            return ok(obj("num", String.valueOf(users)));
        });
        // type 1 returns the complaint types from config; any other value returns the feedback
        // problems.
        r.add("Feedback/problem", q -> ok(obj("list", cfg.get(q.param("type").equals("1") ? "complaint_types" : "feedback_problems"))));
        r.add("Feedback/product", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            // Needs a chosen title and a description of at least 10 characters.
            if (q.param("title").isEmpty() || q.param("content").length() < 10) {
                return fail(0, "请选择问题并输入不少于10个字的描述");
            }
            // A new feedback starts unreviewed (examine_status "0") with seen and show set to 1.
            // Feedback/isShow hides it by setting show to 0 without removing it.
            s.add("feedbacks", obj("uid", q.param("uid"), "title", q.param("title"), "content", q.param("content"),
                    "image", array(q, "image"), "examine_status", "0", "create_time", Store.now(), "remark", "", "seen", 1, "show", 1));
            return done("提交成功，感谢您的反馈");
        });
        r.add("Feedback/complaint", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            // obj_contact is optional: it is stored below but not required here.
            for (String key : new String[]{"type", "object_str", "call", "call_contact", "content"}) {
                if (q.param(key).isEmpty()) {
                    return fail(0, "请填写完整的投诉信息");
                }
            }
            JsonObject complaint = obj("create_time", Store.now(), "image", array(q, "image"));
            for (String key : new String[]{"uid", "type", "object_str", "obj_contact", "call", "call_contact", "content"}) {
                complaint.addProperty(key, q.param(key));
            }
            s.add("complaints", complaint);
            return done("投诉已提交");
        });
        r.add("Feedback/my", q -> {
            // Hidden feedback (show 0) is left out, and the rest is sorted by create_time, newest
            // first.
            List<JsonObject> mine = newestFirst(s.all("feedbacks", "uid", q.param("uid")).stream()
                    .filter(f -> number(f, "show") == 1).collect(Collectors.toList()), "create_time");
            JsonArray list = new JsonArray();
            for (JsonObject f : page(mine, q.param("page"), q.param("size"))) {
                // Only feedback on the returned page is marked seen.
                f.addProperty("seen", 1);
                list.add(obj("id", text(f, "id"), "title", text(f, "title"), "content", text(f, "content"), "image", f.get("image"),
                        "examine_status", text(f, "examine_status"), "create_time", number(f, "create_time"), "remark", text(f, "remark")));
            }
            return ok(obj("list", list));
        });
        r.add("Feedback/isShow", q -> {
            // tid is a JSON array of ids. contains uses JsonElement equality, so ids must be sent
            // with the same JSON type as the stored id; for example, "5" does not match a numeric
            // 5.
            JsonArray ids = array(q, "tid");
            for (JsonObject f : s.all("feedbacks", "uid", q.param("uid"))) {
                if (ids.contains(f.get("id"))) {
                    f.addProperty("show", 0);
                }
            }
            return done("删除成功");
        });
        // Counts this user's feedback whose seen is 0.
        r.add("Feedback/isSee", q -> ok(obj("is_see", s.all("feedbacks", "uid", q.param("uid")).stream()
                .filter(f -> number(f, "seen") == 0).count())));

        // shipping addresses
        r.add("Mall/address", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : s.all("addresses", "uid", q.param("uid"))) {
                // With default=1 only the default address is listed; otherwise all of the user's
                // addresses are.
                if (!q.param("default").equals("1") || number(a, "is_default") == 1) {
                    list.add(a);
                }
            }
            return ok(obj("list", list));
        });
        r.add("Mall/setDefault", q -> {
            JsonObject chosen = address(s, q);
            if (chosen == null) {
                return fail(0, "地址不存在");
            }
            // Acts as a toggle. If A is the default, choosing A sets every address to 0, while
            // choosing B sets B to 1 and all others, A included, to 0.
            boolean wasDefault = number(chosen, "is_default") == 1;
            s.all("addresses", "uid", q.param("uid")).forEach(a -> a.addProperty("is_default", a == chosen && !wasDefault ? 1 : 0));
            return done("设置成功");
        });
        r.add("Mall/deleteAddress", q -> {
            JsonObject chosen = address(s, q);
            // address returns null both for unknown ids and for another user's address, so neither
            // can be deleted here.
            if (chosen == null) {
                return fail(0, "地址不存在");
            }
            s.list("addresses").remove(chosen);
            return done("删除成功");
        });
        r.add("Mall/editAddress", q -> {
            if (s.user(q.param("uid")) == null) {
                return fail(0, "请先登录");
            }
            // All six fields are required before anything is created or changed.
            for (String key : new String[]{"realname", "mobile", "province", "city", "county", "address"}) {
                if (q.param(key).isEmpty()) {
                    return fail(0, "请填写完整的收货信息");
                }
            }
            // An empty addressId adds a new address for the user. Otherwise the id must name one
            // of the user's own addresses.
            JsonObject edited = q.param("addressId").isEmpty() ? s.add("addresses", obj("uid", q.param("uid"))) : address(s, q);
            if (edited == null) {
                return fail(0, "地址不存在");
            }
            for (String key : new String[]{"realname", "mobile", "province", "city", "county", "address"}) {
                edited.addProperty(key, q.param(key));
            }
            boolean isDefault = q.param("default").equals("1");
            // Making this the default first clears every other default. Saving with any default
            // value other than 1 clears this address's own flag, so editing the default address
            // that way leaves the user with none.
            if (isDefault) {
                s.all("addresses", "uid", q.param("uid")).forEach(a -> a.addProperty("is_default", 0));
            }
            edited.addProperty("is_default", isDefault ? 1 : 0);
            return done("保存成功");
        });

        // personal home page
        r.add("Moments/home", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            // Counts days since create_time in whole 86400-unit steps, plus one. A difference of
            // 90000 gives 2, and a new account shows 1.
            long days = (Store.now() - number(user, "create_time")) / 86400 + 1;
            return ok(obj("id", text(user, "id"), "home_bg", text(user, "home_bg"), "good", String.valueOf(number(user, "good")),
                    "online_day", String.valueOf(days), "game_num", String.valueOf(s.all("my_games", "uid", text(user, "id")).size())));
        });
        r.add("Moments/set", q -> {
            JsonObject user = s.user(q.param("uid"));
            if (user == null) {
                return fail(0, "用户不存在");
            }
            user.addProperty("home_bg", q.param("home_bg"));
            return done("设置成功");
        });
        r.add("Moments/myPublish", q -> {
            String tuid = q.param("tuid");
            // With is_good 1 these are the posts tuid liked, meaning a circle_likes row with the
            // post's id as tid, tuid as uid and type post. Otherwise they are the posts tuid
            // wrote.
            List<JsonObject> posts = s.list("circle_posts").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(p -> q.param("is_good").equals("1")
                            ? s.all("circle_likes", "tid", text(p, "id")).stream().anyMatch(l -> text(l, "uid").equals(tuid) && text(l, "type").equals("post"))
                            : text(p, "uid").equals(tuid))
                    .collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(newestFirst(posts, "create_time"), q.param("page"), q.param("size"))) {
                // GameHandlers.post shapes each post as seen by the requesting uid, not by tuid.
                list.add(GameHandlers.post(s, p, q.param("uid")));
            }
            return ok(obj("list", list));
        });
        r.add("GameInfo/myGame", q -> {
            JsonArray list = new JsonArray();
            // Paging runs over my_games rows before the games are looked up, so rows whose game no
            // longer exists make a page shorter than size.
            for (JsonObject used : page(s.all("my_games", "uid", q.param("uid")), q.param("page"), q.param("size"))) {
                JsonObject game = s.find("games", "id", text(used, "gid"));
                if (game != null) {
                    list.add(game);
                }
            }
            return ok(obj("list", list));
        });
    }

    /**
     * Success reply with code 200 and no data.
     */
    private static JsonObject done(String msg) {
        return obj("code", 200, "msg", msg, "data", null);
    }

    private static boolean isMobile(String mobile) {
        // Eleven digits starting with 1, such as 13800000000. Anything else is refused before a
        // code is sent.
        return mobile.matches("1\\d{10}");
    }

    private static void sendCode(Store s, String mobile, String type) {
        // Any earlier code for this phone and type is dropped; codes of other types for the same
        // phone stay valid.
        s.list("sms_codes").asList().removeIf(e -> text(e.getAsJsonObject(), "mobile").equals(mobile)
                && text(e.getAsJsonObject(), "type").equals(type));
        // A random code from 0 to 999999, zero-padded to six digits, so 4207 becomes "004207".
        s.list("sms_codes").add(obj("mobile", mobile, "type", type, "code", String.format("%06d", RANDOM.nextInt(1000000))));
    }

    /** The phone's user logged in, or for a new phone a registration token that Login/oneRegister takes. */
    private static JsonObject phoneLogin(Store s, String mobile, Request q) {
        // An existing user is logged in with register 0; a new phone gets register 1 and a fresh
        // token. Each call for a new phone adds another token, and the first one spent in
        // Login/oneRegister registers the phone.
        JsonObject user = s.find("users", "mobile", mobile);
        if (user != null) {
            user.addProperty("imei", q.param("imei"));
            return ok(obj("register", 0, "mobile", mobile, "login", loginBean(user)));
        }
        String token = UUID.randomUUID().toString();
        s.list("reg_tokens").add(obj("token", token, "mobile", mobile));
        return ok(obj("register", 1, "mobile", mobile, "regToken", token));
    }

    /** The user of an account name or a bound phone. */
    private static JsonObject account(Store s, String name) {
        JsonObject user = s.userByName(name);
        // Falls back to the bound phone only when no username matches. An empty name skips that
        // lookup, so accounts with no phone (empty mobile) can't be matched this way.
        return user != null || name.isEmpty() ? user : s.find("users", "mobile", name);
    }

    /**
     * Checked in order: a username of 6 to 12 ASCII letters or digits, a password of 6 to 18
     * characters, then a username not already taken. It returns the first failure's message, or
     * null when all pass.
     */
    private static String refuseAccount(Store s, String username, String password) {
        if (!username.matches("[A-Za-z0-9]{6,12}")) {
            return "账号只能由6到12位英文或数字组成";
        }
        if (password.length() < 6 || password.length() > 18) {
            return "密码长度必须为6-18位";
        }
        return s.userByName(username) != null ? "该账号已被注册" : null;
    }

    private static JsonArray usernames(Store s, String imei) {
        JsonArray names = new JsonArray();
        // An empty imei gives no names, so accounts without a device id are never grouped
        // together.
        if (!imei.isEmpty()) {
            s.all("users", "imei", imei).forEach(u -> names.add(text(u, "username")));
        }
        return names;
    }

    private static boolean tooMany(Store s, String imei) {
        // True once the device already holds the configured maximum. With max_accounts_per_device
        // 3, a fourth registration from a device with 3 accounts is refused. An empty imei counts
        // as 0.
        return usernames(s, imei).size() >= number(s.config(), "max_accounts_per_device");
    }

    private static JsonObject newUser(Store s, String username, String password, String mobile, Request q) {
        // The nickname is 玩家 followed by the last four characters of the username, so 13812345678
        // gives 玩家5678. Names shorter than four characters are used whole.
        String tail = username.substring(Math.max(0, username.length() - 4));
        // New accounts start with zero balances, no VIP time, no admin flag and no real name, tied
        // to the request's imei and cpsId.
        return s.add("users", obj("username", username, "password", password, "nicename", "玩家" + tail, "avatar", "",
                "mobile", mobile, "realname", "", "id_card", "", "money", "0", "djq", "0", "yhq", "0", "coin", "0.00",
                "gold", "0", "vip_expiry_time", 0, "is_admin", 0, "imei", q.param("imei"), "checkin_date", "",
                "create_time", Store.now(), "cpsId", q.param("cpsId")));
    }

    /** The user as the app's LoginBean reads it. */
    private static JsonObject loginBean(JsonObject user) {
        // vip is 1 only while vip_expiry_time is later than Store.now(). UserSig is sig_ followed
        // by the id.
        long vipExpiry = number(user, "vip_expiry_time");
        return obj("id", text(user, "id"), "username", text(user, "username"), "nicename", text(user, "nicename"),
                "avatar", text(user, "avatar"), "mobile", text(user, "mobile"), "realname", text(user, "realname"),
                "id_card", text(user, "id_card"), "isrealname", verified(user) ? "1" : "0", "money", text(user, "money"),
                "cpsId", text(user, "cpsId"), "create_time", number(user, "create_time"), "vip_expiry_time", vipExpiry,
                "vip", vipExpiry > Store.now() ? 1 : 0, "UserSig", "sig_" + text(user, "id"));
    }

    private static boolean verified(JsonObject user) {
        // Verified means both fields are non-empty; the number is not validated again here.
        return !text(user, "realname").isEmpty() && !text(user, "id_card").isEmpty();
    }

    /** Records the real name, or says why not. */
    private static String setRealName(JsonObject user, String name, String idCard) {
        // Checked in order: the user exists, is not already verified, has a non-blank name, then a
        // valid number. Once verified, a user cannot change these through this method.
        if (user == null) {
            return "用户不存在";
        }
        if (verified(user)) {
            return "您已实名，不能重复实名";
        }
        if (name.trim().isEmpty()) {
            return "请输入姓名";
        }
        if (!validIdCard(idCard)) {
            return "身份证号码有误";
        }
        // The name is stored trimmed and the number upper-cased, so a final x is kept as X.
        user.addProperty("realname", name.trim());
        user.addProperty("id_card", idCard.toUpperCase());
        return null;
    }

    private static boolean validIdCard(String id) {
        // Seventeen digits, then a digit or X in either case. The sum of each digit times its
        // weight, modulo 11, picks the expected last character from ID_CHECK. For example,
        // 10000000000000000 followed by 5 gives a sum of 1×7 = 7, 7 % 11 = 7, and ID_CHECK[7] is
        // '5', so it passes.
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    private static JsonObject address(Store s, Request q) {
        // Null when the id is unknown or the address belongs to another uid, which keeps each user
        // to their own addresses.
        JsonObject a = s.find("addresses", "id", q.param("addressId"));
        return a != null && text(a, "uid").equals(q.param("uid")) ? a : null;
    }

    /** A JSON array parameter (sent inside the JSON body), empty when missing. */
    private static JsonArray array(Request q, String key) {
        String value = q.param(key);
        // Any value not starting with [ becomes an empty array. A value that does is parsed, and
        // text there that is not a valid JSON array makes JsonParser throw.
        return value.startsWith("[") ? JsonParser.parseString(value).getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        // Sorts the given list itself, largest key first, by swapping the compare arguments.
        list.sort((a, b) -> Long.compare(number(b, key), number(a, key)));
        return list;
    }

    /** Page (from 1) of the given size; page 1 and size 10 when not sent. */
    private static List<JsonObject> page(List<JsonObject> list, String page, String size) {
        // Size and page must be plain digit strings, otherwise they default to 10 and 1, and 0 is
        // raised to 1. For example, page 3 with size 10 over 25 items gives items 20 to 24, while
        // page 4 gives from = 25 and an empty page.
        int n = size.matches("\\d+") ? Math.max(1, Integer.parseInt(size)) : 10;
        int p = page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
        int from = Math.min(list.size(), (p - 1) * n);
        // subList is a view onto the list, not a copy.
        return list.subList(from, Math.min(list.size(), from + n));
    }
}
