/*
 * Tests that drive the pay, withdrawal, VIP purchase and voice-room screens into their refusal
 * paths. Each test makes a fresh account with Pay.newUser and changes server state (config, user
 * fields, order status) between taps. It then checks both the toast the app shows and the values
 * left in the store. Any shared config a test changes is restored in a finally block so that later
 * tests see the normal setting.
 */
package com.g07072.gamebox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.WeChat;
import com.g07072.gamebox.mvp.activity.LhListActivity;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.activity.PtbDetailActivity;
import com.g07072.gamebox.mvp.activity.PtbPayActivity;
import com.g07072.gamebox.mvp.activity.TiXianActivity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.activity.YueKaPayActivity;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import gamebox.server.PayHandlers;
import gamebox.server.Store;

/** The rules and error paths the pay, wallet and VIP screens rest on. */
public class PayRulesTest extends AppTest {

    /** An amount the server refuses; an Alipay order the server finds unpaid. */
    @Test
    public void topUpRefusedOrUnpaid() {
        // Zero coins and no VIP, so nothing from an earlier test affects the outcome.
        Pay.newUser("0", 0);
        PtbPayActivity pay = Robolectric.buildActivity(PtbPayActivity.class).setup().get();
        // A zero amount gets the "enter a correct amount" toast, and no payment starts.
        Pay.type(pay, R.id.money_input, "0");
        Pay.tap(pay, R.id.sure_btn);
        Pay.toast("请输入正确的充值金额");
        // 20 passes the amount check, but the order stays unpaid, so the app reports failure and
        // the screen stays open.
        Pay.type(pay, R.id.money_input, "20");
        Pay.tap(pay, R.id.sure_btn);
        Pay.toast("支付失败");
        assertTrue(!pay.isFinishing());
    }

    /** Withdrawal switched off; no bound phone; then the form's own checks and a wrong code. */
    @Test
    public void withdrawRefused() {
        JsonObject user = Pay.newUser("200", 0);
        String mobile = Store.text(user, "mobile");
        PtbDetailActivity detail = Robolectric.buildActivity(PtbDetailActivity.class).setup().get();
        // The config object is changed in place, so the app sees the switch at once. The finally
        // block puts "90" back even if the toast never comes.
        JsonObject config = Pay.store().config();
        config.addProperty("ptb_recover", "0");
        try {
            Pay.tap(detail, R.id.top_right);
            Pay.toast("此功能尚未开启");
        } finally {
            config.addProperty("ptb_recover", "90");
        }
        // An empty mobile counts as no bound phone. It is restored right after so the next tap
        // gets past this check.
        user.addProperty("mobile", "");
        Pay.tap(detail, R.id.top_right);
        Pay.toast("请先绑定手机号后再回收平台币");
        user.addProperty("mobile", mobile);
        Pay.tap(detail, R.id.top_right);
        TiXianActivity tixian = Pay.next(TiXianActivity.class);
        // Submitting an empty form first proves the amount is checked before anything else.
        Pay.tap(tixian, R.id.sure);
        Pay.toast("请输入回收的平台币数量");
        Pay.type(tixian, R.id.ptb_num_ed, "100");
        Pay.type(tixian, R.id.edit_zfbuser, "rules@alipay.test");
        Pay.type(tixian, R.id.edit_name, "赵小六");
        Pay.type(tixian, R.id.edit_realname, "赵六");
        Pay.type(tixian, R.id.edit_idcard, "440304199001011233");
        // A wrong code goes in together with a mismatched Alipay name. The name toast comes first,
        // which shows the name check runs before the code is sent.
        Pay.type(tixian, R.id.edit_yzm, "000000");
        Pay.tap(tixian, R.id.sure);
        Pay.toast("您填写的支付宝姓名和真实姓名不一致！");
        Pay.type(tixian, R.id.edit_name, "赵六");
        Pay.tap(tixian, R.id.sure);
        Pay.toast("验证码错误");
        // Every attempt was refused, so the 200 coins are untouched.
        assertEquals("200", Store.text(user, "money"));
    }

