/*
 * Tests the bargain flow between a buyer and a seller, who are seeded as users with 2000 coins
 * each. bargainPage walks from the Trade tab's newest listing, through its page, to the bargain
 * page. payWithCoins goes through the payment dialog and the SMS check. offer seeds an offer whose
 * deposit order is already marked paid on the server, so a test can start from an open offer.
 * Balances are checked in coins, at 10 coins a yuan, on the seeded user rows.
 */
package com.g07072.gamebox.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.ReduceListActivity;
import com.g07072.gamebox.mvp.activity.ReducePriceActivity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import gamebox.server.PayHandlers;

/** Making an offer with a deposit, agreeing to it and paying the agreed price, my bargains. */
public class TradeBargainTest extends AppTest {

    /** Trade tab, the newest listing, its offer button: the bargain page. */
    private static ReducePriceActivity bargainPage(FirstActivity first) {
        // Row 0 of the buy page is the most recent listing; listing() gives each new listing a
        // later time, so this is the one the test just seeded.
        Steps.tapRow(TradeBrowseTest.page(Steps.tradeTab(first), 0).getMView().mRecyclerView, 0);
        TradeDetailActivity detail = Steps.next(TradeDetailActivity.class);
        // On the listing page this button opens the bargain page, for the seller and the buyer
        // alike.
        AppStart.click(detail.findViewById(R.id.connect_txt));
        return Steps.next(ReducePriceActivity.class);
    }

    private static String payText(ReducePriceActivity page) {
        return ((TextView) page.findViewById(R.id.pay_txt)).getText().toString();
    }

    /** Pays in the payment dialog with platform coins, after the SMS check. */
    private static void payWithCoins(ReducePriceActivity page, JsonObject user) {
        View pay = Steps.dialogView(page, "ReducePayDialog");
        // Picks platform coins as the way to pay, then confirms, which brings up the SMS check
        // dialog.
        AppStart.click(pay.findViewById(R.id.ptb_rel));
        AppStart.click(pay.findViewById(R.id.btn));
        View check = Steps.dialogView(page, "RandomCheckDialog");
        AppStart.click(check.findViewById(R.id.btn_random));
        // Waits for the server to store a code of kind "88" for the user's mobile, then types it
        // in just as it was sent.
        TestServer.await(() -> Steps.code(user, "88") != null);
        ((EditText) check.findViewById(R.id.input_edit)).setText(Steps.code(user, "88"));
        AppStart.click(check.findViewById(R.id.sure_txt));
        // The toast is the only sign the payment went through; later label checks depend on the
        // reload that follows it.
        TestServer.await(() -> "支付成功".equals(Steps.toast()));
    }

    /** A buyer's offer whose deposit is paid. */
    private static JsonObject offer(JsonObject t, JsonObject buyer, String price) {
        // An open offer at the given price, with one offer made so far.
        JsonObject b = Steps.store().add("bargains", Steps.row("trade_id", Steps.id(t), "uid", Steps.id(buyer), "price", price,
                "status", "0", "offers", "1", "time", "1700000000"));
        String orderid = "BARGAIN" + System.nanoTime();
        // A deposit order of 5 yuan whose product is the offer's id; markPaid settles it as paid
        // outside the coin balance, so seeding an offer leaves the buyer's 2000 coins as they are.
        Steps.store().add("orders", Steps.row("orderid", orderid, "uid", Steps.id(buyer), "type", "bargainPay",
                "paytype", "wx", "amount", "5", "product", Steps.id(b), "status", "0"));
        PayHandlers.markPaid(Steps.store(), orderid);
        return b;
    }

    /** On a listing open to offers the buyer offers a lower price, paying the deposit in coins. */
    @Test
    public void buyerOffersPayingDeposit() {
        JsonObject seller = Steps.user("卖家");
        // A listing at 60 yuan on a sub-account with 300 yuan recharged, with bargain set to "1"
        // so the offer button is there.
        Steps.listing(Steps.xiaohao(seller, "3", "300"), "农场可议价", "60", "1");
        JsonObject buyer = Steps.user("买家");
        Steps.loginAs(buyer);
        ReducePriceActivity page = bargainPage(Steps.mainScreen());
        TestServer.await(() -> payText(page).equals("支付保证金并还价"));
        assertTrue(Steps.texts(page).toString(), Steps.texts(page).containsAll(java.util.List.of("¥ 60.00", "游戏充值：¥ 300.00")));

        AppStart.click(page.findViewById(R.id.pay_txt));
        View ask = Steps.dialogView(page, "BottomReduceDialog");
        EditText price = ask.findViewById(R.id.price_edit);
        // For the asking price of 60 the hint offers ¥30.00 as the floor.
        assertEquals("最低出价 ¥30.00", price.getHint().toString());
        AppStart.click(ask.findViewById(R.id.btn));
        // An empty field is refused before any range check.
        assertEquals("请输入还价金额", Steps.toast());
        price.setText("20");
        AppStart.click(ask.findViewById(R.id.btn));
        assertEquals("不能低于最低出价!", Steps.toast());
        price.setText(".");
        AppStart.click(ask.findViewById(R.id.btn));
        // A lone "." counts as no amount, the same as an empty field.
        assertEquals("请输入还价金额", Steps.toast());
        price.setText("60");
        AppStart.click(ask.findViewById(R.id.btn));
        // An offer equal to the asking price is refused; it must be strictly lower.
        assertEquals("还价金额必须低于出售价格！", Steps.toast());
        price.setText("45");
        AppStart.click(ask.findViewById(R.id.btn));
        // 45 passes every check and moves on to paying the deposit.
        payWithCoins(page, buyer);
        TestServer.await(() -> payText(page).equals("修改出价"));
        assertTrue(Steps.texts(page).contains("¥ 45.00"));
        // 2000 coins less the 5-yuan deposit at 10 coins a yuan: 2000 − 50 = 1950.
        assertEquals("1950", buyer.get("money").getAsString());
    }

