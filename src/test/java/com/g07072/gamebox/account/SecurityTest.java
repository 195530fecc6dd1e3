/*
 * Drives the account and security screens end to end under Robolectric. Each test creates a fresh
 * user row in the server store through Ui, opens a screen, acts as the user with Ui's tap, type
 * and toast helpers, and then checks both the screen and the stored user record. Screens the app
 * starts are taken in order with Ui.next, so each step must follow the tap that starts its screen.
 * Some tests change the server config or stored user fields in the middle of a test to steer what
 * the next screen shows.
 */
package com.g07072.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.LogOffActivity;
import com.g07072.gamebox.mvp.activity.LogOffDesActivity;
import com.g07072.gamebox.mvp.activity.LogOffTwiceActivity;
import com.g07072.gamebox.mvp.activity.PhoneCheckActivity;
import com.g07072.gamebox.mvp.activity.RealBodyActivity;
import com.g07072.gamebox.mvp.activity.RemainMoneyActivity;
import com.g07072.gamebox.mvp.activity.NickNameActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.mvp.activity.UnBoundPhoneActivity;
import com.g07072.gamebox.util.Constant;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import java.io.IOException;
import java.nio.file.Files;

import gamebox.server.Store;

public class SecurityTest extends AppTest {

    /**
     * Runs before every test, so the app starts logged out, no screen from an earlier test is
     * still queued for Ui.next, no earlier toast can satisfy Ui.toast, and the selector's
     * double-tap guard starts from zero.
     */
    @Before
    public void loggedOut() {
        AppStart.logout();
        Ui.forgetStarted();
    }

    /** The security page shows phone and real-name state, checks for an update and clears the cache. */
    @Test
    public void securityPageUpdateAndCache() throws IOException {
        // Half a kilobyte of zeros in the cache directory makes the shown cache size non-zero;
        // without it the size could already read "0.0B" and the clearing step would prove nothing.
        Files.write(RuntimeEnvironment.getApplication().getCacheDir().toPath().resolve("cached.png"), new byte[512]);
        // The user has both a mobile and a real-name record, so the page should settle on the
        // verified and bound labels and offer changing the phone.
        SafeNewActivity safe = Ui.safePage(Ui.newUser("pw1234", true, true));
        TestServer.await(() -> Ui.text(safe, R.id.bind_idcard).equals("已认证") && Ui.text(safe, R.id.bind_phone).equals("已绑定"));
        assertEquals("换绑手机", Ui.text(safe, R.id.bind_title_txt));
        Ui.tap(safe, R.id.check_update_rel);
        Ui.toast("当前已是最新版本");
        // Store.object hands back the live update entry of the server config, so raising its
        // version to "2" makes the next check open the update dialog tagged "updata".
        JsonObject update = Store.object(Ui.store().config(), "update");
        update.addProperty("version", "2");
        // The finally block writes "0" back even when the dialog check fails, so later update
        // checks against the shared store still find no new version.
        try {
            Ui.tap(safe, R.id.check_update_rel);
            View dialog = Ui.dialog(safe, "updata");
            assertTrue(AppStart.texts(dialog).contains("版本号：2"));
        } finally {
            update.addProperty("version", "0");
        }
        assertNotEquals("0.0B", Ui.text(safe, R.id.setting_tv_laji));
        Ui.tap(safe, R.id.clear_lj_rel);
        // Clearing first asks in a dialog tagged "CLEAR_CACH"; the size is expected to reach
        // "0.0B" after the sure button, and the test polls for it.
        View confirm = Ui.dialog(safe, "CLEAR_CACH");
        assertTrue(AppStart.texts(confirm).contains("确定清除缓存？"));
        Ui.tap(confirm.findViewById(R.id.sure));
        TestServer.await(() -> Ui.text(safe, R.id.setting_tv_laji).equals("0.0B"));
    }

