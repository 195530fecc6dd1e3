package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.CoinShopActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.MyOrderActivity;
import com.g07072.gamebox.mvp.activity.ShopAddressActivity;
import com.g07072.gamebox.mvp.activity.ShopDetailActivity;
import com.g07072.gamebox.mvp.activity.ShopPayActivity;
import com.g07072.gamebox.mvp.activity.ShopSearchActivity;
import com.g07072.gamebox.mvp.fragment.MainFragment;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gamebox.server.GameboxServer;

/**
 * Robolectric tests of the points shop reached from the home tab: buying an item with a spec
 * choice, address and SMS check; the checks that stop an order; and search. openShop logs a seeded
 * user in and opens the shop. Each test then walks the detail, spec popup, pay screen and check
 * popup, reading popups from the application's latest PopupWindow and codes and balances from the
 * server store. The numbers are tied together: a user with 1000.00 buys an item shown at 500.00
 * for a total of 506.00 and is left with 494.00.
 */
public class CoinShopTest extends AppTest {

    /** Home's shop entry; an item with a colour is bought with points after the SMS check, and shows in my orders. */
    @Test
    public void buysItemWithPoints() {
        CoinShopActivity shop = openShop("g_shopper", "sp123456");
        // g_shopper starts with 1000.00 points.
        Steps.shows(shop.findViewById(R.id.coin_txt), "1000.00");
        RecyclerView items = shop.findViewById(R.id.recycle);
        // Waits for all 3 items and for the second row to be laid out, since child 1 is clicked
        // next.
        Steps.await(() -> items.getAdapter().getItemCount() == 3 && items.getChildCount() > 1);
        assertEquals("10元话费卡", text(items.getChildAt(0)));
        AppStart.click(items.getChildAt(1));

        ShopDetailActivity detail = Steps.next(ShopDetailActivity.class);
        Steps.shows(detail.findViewById(R.id.content_txt), "游戏手柄");
        Steps.shows(detail.findViewById(R.id.money_txt), "500.00");
        AppStart.click(detail.findViewById(R.id.buy_btn));
        // The buy button opens a PopupWindow rather than an activity, so its view is taken from
        // the application's latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Steps.shows(pop.findViewById(R.id.stock_txt), "库存：5");
        RecyclerView specs = pop.findViewById(R.id.recycle);
        Steps.await(() -> specs.getChildCount() == 1);
        ViewGroup colours = specs.getChildAt(0).findViewById(R.id.flow_view);
        AppStart.click(tag(colours, "白色"));
        // White shows stock 0 and buying it is refused; picking black afterwards lets the purchase
        // through.
        Steps.shows(pop.findViewById(R.id.stock_txt), "库存：0");
        AppStart.click(pop.findViewById(R.id.buy_btn));
        Steps.toast("库存不足");
        AppStart.click(tag(colours, "黑色"));
        AppStart.click(pop.findViewById(R.id.buy_btn));

        ShopPayActivity pay = Steps.next(ShopPayActivity.class);
        Steps.shows(pay.findViewById(R.id.address_txt), "浙江省杭州市西湖区文三路2号");
        // The total 506.00 is 6.00 more than the 500.00 item price and is the amount taken from
        // the points.
        Steps.shows(pay.findViewById(R.id.txt_3_1), "506.00");
        AppStart.click(pay.findViewById(R.id.address_rel));
        ShopAddressActivity addresses = Steps.next(ShopAddressActivity.class);
        RecyclerView mine = addresses.findViewById(R.id.recycle);
        Steps.await(() -> mine.getChildCount() == 2);
        AppStart.click(mine.getChildAt(1));
        // The address screen was started for a result; its result code and intent are passed back
        // to the pay screen together with the request intent it was started with.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        Steps.shows(pay.findViewById(R.id.address_txt), "上海市上海市浦东新区世纪大道3号");
        AppStart.click(pay.findViewById(R.id.next_btn));
        View check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Steps.await(() -> GameboxServer.store().find("sms_codes", "mobile", "13900007005") != null);
        ((EditText) check.findViewById(R.id.yzm_view)).setText("000000");
        // A wrong code is rejected as it is typed, with no button pressed: the error toast shows
        // and the confirm button stays disabled.
        Steps.toast("验证码错误");
        assertFalse(check.findViewById(R.id.sure_btn).isEnabled());
        String code = GameboxServer.store().find("sms_codes", "mobile", "13900007005").get("code").getAsString();
        ((EditText) check.findViewById(R.id.yzm_view)).setText(code);
        // With the stored code the popup reports success, but nothing is paid until sure_btn is
        // clicked.
        Steps.shows(check.findViewById(R.id.time_txt), "验证成功");
        assertFalse(pay.findViewById(R.id.pay_success_part).isShown());
        AppStart.click(check.findViewById(R.id.sure_btn));
        Steps.await(() -> pay.findViewById(R.id.pay_success_part).isShown());
        JsonObject user = GameboxServer.store().userByName("g_shopper");
        // 1000.00 minus 506.00 leaves 494.00.
        assertEquals("494.00", user.get("coin").getAsString());

        AppStart.click(pay.findViewById(R.id.see_order_txt));
        MyOrderActivity orders = Steps.next(MyOrderActivity.class);
        Steps.shows(orders.getWindow().getDecorView(), "游戏手柄");
        Steps.shows(orders.getWindow().getDecorView(), "506.00");
    }

