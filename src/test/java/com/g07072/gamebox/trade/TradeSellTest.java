/*
 * Exercises, under Robolectric, the seller's side of sub-account trading: listing one with a
 * designated buyer, re-pricing, taking down and relisting, and refusals before the form opens.
 * Each test seeds users and sub-accounts, drives views and dialogs and checks toasts. The sell
 * form is always submitted through its SMS code dialog, which finishes the form, and afterwards
 * the trade row in the store is read to check what was saved. pickPictures answers the gallery the
 * form opens, and submitWithCode is the submit tail the relisting test shares.
 */
package com.g07072.gamebox.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.MyXiaoHaoSellActivity;
import com.g07072.gamebox.mvp.activity.SelectXiaoHaoNewActivcity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.fragment.TradeFragment;
import com.g07072.gamebox.mvp.activity.UserSearchActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Selling a sub-account, picking its designated buyer, editing, re-pricing, taking it down. */
public class TradeSellTest extends AppTest {

    /** The user picks n pictures in the gallery the app opened. */
    private static void pickPictures(int n) throws Exception {
        // The gallery must be the next activity started; it is never run, and the picked files go
        // straight to the picture selector's result listener.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("shot", ".png");
            // Each file starts with the first bytes of the PNG signature; the last byte, i, makes
            // the files differ.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            picked.add(m);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        TestServer.await(() -> true);
    }

    private static void tap(MyXiaoHaoSellActivity sell, int id) {
        AppStart.click(sell.findViewById(id));
    }

