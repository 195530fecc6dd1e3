/*
 * Robolectric tests of every login and registration path: password login with the agreement box
 * and the real-name step, one-key login by the SIM's number, SMS-code login, registration by name,
 * password reset by SMS, the older login and register screens, and changing a password. Tests
 * create users on the test server and, for one-key login, put a number on the shadowed
 * TelephonyManager. They then drive the screens and compare the app's global fields in Constant
 * with the stored user record. Each test starts logged out; the registration tests first free this
 * device's imei from stored users.
 */
package com.g07072.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.AcountRegisterActivity;
import com.g07072.gamebox.mvp.activity.ChangePsdActivity;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.mvp.activity.RegisterActivity;
import com.g07072.gamebox.mvp.activity.ForgetPsdActivity;
import com.g07072.gamebox.mvp.activity.LoginYzmPart1Activity;
import com.g07072.gamebox.mvp.activity.LoginYzmPart2Activity;
import com.g07072.gamebox.mvp.activity.PhoneSetPsdActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.google.gson.JsonObject;

import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gamebox.server.Store;

public class LoginTest extends AppTest {

    /**
     * Runs before every test, so Constant's login fields and any opened screen from an earlier
     * test do not carry over.
     */
    @Before
    public void loggedOut() {
        AppStart.logout();
        Ui.forgetStarted();
    }

    /** On a device without a phone number, a logged-out tap on the Mine tab falls back to password login; a new user verifies a real name first. */
    @Test
    public void mineTabLoginWithPasswordAndRealName() {
        JsonObject user = Ui.newUser("pw1234", false, false);
        String name = Store.text(user, "username");
        AcountLoginActivity login = Ui.loginScreen();
        Ui.type(login, R.id.phone_edit, name);
        // With only the name typed the login button stays disabled; both fields are needed.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        Ui.type(login, R.id.psd_edit, "wrong1");
        // The agreement box is unticked, so even a filled form is refused; tapping xieyi_img ticks
        // it.
        Ui.tap(login, R.id.login_btn);
        Ui.toast("请阅读并同意《隐私政策》和《服务协议》");
        Ui.tap(login, R.id.xieyi_img);
        Ui.tap(login, R.id.login_btn);
        // Once the agreement is ticked, the wrong password reaches the server's check and is
        // refused there.
        Ui.toast("账号或密码错误");

        Ui.type(login, R.id.psd_edit, "pw1234");
        Ui.tap(login, R.id.login_btn);
        // The right password leads to the real-name step. Passing it stores the real name on the
        // record, sets the current user and finishes the login screen.
        Ui.passRealName(login);
        assertEquals(name, Constant.mUserName);
        assertEquals("王五", Store.text(user, "realname"));
        assertTrue(login.isFinishing());
    }

