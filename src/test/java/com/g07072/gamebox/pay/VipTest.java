/*
 * VIP tests that follow the home screen's month-card entry. The entry opens the purchase screen
 * for a user without VIP and the welfare screen for a VIP. The tests complete a UnionPay purchase,
 * whose result rests on the server's order status, and pick a voice-room number. Voice-room rows
 * come from room(), whose counter gives each row a fresh number. The page helper finds views
 * inside one ViewPager page, because the pages reuse ids.
 */
package com.g07072.gamebox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.LhListActivity;
import com.g07072.gamebox.mvp.activity.PayResultActivity;
import com.g07072.gamebox.mvp.activity.VipYueKaActivity;
import com.g07072.gamebox.mvp.activity.YueKaActivity;
import com.g07072.gamebox.mvp.activity.YueKaPayActivity;
import com.g07072.gamebox.mvp.fragment.MainFragment;
import com.g07072.gamebox.mvp.fragment.YueKaTwoFragment;
import com.g07072.gamebox.util.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import gamebox.server.PayHandlers;
import gamebox.server.Store;

public class VipTest extends AppTest {

    /** The view of the host's page of this type (pages share ids with the host and each other). */
    static View page(FragmentActivity host, Class<? extends Fragment> type) {
        // Returns the first fragment of the type, so it cannot pick a second instance. Searching
        // inside its own view keeps the lookup within that page. If no fragment matches, it
        // throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Home 会员月卡 → 开通 → month card by UnionPay; the result screen, an unpaid check, then a paid one shows the VIP time. */
    @Test
    public void buyMonthCard() {
        // With no VIP, the home entry opens the purchase screen and not the welfare screen.
        JsonObject user = Pay.newUser("0", 0);
        FirstActivity first = AppStart.toMainScreen();
        Pay.tap(page(first, MainFragment.class).findViewById(R.id.part_3));
        YueKaActivity yueka = Pay.next(YueKaActivity.class);
        Pay.await(() -> Pay.shown(yueka).contains("68"));
        Pay.tap(yueka, R.id.btn);
        YueKaPayActivity pay = Pay.next(YueKaPayActivity.class);
        Pay.await(() -> Pay.shown(pay).contains("25"));
        Pay.tap(pay, R.id.part_3);
        Pay.tap(pay, R.id.ptb_rel);
        Pay.tap(pay, R.id.btn);
        Pay.tap(Pay.dialog(pay, "DJQ_PAY_VIP").findViewById(R.id.sure));
        // Zero coins cannot cover the card. After this toast, UnionPay is chosen on the same
        // screen.
        Pay.toast("平台币余额不足，请先充值");
        Pay.tap(pay, R.id.yl_rel);
        Pay.tap(pay, R.id.btn);
        // UnionPay is started for a result. Its Intent is kept so that a result can be delivered
        // to the pay screen by hand later.
        Pay.await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        PayResultActivity result = Pay.next(PayResultActivity.class);
        Pay.tap(result, R.id.sure_txt);
        assertTrue(result.isFinishing());
        // A cancel with the order unpaid ends in failure.
        shadowOf(pay).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Pay.toast("支付失败");

        Pay.tap(pay, R.id.btn);
        Pay.await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        result = Pay.next(PayResultActivity.class);
        List<JsonObject> orders = Pay.store().all("orders", "uid", Store.text(user, "id"));
        // Only the two UnionPay attempts made orders; the coin attempt made none. The second order
        // is the live one.
        assertEquals(2, orders.size());
        PayHandlers.markPaid(Pay.store(), Store.text(orders.get(1), "orderid"));
        Pay.tap(result, R.id.sure_txt);
        // The result is again a cancel, yet the app reports success because the order is now paid
        // on the server.
        shadowOf(pay).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Pay.toast("支付成功");
        assertTrue(pay.isFinishing());
        // The expiry is formatted with the app's own date helper so the expected text matches what
        // the screen builds.
        String until = CommonUtils.getDateToStringTimeForm(Store.number(user, "vip_expiry_time"), false);
        Pay.await(() -> Pay.shown(yueka).contains("当前会员到期时间：" + until));
    }

    /** A VIP's Home 会员月卡 → welfare page: VIP time and vouchers; page 2 → pick a voice-room number. */
    @Test
    public void vipWelfareAndVoiceRoom() {
        // VIP runs 10 days past now.
        long until = Store.now() + 10 * 86400;
        JsonObject user = Pay.newUser("0", until);
        JsonObject room = Pay.store().add("voice_rooms", room());
        FirstActivity first = AppStart.toMainScreen();
        Pay.tap(page(first, MainFragment.class).findViewById(R.id.part_3));
        VipYueKaActivity vip = Pay.next(VipYueKaActivity.class);
        Pay.await(() -> Pay.shown(vip).contains("10"));
        ViewPager pager = vip.findViewById(R.id.viewpager);
        // The second page holds the voice-room entry.
        pager.setCurrentItem(1);
        Pay.await(() -> Pay.shown(vip).contains("您还未选择您的语音房靓号"));
        Pay.tap(page(vip, YueKaTwoFragment.class).findViewById(R.id.djq_lin));
        LhListActivity list = Pay.next(LhListActivity.class);
        Pay.await(() -> Pay.shown(list).contains(Store.text(room, "room_id")));
        // Submitting before any row is chosen gives the "tap a number first" toast.
        Pay.tap(list, R.id.top_right);
        Pay.toast("请先点击选中靓号");
        Pay.tap(Pay.row(list, Store.text(room, "room_id")));
        Pay.tap(list, R.id.top_right);
        Pay.await(list::isFinishing);
        Pay.await(() -> Pay.shown(vip).contains("语音房靓号：" + Store.text(room, "room_id")));
        // The server assigned the chosen room to this user.
        assertEquals(Store.text(user, "id"), Store.text(room, "uid"));
    }

    /**
     * Seeded from the clock so room numbers differ between runs.
     */
    private static int rooms = (int) (System.currentTimeMillis() % 1000);

    static JsonObject room() {
        JsonObject room = new JsonObject();
        // The counter is bumped before use, so a counter of 312 gives room "771313". An empty uid
        // marks the room as free.
        room.addProperty("room_id", String.valueOf(771000 + ++rooms));
        room.addProperty("uid", "");
        return room;
    }
}
