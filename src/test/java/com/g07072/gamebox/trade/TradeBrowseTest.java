/*
 * Tests the buyer-facing Trade screens: the for-sale list with sorting and filtering, the
 * want-to-buy page, the quick-sale banner, a listing's own page with sharing and its game's group,
 * and a listing that is gone. page() picks a child fragment of the Trade tab and waits for its
 * list to fill. popup() returns the latest popup the app showed, which the sort and filter menus
 * use. A picker's result is fed back by hand through the Intent that Steps.next recorded.
 */
package com.g07072.gamebox.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.bean.TradeBean;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.activity.TradeDetailActivity;
import com.g07072.gamebox.mvp.fragment.TradeFragment;
import com.g07072.gamebox.mvp.view.TradeView;
import com.g07072.gamebox.util.Constant;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Browsing the sub-accounts for sale, want-to-buy posts, quick sales and a listing's page. */
public class TradeBrowseTest extends AppTest {

    /** A page of the Trade tab (a TradeFragment) once its list has loaded. */
    static TradeFragment page(Fragment tradeTab, int index) {
        // The Trade tab's pages are its child fragments in order; index 0 is the for-sale list and
        // index 3 the want-to-buy list.
        TradeFragment f = (TradeFragment) tradeTab.getChildFragmentManager().getFragments().get(index);
        // Waits for the view to exist and its list to be non-empty, so a page with nothing on it
        // makes this wait fail rather than return.
        Steps.await(() -> f.getMView() != null && !f.getMView().getMListUse().isEmpty());
        return f;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The Trade tab lists what is on sale; the user sorts by price and filters by game and server. */
    @Test
    public void browsesSortsAndFiltersListings() {
        // Browsing starts logged out, so the lists are those any visitor sees.
        AppStart.logout();
        JsonObject seller = Steps.user("卖家");
        Steps.listing(Steps.xiaohao(seller, "3", "90"), "农场便宜号", "12", "0");
        // The 95 listing is seeded second, so it is the newest and is expected as row 0 before any
        // sort.
        Steps.listing(Steps.xiaohao(seller, "3", "900"), "农场贵号", "95", "0");
        FirstActivity first = Steps.mainScreen();
        TradeFragment buy = page(Steps.tradeTab(first), 0);
        TradeView list = buy.getMView();
        View screen = buy.getView();
        Steps.tapRow(list.mRecyclerView, 0);
        // The row opens the listing's page, which is closed again at once so the list can be read.
        Steps.next(TradeDetailActivity.class).finish();
        List<String> row = Steps.texts(list.mRecyclerView.getChildAt(0));
        // Row 0 shows the 95-yuan listing with prices formatted to two decimals, its server text
        // and its 900 recharge.
        assertTrue(row.toString(), row.containsAll(List.of("萌宠农场", "农场贵号", "95.00", "区服：七区 农场贵号", "游戏充值：900.00")));

        AppStart.click(screen.findViewById(R.id.part_1_lin));
        // Picks the second sort option from the popup; the check below expects prices to come back
        // in ascending order.
        AppStart.click(popup().getContentView().findViewById(R.id.select_part2));
        // Waits for more than the two seeded listings, so the sorted list holds other listings too
        // and the order check below compares real neighbours.
        TestServer.await(() -> list.getMListUse().size() > 2);
        List<TradeBean.Item> sorted = list.getMListUse();
        // Each price must be no higher than the one after it, for example 12.00 before 95.00.
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getPrices() <= sorted.get(i).getPrices());
        }