    /** The device's number is a user's bound phone, who logs in by one key from the Mine tab. */
    @Test
    public void oneKeyLoginOfKnownNumber() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        // One-key login reads the SIM's number, here the bound mobile of an existing user, so no
        // password is asked.
        deviceNumber(Store.text(user, "mobile"));
        Ui.loginFromMineTab();
        Ui.toast("登陆成功");
        assertTrue(Constant.mIsLogined);
        assertEquals(Store.text(user, "username"), Constant.mUserName);
    }

    /** One-key login of a new number asks for a password, which registers the phone user. */
    @Test
    public void oneKeyLoginOfNewNumberRegisters() {
        String mobile = Ui.mobile();
        deviceNumber(mobile);
        Ui.loginFromMineTab();
        PhoneSetPsdActivity setPsd = Ui.next(PhoneSetPsdActivity.class);
        // A number that matches no user leads to the set-password page, whose title shows that
        // number.
        assertEquals("手机号：" + mobile, Ui.text(setPsd, R.id.title_2));
        Ui.type(setPsd, R.id.psd_edit, "pw1234");
        Ui.type(setPsd, R.id.psd_edit_sure, "pw1234");
        Ui.tap(setPsd, R.id.sure_btn);
        Ui.passRealName(setPsd);
        // Setting the password registered a user with that mobile, and that user's name becomes
        // the current one.
        assertEquals(Store.text(Ui.store().find("users", "mobile", mobile), "username"), Constant.mUserName);
    }

    /** The carrier's part: the device's SIM has this number. */
    private static void deviceNumber(String mobile) {
        // Sets the line number the shadowed TelephonyManager reports, which one-key login reads as
        // the device's number.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(mobile);
    }

    /** SMS-code login of a user with a bound phone. */
    @Test
    public void smsCodeLogin() {
        String mobile = Store.text(Ui.newUser("pw1234", true, true), "mobile");
        AcountLoginActivity login = Ui.loginScreen();
        Ui.tap(login, R.id.random_login);
        LoginYzmPart1Activity part1 = Ui.next(LoginYzmPart1Activity.class);
        // A number beginning with 2 is refused as invalid, and no code is sent.
        Ui.type(part1, R.id.phone_edit, "23800000000");
        Ui.tap(part1, R.id.random_btn);
        Ui.toast("请输入正确的手机号");
        Ui.type(part1, R.id.phone_edit, mobile);
        // The agreement must be ticked before a code can be requested.
        Ui.tap(part1, R.id.xieyi_img);
        Ui.tap(part1, R.id.random_btn);
        LoginYzmPart2Activity part2 = Ui.next(LoginYzmPart2Activity.class);
        String code = Ui.smsCode(mobile, "10");
        // No button is tapped: typing the full code into yzm_view starts verification, so a wrong
        // code is refused at once.
        Ui.type(part2, R.id.yzm_view, Ui.wrong(code));
        Ui.toast("验证码错误");
        Ui.type(part2, R.id.yzm_view, code);
        TestServer.await(() -> Constant.mIsLogined);
        // SMS login sets the bound phone to the number that received the code.
        assertEquals(mobile, Constant.mBindPhone);
    }

    /** SMS login of an unknown phone asks for a password, which registers the phone user. */
    @Test
    public void newPhoneSetsPasswordAndRegisters() {
        String mobile = Ui.mobile();
        AcountLoginActivity login = Ui.loginScreen();
        Ui.tap(login, R.id.random_login);
        LoginYzmPart1Activity part1 = Ui.next(LoginYzmPart1Activity.class);
        Ui.type(part1, R.id.phone_edit, mobile);
        Ui.tap(part1, R.id.xieyi_img);
        Ui.tap(part1, R.id.random_btn);
        LoginYzmPart2Activity part2 = Ui.next(LoginYzmPart2Activity.class);
        Ui.type(part2, R.id.yzm_view, Ui.smsCode(mobile, "10"));
        // For an unknown phone the code page finishes and hands over to the set-password page.
        TestServer.await(part2::isFinishing);
        PhoneSetPsdActivity setPsd = Ui.next(PhoneSetPsdActivity.class);
        // Five characters are below the 6 to 18 range, so the refusal is about length before the
        // two fields are compared.
        Ui.type(setPsd, R.id.psd_edit, "pw123");
        Ui.type(setPsd, R.id.psd_edit_sure, "pw123");
        Ui.tap(setPsd, R.id.sure_btn);
        Ui.toast("密码长度必须位6-18位");
        Ui.type(setPsd, R.id.psd_edit, "pw1234");
        Ui.tap(setPsd, R.id.sure_btn);
        // With a valid length the fields must still match: pw1234 against pw123 is refused.
        Ui.toast("两次密码不一致，请重新输入");
        Ui.type(setPsd, R.id.psd_edit_sure, "pw1234");
        Ui.tap(setPsd, R.id.sure_btn);
        Ui.passRealName(setPsd);
        JsonObject user = Ui.store().find("users", "mobile", mobile);
        // The stored record holds the password exactly as typed.
        assertEquals("pw1234", Store.text(user, "password"));
        assertEquals(Store.text(user, "username"), Constant.mUserName);
    }

    /** Register with an account name from the login screen. */
    @Test
    public void registerWithAccountName() {
        // Clears this device's imei from stored users; RulesTest shows that three accounts on one
        // device turn registration into an offer of those accounts.
        Ui.store().all("users", "imei", CommonUtils.getImei()).forEach(u -> u.addProperty("imei", ""));
        AcountLoginActivity login = Ui.loginScreen();
        Ui.tap(login, R.id.register_txt);
        AcountRegisterActivity register = Ui.next(AcountRegisterActivity.class);
        // Both the name and the passwords are wrong here, and the expected refusal concerns the
        // name, so the name rule is checked first.
        Ui.type(register, R.id.phone_edit, "ab_1");
        Ui.type(register, R.id.psd_edit, "pw1234");
        Ui.type(register, R.id.psd_edit_sure, "pw1235");
        Ui.tap(register, R.id.register_btn);
        Ui.toast(CommonUtils.getString(R.string.acount_style));
        // The name ends in the current milliseconds mod 1000000, so at most six digits, which
        // makes a clash with a user from an earlier run unlikely.
        String name = "reg" + System.currentTimeMillis() % 1000000;
        Ui.type(register, R.id.phone_edit, name);
        Ui.tap(register, R.id.register_btn);
        // With a valid name the mismatched confirmation is now the refusal.
        Ui.toast(CommonUtils.getString(R.string.two_psd_not_same));
        Ui.type(register, R.id.psd_edit_sure, "pw1234");
        Ui.tap(register, R.id.register_btn);
        Ui.toast("登陆成功");
        assertTrue(Constant.mIsLogined);
        assertEquals(name, Constant.mUserName);
        assertEquals("pw1234", Store.text(Ui.store().userByName(name), "password"));
    }

    /** Forgot password by SMS; the new password works at the next login, the old one no longer. */
    @Test
    public void forgotPasswordBySms() {
        JsonObject user = Ui.newUser("old123", true, true);
        String mobile = Store.text(user, "mobile");
        AcountLoginActivity login = Ui.loginScreen();
        Ui.tap(login, R.id.forget_psd);
        ForgetPsdActivity forget = Ui.next(ForgetPsdActivity.class);
        Ui.type(forget, R.id.phone_edit, "1380000");
        Ui.tap(forget, R.id.random_btn);
        // A seven-digit number is refused before any code is requested.
        Ui.toast("请输入正确的手机号");
        Ui.type(forget, R.id.phone_edit, mobile);
        Ui.tap(forget, R.id.random_btn);
        String code = Ui.smsCode(mobile, "5");
        // Wrong code and mismatched passwords are entered together; the first refusal concerns the
        // passwords, so they are compared before the code is checked.
        Ui.type(forget, R.id.random_edit, Ui.wrong(code));
        Ui.type(forget, R.id.psd_edit, "new123");
        Ui.type(forget, R.id.psd_edit_sure, "new124");
        Ui.tap(forget, R.id.sure_btn);
        Ui.toast(CommonUtils.getString(R.string.two_psd_not_same));
        Ui.type(forget, R.id.psd_edit_sure, "new123");
        Ui.tap(forget, R.id.sure_btn);
        // With matching passwords the wrong code is then refused.
        Ui.toast("验证码错误");
        Ui.type(forget, R.id.random_edit, code);
        Ui.tap(forget, R.id.sure_btn);
        // A successful reset finishes the page and shows the account login screen.
        TestServer.await(forget::isFinishing);

        AcountLoginActivity again = Ui.next(AcountLoginActivity.class);
        Ui.type(again, R.id.phone_edit, mobile);
        Ui.type(again, R.id.psd_edit, "old123");
        Ui.tap(again, R.id.xieyi_img);
        Ui.tap(again, R.id.login_btn);
        // The old password is refused after the reset.
        Ui.toast("账号或密码错误");
        Ui.type(again, R.id.psd_edit, "new123");
        Ui.tap(again, R.id.login_btn);
        TestServer.await(() -> Constant.mIsLogined);
    }

    /** The old login screen; its register screen signs up a phone user by code and an account by name. */
    @Test
    public void oldLoginAndRegisterScreens() {
        // Frees this device's imei for the same reason as in registerWithAccountName.
        Ui.store().all("users", "imei", CommonUtils.getImei()).forEach(u -> u.addProperty("imei", ""));
        LoginActivity.startSelf(AppStart.toMainScreen());
        LoginActivity login = Ui.next(LoginActivity.class);
        Ui.tap(login, R.id.btn_login);
        // An empty name is refused before any request.
        Ui.toast("请输入账号");
        Ui.tap(login, R.id.btn_register);
        RegisterActivity register = Ui.next(RegisterActivity.class);
        // The register page holds two fragments: index 0 registers by phone and code, and index 1
        // by account name. Both must be attached before their views are read.
        TestServer.await(() -> register.getSupportFragmentManager().getFragments().size() == 2);
        View phonePage = register.getSupportFragmentManager().getFragments().get(0).getView();
        String mobile = Ui.mobile();
        Ui.type(phonePage, R.id.et_username, mobile);
        Ui.tap(phonePage.findViewById(R.id.btn_get_identifycode));
        Ui.toast("验证码已经发送");
        Ui.type(phonePage, R.id.et_pwd, "pw1234");
        // A five-digit code is refused as badly formed; the real code is typed next.
        Ui.type(phonePage, R.id.et_yzm, "12345");
        Ui.tap(phonePage.findViewById(R.id.btn_register));
        Ui.toast("验证码格式错误");
        Ui.type(phonePage, R.id.et_yzm, Ui.smsCode(mobile, "4"));
        Ui.tap(phonePage.findViewById(R.id.btn_register));
        // Registration has worked once a user with that mobile is stored.
        TestServer.await(() -> Ui.store().find("users", "mobile", mobile) != null);

        View namePage = register.getSupportFragmentManager().getFragments().get(1).getView();
        String name = "old" + System.currentTimeMillis() % 1000000;
        Ui.type(namePage, R.id.et_username, name);
        // On the name page et_yzm takes the password and et_pwd its repeat, so the mismatch
        // refusal concerns these two fields.
        Ui.type(namePage, R.id.et_yzm, "pw5678");
        Ui.type(namePage, R.id.et_pwd, "pw5679");
        Ui.tap(namePage.findViewById(R.id.btn_register));
        Ui.toast("请保证前后输入的密码一致");
        Ui.type(namePage, R.id.et_pwd, "pw5678");
        Ui.tap(namePage.findViewById(R.id.btn_register));
        TestServer.await(() -> Ui.store().userByName(name) != null);

        // The old login activity is still open beneath the register page and logs in the new name.
        Ui.type(login, R.id.et_username, name);
        Ui.type(login, R.id.et_pwd, "pw0000");
        Ui.tap(login, R.id.btn_login);
        Ui.toast("账号或密码错误");
        Ui.type(login, R.id.et_pwd, "pw5678");
        Ui.tap(login, R.id.btn_login);
        TestServer.await(login::isFinishing);
        assertTrue(Constant.mIsLogined);
        assertEquals(name, Constant.mUserName);
    }

    /** Change the password with the old one; the user must log in again with the new one. */
    @Test
    public void changePasswordWithOldOne() {
        JsonObject user = Ui.newUser("old123", false, true);
        AppStart.login(Store.text(user, "username"), "old123");
        ChangePsdActivity.startSelf(AppStart.toMainScreen());
        ChangePsdActivity change = Ui.next(ChangePsdActivity.class);
        Ui.type(change, R.id.old_psd, "old000");
        Ui.type(change, R.id.new_psd, "new123");
        Ui.type(change, R.id.new_psd_agin, "new124");
        Ui.tap(change, R.id.btn);
        // The two new passwords are compared before the old password is checked.
        Ui.toast("两次输入新密码不一致");
        Ui.type(change, R.id.new_psd_agin, "new123");
        Ui.tap(change, R.id.btn);
        Ui.toast("原密码错误");
        Ui.type(change, R.id.old_psd, "old123");
        Ui.tap(change, R.id.btn);
        // A successful change finishes the page, logs the user out and stores the new password on
        // the record.
        Ui.toast("修改成功,请重新登陆");
        assertTrue(change.isFinishing());
        assertFalse(Constant.mIsLogined);
        assertEquals("new123", Store.text(user, "password"));
    }
}