    /** Trade tab, sell page, a game, one of its sub-accounts; the form filled, a buyer named, an SMS code: listed. */
    @Test
    public void sellsSubAccountToNamedBuyer() throws Exception {
        JsonObject seller = Steps.user("卖家");
        JsonObject xh = Steps.xiaohao(seller, "2", "150");
        JsonObject buyer = Steps.user("指定买家");
        Steps.loginAs(seller);
        FirstActivity first = Steps.mainScreen();
        Fragment tab = Steps.tradeTab(first);
        AppStart.click(tab.getView().findViewById(R.id.part_2));
        AppStart.click(Steps.dialogView(first, "Chushoudialog").findViewById(R.id.btn));
        // The sell page is the tab's second child fragment; its game list loads from the server
        // and is awaited before row 0 is tapped.
        RecyclerView games = tab.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycle);
        TestServer.await(() -> Steps.texts(games).contains("剑影江湖"));
        Steps.tapRow(games, 0);
        SelectXiaoHaoNewActivcity accounts = Steps.next(SelectXiaoHaoNewActivcity.class);
        RecyclerView rows = accounts.findViewById(R.id.recycle);
        TestServer.await(() -> Steps.texts(rows).contains(xh.get("nickname").getAsString()));
        TestServer.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        AppStart.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.const_bottom));

        MyXiaoHaoSellActivity sell = Steps.next(MyXiaoHaoSellActivity.class);
        EditText price = sell.findViewById(R.id.money_edit);
        // The minimum price hint comes from the server: for the sub-account seeded with 150 it
        // reads "不低于15元" (at least 15 yuan), one tenth of that value.
        TestServer.await(() -> "不低于15元".equals(String.valueOf(price.getHint())));
        assertTrue(Steps.texts(sell).contains("小号：" + xh.get("nickname").getAsString()));
        // Each submit reports only the first problem, in this order: server info, a price of 14
        // under the minimum 15, "." as no valid price, then fewer than 3 screenshots.
        tap(sell, R.id.sure_btn);
        assertEquals("请输入区服信息", Steps.toast());
        ((EditText) sell.findViewById(R.id.qufu_edit)).setText("九区 青云");
        price.setText("14");
        tap(sell, R.id.sure_btn);
        assertEquals("出售价格不能低于 15元", Steps.toast());
        price.setText(".");
        tap(sell, R.id.sure_btn);
        assertEquals("请输入正确的出售价格", Steps.toast());
        price.setText("25");
        // The coin equivalent follows the typed price: 25 yuan shows as 250 platform coins.
        assertEquals("250平台币", ((android.widget.TextView) sell.findViewById(R.id.ptb_txt)).getText().toString());
        ((EditText) sell.findViewById(R.id.title_edit)).setText("剑影九区元宝号");
        tap(sell, R.id.sure_btn);
        assertEquals("游戏截图不少于3张", Steps.toast());
        // Row 0 of the picture grid opens the gallery that pickPictures answers with 3 files.
        Steps.tapRow(sell.findViewById(R.id.recycle), 0);
        pickPictures(3);

        // After switch_img the form demands a designated buyer, so the next submit asks for one.
        tap(sell, R.id.switch_img);
        tap(sell, R.id.sure_btn);
        assertEquals("请选择指定购买人", Steps.toast());
        tap(sell, R.id.lin_select);
        UserSearchActivity search = Steps.next(UserSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText(seller.get("username").getAsString());
        // Choosing oneself is refused with a toast; the search is then changed to the buyer's name
        // and awaited.
        Steps.tapRow(search.findViewById(R.id.recycle), 0);
        assertEquals("您不能将自己指定为购买人", Steps.toast());
        ((EditText) search.findViewById(R.id.search_edit)).setText(buyer.get("username").getAsString());
        TestServer.await(() -> Steps.texts(search.findViewById(R.id.recycle)).contains(buyer.get("nicename").getAsString()));
        Steps.tapRow(search.findViewById(R.id.recycle), 0);
        // The search screen sets its result, but Robolectric does not pass results between
        // activities, so it is handed to the sell form with the intent the form started.
        shadowOf(sell).receiveResult(Steps.lastIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(Steps.texts(sell).contains(buyer.get("nicename").getAsString()));

        tap(sell, R.id.sure_btn);
        View code = Steps.dialogView(sell, "MyXiaoHaoSellDialog");
        // The code dialog refuses an empty code; once btn_send has run, the seller's code under
        // "6" is awaited and entered.
        AppStart.click(code.findViewById(R.id.btn_sure));
        assertEquals("请输入验证码", Steps.toast());
        AppStart.click(code.findViewById(R.id.btn_send));
        TestServer.await(() -> Steps.code(seller, "6") != null);
        ((EditText) code.findViewById(R.id.edit_yzm)).setText(Steps.code(seller, "6"));
        AppStart.click(code.findViewById(R.id.btn_sure));
        TestServer.await(sell::isFinishing);

        // The saved trade row is found by sub-account id; price, server, designated buyer id and
        // the three images must match the form.
        JsonObject t = Steps.store().find("trades", "xiaohao_id", Steps.id(xh));
        assertEquals("25", t.get("prices").getAsString());
        assertEquals("九区 青云", t.get("server").getAsString());
        assertEquals(Steps.id(buyer), t.get("for_user").getAsString());
        assertEquals(3, t.getAsJsonArray("images").size());
    }

    /** The SMS code dialog of the sell form: code sent to the seller's phone, entered, form submitted. */
    private static void submitWithCode(MyXiaoHaoSellActivity sell, JsonObject seller) {
        tap(sell, R.id.sure_btn);
        View code = Steps.dialogView(sell, "MyXiaoHaoSellDialog");
        AppStart.click(code.findViewById(R.id.btn_send));
        TestServer.await(() -> Steps.code(seller, "6") != null);
        ((EditText) code.findViewById(R.id.edit_yzm)).setText(Steps.code(seller, "6"));
        AppStart.click(code.findViewById(R.id.btn_sure));
        TestServer.await(sell::isFinishing);
    }

    /** The seller re-prices a listing on its page, takes it down, finds it under my trades and lists it again edited. */
    @Test
    public void sellerRepricesTakesDownAndRelists() {
        JsonObject seller = Steps.user("卖家");
        // The sub-account's 200 sets a minimum of 20 for this listing priced 30; the owner's page
        // offers "改价" (re-price) and "下架" (take down).
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "1", "200"), "星海改价号", "30", "0");
        Steps.loginAs(seller);
        FirstActivity first = Steps.mainScreen();
        Fragment tab = Steps.tradeTab(first);
        Steps.tapRow(TradeBrowseTest.page(tab, 0).getMView().mRecyclerView, 0);
        TradeDetailActivity detail = Steps.next(TradeDetailActivity.class);
        TestServer.await(() -> Steps.texts(detail).containsAll(List.of("改价", "下架")));

        AppStart.click(detail.findViewById(R.id.price_btn));
        View change = Steps.dialogView(detail, "changeMyMoney");
        // The dialog shows the ￥20 minimum; 15 is refused at once, and 28 is accepted, after which
        // the page shows 28.00.
        TestServer.await(() -> Steps.texts(change).contains("￥20"));
        ((EditText) change.findViewById(R.id.edit_money)).setText("15");
        AppStart.click(change.findViewById(R.id.sure));
        assertEquals("出售价格不能低于 20元", Steps.toast());
        ((EditText) change.findViewById(R.id.edit_money)).setText("28");
        AppStart.click(change.findViewById(R.id.sure));
        TestServer.await(() -> Steps.texts(detail).contains("28.00"));
        assertEquals("修改价格成功", Steps.toast());

        // On the seller's own listed item change_btn takes it down and closes the page.
        AppStart.click(detail.findViewById(R.id.change_btn));
        TestServer.await(detail::isFinishing);
        assertEquals("下架成功", Steps.toast());

        // My trades is the tab's third child fragment; "已下架" (taken down) selects its page 4,
        // whose first row is this listing.
        AppStart.click(tab.getView().findViewById(R.id.part_3));
        Fragment mine = tab.getChildFragmentManager().getFragments().get(2);
        AppStart.click(AppStart.find(mine.getView(), "已下架"));
        TradeFragment down = TradeBrowseTest.page(mine, 4);
        assertEquals("星海改价号", down.getMView().getMListUse().get(0).getTitle());
        Steps.tapRow(down.getMView().mRecyclerView, 0);
        TradeDetailActivity downPage = Steps.next(TradeDetailActivity.class);
        TestServer.await(() -> Steps.texts(downPage).contains("修改"));
        // On a taken-down listing change_btn reads "修改" (edit) and opens the sell form filled from
        // the listing, price already 28.
        AppStart.click(downPage.findViewById(R.id.change_btn));
        MyXiaoHaoSellActivity edit = Steps.next(MyXiaoHaoSellActivity.class);
        EditText server = edit.findViewById(R.id.qufu_edit);
        TestServer.await(() -> server.getText().toString().equals("七区 星海改价号"));
        assertEquals("28", ((EditText) edit.findViewById(R.id.money_edit)).getText().toString());
        server.setText("八区 重开");
        // Submitting the edited form relists it: the row's status becomes "1" and its server the
        // new text.
        submitWithCode(edit, seller);
        assertEquals("1", t.get("status").getAsString());
        assertEquals("八区 重开", t.get("server").getAsString());
    }

    /** A sub-account with too little recharge may not be sold; one already listed is no longer offered. */
    @Test
    public void sellRefusesLowRechargeAndListedAccounts() {
        JsonObject seller = Steps.user("卖家");
        // The first sub-account has the value 8, under the 10.00 floor; the second is already
        // listed at 60.
        JsonObject low = Steps.xiaohao(seller, "3", "8");
        JsonObject listed = Steps.xiaohao(seller, "3", "500");
        Steps.listing(listed, "已上架的号", "60", "0");
        Steps.loginAs(seller);
        // startSelf opens the sub-account picker for game "3" directly, bypassing the trade tab.
        SelectXiaoHaoNewActivcity.startSelf(Steps.mainScreen(), "3", "萌宠农场", "");
        SelectXiaoHaoNewActivcity accounts = Steps.next(SelectXiaoHaoNewActivcity.class);
        RecyclerView rows = accounts.findViewById(R.id.recycle);
        TestServer.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Only the low account is offered; the listed one is left out.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Steps.texts(rows).contains(low.get("nickname").getAsString()));
        AppStart.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.const_bottom));
        // Tapping it is refused with "累计充值未满10.00元，禁止出售！" (total recharge under 10.00, selling
        // forbidden), and no sell form starts.
        TestServer.await(() -> "累计充值未满10.00元，禁止出售！".equals(Steps.toast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
