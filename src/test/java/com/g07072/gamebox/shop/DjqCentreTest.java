/*
 * Drives the voucher centre through the UI against the in-process GameboxServer and checks both
 * the screens and the store's djq_balances rows. claimsVipAndGameVouchers goes from the Main tab
 * to the VIP page and then to the centre. It claims the VIP voucher through a game picker that
 * asks for confirmation, and then claims a game voucher through a share. vipVoucherAndPhoneGates
 * enters by a launch Intent and runs into the VIP gate and then the phone gate. Both tests read
 * results through balance(), which holds no state of its own beyond the store.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.FuLiAllActivity;
import com.g07072.gamebox.mvp.activity.VipYueKaActivity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.fragment.DjqAllFragment;
import com.g07072.gamebox.mvp.fragment.MainFragment;
import com.g07072.gamebox.util.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;

import gamebox.server.GameboxServer;

public class DjqCentreTest extends AppTest {

    /** From the VIP welfare page, the day's VIP voucher goes to a chosen game; a game voucher is claimed after sharing. */
    @Test
    public void claimsVipAndGameVouchers() {
        AppStart.login("g_vip", "vp123456");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(Steps.tab(first, MainFragment.class).findViewById(R.id.part_3));
        VipYueKaActivity vip = Steps.next(VipYueKaActivity.class);
        Steps.await(() -> vip.findViewById(R.id.djq_lin) != null);
        AppStart.click(vip.findViewById(R.id.djq_lin));
        FuLiAllActivity centre = Steps.next(FuLiAllActivity.class);
        RecyclerView list = Steps.tab(centre, DjqAllFragment.class).findViewById(R.id.recycle);
        // Waits for exactly three rows, because the row indices 0 to 2 used below depend on this
        // count and order.
        Steps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Steps.shows(Steps.row(list, 0), "5|会员每日代金券|未领数量：1张");
        Steps.shows(Steps.row(list, 1), "星海10元代金券");
        Steps.shows(Steps.row(list, 2), "已领完");

        AppStart.click(Steps.row(list, 0).findViewById(R.id.btn_ling));
        // The picker's VipBangDialog must be confirmed before the result goes back to the centre,
        // and the assertion below expects the 5.00 under gid 3 for the game at index 2.
        Steps.pickGame(centre, 2, "VipBangDialog");
        // The claimed VIP row leaves the list, so the game voucher moves up to row 0 for the next
        // click.
        Steps.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("5.00", balance("g_vip", "3"));

        AppStart.click(Steps.row(list, 0).findViewById(R.id.btn_ling));
        View share = Steps.dialog(centre, "shareDialog");
        AppStart.click(share.findViewById(R.id.wechat_lin));
        // Pausing and resuming stands for coming back from the share, and the row is only expected
        // to show as claimed after this return.
        Steps.leaveAndReturn(centre);
        Steps.shows(Steps.row(list, 0), "已领取");
        assertEquals("10.00", balance("g_vip", "1"));
    }

    /** The voucher centre's gates, for a user who came by a game's jump: a VIP voucher asks to become VIP; a game voucher asks for a bound phone. */
    @Test
    public void vipVoucherAndPhoneGates() {
        AppStart.login("g_plain", "pl123456");
        // The extra makes the splash jump straight to the voucher centre, so no tab or page clicks
        // are needed before Steps.next.
        Intent jump = new Intent().putExtra("EXTRA_IN_KEY", "DAI_JIN_QUAN_MORE_PAGE");
        try {
            Steps.toMainScreenFrom(jump);
            FuLiAllActivity centre = Steps.next(FuLiAllActivity.class);
            RecyclerView list = Steps.tab(centre, DjqAllFragment.class).findViewById(R.id.recycle);
            Steps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            AppStart.click(Steps.row(list, 0).findViewById(R.id.btn_ling));
            View vip = Steps.dialog(centre, "VipNormalDialog");
            Steps.shows(vip, "当前代金券为会员专享，是否立即成为会员？");
            AppStart.click(vip.findViewById(R.id.sure));
            Steps.next(YueKaActivity.class);

            AppStart.click(Steps.row(list, 1).findViewById(R.id.btn_ling));
            Steps.shows(Steps.dialog(centre, "BindPhone"), "您还未绑定手机号，是否立即绑定");
            // An empty string is balance()'s answer when there is no row, so this asserts that
            // nothing was credited to gid 1.
            assertEquals("", balance("g_plain", "1"));
        } finally {
            // Resets the static Constant.mStepBoxBean in finally, so it is null for the next test
            // even when an assertion above fails.
            Constant.mStepBoxBean = null;
        }
    }

    /**
     * Returns the money of the first djq_balances row for the username whose gid matches, as a
     * string, or an empty string when no row matches.
     */
    static String balance(String username, String gid) {
        for (JsonObject b : GameboxServer.store().all("djq_balances", "username", username)) {
            if (b.get("gid").getAsString().equals(gid)) {
                return b.get("money").getAsString();
            }
        }
        return "";
    }
}