    /** The shop's checks: a parcel needs an address; points must cover the price; a card needs no address. */
    @Test
    public void orderNeedsAddressAndPoints() {
        CoinShopActivity shop = openShop("g_poor", "sp123456");
        RecyclerView items = shop.findViewById(R.id.recycle);
        // Waits for the third row to be laid out, since child 2 is clicked next.
        Steps.await(() -> items.getAdapter().getItemCount() == 3 && items.getChildCount() > 2);
        AppStart.click(items.getChildAt(2));
        ShopDetailActivity shirt = Steps.next(ShopDetailActivity.class);
        Steps.shows(shirt.findViewById(R.id.content_txt), "星海远征纪念T恤");
        AppStart.click(shirt.findViewById(R.id.buy_btn));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Steps.shows(pop.findViewById(R.id.stock_txt), "库存：10");
        AppStart.click(pop.findViewById(R.id.buy_btn));
        ShopPayActivity parcel = Steps.next(ShopPayActivity.class);
        // A physical item starts with no address chosen, and going on is refused with the same
        // prompt.
        Steps.shows(parcel.findViewById(R.id.step_address), "请选择收货地址");
        AppStart.click(parcel.findViewById(R.id.next_btn));
        Steps.toast("请选择收货地址");
        // Both screens are closed so the next detail and pay screen found are the new ones.
        parcel.finish();
        shirt.finish();

        AppStart.click(items.getChildAt(0));
        ShopDetailActivity card = Steps.next(ShopDetailActivity.class);
        Steps.shows(card.findViewById(R.id.content_txt), "10元话费卡");
        AppStart.click(card.findViewById(R.id.buy_btn));
        ShopPayActivity pay = Steps.next(ShopPayActivity.class);
        Steps.shows(pay.findViewById(R.id.txt_3_1), "10.00");
        // The phone card needs no delivery, so the address block is hidden and no address is asked
        // for.
        assertFalse(pay.findViewById(R.id.adress_fram).isShown());
        AppStart.click(pay.findViewById(R.id.next_btn));
        View check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Steps.await(() -> GameboxServer.store().find("sms_codes", "mobile", "13900007006") != null);
        String code = GameboxServer.store().find("sms_codes", "mobile", "13900007006").get("code").getAsString();
        ((EditText) check.findViewById(R.id.yzm_view)).setText(code);
        Steps.shows(check.findViewById(R.id.time_txt), "验证成功");
        AppStart.click(check.findViewById(R.id.sure_btn));
        // g_poor has 5.00, less than the 10.00 card, so the order is refused and the balance is
        // unchanged.
        Steps.toast("积分不足");
        assertEquals("5.00", GameboxServer.store().userByName("g_poor").get("coin").getAsString());
    }

    /** The shop's search lists the items whose name has the text; each new search starts over, and more of a search keeps its text. */
    @Test
    public void searchesShopByName() {
        CoinShopActivity shop = openShop("g_poor", "sp123456");
        AppStart.click(shop.findViewById(R.id.lin_4));
        ShopSearchActivity search = Steps.next(ShopSearchActivity.class);
        AppStart.click(search.findViewById(R.id.search_txt));
        Steps.toast("请输入搜索内容");
        EditText name = search.findViewById(R.id.search_edit);
        RecyclerView found = search.findViewById(R.id.recycle);
        name.setText("手柄");
        AppStart.click(search.findViewById(R.id.search_txt));
        // Only one item's name contains 手柄.
        Steps.await(() -> found.getChildCount() == 1 && text(found.getChildAt(0)).equals("游戏手柄"));
        AppStart.click(search.findViewById(R.id.search_txt));
        // Searching the same text again is refused as unchanged.
        Steps.toast("搜索内容未修改");
        name.setText("话费");
        SmartRefreshLayout more = search.findViewById(R.id.refresh);
        // The box now holds 话费, but a load-more is run first and must end with the state back at
        // None before the new search is pressed.
        more.autoLoadMore();
        Steps.await(() -> more.getState() == RefreshState.None);
        AppStart.click(search.findViewById(R.id.search_txt));
        Steps.await(() -> found.getChildCount() == 1 && text(found.getChildAt(0)).equals("10元话费卡"));
        name.setText("下架");
        AppStart.click(search.findViewById(R.id.search_txt));
        // No item name matches, so the no-data view is expected; it is looked up and null-checked
        // on each poll.
        Steps.await(() -> search.findViewById(R.id.lin_nodata) != null && search.findViewById(R.id.lin_nodata).isShown());
    }

    /** Home's points shop entry. */
    private static CoinShopActivity openShop(String user, String password) {
        AppStart.login(user, password);
        FirstActivity first = AppStart.toMainScreen();
        // part_1 on the home tab's MainFragment is the shop entry.
        AppStart.click(Steps.tab(first, MainFragment.class).findViewById(R.id.part_1));
        return Steps.next(CoinShopActivity.class);
    }

    /**
     * Returns the first child of the flow layout whose texts contain name; with no match it fails
     * the test with an AssertionError naming the tag, rather than passing null to a click.
     */
    private static View tag(ViewGroup flow, String name) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (AppStart.texts(flow.getChildAt(i)).contains(name)) {
                return flow.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /**
     * The first text found in the row, the item name in the lists used here; a row with no text
     * throws.
     */
    private static String text(View row) {
        return AppStart.texts(row).get(0);
    }
}
