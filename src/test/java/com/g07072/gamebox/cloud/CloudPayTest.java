/*
 * Drives the cloud-phone purchase screen end to end against the server store. A coin purchase by a
 * user without a phone succeeds. A coin purchase by a user whose phones are busy is refused for
 * balance. A WeChat purchase gets its result from the server. Each test reaches the pay screen
 * from a game page through CloudSteps and confirms in the SMS check dialog with a code that
 * smsCode reads straight from the store's sms_codes list. It then checks toasts, whether the
 * screen is finishing and the rows the store holds.
 */
package com.g07072.gamebox.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.WeChat;
import com.g07072.gamebox.mvp.activity.BaiduCloudActivity;
import com.g07072.gamebox.mvp.activity.CloudPayActivity;
import com.g07072.gamebox.mvp.activity.CloudRecordActivity;
import com.g07072.gamebox.mvp.activity.CloudRecordDesActivity;
import com.g07072.gamebox.mvp.activity.CloudStrDesActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gamebox.server.GameboxServer;
import gamebox.server.PayHandlers;
import gamebox.server.Store;

public class CloudPayTest extends AppTest {

    /** A user without a phone buys a 30-day phone with platform coins; the game's cloud button then opens it. */
    @Test
    public void buysPhoneWithCoins() {
        // yun_buyer owns no cloud phone, so the cloud button shows the not-yet-purchased notice
        // instead of opening a phone.
        GameInfosActivity game = CloudSteps.gamePage("yun_buyer", "剑影江湖");
        AppStart.click(game.findViewById(R.id.cloud_part_game));
        View notice = CloudSteps.dialog(game, "CloudNormalDialog");
        assertTrue(AppStart.texts(notice).contains("您尚未购买云机，是否立即去购买？"));
        AppStart.click(notice.findViewById(R.id.sure));
        CloudPayActivity pay = CloudSteps.open(CloudPayActivity.class);
        View screen = pay.getWindow().getDecorView();
        // The package list arrives from the server after the screen opens, so the 30-day package
        // is awaited before it is tapped.
        TestServer.await(() -> AppStart.find(screen, "30天") != null);
        AppStart.click(CloudSteps.tappable(AppStart.find(screen, "30天")));
        // With one device chosen, pressing reduce is refused with the minimum-one-device toast.
        AppStart.click(pay.findViewById(R.id.img_reduce));
        assertEquals("最少购买一个设备哦", ShadowToast.getTextOfLatestToast());
        AppStart.click(pay.findViewById(R.id.ptb_rel));
        // Choosing platform coins as the payment way shows the price of one 30-day device, 299.00
        // coins.
        assertTrue(AppStart.texts(screen).contains("需支付：299.00平台币"));

        AppStart.click(pay.findViewById(R.id.pay_btn));
        // Paying first asks for an SMS code; btn_random sends one, and smsCode later finds it in
        // the store under the user's mobile.
        View check = CloudSteps.dialog(pay, "RandomCheckDialog");
        AppStart.click(check.findViewById(R.id.btn_random));
        String code = smsCode("13800006003");
        ((EditText) check.findViewById(R.id.input_edit)).setText(code.equals("000000") ? "111111" : "000000");
        AppStart.click(check.findViewById(R.id.sure_txt));
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) check.findViewById(R.id.input_edit)).setText(code);
        AppStart.click(check.findViewById(R.id.sure_txt));
        TestServer.await(pay::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        Store store = GameboxServer.store();
        // 201 is what remains once the 299 coins shown above are charged, so this fixes both the
        // price and the user's starting balance.
        assertEquals("201", Store.text(store.userByName("yun_buyer"), "money"));
        // Exactly one phone row is created for the buyer, matched here by uid 6003.
        List<JsonObject> phones = store.all("cloud_vms", "uid", "6003");
        assertEquals(1, phones.size());

        AppStart.click(game.findViewById(R.id.cloud_part_game));
        // Now that a phone exists, the cloud button skips the notice and starts the streaming
        // screen with the new phone's id as the cloud_id extra.
        assertEquals(Store.text(phones.get(0), "id"), CloudSteps.next(BaiduCloudActivity.class).getStringExtra("cloud_id"));
    }

    /**
     * A purchase by a user whose phones are all busy: the package texts, a coin payment the balance does
     * not cover, and the records of the earlier purchase.
     */
    @Test
    public void busyUserReadsPackagesLacksCoinsAndSeesOrders() {
        GameInfosActivity game = CloudSteps.gamePage("yun_busy", "剑影江湖");
        AppStart.click(game.findViewById(R.id.cloud_part_game));
        // yun_busy already has phones, so the button shows the status dialog, whose buy link opens
        // the pay screen.
        AppStart.click(CloudSteps.dialog(game, "showStatusDialog").findViewById(R.id.buy_txt));
        CloudPayActivity pay = CloudSteps.open(CloudPayActivity.class);
        View screen = pay.getWindow().getDecorView();
        // Both the description block and the package list load after opening; waiting for both
        // keeps the more link and later taps from running too early.
        TestServer.await(() -> pay.findViewById(R.id.des_rel).isShown() && AppStart.find(screen, "30天") != null);
        AppStart.click(pay.findViewById(R.id.more_txt));
        // The full package texts open in their own screen, while the pay screen built earlier
        // keeps being used afterwards.
        CloudStrDesActivity texts = CloudSteps.open(CloudStrDesActivity.class);
        assertTrue(AppStart.texts(texts.getWindow().getDecorView()).containsAll(List.of("24小时挂机", "不占手机空间")));

        AppStart.click(pay.findViewById(R.id.ptb_rel));
        AppStart.click(pay.findViewById(R.id.pay_btn));
        View check = CloudSteps.dialog(pay, "RandomCheckDialog");
        AppStart.click(check.findViewById(R.id.btn_random));
        ((EditText) check.findViewById(R.id.input_edit)).setText(smsCode("13800006004"));
        AppStart.click(check.findViewById(R.id.sure_txt));
        TestServer.await(() -> "平台币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        AppStart.click(pay.findViewById(R.id.top_right));
        CloudRecordActivity records = CloudSteps.open(CloudRecordActivity.class);
        // The records list gets one second of main-thread time before the order row is awaited.
        CloudSteps.later(1);
        TestServer.await(() -> AppStart.find(records.getWindow().getDecorView(), "云手机7天") != null);
        assertTrue(AppStart.texts(records.getWindow().getDecorView()).contains("￥9.90"));
        AppStart.click(CloudSteps.tappable(AppStart.find(records.getWindow().getDecorView(), "云手机7天")));
        CloudRecordDesActivity order = CloudSteps.open(CloudRecordDesActivity.class);
        // The order detail shows the package, the purchase kind, the payment way and the order
        // number.
        assertTrue(AppStart.texts(order.getWindow().getDecorView()).containsAll(List.of("云手机7天", "新购", "平台币", "CL1700000000001")));
    }

    /** A purchase by WeChat: WeChat's answer sends the screen to the server, where the order stays unpaid until it is paid; then the phone is the user's. */
    @Test
    public void paysByWeChat() {
        WeChat.install();
        GameInfosActivity game = CloudSteps.gamePage("yun_busy", "剑影江湖");
        AppStart.click(game.findViewById(R.id.cloud_part_game));
        AppStart.click(CloudSteps.dialog(game, "showStatusDialog").findViewById(R.id.buy_txt));
        CloudPayActivity pay = CloudSteps.open(CloudPayActivity.class);
        View screen = pay.getWindow().getDecorView();
        TestServer.await(() -> AppStart.find(screen, "30天") != null);
        AppStart.click(CloudSteps.tappable(AppStart.find(screen, "30天")));
        AppStart.click(pay.findViewById(R.id.wx_rel));
        Store store = GameboxServer.store();
        AppStart.click(pay.findViewById(R.id.pay_btn));
        // The request handed to WeChat carries the server's order id as its prepay id, the same id
        // as the order row stored for uid 6004.
        String first = WeChat.asked().getStringExtra("_wxapi_payreq_prepayid");
        assertEquals(Store.text(store.find("orders", "uid", "6004"), "orderid"), first);
        // The same empty PayResp is answered both times, so the failure here and the success later
        // follow the server's order status, not the response.
        WeChat.answer(WXPayEntryActivity.class, new PayResp());
        TestServer.await(() -> ShadowToast.showedToast("支付失败"));
        assertFalse(pay.isFinishing());

        // A second press creates a new order, which is looked up by the id WeChat was handed.
        AppStart.click(pay.findViewById(R.id.pay_btn));
        String second = WeChat.asked().getStringExtra("_wxapi_payreq_prepayid");
        JsonObject order = store.find("orders", "orderid", second);
        // The new order is a cloud purchase paid by WeChat and still has status 0, unpaid.
        assertEquals(List.of("cloud", "wx", "0"), List.of(Store.text(order, "type"), Store.text(order, "paytype"), Store.text(order, "status")));
        // The phone count is taken before payment so that the check below sees exactly one new
        // phone.
        int phones = store.all("cloud_vms", "uid", "6004").size();
        // The order is marked paid in the store before WeChat answers, so the server's check now
        // reports success.
        PayHandlers.markPaid(store, second);
        WeChat.answer(WXPayEntryActivity.class, new PayResp());
        TestServer.await(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(phones + 1, store.all("cloud_vms", "uid", "6004").size());
    }

    /**
     * Returns the SMS code the store keeps for that mobile, waiting until one appears; if several
     * entries match, the last one in the list wins.
     */
    private static String smsCode(String mobile) {
        // A one-element array lets the lambda pass its result out, since a captured local must be
        // effectively final.
        String[] code = new String[1];
        TestServer.await(() -> {
            for (JsonElement e : GameboxServer.store().list("sms_codes")) {
                if (Store.text(e.getAsJsonObject(), "mobile").equals(mobile)) {
                    code[0] = Store.text(e.getAsJsonObject(), "code");
                }
            }
            return code[0] != null;
        });
        return code[0];
    }
}
