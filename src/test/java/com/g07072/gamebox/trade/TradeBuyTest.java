/*
 * Drives the app under Robolectric through buying a listed sub-account and the buyer's trade
 * records. Each test first seeds users, sub-accounts, listings or orders, then acts only through
 * views, dialogs and toasts. payScreen carries the logged-in buyer from the Trade tab to the pay
 * screen and clears the purchase notice; confirm then picks a payment way and answers the server's
 * pre-payment check, so they are called in that order. After the UI steps, the tests read the
 * seeded JSON rows back to check what the server changed.
 */
package com.g07072.gamebox.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.bean.TradeBean;
import com.g07072.gamebox.fragment.DialogDealBuyNotice;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.activity.XiaoHaoPayActivity;
import com.g07072.gamebox.mvp.fragment.TradeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import gamebox.server.PayHandlers;

/** Buying a listed sub-account, my trades. */
public class TradeBuyTest extends AppTest {

    /** From the Trade tab to the listing's page, then its buy button: the pay screen, notice accepted. */
    private static XiaoHaoPayActivity payScreen(FirstActivity first) {
        TradeFragment list = TradeBrowseTest.page(Steps.tradeTab(first), 0);
        Steps.tapRow(list.getMView().mRecyclerView, 0);
        TradeDetailActivity detail = Steps.next(TradeDetailActivity.class);
        // The buy button is awaited because the detail page fills in only after its request
        // returns.
        TestServer.await(() -> detail.findViewById(R.id.mai_btn).isShown());
        AppStart.click(detail.findViewById(R.id.mai_btn));
        XiaoHaoPayActivity pay = Steps.next(XiaoHaoPayActivity.class);
        // The purchase notice opens over the pay screen; rb_select is ticked before verity_button
        // so the notice is accepted and the pay screen is left free for confirm.
        View notice = Steps.dialogView(pay, DialogDealBuyNotice.class.getName());
        ((CheckBox) notice.findViewById(R.id.rb_select)).setChecked(true);
        AppStart.click(notice.findViewById(R.id.verity_button));
        return pay;
    }

    /** Pay button, then the confirmation the server's check gives; returns the dialog's text. */
    private static String confirm(XiaoHaoPayActivity pay, int way) {
        // way is the view id of a payment row, ptb_rel for platform coins or wx_rel for the
        // outside payment; it is chosen before sure_btn so the check runs for that way.
        AppStart.click(pay.findViewById(way));
        AppStart.click(pay.findViewById(R.id.sure_btn));
        View dialog = Steps.dialogView(pay, "CHECK_ORDER_NUM_DIALOG");
        String content = ((android.widget.TextView) dialog.findViewById(R.id.content)).getText().toString();
        AppStart.click(dialog.findViewById(R.id.sure));
        return content;
    }

