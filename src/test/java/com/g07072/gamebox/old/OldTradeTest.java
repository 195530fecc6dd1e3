/*
 * Robolectric tests of the older trade screens: selling a game sub-account or a material, buying a
 * listing, taking one off sale, and the game filter and help pages. Activities are started
 * directly through their static start helpers on Old.host(), with Old.login choosing the current
 * user and rows seeded and read back through Old.store(). The helpers fill, pickPictures and
 * confirm work on one DealSellActivity form, and the sale tests call them in that order: picker
 * result and text fields, then pictures, then the SMS check. Picker results are handed back by
 * hand with shadowOf(...).receiveResult, and payment outcomes are decided by PayHandlers.markPaid
 * on the stored order.
 */
package com.g07072.gamebox.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.webkit.WebView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.fragment.DialogDealBuyNotice;
import com.g07072.gamebox.fragment.DialogDealSellInput;
import com.g07072.gamebox.fragment.DialogTradeSellNotice;
import com.g07072.gamebox.fragment.GameDealFragment;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.ui.DealDetailActivity;
import com.g07072.gamebox.ui.DealDynamicActivity;
import com.g07072.gamebox.ui.DealGameFilterActivity;
import com.g07072.gamebox.ui.DealNoticeActivity;
import com.g07072.gamebox.ui.DealServiceActivity;
import com.g07072.gamebox.ui.DealServiceDetailActivity;
import com.g07072.gamebox.ui.DealPayActivity;
import com.g07072.gamebox.ui.JZWebPayActivity;
import com.g07072.gamebox.fragment.DialogDealSellNotice;
import com.g07072.gamebox.fragment.DialogDealSellSure;
import com.g07072.gamebox.ui.DealRecordActivity;
import com.g07072.gamebox.ui.DealSellActivity;
import com.g07072.gamebox.ui.DealSellSelectActivity;
import com.g07072.gamebox.ui.DepositActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import gamebox.server.PayHandlers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.ArrayList;

/** The older trade module, started as the screens it is (nothing current reaches it). */
public class OldTradeTest extends AppTest {

    /** The texts of a page of the records screen (全部, 已购买, 出售中, 已出售). */
    private static List<String> page(DealRecordActivity records, int index) {
        // Takes the index-th fragment from the records activity's fragment manager and lists the
        // texts of its view. The tests use 0 for all, 1 for bought and 2 for on sale, which relies
        // on getFragments() returning them in tab order.
        return AppStart.texts(records.getSupportFragmentManager().getFragments().get(index).getView());
    }

    /** Fills a DialogDealSellInput the row opened. */
    private static void input(DealSellActivity sell, int row, String text) {
        // The row itself opens the dialog; the text reaches the form only when button_commit is
        // clicked.
        AppStart.click(sell.findViewById(row));
        View d = Old.dialog(sell, DialogDealSellInput.class);
        ((EditText) d.findViewById(R.id.edit_title_input)).setText(text);
        AppStart.click(d.findViewById(R.id.button_commit));
    }

    /** Picks the game and sub-account (the only ones the user can sell), then server, price 60, title and description. */
    private static void fill(DealSellActivity sell, String game, String xiaohao, String title) {
        AppStart.click(sell.findViewById(R.id.select_game_root));
        DealSellSelectActivity select = Old.next(DealSellSelectActivity.class);
        // The intent just recorded in Old.lastIntent is kept because receiveResult below needs it
        // as the request being answered.
        Intent selectIntent = Old.lastIntent;
        // Row 0 is the game; the sub-accounts for it load asynchronously, hence the wait before
        // checking them.
        Old.tapRow(select.findViewById(R.id.recycler_game_select), 0);
        assertTrue(Old.texts(select).contains(game));
        RecyclerView offered = select.findViewById(R.id.recycler_xiaohao_select);
        TestServer.await(() -> AppStart.texts(offered).contains(xiaohao));
        // Exactly one sub-account is offered; in the sub-account sale test the sold and recycled
        // ones seeded for the same game must be left out.
        assertEquals(1, offered.getAdapter().getItemCount());
        Old.tapRow(offered, 0);
        AppStart.click(select.findViewById(R.id.btn_sure));
        // Delivers the picker's own result code and intent back to the form, which then shows the
        // chosen game and sub-account.
        shadowOf(sell).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(Old.texts(sell).containsAll(List.of(game, xiaohao)));

        ((EditText) sell.findViewById(R.id.input_zone)).setText("三区 长风");
        ((EditText) sell.findViewById(R.id.input_price)).setText("60");
        // Title and description each go through their own input dialog; the price set just above
        // is 60.
        input(sell, R.id.title_root, title);
        input(sell, R.id.description_root, "六十级，全套橙色装备，坐骑两匹");
    }