        AppStart.click(screen.findViewById(R.id.more_lin));
        View filter = popup().getContentView();
        AppStart.click(filter.findViewById(R.id.part_1));
        SearchGameFilterActicity picker = Steps.next(SearchGameFilterActicity.class);
        RecyclerView games = picker.findViewById(R.id.recycle);
        TestServer.await(() -> Steps.texts(games).contains("星海远征"));
        EditText name = picker.findViewById(R.id.name_edit);
        name.setText("萌宠");
        // The search action on the name field filters the games; the wait checks that the other
        // game has dropped out.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> !Steps.texts(games).contains("星海远征") && Steps.texts(games).contains("萌宠农场"));
        Steps.tapRow(games, 0);
        // The picker's result is handed back to the main screen by hand, using the Intent recorded
        // when the picker was started, so the filter popup receives the chosen game.
        shadowOf(first).receiveResult(Steps.lastIntent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("萌宠农场", ((android.widget.TextView) filter.findViewById(R.id.game_name)).getText().toString());
        ((EditText) filter.findViewById(R.id.sever_txt)).setText("农场便宜");
        AppStart.click(filter.findViewById(R.id.sure));
        // Game and server text together leave only the 12-yuan listing.
        TestServer.await(() -> list.getMListUse().size() == 1);
        assertEquals("农场便宜号", list.getMListUse().get(0).getTitle());

        // a server nothing is listed on: the empty page shows
        AppStart.click(screen.findViewById(R.id.more_lin));
        ((EditText) popup().getContentView().findViewById(R.id.sever_txt)).setText("没有这个区");
        AppStart.click(popup().getContentView().findViewById(R.id.sure));
        // The empty view is checked for null first since it may not exist until the empty state is
        // shown.
        TestServer.await(() -> screen.findViewById(R.id.lin_nodata) != null && screen.findViewById(R.id.lin_nodata).isShown());
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());
    }

    /** The Trade tab's last page lists want-to-buy posts and none of the listings for sale. */
    @Test
    public void listsWantToBuyPosts() {
        AppStart.logout();
        JsonObject buyer = Steps.user("求购者");
        // A sub-account with no recharge, whose listing is turned into a want-to-buy post below.
        JsonObject post = Steps.listing(Steps.xiaohao(buyer, "2", "0"), "求购剑影高战号", "150", "0");
        // Changed on the stored row after it was added, so the server lists it as type 1.
        post.addProperty("type", "1");
        FirstActivity first = Steps.mainScreen();
        Fragment tab = Steps.tradeTab(first);
        // Taps the fourth tab in the Trade tab's bar before the matching fourth page is read.
        AppStart.click(tab.getView().findViewById(R.id.part_4));
        TradeView wanted = page(tab, 3).getMView();
        assertEquals("求购剑影高战号", wanted.getMListUse().get(0).getTitle());
        for (TradeBean.Item item : wanted.getMListUse()) {
            // Every title must start with "求购", which is how the test tells posts from listings
            // for sale.
            assertTrue(item.getTitle(), item.getTitle().startsWith("求购"));
        }
    }

    /** The quick-sale banner opens a listing's page; a sold one only says so. */
    @Test
    public void quickSaleBannerOpensListingOrSaysSold() {
        AppStart.logout();
        FirstActivity first = Steps.mainScreen();
        View tab = Steps.tradeTab(first).getView();
        ConvenientBanner<?> banner = tab.findViewById(R.id.banner);
        // The banner's slides come from the server's own quick-sale data, as nothing is seeded
        // here.
        TestServer.await(() -> Steps.texts(banner).contains("满级账号低价出"));
        AppStart.click(bannerPage(banner));
        TradeDetailActivity detail = Steps.next(TradeDetailActivity.class);
        TestServer.await(() -> Steps.texts(detail).contains("满级账号低价出(以图为准)"));
        assertTrue(Steps.texts(detail).containsAll(List.of("星海远征", "88.00", "立即购买")));

        // Moves the banner to its next slide, which is a sold listing.
        AppStart.click(tab.findViewById(R.id.next_img));
        assertTrue(Steps.texts(banner).contains("元宝号"));
        AppStart.click(bannerPage(banner));
        assertEquals("已出售", Steps.toast());
        // The sold slide only shows a toast; no screen start is queued.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static View bannerPage(ConvenientBanner<?> banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The banner's pages live in a RecyclerView child; the holder at the banner's current
            // item is the slide on screen.
            if (banner.getChildAt(i) instanceof RecyclerView) {
                RecyclerView pages = (RecyclerView) banner.getChildAt(i);
                TestServer.await(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
                return pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
            }
        }
        // No RecyclerView among the banner's children.
        throw new AssertionError("no banner pages");
    }

    /** A listing's page shows its details; the user copies its link, sees the game's group and enters it. */
    @Test
    public void listingPageSharesAndLeadsToGroup() {
        AppStart.logout();
        JsonObject seller = Steps.user("卖家");
        JsonObject t = Steps.listing(Steps.xiaohao(seller, "3", "300"), "农场三十级", "45", "0");
        JsonObject buyer = Steps.user("买家");
        Steps.loginAs(buyer);
        FirstActivity first = Steps.mainScreen();
        TradeView list = page(Steps.tradeTab(first), 0).getMView();
        Steps.tapRow(list.mRecyclerView, 0);
        TradeDetailActivity detail = Steps.next(TradeDetailActivity.class);
        TestServer.await(() -> Steps.texts(detail).contains("农场三十级(以图为准)"));
        assertTrue(Steps.texts(detail).toString(), Steps.texts(detail).containsAll(List.of("萌宠农场", "七区 农场三十级", "45.00",
                "300.00 (所有区服总充值)", "分享", "立即购买")));

        // The share button opens the share dialog, which is closed again by the link copy below.
        AppStart.click(detail.findViewById(R.id.part_1));
        AppStart.click(Steps.dialogView(detail, "XiaoHaoShare").findViewById(R.id.linkcopy_lin));
        assertEquals("复制链接成功", Steps.toast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the listing's id followed by a cpsId parameter.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("share/trade?id=" + Steps.id(t) + "&cpsId="));

        AppStart.click(detail.findViewById(R.id.part_1));
        // The chat-share choice opens a list of groups for the listing's game.
        AppStart.click(Steps.dialogView(detail, "XiaoHaoShare").findViewById(R.id.chat_share));
        View groups = Steps.dialogView(detail, "XiaoHaoGroupList");
        TestServer.await(() -> Steps.texts(groups).contains("萌宠农场玩家群"));

        // This button opens the list of groups to join.
        AppStart.click(detail.findViewById(R.id.back_3));
        assertTrue(Steps.texts(Steps.next(JoinChatListActivity.class)).contains("萌宠农场玩家群"));

        // without a bound phone the group asks for one first
        Constant.mBindPhone = "";
        // The same button now asks for a phone to be bound before the group can be joined.
        AppStart.click(detail.findViewById(R.id.back_3));
        assertTrue(Steps.texts(Steps.dialogView(detail, "BindPhone")).contains("加入群聊需要绑定手机号，是否立即绑定？"));
    }

    /** A listing that is gone says so on its page. */
    @Test
    public void missingListingSaysSo() {
        // Built directly with an id that no seeded listing has, so the server finds no such
        // listing.
        TradeDetailActivity detail = org.robolectric.Robolectric.buildActivity(TradeDetailActivity.class,
                new android.content.Intent().putExtra("tradeId", "99999")).setup().get();
        TestServer.await(() -> "该小号不存在".equals(Steps.toast()));
        // The buy button stays hidden when the listing is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.mai_btn).getVisibility());
    }
}