    /** Bind a phone from the security page; the page then shows it bound. */
    @Test
    public void bindPhone() {
        // No mobile is stored, so the row shows the unbound label and tapping it opens the bind
        // screen directly.
        JsonObject user = Ui.newUser("pw1234", false, true);
        SafeNewActivity safe = Ui.safePage(user);
        TestServer.await(() -> Ui.text(safe, R.id.bind_phone).equals("未绑定"));
        Ui.tap(safe, R.id.rl_bind);
        PhoneBindActivity bind = Ui.next(PhoneBindActivity.class);
        // Ui.mobile yields eleven digits such as "13900000042"; the seven-digit "1390000" typed
        // first is refused with the eleven-digit toast.
        String mobile = Ui.mobile();
        Ui.type(bind, R.id.phone_edit, "1390000");
        Ui.tap(bind, R.id.random_btn);
        Ui.toast("手机号只能由11位数字组成");
        Ui.type(bind, R.id.phone_edit, mobile);
        Ui.tap(bind, R.id.random_btn);
        // The bind code is stored under type "1"; smsCode waits until a code for this mobile
        // exists before reading it.
        String code = Ui.smsCode(mobile, "1");
        Ui.type(bind, R.id.random_edit, "12345");
        Ui.tap(bind, R.id.save);
        Ui.toast("验证码只能由6位数字组成");
        Ui.type(bind, R.id.random_edit, code);
        Ui.tap(bind, R.id.save);
        Ui.toast("绑定成功");
        // Success shows three ways: the bind screen finishes, the server row holds the new mobile,
        // and Constant.mBindPhone is updated in the app.
        assertTrue(bind.isFinishing());
        assertEquals(mobile, Store.text(user, "mobile"));
        assertEquals(mobile, Constant.mBindPhone);
        // The security page stayed below the bind screen; it is expected to show the bound label
        // once it is restarted and resumed.
        Ui.back(safe);
        TestServer.await(() -> Ui.text(safe, R.id.bind_phone).equals("已绑定"));
    }

