/*
 * Wallet tests that walk from the Mine tab into top-up, the records pages, withdrawal, voucher
 * spending and the pay screen opened by a game. Each test first writes what the app only reads:
 * the user, seeded order, spend, storage and withdrawal rows, or a paid order status. It then
 * drives the screens and checks either the text shown or the balance left in the store. Records
 * pages live in a ViewPager whose pages load as they are selected, so each page switch is followed
 * by a wait for its text.
 */
package com.g07072.gamebox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.ConsumActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.MyDaiJinQuanActivity;
import com.g07072.gamebox.mvp.activity.OrderDetailActivity;
import com.g07072.gamebox.mvp.activity.PtbDetailActivity;
import com.g07072.gamebox.mvp.activity.PtbPayActivity;
import com.g07072.gamebox.mvp.activity.SdkPayActivity;
import com.g07072.gamebox.mvp.activity.TiXianActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import gamebox.server.PayHandlers;
import gamebox.server.Store;

public class WalletTest extends AppTest {

    /** Mine → 我的余额 → a preset amount by UnionPay; the order stays unpaid until paid, then the balance shows the coins. */
    @Test
    public void topUpThenBalanceShows() {
        JsonObject user = Pay.newUser("0", 0);
        FirstActivity first = AppStart.toMainScreen();
        // part_5 is Mine, and top_part_2 is its balance entry.
        Pay.tab(first, R.id.part_5);
        Pay.tap(first, R.id.top_part_2);
        PtbPayActivity pay = Pay.next(PtbPayActivity.class);
        // With no amount picked, the first submit is refused.
        Pay.tap(pay, R.id.sure_btn);
        Pay.toast("请选择或者输入充值金额");
        RecyclerView grid = pay.findViewById(R.id.recycle);
        // The third preset in the grid. The order below shows it is 50.
        Pay.tap(grid.getChildAt(2));
        Pay.tap(pay, R.id.yl_rel);
        Pay.tap(pay, R.id.sure_btn);
        Pay.await(() -> Pay.store().find("orders", "uid", Store.text(user, "id")) != null);
        JsonObject order = Pay.store().find("orders", "uid", Store.text(user, "id"));
        assertEquals("50", Store.text(order, "amount"));
        // Status 0 means the order is still unpaid.
        assertEquals(0, Store.number(order, "status"));
        PayHandlers.markPaid(Pay.store(), Store.text(order, "orderid"));
        pay.finish();
        // Switching tabs away and back makes Mine load the balance again, which now shows the 50
        // paid as 500 coins.
        Pay.tab(first, R.id.part_1);
        Pay.tab(first, R.id.part_5);
        Pay.await(() -> ((TextView) first.findViewById(R.id.part2_txt2)).getText().toString().equals("500"));
    }