    /** The seller agrees to an offer on the listing's bargain page; the buyer pays the agreed price and has it. */
    @Test
    public void sellerAgreesAndBuyerPaysAgreedPrice() {
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "3", "300"), "农场议价成交", "60", "1");
        JsonObject buyer = Steps.user("买家");
        // The offer exists on the server before anyone logs in, so the seller's first load lists
        // it.
        offer(t, buyer, "40");
        Steps.loginAs(seller);
        FirstActivity first = Steps.mainScreen();
        ReducePriceActivity owner = bargainPage(first);
        RecyclerView offers = owner.findViewById(R.id.recycle);
        // The offer row shows the buyer's nickname and the price with a full-width yen sign,
        // unlike the "¥ " used on the buyer's side.
        TestServer.await(() -> Steps.texts(offers).containsAll(java.util.List.of(buyer.get("nicename").getAsString(), "￥40.00")));
        TestServer.await(() -> offers.findViewHolderForAdapterPosition(0) != null);
        AppStart.click(offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agree_txt));
        View sure = Steps.dialogView(owner, "CANCEL_NOTICE_DIALOG");
        assertTrue(Steps.texts(sure).contains("是否确定同意还价？"));
        AppStart.click(sure.findViewById(R.id.sure));
        TestServer.await(() -> Steps.texts(owner).containsAll(java.util.List.of("等待买家支付", "等TA支付")));

        // The same main screen is reused after switching users, so bargainPage goes through the
        // Trade tab again as the buyer.
        Steps.loginAs(buyer);
        ReducePriceActivity page = bargainPage(first);
        TestServer.await(() -> payText(page).equals("立即支付"));
        AppStart.click(page.findViewById(R.id.pay_txt));
        payWithCoins(page, buyer);
        TestServer.await(() -> Steps.texts(page).contains("恭喜您购买成功"));
        // The agreed 40 yuan is paid in coins, 400 of them; the deposit was settled by the seeded
        // order, so 2000 − 400 = 1600.
        assertEquals("1600", buyer.get("money").getAsString());
    }

    /** The buyer changes the offer until no changes are left, then cancels it and gets the deposit back. */
    @Test
    public void buyerChangesThenCancelsOffer() {
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "3", "300"), "农场改价还价", "60", "1");
        JsonObject buyer = Steps.user("买家");
        JsonObject b = offer(t, buyer, "40");
        Steps.loginAs(buyer);
        ReducePriceActivity page = bargainPage(Steps.mainScreen());
        // Two changes made after the seeded first offer; each waits until the page shows the new
        // price before the next.
        for (String price : new String[]{"42", "44"}) {
            TestServer.await(() -> payText(page).equals("修改出价"));
            AppStart.click(page.findViewById(R.id.pay_txt));
            View ask = Steps.dialogView(page, "BottomReduceDialog");
            ((EditText) ask.findViewById(R.id.price_edit)).setText(price);
            AppStart.click(ask.findViewById(R.id.btn));
            TestServer.await(() -> Steps.texts(page).contains("¥ " + price + ".00"));
        }
        // After the two changes the button reads as waiting for the seller and is disabled.
        TestServer.await(() -> payText(page).equals("等待卖家处理"));
        assertFalse(page.findViewById(R.id.pay_txt).isEnabled());

        AppStart.click(page.findViewById(R.id.cancel_txt));
        AppStart.click(Steps.dialogView(page, "CANCEL_NOTICE_DIALOG").findViewById(R.id.sure));
        // Cancelling moves the offer to status 5 on the server.
        TestServer.await(() -> "5".equals(b.get("status").getAsString()));
        // The 5-yuan deposit comes back as 50 coins on top of the untouched 2000, giving 2050,
        // even though the seeded order settled it outside coins.
        assertEquals("2050", buyer.get("money").getAsString());
    }

    /** My bargains list my offers; one opens its bargain page, one is deleted. */
    @Test
    public void myBargainsListOpenAndDelete() {
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "3", "300"), "农场我的还价", "60", "1");
        JsonObject buyer = Steps.user("买家");
        JsonObject b = offer(t, buyer, "35");
        Steps.loginAs(buyer);
        // the screen is in the app with nothing that opens it: started by its own starter from the main screen
        ReduceListActivity.startSelf(Steps.mainScreen());
        ReduceListActivity list = Steps.next(ReduceListActivity.class);
        // The list of the screen's first fragment holds the user's offers.
        RecyclerView mine = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle);
        TestServer.await(() -> Steps.texts(mine).contains("农场我的还价"));
        Steps.tapRow(mine, 0);
        ReducePriceActivity page = Steps.next(ReducePriceActivity.class);
        TestServer.await(() -> payText(page).equals("修改出价"));
        // The bargain page is closed so the test carries on with the list screen.
        page.finish();

        // A long press on the offer's row asks whether to delete it.
        mine.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppStart.click(Steps.dialogView(list, "DELETE_NOTICE_DIALOG").findViewById(R.id.sure));
        TestServer.await(() -> !Steps.texts(mine).contains("农场我的还价"));
        // Deleting hides the offer for the buyer only: the offer row gets hidden_buyer "1".
        assertEquals("1", b.get("hidden_buyer").getAsString());
    }
}