    /** Change the bound phone: the old phone's code first, then the new phone is bound. */
    @Test
    public void changeBoundPhone() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        String old = Store.text(user, "mobile");
        SafeNewActivity safe = Ui.safePage(user);
        TestServer.await(() -> Ui.text(safe, R.id.bind_phone).equals("已绑定"));
        Ui.tap(safe, R.id.rl_bind);
        UnBoundPhoneActivity check = Ui.next(UnBoundPhoneActivity.class);
        // The title ends with the old number masked as its first three digits, four stars and its
        // last four, so "13900012345" becomes "139****2345".
        assertTrue(Ui.text(check, R.id.title_2).endsWith(old.substring(0, 3) + "****" + old.substring(7)));
        Ui.tap(check, R.id.send_btn);
        // Codes proving the old phone are stored under type "14"; the new phone's code is again
        // under "1".
        String code = Ui.smsCode(old, "14");
        // Ui.wrong gives six digits other than the real code; typing the right code then moves on
        // to the bind screen with no tap in between.
        Ui.type(check, R.id.yzm_view, Ui.wrong(code));
        Ui.toast("验证码错误");
        Ui.type(check, R.id.yzm_view, code);
        PhoneBindActivity bind = Ui.next(PhoneBindActivity.class);
        String mobile = Ui.mobile();
        Ui.type(bind, R.id.phone_edit, mobile);
        Ui.tap(bind, R.id.random_btn);
        Ui.type(bind, R.id.random_edit, Ui.smsCode(mobile, "1"));
        Ui.tap(bind, R.id.save);
        Ui.toast("绑定成功");
        assertEquals(mobile, Store.text(user, "mobile"));
    }

    /** Change the nickname; the Mine tab shows the new one. */
    @Test
    public void changeNickname() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        // The security page is reached through the Mine tab's edit icon, keeping the tab at hand
        // for the nickname check below.
        FirstActivity first = Ui.mineTab(user);
        Ui.tap(first, R.id.img_edit_info);
        SafeNewActivity safe = Ui.next(SafeNewActivity.class);
        Ui.tap(safe, R.id.rl_nickname);
        NickNameActivity nick = Ui.next(NickNameActivity.class);
        assertEquals(Store.text(user, "nicename"), Ui.text(nick, R.id.name_edit));
        // Three Latin letters break the two-to-seven Chinese character rule and are refused; four
        // Chinese characters pass.
        Ui.type(nick, R.id.name_edit, "abc");
        Ui.tap(nick, R.id.sure_btn);
        Ui.toast("昵称必须为2-7个汉字");
        Ui.type(nick, R.id.name_edit, "星河旅人");
        Ui.tap(nick, R.id.sure_btn);
        // Saving goes through the server, so the test waits for the screen to finish before
        // reading the stored "nicename".
        TestServer.await(nick::isFinishing);
        assertEquals("星河旅人", Store.text(user, "nicename"));
        // The Mine tab is expected to update while still below; the security page is checked only
        // after Ui.back restarts it.
        TestServer.await(() -> Ui.text(first, R.id.nickname).equals("星河旅人"));
        Ui.back(safe);
        assertEquals("星河旅人", Ui.text(safe, R.id.nickname));
    }

    /** Change the avatar: the picture chosen in the selector is uploaded and becomes the user's avatar. */
    @Test
    public void changeAvatar() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.rel_head);
        // The head row opens a dialog tagged "photo"; its photo_txt entry leads to the picture
        // selector.
        Ui.tap(Ui.dialog(safe, "photo").findViewById(R.id.photo_txt));
        // An empty selection is answered with a toast asking to choose again; Ui.pick then returns
        // a generated JPEG, and the stored avatar path must contain "avatar_" followed by the
        // user's id.
        Ui.pickNothing();
        Ui.toast("获取图像信息失败，请重新选择");
        Ui.pick(safe);
        Ui.toast("头像修改成功");
        assertTrue(Store.text(user, "avatar").contains("avatar_" + Store.text(user, "id")));
    }

    /** Log out from the security page; the Mine tab shows the logged-out state. */
    @Test
    public void logOut() {
        FirstActivity first = Ui.mineTab(Ui.newUser("pw1234", true, true));
        Ui.tap(first, R.id.img_edit_info);
        SafeNewActivity safe = Ui.next(SafeNewActivity.class);
        // The logout button finishes the page and clears Constant.mIsLogined at once; only the
        // Mine tab's change is polled for.
        Ui.tap(safe, R.id.btn_logout);
        assertTrue(safe.isFinishing());
        assertFalse(Constant.mIsLogined);
        TestServer.await(() -> AppStart.texts(first.getWindow().getDecorView()).contains("点击立即登录"));
        Ui.tap(first, R.id.img_edit_info);
        Ui.next(AcountLoginActivity.class);
    }

    /** Log off: agreement, phone code, remaining balance notice, confirm; the account can no longer log in. */
    @Test
    public void logOffAccount() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        // A balance of "50" is stored so the remaining-balance screen has a figure to report,
        // which its text is checked against.
        user.addProperty("money", "50");
        String mobile = Store.text(user, "mobile");
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.logout_rel);
        LogOffActivity logOff = Ui.next(LogOffActivity.class);
        // Next is refused until the agreement tick at select_img is set.
        Ui.tap(logOff, R.id.next_btn);
        Ui.toast("您还未阅读并同意“注销协议”");
        Ui.tap(logOff, R.id.select_img);
        Ui.tap(logOff, R.id.next_btn);
        PhoneCheckActivity check = Ui.next(PhoneCheckActivity.class);
        // The log-off code is stored under type "13"; as on the other code screens, typing the
        // right code alone moves on.
        String code = Ui.smsCode(mobile, "13");
        Ui.type(check, R.id.yzm_view, Ui.wrong(code));
        Ui.toast("验证码错误");
        Ui.type(check, R.id.yzm_view, code);
        LogOffDesActivity des = Ui.next(LogOffDesActivity.class);
        Ui.tap(des, R.id.next_btn);
        RemainMoneyActivity remain = Ui.next(RemainMoneyActivity.class);
        TestServer.await(() -> Ui.text(remain, R.id.des_txt_1).equals("1、平台币未消耗完，剩余 50 平台币"));
        Ui.tap(remain, R.id.next_btn);
        LogOffTwiceActivity twice = Ui.next(LogOffTwiceActivity.class);
        Ui.tap(twice, R.id.btn_logout);
        AcountLoginActivity login = Ui.next(AcountLoginActivity.class);
        assertFalse(Constant.mIsLogined);
        // Logging in again with the same name and password, the login agreement ticked, is refused
        // as an unknown account.
        Ui.type(login, R.id.phone_edit, Store.text(user, "username"));
        Ui.type(login, R.id.psd_edit, "pw1234");
        Ui.tap(login, R.id.xieyi_img);
        Ui.tap(login, R.id.login_btn);
        Ui.toast("账号不存在");
    }

    /** The older real-name screen: a verified user is refused; without a record, an invalid ID is refused and a valid one kept. */
    @Test
    public void oldRealNameScreen() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        FirstActivity main = Ui.mineTab(user);
        // RealBodyActivity is started from the main screen and fills its name field from the
        // stored real-name record.
        RealBodyActivity.startSelf(main);
        RealBodyActivity real = Ui.next(RealBodyActivity.class);
        TestServer.await(() -> Ui.text(real, R.id.name).equals("李四"));
        Ui.tap(real, R.id.btn);
        Ui.toast("您已实名，不能重复实名");
        // Blanking realname and id_card in the store makes the second opening see an unverified
        // user.
        user.addProperty("realname", "");
        user.addProperty("id_card", "");
        RealBodyActivity.startSelf(main);
        RealBodyActivity again = Ui.next(RealBodyActivity.class);
        // This screen has no prefilled name to wait on, so the test waits for the submit button's
        // content description instead.
        TestServer.await(() -> again.findViewById(R.id.btn).getContentDescription() != null);
        Ui.type(again, R.id.name, "孙七");
        // The two card numbers differ only in their last character; the first is refused as
        // invalid, the second accepted and its name stored.
        Ui.type(again, R.id.card_no, "110105194912310021");
        Ui.tap(again, R.id.btn);
        Ui.toast("身份证无效，不是合法的身份证号码");
        Ui.type(again, R.id.card_no, "11010519491231002X");
        Ui.tap(again, R.id.btn);
        Ui.toast("认证成功");
        assertTrue(again.isFinishing());
        assertEquals("孙七", Store.text(user, "realname"));
    }
}