    /** Confirms the sale with the SMS code the server sent. */
    private static void confirm(DealSellActivity sell, JsonObject seller) {
        View sure = Old.dialog(sell, DialogDealSellSure.class);
        AppStart.click(sure.findViewById(R.id.check_know));
        AppStart.click(sure.findViewById(R.id.btn_send));
        // The send button makes the server store an SMS row for the seller's mobile; the wait
        // covers that request, and row 0 is then taken as the code.
        TestServer.await(() -> !Old.store().all("sms_codes", "mobile", seller.get("mobile").getAsString()).isEmpty());
        String code = Old.store().all("sms_codes", "mobile", seller.get("mobile").getAsString()).get(0).get("code").getAsString();
        ((EditText) sure.findViewById(R.id.edit_yzm)).setText(code);
        AppStart.click(sure.findViewById(R.id.btn_sure));
    }

    /** The user picks count pictures in the image picker the form opened. */
    private static void pickPictures(DealSellActivity sell, int count) throws IOException {
        RecyclerView photos = sell.findViewById(R.id.recycler_photo);
        // The last adapter position is the add tile that opens the picker; the index is fixed
        // before clicking because the count changes as pictures are added.
        int tile = photos.getAdapter().getItemCount() - 1;
        TestServer.await(() -> photos.findViewHolderForAdapterPosition(tile) != null);
        AppStart.click(photos.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.image_photo));
        // The picker intent is read from the application's started-activity queue.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // System.nanoTime keeps each file name new across calls, so pictures added in a later
            // call do not overwrite earlier ones.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The last byte is the loop index, so the files written in one call have different
                // contents.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            paths.add(f.getPath());
        }
        // The picked paths go back under the select_result key with RESULT_OK, which is what the
        // form reads as the picker's answer.
        shadowOf(sell).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /**
     * Sell form: game and sub-account from the picker (not one the seller sold in the new trade or
     * recycled), server, price, title, pictures, SMS code.
     */
    @Test
    public void sellsSubAccountThroughOlderForm() throws IOException {
        JsonObject seller = Old.login("卖号");
        // The sub-account that should be offered: the seller's own, game 2, not listed or
        // recycled.
        JsonObject xh = Old.store().add("xiaohaos", Old.row("uid", Old.id(seller), "gid", "2", "username", "xh" + System.nanoTime(),
                "nickname", "剑影小号", "pay", "300", "create_time", "1690000000"));
        // A second sub-account of game 2, already listed; with the status-1 order added next it
        // counts as sold, and the picker must not offer it.
        JsonObject sold = Old.listing(Old.xiaohao(seller, "2", "剑影已售号"), "剑影已售", "60", "0");
        Old.store().add("orders", Old.row("uid", "1", "type", "xiaohao", "product", Old.id(sold), "status", "1"));
        // A third sub-account of game 2 stored as recycled with redeemed 0, also to be left out.
        Old.store().add("recycles", Old.row("uid", Old.id(seller), "xiaohao_id", Old.id(Old.xiaohao(seller, "2", "剑影回收号")), "redeemed", "0"));
        DealSellActivity.startSelfNew(Old.host());
        DealSellActivity sell = Old.next(DealSellActivity.class);
        View notice = Old.dialog(sell, DialogDealSellNotice.class);
        // The notice is accepted before the form is used: tick rb_select, then press
        // verity_button.
        AppStart.click(notice.findViewById(R.id.rb_select));
        AppStart.click(notice.findViewById(R.id.verity_button));

        AppStart.click(sell.findViewById(R.id.btn_sell));
        // Submitting the empty form fails first on the missing game.
        assertEquals("请选择游戏", Old.toast());

        fill(sell, "剑影江湖", "剑影小号", "剑影六十级满装备");
        pickPictures(sell, 1);
        AppStart.click(sell.findViewById(R.id.btn_sell));
        // One screenshot is reported as fewer than the minimum of 3.
        assertEquals("游戏截图不少于3张", Old.toast());
        // two screenshots are still too few: no confirmation opens
        pickPictures(sell, 1);
        AppStart.click(sell.findViewById(R.id.btn_sell));
        assertNull(sell.getSupportFragmentManager().findFragmentByTag(DialogDealSellSure.class.getName()));

        // The third picture reaches the minimum, so the confirmation dialog now opens.
        pickPictures(sell, 1);
        AppStart.click(sell.findViewById(R.id.btn_sell));
        View sure = Old.dialog(sell, DialogDealSellSure.class);
        assertTrue(AppStart.texts(sure).contains("本次出售可得550平台币"));
        AppStart.click(sure.findViewById(R.id.check_know));
        AppStart.click(sure.findViewById(R.id.btn_send));
        TestServer.await(() -> !Old.store().all("sms_codes", "mobile", seller.get("mobile").getAsString()).isEmpty());
        ((EditText) sure.findViewById(R.id.edit_yzm)).setText("000000");
        // 000000 is used as the wrong code; the real code is read back from the store just below.
        AppStart.click(sure.findViewById(R.id.btn_sure));
        TestServer.await(() -> "验证码错误".equals(Old.toast()));
        ((EditText) sure.findViewById(R.id.edit_yzm)).setText(Old.store().all("sms_codes", "mobile",
                seller.get("mobile").getAsString()).get(0).get("code").getAsString());
        AppStart.click(sure.findViewById(R.id.btn_sure));
        // On success the form finishes and opens the records screen.
        TestServer.await(sell::isFinishing);
        DealRecordActivity records = Old.next(DealRecordActivity.class);
        JsonObject listing = Old.store().find("trades", "xiaohao_id", Old.id(xh));
        assertEquals("剑影六十级满装备", listing.get("title").getAsString());
        // All 3 picked files are saved on the listing.
        assertEquals(3, listing.getAsJsonArray("images").size());
        TestServer.await(() -> Old.texts(records).contains("剑影六十级满装备"));
    }

    /** Browse a game's listings, buy one on the older pay page; once paid it shows as sold and bought. */
    @Test
    public void buysListingOnOlderPayPage() throws Exception {
        JsonObject seller = Old.login("卖家");
        // A listing of game 1 priced 30, created while logged in as the seller; the buyer path
        // then starts logged out.
        JsonObject t = Old.listing(Old.xiaohao(seller, "1", "星海小号"), "星海三十级法师", "30", "0");
        AppStart.logout();
        FragmentActivity host = Old.host();
        // GameDealFragment for the game name is added straight into the host's content view,
        // giving that game's listing list directly.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GameDealFragment.getInstance("星海远征")).commitNow();
        Old.tapRow(host.findViewById(R.id.fragment_deal), "星海三十级法师");
        DealDetailActivity detail = Old.next(DealDetailActivity.class);
        TestServer.await(() -> Old.texts(detail).contains("星海三十级法师"));
        assertTrue(Old.texts(detail).containsAll(List.of("星海远征", "30", "信息已审核", "星海小号", "一区")));
        AppStart.click(detail.findViewById(R.id.btn_buy));
        // Buying while logged out only shows the log-in toast and opens LoginActivity, which is
        // closed unused.
        assertEquals("请先登陆!", Old.toast());
        Old.next(LoginActivity.class).finish();

        JsonObject buyer = Old.login("买家");
        // A new detail built from the same intent, now with the buyer logged in, so the buy button
        // leads to payment.
        DealDetailActivity again = Robolectric.buildActivity(DealDetailActivity.class, detail.getIntent()).setup().get();
        TestServer.await(() -> Old.texts(again).contains("星海三十级法师"));
        AppStart.click(again.findViewById(R.id.btn_buy));
        DealPayActivity pay = Old.next(DealPayActivity.class);
        View notice = Old.dialog(pay, DialogDealBuyNotice.class);
        // The buy notice is accepted the same way as the sell notice.
        AppStart.click(notice.findViewById(R.id.rb_select));
        AppStart.click(notice.findViewById(R.id.verity_button));
        assertTrue(Old.texts(pay).containsAll(List.of("星海三十级法师", "星海远征", "30")));
        // Chooses the wx pay option, which is stored as paytype wx on the order.
        AppStart.click(pay.findViewById(R.id.image_wx_check));
        AppStart.click(pay.findViewById(R.id.btn_pay));
        JZWebPayActivity web = Old.next(JZWebPayActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The web view only records the URL it was given, so the test fetches that URL itself to
        // read the page the server returns.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject order = Old.store().all("orders", "product", Old.id(t)).get(0);
        // The page names the order id, amount 30 and the unpaid state; on failure the page text is
        // the assertion message.
        assertTrue(page, page.contains("订单 " + order.get("orderid").getAsString() + "，金额 30 元，待支付"));
        assertEquals("wx", order.get("paytype").getAsString());
        // Status 0 means the order is not yet paid.
        assertEquals(0, order.get("status").getAsInt());

        // Marking the order paid is what moves the listing to sold.
        PayHandlers.markPaid(Old.store(), order.get("orderid").getAsString());
        DealDynamicActivity.startSelf(host);
        DealDynamicActivity dynamics = Old.next(DealDynamicActivity.class);
        // Opens the listing from the trade dynamics list rather than the game list.
        Old.tapRow(dynamics.findViewById(R.id.recycler_dynamic), "星海三十级法师");
        DealDetailActivity soldDetail = Old.next(DealDetailActivity.class);
        TestServer.await(() -> Old.texts(soldDetail).contains("星海三十级法师"));
        assertTrue(Old.texts(soldDetail).contains("角色已售出"));

        DealRecordActivity.startSelf(host);
        DealRecordActivity records = Old.next(DealRecordActivity.class);
        // Index 1 of the records is the bought page; once the listing appears there it must also
        // carry the bought label.
        TestServer.await(() -> page(records, 1).contains("星海三十级法师"));
        assertTrue(page(records, 1).contains("已购买"));
    }

    /** The seller, having left the detail once before it loaded, finds their listing in the records, cannot buy it, and takes it off sale. */
    @Test
    public void takesOwnListingOffSale() {
        JsonObject seller = Old.login("下架");
        JsonObject t = Old.listing(Old.xiaohao(seller, "3", "萌宠小号"), "萌宠农场十级", "12", "0");
        // The detail from this first start is created and destroyed at once, before its data is
        // awaited; the second start below must still load and show the listing.
        DealDetailActivity.startSelf(Old.host(), Old.id(t), DealDetailActivity.DD_ALL_SELLING);
        Intent leftEarly = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(DealDetailActivity.class, leftEarly).create().destroy();
        DealDetailActivity.startSelf(Old.host(), Old.id(t), DealDetailActivity.DD_ALL_SELLING);
        DealDetailActivity own = Old.next(DealDetailActivity.class);
        TestServer.await(() -> Old.texts(own).contains("萌宠农场十级"));
        // The seller's own listing cannot be bought, so the buy button is disabled.
        assertFalse(own.findViewById(R.id.btn_buy).isEnabled());

        DealRecordActivity.startSelf(own);
        DealRecordActivity records = Old.next(DealRecordActivity.class);
        // Index 2 is the on-sale page, whose row offers the off-sale action.
        TestServer.await(() -> page(records, 2).contains("萌宠农场十级"));
        assertTrue(page(records, 2).containsAll(List.of("出售中", "下架")));
        Old.tapRow(records.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler_record), 0);
        DealDetailActivity mine = Old.next(DealDetailActivity.class);
        TestServer.await(() -> Old.texts(mine).contains("萌宠农场十级"));
        assertTrue(Old.texts(mine).containsAll(List.of("出售中", "下架")));
        // Taking it off sale finishes the detail, shows the success toast and opens the records
        // again.
        AppStart.click(mine.findViewById(R.id.text_offshelf));
        TestServer.await(mine::isFinishing);
        assertEquals("下架成功", Old.toast());
        DealRecordActivity after = Old.next(DealRecordActivity.class);
        TestServer.await(() -> page(after, 0).contains("萌宠农场十级"));
        assertTrue(page(after, 0).contains("已下架"));
        // The listing now shows on the all page as taken off and is gone from the on-sale page.
        assertFalse(page(after, 2).contains("萌宠农场十级"));
    }

    /** A material for sale: contacts checked, a deposit order; once paid a buyer orders it on the deposit screen. */
    @Test
    public void sellsMaterialWithDepositAndBuyerOrdersIt() throws IOException {
        JsonObject seller = Old.login("材料");
        Old.xiaohao(seller, "3", "萌宠材料号");
        // startSelfTradeNew opens the same form in material mode, with its own notice dialog and
        // heading.
        DealSellActivity.startSelfTradeNew(Old.host());
        DealSellActivity sell = Old.next(DealSellActivity.class);
        View notice = Old.dialog(sell, DialogTradeSellNotice.class);
        AppStart.click(notice.findViewById(R.id.rb_select));
        AppStart.click(notice.findViewById(R.id.verity_button));
        assertTrue(Old.texts(sell).contains("我要卖材料"));
        fill(sell, "萌宠农场", "萌宠材料号", "萌宠农场稀有种子");
        // Three pictures in one call meet the minimum at once.
        pickPictures(sell, 3);
        ((EditText) sell.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) sell.findViewById(R.id.et_qq)).setText("123456");
        ((EditText) sell.findViewById(R.id.et_wechat)).setText("wx_cl");
        ((EditText) sell.findViewById(R.id.et_phone)).setText("1380013800");
        AppStart.click(sell.findViewById(R.id.btn_sell));
        // 1380013800 has 10 digits and is refused; the 11-digit number set below passes.
        assertEquals("手机号格式不正确", Old.toast());
        ((EditText) sell.findViewById(R.id.et_phone)).setText("13800138000");
        AppStart.click(sell.findViewById(R.id.btn_sell));
        // After the SMS check the form finishes and the deposit screen opens for the new listing.
        confirm(sell, seller);
        TestServer.await(sell::isFinishing);

        DepositActivity deposit = Old.next(DepositActivity.class);
        TestServer.await(() -> Old.texts(deposit).contains("萌宠农场稀有种子"));
        // The deposit screen shows the price 60 set by fill.
        assertTrue(Old.texts(deposit).containsAll(List.of("支付押金", "萌宠农场", "60")));
        AppStart.click(deposit.findViewById(R.id.cl_zfb));
        AppStart.click(deposit.findViewById(R.id.btn_pay));
        JsonObject t = Old.store().find("trades", "title", "萌宠农场稀有种子");
        // Paying creates the deposit order asynchronously, so the test waits for it before reading
        // it.
        TestServer.await(() -> !Old.store().all("orders", "product", Old.id(t)).isEmpty());
        JsonObject order = Old.store().all("orders", "product", Old.id(t)).get(0);
        assertEquals("tradeDeposit", order.get("type").getAsString());
        // The first toast starting with 支付 is the payment outcome; nothing has paid the order, so
        // it is the failure message.
        TestServer.await(() -> Old.toast().startsWith("支付"));
        assertEquals("支付失败！", Old.toast());
        // The records screen opens after the failed payment, with the listing on the all page.
        DealRecordActivity records = Old.next(DealRecordActivity.class);
        TestServer.await(() -> page(records, 0).contains("萌宠农场稀有种子"));

        // With the deposit paid the listing is open to buyers; a buyer logs in next.
        PayHandlers.markPaid(Old.store(), order.get("orderid").getAsString());
        Old.login("买材料");
        DealDetailActivity.startTradeSelf(Old.host(), Old.id(t), DealDetailActivity.DD_ALL_SELLING);
        DealDetailActivity detail = Old.next(DealDetailActivity.class);
        TestServer.await(() -> Old.texts(detail).contains("萌宠农场稀有种子"));
        AppStart.click(detail.findViewById(R.id.btn_buy));
        // Buying a material goes to the same DepositActivity, here in purchase mode.
        DepositActivity buy = Old.next(DepositActivity.class);
        assertTrue(Old.texts(buy).contains("购买商品"));
        ((EditText) buy.findViewById(R.id.et_qq)).setText("1234");
        AppStart.click(buy.findViewById(R.id.btn_pay));
        // A four-digit QQ gets the same toast as an empty one; the six-digit one set below is
        // accepted.
        assertEquals("请输入QQ", Old.toast());
        ((EditText) buy.findViewById(R.id.et_qq)).setText("765432");
        ((EditText) buy.findViewById(R.id.et_wechat)).setText("wx_buyer");
        ((EditText) buy.findViewById(R.id.et_phone)).setText("13900139000");
        AppStart.click(buy.findViewById(R.id.cl_wx));
        AppStart.click(buy.findViewById(R.id.btn_pay));
        // With the wx option the order is created and the app then reports that the client for
        // that option is not installed.
        TestServer.await(() -> "请安装微信后在进行授权登录".equals(Old.toast()));
        // Row 1 is the buyer's order, after the seller's deposit at row 0; it stays unpaid with
        // status 0.
        JsonObject bought = Old.store().all("orders", "product", Old.id(t)).get(1);
        assertEquals("tradeBuy", bought.get("type").getAsString());
        assertEquals(0, bought.get("status").getAsInt());
    }

    /** The game filter of the older trade list searches games; the help pages are static. */
    @Test
    public void filtersByGameAndShowsHelpPages() {
        // Built directly with setup(), since the filter screen is tested on its own through the
        // result it sets.
        DealGameFilterActivity filter = Robolectric.buildActivity(DealGameFilterActivity.class).setup().get();
        AppStart.click(filter.findViewById(R.id.search_text));
        // A search with an empty name is refused with a toast.
        assertEquals("请输入游戏名", Old.toast());
        ((EditText) filter.findViewById(R.id.edit_search_game_name)).setText("无此游戏");
        AppStart.click(filter.findViewById(R.id.search_text));
        TestServer.await(() -> "没有搜索到你想要的游戏".equals(Old.toast()));
        ((EditText) filter.findViewById(R.id.edit_search_game_name)).setText("星海");
        AppStart.click(filter.findViewById(R.id.search_text));
        // 星海 matches 星海远征; tapping the first row sets the result code and the GAME_NAME extra for
        // the caller.
        Old.tapRow(filter.findViewById(R.id.recycler_filter), 0);
        assertEquals(DealGameFilterActivity.RESULT_CODE, shadowOf(filter).getResultCode());
        assertEquals("星海远征", shadowOf(filter).getResultIntent().getStringExtra(DealGameFilterActivity.GAME_NAME));

        DealServiceActivity.startSelf(Old.host());
        DealServiceActivity service = Old.next(DealServiceActivity.class);
        AppStart.click(service.findViewById(R.id.service_2_root));
        DealServiceDetailActivity help = Old.next(DealServiceDetailActivity.class);
        assertTrue(Old.texts(help).contains("充值帮助"));
        // The detail for the second section shows its own block and hides the first.
        assertTrue(help.findViewById(R.id.service_2_root).isShown());
        assertFalse(help.findViewById(R.id.service_1_root).isShown());

        DealNoticeActivity.startSelf(Old.host());
        DealNoticeActivity notice = Old.next(DealNoticeActivity.class);
        // The notice page is static; its close button just finishes it.
        AppStart.click(notice.findViewById(R.id.image_finish));
        assertTrue(notice.isFinishing());
    }
}