    /**
     * Coins that cover the price pay at once; a WeChat order needs WeChat, else its page is
     * loaded; WeChat's mini-program return has the order checked: unpaid until it is paid.
     */
    @Test
    public void vipByCoinsOrWeChat() {
        // 700 coins cover the card: 700 − 450 = 250 coins are paid.
        JsonObject user = Pay.newUser("700", 0);
        YueKaActivity cards = Robolectric.buildActivity(YueKaActivity.class).setup().get();
        Pay.tap(cards, R.id.btn);
        YueKaPayActivity pay = Pay.next(YueKaPayActivity.class);
        // The price text appearing shows that the card data has loaded.
        Pay.await(() -> Pay.shown(pay).contains("25"));
        Pay.tap(pay, R.id.part_3);
        Pay.tap(pay, R.id.ptb_rel);
        Pay.tap(pay, R.id.btn);
        Pay.tap(Pay.dialog(pay, "DJQ_PAY_VIP").findViewById(R.id.sure));
        Pay.toast("支付成功！");
        assertTrue(pay.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(pay); // the system ends the finished screen
        assertEquals("450", Store.text(user, "money"));
        // The app's cached expiry must equal the server's new value, which proves the app
        // refreshed it after paying.
        assertEquals(Store.number(user, "vip_expiry_time"), Constant.mVipExpiryTime);

        // The first card screen is still open, so a second purchase starts from it.
        Pay.tap(cards, R.id.btn);
        YueKaPayActivity again = Pay.next(YueKaPayActivity.class);
        Pay.await(() -> Pay.shown(again).contains("25"));
        Pay.tap(again, R.id.wx_rel);
        Pay.tap(again, R.id.btn);
        // Without WeChat the result screen opens anyway, and the toast asks for WeChat to be
        // installed.
        Pay.next(PayResultActivity.class);
        Pay.toast("请安装微信后再进行付款！");
        WeChat.install();
        Pay.tap(again, R.id.btn);
        PayResultActivity result = Pay.next(PayResultActivity.class);
        List<JsonObject> orders = Pay.store().all("orders", "uid", Store.text(user, "id"));
        // The most recently added order is the WeChat one this tap created.
        String orderid = Store.text(orders.get(orders.size() - 1), "orderid");
        assertEquals("https://wxpay.invalid/h5?orderid=" + orderid, shadowOf((WebView) result.findViewById(R.id.webview)).getLastLoadedUrl());

        // An empty mini-program response makes the app ask the server about the order. It is still
        // unpaid, so the app fails and the pay screen stays open.
        WeChat.answer(WXEntryActivity.class, new WXLaunchMiniProgram.Resp());
        Pay.toast("支付失败");
        assertFalse(again.isFinishing());
        PayHandlers.markPaid(Pay.store(), orderid);
        // The response is the same, but the order is now paid, so the outcome follows the server's
        // order status and not the response.
        WeChat.answer(WXEntryActivity.class, new WXLaunchMiniProgram.Resp());
        Pay.toast("支付成功");
        assertTrue(again.isFinishing());
        assertEquals(Store.number(user, "vip_expiry_time"), Constant.mVipExpiryTime);
    }

    /** The server refuses a number taken meanwhile, a lapsed VIP, and a second number. */
    @Test
    public void voiceRoomRefused() {
        // The expiry is 86400 after Store.now(), so the user counts as VIP when the list opens.
        JsonObject user = Pay.newUser("0", Store.now() + 86400);
        JsonObject taken = Pay.store().add("voice_rooms", VipTest.room());
        JsonObject mine = Pay.store().add("voice_rooms", VipTest.room());
        LhListActivity list = Robolectric.buildActivity(LhListActivity.class).setup().get();
        Pay.await(() -> Pay.shown(list).contains(Store.text(mine, "room_id")));
        // The room is given to uid "2" after the list loaded, so the screen still offers it and
        // only the server refuses it.
        taken.addProperty("uid", "2");
        Pay.tap(Pay.row(list, Store.text(taken, "room_id")));
        Pay.tap(list, R.id.top_right);
        Pay.toast("该靓号已被选择，请选择其他靓号");
        // The expiry is set one before now, so VIP has lapsed by the time of the next submit.
        user.addProperty("vip_expiry_time", Store.now() - 1);
        Pay.tap(Pay.row(list, Store.text(mine, "room_id")));
        Pay.tap(list, R.id.top_right);
        Pay.toast("开通会员后才能选择靓号");
        user.addProperty("vip_expiry_time", Store.now() + 86400);
        // "mine" is still selected from the earlier tap, so only the submit is repeated.
        Pay.tap(list, R.id.top_right);
        Pay.await(list::isFinishing);
        // The user now owns a room, so a second choice from a fresh list is refused.
        JsonObject other = Pay.store().add("voice_rooms", VipTest.room());
        LhListActivity second = Robolectric.buildActivity(LhListActivity.class).setup().get();
        Pay.await(() -> Pay.shown(second).contains(Store.text(other, "room_id")));
        Pay.tap(Pay.row(second, Store.text(other, "room_id")));
        Pay.tap(second, R.id.top_right);
        Pay.toast("您已选择过语音房靓号");
        // The refusals left the first room assigned to the user.
        assertEquals(Store.text(user, "id"), Store.text(mine, "uid"));
    }
}