    /** A buyer pays a listing with platform coins after an SMS check; it is then theirs. */
    @Test
    public void buysListingWithCoins() {
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "1", "200"), "星海四十级", "30", "0");
        JsonObject buyer = Steps.user("买家");
        Steps.loginAs(buyer);
        XiaoHaoPayActivity pay = payScreen(Steps.mainScreen());
        assertTrue(Steps.texts(pay).containsAll(java.util.List.of("区服：七区 星海四十级", "30.00")));

        // With platform coins the check asks "确认购买该小号吗？" (buy this sub-account?), and answering it
        // opens the SMS check dialog.
        assertEquals("确认购买该小号吗？", confirm(pay, R.id.ptb_rel));
        View check = Steps.dialogView(pay, "RandomCheckDialog");
        AppStart.click(check.findViewById(R.id.btn_random));
        // A code must exist for the buyer under "12" before anything is typed.
        TestServer.await(() -> Steps.code(buyer, "12") != null);
        ((EditText) check.findViewById(R.id.input_edit)).setText("000000");
        AppStart.click(check.findViewById(R.id.sure_txt));
        TestServer.await(() -> "验证码错误".equals(Steps.toast()));

        ((EditText) check.findViewById(R.id.input_edit)).setText(Steps.code(buyer, "12"));
        AppStart.click(check.findViewById(R.id.sure_txt));
        TestServer.await(pay::isFinishing);
        assertEquals("支付成功", Steps.toast());
        // 1700 is the buyer's money once the 30 listing is paid with coins.
        assertEquals("1700", buyer.get("money").getAsString());

        // The pay screen is gone, so a new detail page for the same tradeId is built directly;
        // "如何使用" (how to use) there shows the buyer now owns it, and change_btn opens
        // DialogDealHowtouse.
        TradeDetailActivity again = org.robolectric.Robolectric.buildActivity(TradeDetailActivity.class,
                new android.content.Intent().putExtra("tradeId", Steps.id(t))).setup().get();
        TestServer.await(() -> Steps.texts(again).contains("如何使用"));
        AppStart.click(again.findViewById(R.id.change_btn));
        Steps.dialogView(again, com.g07072.gamebox.fragment.DialogDealHowtouse.class.getName());
    }

    /** An outside payment the user leaves unpaid fails; once the service reports it paid, it succeeds. */
    @Test
    public void outsidePaymentCountsOnlyOncePaid() {
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "2", "120"), "剑影十五级", "20", "0");
        JsonObject buyer = Steps.user("买家");
        Steps.loginAs(buyer);
        XiaoHaoPayActivity pay = payScreen(Steps.mainScreen());
        // wx_rel starts PayResultActivity; since Robolectric does not deliver activity results by
        // itself, the result is fed to pay by hand.
        confirm(pay, R.id.wx_rel);
        Activity wxPage = Steps.next(PayResultActivity.class);
        // Both results are RESULT_CANCELED, so the outcome rests on the order's state: unpaid
        // gives "支付失败" (payment failed) and the pay screen stays open.
        shadowOf(pay).receiveResult(Steps.lastIntent, Activity.RESULT_CANCELED, null);
        TestServer.await(() -> "支付失败".equals(Steps.toast()));
        assertFalse(pay.isFinishing());

        // The listing's order is found by its product field and marked paid, as the payment
        // service would report it; the same result then ends in success.
        JsonObject order = Steps.store().all("orders", "product", Steps.id(t)).get(0);
        PayHandlers.markPaid(Steps.store(), order.get("orderid").getAsString());
        shadowOf(pay).receiveResult(Steps.lastIntent, Activity.RESULT_CANCELED, null);
        TestServer.await(pay::isFinishing);
        assertEquals("支付成功", Steps.toast());
        wxPage.finish();

        // someone else now finds it sold
        Steps.loginAs(Steps.user("晚来的买家"));
        // A later buyer opens the pay screen straight from its extras, and the server's check
        // answers "该小号已出售" (already sold).
        XiaoHaoPayActivity late = org.robolectric.Robolectric.buildActivity(XiaoHaoPayActivity.class,
                new android.content.Intent().putExtra("xh_trade_id", Steps.id(t)).putExtra("xh_price", "20")).setup().get();
        AppStart.click(late.findViewById(R.id.sure_btn));
        assertEquals("该小号已出售", ((android.widget.TextView) Steps.dialogView(late, "CHECK_ORDER_NUM_DIALOG")
                .findViewById(R.id.content)).getText().toString());
    }

    /** My trades list what I bought; a record can be deleted; logged out the tab asks for login. */
    @Test
    public void myTradesListAndDeleteRecords() {
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "1", "60"), "星海买到的号", "9", "0");
        JsonObject buyer = Steps.user("买家");
        // The purchase is seeded as a wx order with status "0" and then marked paid, skipping the
        // pay screen; nanoTime keeps order ids from repeating.
        JsonObject order = Steps.store().add("orders", Steps.row("orderid", "XH" + System.nanoTime(), "uid", Steps.id(buyer),
                "type", "xiaohao", "paytype", "wx", "amount", "9", "product", Steps.id(t), "status", "0"));
        PayHandlers.markPaid(Steps.store(), order.get("orderid").getAsString());

        // Logged out, part_3 only toasts a login request and opens the login screen, which is
        // closed before logging in through AppStart.
        AppStart.logout();
        FirstActivity first = Steps.mainScreen();
        Fragment tab = Steps.tradeTab(first);
        AppStart.click(tab.getView().findViewById(R.id.part_3));
        assertEquals("您还未登录，请先登录", Steps.toast());
        Steps.next(AcountLoginActivity.class).finish();
        AppStart.login(buyer.get("username").getAsString(), "pw1234");
        AppStart.click(tab.getView().findViewById(R.id.part_3));
        // My trades is taken as the tab's third child fragment; its page 0 lists bought accounts.
        Fragment mine = tab.getChildFragmentManager().getFragments().get(2);
        TradeFragment bought = TradeBrowseTest.page(mine, 0);
        TradeBean.Item item = bought.getMView().getMListUse().get(0);
        assertEquals("星海买到的号", item.getTitle());
        assertTrue(Steps.texts(bought.getView()).toString(), Steps.texts(bought.getView()).contains("成交时间：" + com.g07072.gamebox.util.CommonUtils.getDateForm(item.getTime())));

        Steps.tapRow(bought.getMView().mRecyclerView, 0);
        Steps.next(TradeDetailActivity.class).finish();
        bought.getMView().mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        View ask = Steps.dialogView(first, "DELETE_NOTICE_DIALOG");
        assertTrue(Steps.texts(ask).contains("此操作不可恢复，是否确定删除此项记录？"));
        AppStart.click(ask.findViewById(R.id.sure));
        TradeFragment list = bought;
        // Deletion is awaited until no item has the title; the store must then hold a "hidden" row
        // for this trade with type "ttransaction".
        TestServer.await(() -> list.getMView().getMListUse().stream().noneMatch(i -> i.getTitle().equals("星海买到的号")));
        assertEquals("ttransaction", Steps.store().find("hidden", "tid", Steps.id(t)).get("type").getAsString());
    }
}
