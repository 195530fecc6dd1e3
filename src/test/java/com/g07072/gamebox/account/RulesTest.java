/*
 * Robolectric tests of the rules the account screens enforce. Registration is refused on an
 * emulator's build fingerprint and on a device that already holds three or more accounts. The
 * security page gates the real-name screens, and address management switches the default and
 * deletes only after confirming. Device state is changed through ShadowBuild and through the imei
 * stored on users, and each test restores what it changed so later registrations are not refused.
 */
package com.g07072.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.AcountRegisterActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.activity.ShopAddressActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import gamebox.server.Store;

/** Rules the account screens rest on. */
public class RulesTest extends AppTest {

    /**
     * Runs before every test, so login state and opened screens from earlier tests do not carry
     * over.
     */
    @Before
    public void loggedOut() {
        AppStart.logout();
        Ui.forgetStarted();
    }

    /** An emulator may not register; a device with too many accounts is offered its accounts to log in with. */
    @Test
    public void registrationRefusals() {
        AcountLoginActivity login = Ui.loginScreen();
        Ui.tap(login, R.id.register_txt);
        AcountRegisterActivity register = Ui.next(AcountRegisterActivity.class);
        Ui.type(register, R.id.phone_edit, "many" + System.currentTimeMillis() % 100000);
        Ui.type(register, R.id.psd_edit, "pw1234");
        Ui.type(register, R.id.psd_edit_sure, "pw1234");
        // An emulator-style fingerprint makes the register tap show the InEmulator dialog instead
        // of registering.
        ShadowBuild.setFingerprint("generic/sdk_gphone/generic:14/test-keys");
        Ui.tap(register, R.id.register_btn);
        assertTrue(AppStart.texts(Ui.dialog(register, "InEmulator")).contains("模拟器无法注册，请使用手机注册！"));
        Ui.tap(Ui.dialog(register, "InEmulator").findViewById(R.id.cancle));
        // The fingerprint is set back, or every later register tap would show the emulator dialog
        // again.
        ShadowBuild.setFingerprint("robolectric");

        String imei = CommonUtils.getImei();
        // Gives three accounts this device's imei; the next register tap then shows CountDialog
        // listing the device's accounts.
        for (int i = 0; i < 3; i++) {
            Ui.newUser("pw1234", false, true).addProperty("imei", imei);
        }
        Ui.tap(register, R.id.register_btn);
        RecyclerView accounts = Ui.dialog(register, "CountDialog").findViewById(R.id.recycle);
        // At least three rows, since other stored users may share this imei.
        TestServer.await(() -> accounts.getChildCount() >= 3);
        String first = AppStart.texts(accounts).get(0);
        assertTrue(Ui.store().userByName(first) != null);
        // A row's btn opens the login screen with that account name filled in.
        Ui.tap(accounts.getChildAt(0).findViewById(R.id.btn));
        AcountLoginActivity again = Ui.next(AcountLoginActivity.class);
        assertEquals(first, Ui.text(again, R.id.phone_edit));
        // Clears the imei again so the device limit does not refuse later tests' registrations.
        Ui.store().all("users", "imei", imei).forEach(u -> u.addProperty("imei", ""));
    }

    /** A verified user sees the result page; once the server holds no real name, the security page asks for one. */
    @Test
    public void realNameGateOnSecurityPage() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.rl_identity);
        ShiMingResultActivity result = Ui.next(ShiMingResultActivity.class);
        // A verified user is sent to the result page, which shows the stored real name.
        assertTrue(AppStart.texts(result.getWindow().getDecorView()).contains("李四"));

        user.addProperty("realname", "");
        user.addProperty("id_card", "");
        // Back on the security page, the blanked record makes it show ShiMing_Dialog; confirming
        // it opens the real-name form.
        Ui.back(safe);
        Ui.tap(Ui.dialog(safe, "ShiMing_Dialog").findViewById(R.id.sure));
        ShiMingActivity form = Ui.next(ShiMingActivity.class);
        Ui.type(form, R.id.name_edit, "");
        Ui.type(form, R.id.code_edit, "11010519491231002X");
        Ui.tap(form, R.id.save_btn);
        // An empty name is refused even with an ID number filled in.
        Ui.toast("请输入姓名");
    }

    /** In manage mode a tap makes an address the default and delete asks first. */
    @Test
    public void manageAddresses() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        String uid = Store.text(user, "id");
        // Two addresses, only home as the default.
        JsonObject home = Ui.add("addresses", "uid", uid, "realname", "周八", "mobile", "13911112222", "province", "广东省",
                "city", "深圳市", "county", "南山区", "address", "家", "is_default", 1);
        JsonObject office = Ui.add("addresses", "uid", uid, "realname", "周八", "mobile", "13911112222", "province", "广东省",
                "city", "深圳市", "county", "南山区", "address", "公司", "is_default", 0);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.address_rel);
        ShopAddressActivity list = Ui.next(ShopAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle);
        TestServer.await(() -> rows.getChildCount() == 2);
        Ui.tap(((TopView) list.findViewById(R.id.top_view)).getRightView());
        // In manage mode tapping office makes it the default and clears home's flag, so only one
        // default is kept.
        Ui.tap(rows.getChildAt(1));
        TestServer.await(() -> Store.number(office, "is_default") == 1 && Store.number(home, "is_default") == 0);
        Ui.tap(rows.getChildAt(0).findViewById(R.id.delete_txt));
        // Delete asks first in the showDeleteDialog dialog; confirming removes the record on the
        // server and the row from the adapter.
        View confirm = Ui.dialog(list, "showDeleteDialog");
        Ui.tap(confirm.findViewById(R.id.sure));
        TestServer.await(() -> Ui.store().find("addresses", "id", Store.text(home, "id")) == null);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 1);
    }
}
