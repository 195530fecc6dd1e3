/*
 * Exercises the streaming cloud-phone screen. A user with a free phone opens it from a game page,
 * and the server records the game as hanging on that phone. The floating menu survives a drag and
 * leads to an exit dialog, and tearing the screen down stores a screenshot. The real-name gate in
 * front of streaming and a web page's JS bridge that ends the session are also checked; tap sends
 * a short down-up pair at view-local coordinates.
 */
package com.g07072.gamebox.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.BaiduCloudActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

public class CloudPhoneTest extends AppTest {

    /**
     * The game's cloud button streams the user's free phone and hangs the game on it;
     * leaving through the floating menu saves a screenshot of the phone.
     */
    @Test
    public void hangsGameAndSavesScreenshotOnExit() throws Exception {
        GameInfosActivity game = CloudSteps.gamePage("yun_hang", "剑影江湖");
        AppStart.click(game.findViewById(R.id.cloud_part_game));
        ActivityController<BaiduCloudActivity> controller =
                Robolectric.buildActivity(BaiduCloudActivity.class, CloudSteps.next(BaiduCloudActivity.class)).setup();
        BaiduCloudActivity cloud = controller.get();
        View nav = cloud.findViewById(R.id.cloud_view);
        // Streaming is ready once the floating button is shown and the hang-success toast has
        // appeared.
        TestServer.await(() -> nav.isShown() && "挂机成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, cloud.findViewById(R.id.all_lin).getVisibility());
        // Phone 101 belongs to yun_hang; hanging stores game 2 on it and sets is_hang to 1.
        JsonObject phone = GameboxServer.store().find("cloud_vms", "id", "101");
        assertEquals("2", Store.text(phone, "gid"));
        assertEquals(1, Store.number(phone, "is_hang"));

        // Dragging the floating button before the menu was ever opened keeps the phone on screen.
        long t = SystemClock.uptimeMillis();
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The real sleep, together with event times 100 and 200 ms apart, makes the gesture read
        // as a drag from (10,10) to (60,80) rather than a tap.
        Thread.sleep(200);
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 60, 80, 0));
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 60, 80, 0));
        // Two seconds of main-thread time let any drag animation finish before the check that the
        // phone is still shown.
        CloudSteps.later(2);
        assertTrue(nav.isShown() && !cloud.isFinishing());

        // A tap at a local point now opens the menu with the device name, exit and quality items.
        tap(nav, 10, 10);
        assertTrue(AppStart.texts(nav).containsAll(List.of("设备名:云手机A", "退出", "超清")));
        View exit = cloud.findViewById(R.id.part_1);
        View row = cloud.findViewById(R.id.bottom_lin);
        View panel = cloud.findViewById(R.id.expand_lin);
        // Touch points are local to nav, so the exit item's centre is summed from each parent's
        // offset, assuming each view is a direct child of the next. With panel x 0, row x 20, exit
        // x 100 and width 60, the tap lands at x 150; y is the row's vertical middle.
        tap(nav, panel.getX() + row.getX() + exit.getX() + exit.getWidth() / 2f, panel.getY() + row.getY() + row.getHeight() / 2f);
        View dialog = CloudSteps.dialog(cloud, "showExitDialog");
        assertTrue(AppStart.texts(dialog).contains("确定要退出云手机么？游戏会继续挂机"));
        AppStart.click(dialog.findViewById(R.id.sure));
        assertTrue(cloud.isFinishing());
        // Finishing alone does not run the lifecycle here; driving pause, stop and destroy is what
        // leads to the screenshot save and its toast.
        controller.pause().stop().destroy();
        TestServer.await(() -> "已保存云手机画面".equals(ShadowToast.getTextOfLatestToast()));
        // phone is the object found before the exit, so this passes only if the store wrote the
        // screenshot path into that same row.
        assertTrue(Store.text(phone, "screenshot").endsWith(".png"));
    }

    /** The cloud button's gate: a user whose real name is no longer verified is sent to the real-name form instead. */
    @Test
    public void realNameGateLeadsToVerification() {
        GameInfosActivity game = CloudSteps.gamePage("yun_revoked", "剑影江湖");
        JsonObject user = GameboxServer.store().userByName("yun_revoked");
        // Blanking both real-name fields on the store's user row makes the server treat this user
        // as unverified.
        user.addProperty("realname", "");
        user.addProperty("id_card", "");
        AppStart.click(game.findViewById(R.id.cloud_part_game));
        View notice = CloudSteps.dialog(game, "showRealNoticeDialog");
        assertTrue(AppStart.texts(notice).contains("实名认证的用户才能启动云挂机功能，是否立即前往实名认证？"));
        AppStart.click(notice.findViewById(R.id.sure));
        CloudSteps.next(ShiMingActivity.class);
    }

    /** A page in the app's web screen ends the cloud-phone session through its JS bridge. */
    @Test
    public void webPageEndsCloudSession() throws Exception {
        AppStart.logout();
        AppStart.login("yun_hang", "yun123");
        FirstActivity first = AppStart.toMainScreen();
        AppStart.click(first.findViewById(R.id.part_5));
        AppStart.click(first.findViewById(R.id.lin_4));
        AgentWebViewActivity web = CloudSteps.open(AgentWebViewActivity.class);
        WebView page = AppStart.web(web);
        // The bridge registered as AndroidJs is called by reflection, as page script would call
        // it, and it must close the web screen.
        Object js = shadowOf(page).getJavascriptInterface("AndroidJs");
        js.getClass().getMethod("stopCloudPhone").invoke(js);
        TestServer.await(web::isFinishing);
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Awaits a condition that is always true, as later does, so nothing is waited on beyond
        // what await itself does.
        TestServer.await(() -> true);
    }
}
