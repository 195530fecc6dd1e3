/*
 * Covers a game's welfare: claiming gift codes, copying them and finding them under Mine, plus
 * claiming coupons and vouchers and the cases where a claim is refused. Each test opens a game
 * page through GamePageTest.openLoaded, taps its welfare entries, and builds each next screen with
 * Screens from the Intent the app started. Screens that react on resume are kept as
 * ActivityControllers, so that pause().resume() can stand in for coming back from a share target.
 * Server state is read and changed directly through GameboxServer.store().
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameGiftActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.GameTheFuliActivity;
import com.g07072.gamebox.mvp.activity.GiftDetailActivity;
import com.g07072.gamebox.mvp.fragment.DaiJinQuanFragment;
import com.g07072.gamebox.mvp.fragment.GameYhqFragment;
import com.g07072.gamebox.ui.MyGiftActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gamebox.server.GameboxServer;

public class GameWelfareTest extends GameTest {

    /**
     * Reads the text of the first item of the app's primary clip. If nothing was copied,
     * getPrimaryClip returns null and this throws.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A VIP gift is refused; a shared gift gives its code, which then shows in Mine's gifts. */
    @Test
    public void claimGiftCodeThenSeeItInMyGifts() {
        // Starting logged out makes the gift entry send the user to the login screen first.
        AppStart.logout();
        GameInfosActivity page = GamePageTest.openLoaded("1", "星海远征");
        AppStart.click(page.findViewById(R.id.back_1));
        // nextIntent consumes the login screen's start without building that screen; the login
        // happens directly through Screens instead.
        Screens.nextIntent(AcountLoginActivity.class);
        Screens.loginAs("c_gifter");
        AppStart.click(page.findViewById(R.id.back_1));
        // Kept as a controller because later steps pause and resume this screen.
        ActivityController<GameGiftActivity> screen = Screens.nextController(GameGiftActivity.class);
        GameGiftActivity gifts = screen.get();
        RecyclerView list = gifts.findViewById(R.id.recycleview);
        Screens.shows(list, "新手礼包", "VIP礼包");

        AppStart.click(Screens.row(list, "VIP礼包").findViewById(R.id.btn));
        // The VIP row's button brings up the membership prompt instead of a code; cancelling it
        // leaves the list as it was.
        View vip = Screens.dialog(gifts, "VipNormalDialog");
        Screens.shows(vip, "当前礼包为会员专享，是否立即成为会员？");
        AppStart.click(vip.findViewById(R.id.cancle));

        AppStart.click(Screens.row(list, "新手礼包").findViewById(R.id.btn));
        // A shared gift is claimed through the share dialog, and the QQ zone target is picked
        // here.
        AppStart.click(Screens.dialog(gifts, "shareDialog").findViewById(R.id.qqzone_lin));
        // Pausing and resuming stands in for the return from the share target, which is when the
        // code dialog appears.
        screen.pause().resume();
        View code = Screens.dialog(gifts, "GiftCodeShow");
        Screens.shows(code, "XHYZ-0001");
        AppStart.click(code.findViewById(R.id.sure));
        Screens.toastShows("复制成功，请尽快使用");
        // Tapping the code dialog's sure button put the code on the clipboard.
        assertEquals("XHYZ-0001", clipboard());
        Screens.shows(Screens.row(list, "新手礼包"), "已领取");
        // a later return to the screen does not ask for the code again
        screen.pause().resume();
        // Polls for up to two seconds for the code dialog to come back. The condition also turns
        // true at the deadline, so the wait always ends and the assertion below decides.
        long end = System.currentTimeMillis() + 2000;
        Screens.await(() -> gifts.getSupportFragmentManager().findFragmentByTag("GiftCodeShow") != null || System.currentTimeMillis() > end);
        assertNull("code dialog shown again", gifts.getSupportFragmentManager().findFragmentByTag("GiftCodeShow"));
        // The row's all_cons area opens the gift's detail screen, which must also show the gift as
        // claimed.
        AppStart.click(Screens.row(list, "新手礼包").findViewById(R.id.all_cons));
        Screens.shows(Screens.next(GiftDetailActivity.class), "新手礼包", "已领取");

        FirstActivity first = Screens.main();
        // Tapping part_5 and then lin_1 on the main screen starts MyGiftActivity.
        AppStart.click(first.findViewById(R.id.part_5));
        AppStart.click(first.findViewById(R.id.lin_1));
        MyGiftActivity mine = Screens.next(MyGiftActivity.class);
        RecyclerView claimed = mine.findViewById(R.id.mygift_rv);
        Screens.shows(claimed, "星海远征 新手礼包", "礼包码：XHYZ-0001");
        // A claimed row's btn_download copies its code again, with the same toast.
        AppStart.click(Screens.row(claimed, "礼包码：XHYZ-0001").findViewById(R.id.btn_download));
        Screens.toastShows("复制成功，请尽快使用");
        assertEquals("XHYZ-0001", clipboard());
    }

    /** A coupon gone meanwhile is refused; a voucher needs a bound phone; coupon and voucher are taken once. */
    @Test
    public void couponsAndVouchers() {
        // This user gets the BindPhone dialog below when claiming a voucher.
        Screens.loginAs("c_nophone");
        GameInfosActivity page = GamePageTest.openLoaded("2", "剑影江湖");
        AppStart.click(page.findViewById(R.id.back_2));
        GameTheFuliActivity other = Screens.next(GameTheFuliActivity.class);
        Screens.shows(other, "满100减20", "剩余数量：1张");
        // Setting the coupon's count to 0 after the list has loaded makes the server refuse the
        // tap, as if another user had taken the last one.
        GameboxServer.store().find("coupons", "id", "2").addProperty("count", 0);
        AppStart.click(Screens.row(list(other, GameYhqFragment.class), "满100减20").findViewById(R.id.btn_ling));
        Screens.toastShows("您慢了一步，券已经被领完了");

        page = GamePageTest.openLoaded("1", "星海远征");
        AppStart.click(page.findViewById(R.id.back_2));
        ActivityController<GameTheFuliActivity> screen = Screens.nextController(GameTheFuliActivity.class);
        GameTheFuliActivity fuli = screen.get();
        ((ViewPager) fuli.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The voucher tab is page 1 of the pager; list() finds its list by the fragment's class.
        RecyclerView vouchers = list(fuli, DaiJinQuanFragment.class);
        Screens.shows(vouchers, "星海10元代金券", "剩余数量：50张", "星海50元代金券", "已领完");
        AppStart.click(Screens.row(vouchers, "星海10元代金券").findViewById(R.id.btn_ling));
        // The claim stops at the BindPhone dialog, and cancelling it leaves the voucher unclaimed.
        AppStart.click(Screens.dialog(fuli, "BindPhone").findViewById(R.id.cancle));

        // Another user logs in while the same screen stays open, so the same row now goes on to
        // the share step.
        Screens.loginAs("c_player");
        AppStart.click(Screens.row(vouchers, "星海10元代金券").findViewById(R.id.btn_ling));
        AppStart.click(Screens.dialog(fuli, "shareDialog").findViewById(R.id.qqzone_lin));
        screen.pause().resume();
        // After the claim the row reads claimed and its count drops from 50 to 49.
        Screens.shows(Screens.row(vouchers, "星海10元代金券"), "已领取", "剩余数量：49张");
        // a later return to the screen does not claim the voucher again
        screen.pause().resume();
        // Two-second window for the already-claimed toast. It would only appear if this resume
        // claimed again.
        long end = System.currentTimeMillis() + 2000;
        Screens.await(() -> "您已领取".equals(Screens.toast()) || System.currentTimeMillis() > end);
        assertNotEquals("您已领取", Screens.toast());

        ((ViewPager) fuli.findViewById(R.id.viewpager)).setCurrentItem(0);
        RecyclerView coupons = list(fuli, GameYhqFragment.class);
        AppStart.click(Screens.row(coupons, "满30减5").findViewById(R.id.btn_ling));
        Screens.shows(Screens.row(coupons, "满30减5"), "已领取");
        // Exactly one coupon claim and one voucher claim are stored for uid 3001, so neither was
        // stored twice.
        assertEquals(1, GameboxServer.store().all("coupon_claims", "uid", "3001").size());
        assertEquals(1, GameboxServer.store().all("djq_claims", "uid", "3001").size());
    }

    /**
     * Returns the recycle list of the first added fragment of the given class. It needs that tab's
     * view to exist and fails with an AssertionError when no such fragment is found.
     */
    private static RecyclerView list(GameTheFuliActivity a, Class<?> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recycle);
            }
        }
        throw new AssertionError("no tab " + tab);
    }
}