    /** 余额 → 明细: top-up, storage, spending and withdrawal records; a top-up opens its detail, a spending is deleted. */
    @Test
    public void recordsShowAndDelete() {
        JsonObject user = Pay.newUser("100", 0);
        // The int status 1 is stored as "1" by seed.
        Pay.seed("orders", user, "orderid", "GBTOP1", "type", "ptb", "paytype", "zfb", "amount", "30", "status", 1);
        Pay.seed("spends", user, "orderid", "GBSPEND1", "paytype", "ptb", "amount", "60", "productname", "60元宝",
                "productdesc", "星海远征 60元宝", "game", "星海远征", "xiaohao", "xh_wallet", "state", "支付成功");
        Pay.seed("storage", user, "money", "30", "source", "星海远征", "fnickname", "xh_wallet", "status", 1);
        Pay.seed("withdrawals", user, "ptb", "50", "money", "4.50", "zfbuser", "records@alipay.test", "username", "赵六", "state", "审核中");
        FirstActivity first = AppStart.toMainScreen();
        Pay.tab(first, R.id.part_5);
        Pay.tap(first, R.id.top_part_2);
        PtbPayActivity pay = Pay.next(PtbPayActivity.class);
        Pay.tap(pay, R.id.top_right);
        PtbDetailActivity detail = Pay.next(PtbDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The first page lists top-ups. The first bottom_cons in the activity belongs to its first
        // row, GBTOP1.
        Pay.await(() -> Pay.shown(detail).contains("GBTOP1"));
        Pay.tap(detail, R.id.bottom_cons);
        OrderDetailActivity order = Pay.next(OrderDetailActivity.class);
        Pay.await(() -> Pay.shown(order).contains("+30"));
        // Page 1 shows storage by fnickname, page 3 shows withdrawals by Alipay account, and page
        // 2 shows spending.
        pager.setCurrentItem(1);
        Pay.await(() -> Pay.shown(detail).contains("xh_wallet"));
        pager.setCurrentItem(3);
        Pay.await(() -> Pay.shown(detail).contains("records@alipay.test"));
        pager.setCurrentItem(2);
        Pay.await(() -> Pay.shown(detail).contains("60元宝"));
        // A long press on the spending row asks for confirmation, and the row goes away only after
        // sure is tapped.
        Pay.row(detail, "GBSPEND1").performLongClick();
        Pay.tap(Pay.dialog(detail, "DeleteNormalDialog").findViewById(R.id.sure));
        Pay.await(() -> !Pay.shown(detail).contains("GBSPEND1"));
    }

    /** 明细 → 回收: an amount over the balance is refused; with the SMS code, 100 of 250 coins go to Alipay. */
    @Test
    public void withdrawToAlipay() {
        JsonObject user = Pay.newUser("250", 0);
        FirstActivity first = AppStart.toMainScreen();
        Pay.tab(first, R.id.part_5);
        Pay.tap(first, R.id.top_part_2);
        Pay.tap(Pay.next(PtbPayActivity.class), R.id.top_right);
        Pay.tap(Pay.next(PtbDetailActivity.class), R.id.top_right);
        TiXianActivity tixian = Pay.next(TiXianActivity.class);
        // 300 is more than the 250 held. Every other field is valid, so only the amount check can
        // refuse it.
        Pay.type(tixian, R.id.ptb_num_ed, "300");
        Pay.type(tixian, R.id.edit_zfbuser, "withdraw@alipay.test");
        Pay.type(tixian, R.id.edit_name, "赵六");
        Pay.type(tixian, R.id.edit_realname, "赵六");
        Pay.type(tixian, R.id.edit_idcard, "440304199001011233");
        Pay.tap(tixian, R.id.btn_yzm);
        Pay.await(() -> Pay.store().find("sms", "username", Store.text(user, "username")) != null);
        // The code is read from the sms row the server stored for this user.
        Pay.type(tixian, R.id.edit_yzm, Store.text(Pay.store().find("sms", "username", Store.text(user, "username")), "code"));
        Pay.tap(tixian, R.id.sure);
        Pay.toast("回收平台币数量超出账户所有平台币数量");
        Pay.type(tixian, R.id.ptb_num_ed, "100");
        Pay.tap(tixian, R.id.sure);
        Pay.toast("提交成功，请等待审核");
        assertTrue(tixian.isFinishing());
        // 250 − 100 = 150, taken off at submit while the withdrawal is still under review.
        assertEquals("150", Store.text(user, "money"));
    }

    /** Mine → 代金券 → 消费记录: a voucher spending, its detail, then deleted. */
    @Test
    public void voucherSpendingRecords() {
        JsonObject user = Pay.newUser("0", 0);
        Pay.seed("spends", user, "orderid", "GBDJQ1", "paytype", "djq", "amount", "5", "productname", "30元宝",
                "productdesc", "剑影江湖 30元宝", "game", "剑影江湖", "xiaohao", "xh_voucher", "state", "支付成功");
        // The second spending has no game or description fields and is still listed.
        Pay.seed("spends", user, "orderid", "GBDJQ2", "paytype", "djq", "amount", "3", "productname", "10元宝", "state", "支付成功");
        FirstActivity first = AppStart.toMainScreen();
        Pay.tab(first, R.id.part_5);
        Pay.tap(first, R.id.top_part_1);
        MyDaiJinQuanActivity djq = Pay.next(MyDaiJinQuanActivity.class);
        ((ViewPager) djq.findViewById(R.id.viewpager)).setCurrentItem(1);
        Pay.await(() -> Pay.shown(djq).contains("GBDJQ1"));
        Pay.tap(Pay.row(djq, "GBDJQ1").findViewById(R.id.bottom_cons));
        OrderDetailActivity order = Pay.next(OrderDetailActivity.class);
        Pay.await(() -> Pay.shown(order).contains("-5"));
        Pay.row(djq, "GBDJQ1").performLongClick();
        Pay.tap(Pay.dialog(djq, "DeleteNormalDialog").findViewById(R.id.sure));
        Pay.await(() -> !Pay.shown(djq).contains("GBDJQ1"));
        // A freshly started records screen no longer lists GBDJQ1, so the deletion reached the
        // server.
        ConsumActivity.startSelf(djq);
        ConsumActivity records = Pay.next(ConsumActivity.class);
        Pay.await(() -> Pay.shown(records).contains("GBDJQ2"));
        assertFalse(Pay.shown(records).contains("GBDJQ1"));
    }

    /** A game hands its pay data (UnionPay, then a WeChat mini program) to the app; back to the game fails without the game. */
    @Test
    public void sdkPayBackToGame() {
        // The first extra carries the order, the third chooses the pay route, and the package
        // names a game that is not installed.
        Intent fromGame = new Intent().setClassName(RuntimeEnvironment.getApplication(), SdkPayActivity.class.getName())
                .putExtra("EXTRA_IN_PARA_1", "{\"orderid\":\"GBSDK1\"}").putExtra("EXTRA_IN_PARA_3", "ums")
                .putExtra("EXTRA_IN_PACKAGE_NAME", "com.example.notinstalled");
        SdkPayActivity sdk = Robolectric.buildActivity(SdkPayActivity.class, fromGame).setup().get();
        Pay.tap(sdk, R.id.sure_txt);
        Pay.toast("拉起游戏失败，请手动切到游戏APP");
        // The url is Base64 without line breaks, so it fits inside the JSON string.
        String mini = "{\"appId\":\"wx0\",\"originalId\":\"gh_0\",\"url\":\""
                + android.util.Base64.encodeToString("pages/pay?orderid=GBSDK1".getBytes(), android.util.Base64.NO_WRAP) + "\"}";
        Intent toWeChat = new Intent(fromGame).putExtra("EXTRA_IN_PARA_1", mini).putExtra("EXTRA_IN_PARA_3", "system");
        // With no package name at all, the way back to the game also fails.
        toWeChat.removeExtra("EXTRA_IN_PACKAGE_NAME");
        SdkPayActivity wx = Robolectric.buildActivity(SdkPayActivity.class, toWeChat).setup().get();
        Pay.tap(wx, R.id.sure_txt);
        Pay.toast("拉起游戏失败，请手动切到游戏APP");
    }
}
