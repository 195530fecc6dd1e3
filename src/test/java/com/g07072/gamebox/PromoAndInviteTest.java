/*
 * Checks the main screen's promotion pop-up and invite entry against the server's config. Tests
 * edit that config object in place through GameboxServer.store(), which changes what the next
 * request returns. They put the old value back in finally so later tests see the default, and
 * clear the login the same way.
 */
package com.g07072.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.LuckDrawActivity;
import com.g07072.gamebox.util.Constant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import gamebox.server.GameboxServer;

public class PromoAndInviteTest extends AppTest {

    /**
     * getNextStartedActivity removes the intent from the application's queue, so each call sees
     * the next launch, or null when none is queued.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The fragment and its Dialog appear in separate steps, so each is awaited; callers can then
     * use getDialog() without a null check.
     */
    private static DialogFragment promo(FirstActivity first) {
        TestServer.await(() -> first.getSupportFragmentManager().findFragmentByTag("FirstActivityDialog") != null);
        DialogFragment dialog = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("FirstActivityDialog");
        TestServer.await(() -> dialog.getDialog() != null);
        return dialog;
    }

    /** The pop-up asks a guest to log in, and opens the lottery or the activity page the server names. */
    @Test
    public void promotionPopupOpensItsPage() {
        AppStart.logout();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AppStart.click(promo(first).getDialog().findViewById(R.id.image_bg));
        assertEquals(AcountLoginActivity.class.getName(), next().getComponent().getClassName());

        AppStart.login("admin", "admin123");
        FirstActivity lottery = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AppStart.click(promo(lottery).getDialog().findViewById(R.id.image_bg));
        // peek leaves the intent queued, so next() below can still take it.
        TestServer.await(() -> shadowOf(lottery).peekNextStartedActivity() != null);
        assertEquals(LuckDrawActivity.class.getName(), next().getComponent().getClassName());

        JsonObject config = GameboxServer.store().config().getAsJsonObject("lottery");
        // Type "1" makes the pop-up open a web page instead of the lottery screen; the finally
        // block sets "0" back.
        config.addProperty("type", "1");
        try {
            FirstActivity web = Robolectric.buildActivity(FirstActivity.class).setup().get();
            AppStart.click(promo(web).getDialog().findViewById(R.id.image_bg));
            TestServer.await(() -> shadowOf(web).peekNextStartedActivity() != null);
            Intent page = next();
            assertEquals(AgentWebViewActivity.class.getName(), page.getComponent().getClassName());
            // The page URL carries the logged-in username, here admin, as a query parameter.
            assertTrue(page.getStringExtra("webUrl").contains("Lottery/activity?username=admin"));
        } finally {
            config.addProperty("type", "0");
            AppStart.logout();
        }
    }

    /** The invite page opens for a logged-in user, and its page's share call shows the share dialog. */
    @Test
    public void invitePageSharesThroughTheDialog() throws Exception {
        AppStart.login("admin", "admin123");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The share settings come from the server after the screen starts; tapping part_2 before
        // they arrive would act on old values.
        TestServer.await(() -> Constant.mShareType == 1 && !Constant.mShareUrl.isEmpty());
        AppStart.click(first.findViewById(R.id.part_2));
        Intent intent = next();
        assertEquals(AgentWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("webUrl").contains("invite/index"));

        AgentWebViewActivity page = Robolectric.buildActivity(AgentWebViewActivity.class, intent).setup().get();
        WebView web = AppStart.web(page);
        // AndroidJs is the bridge the page registers. Invoking its share method by reflection does
        // what the page's script would, with a JSON payload of title, text and url.
        Object js = shadowOf(web).getJavascriptInterface("AndroidJs");
        js.getClass().getMethod("share", String.class).invoke(js, "{\"title\":\"一起玩\",\"text\":\"注册领奖励\",\"url\":\"https://a.example/i\"}");
        TestServer.await(() -> page.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
        AppStart.logout();
    }

    /** With invitations switched off the app says the feature is not open. */
    @Test
    public void inviteSwitchedOff() {
        JsonObject invite = GameboxServer.store().config().getAsJsonObject("invite");
        // Here type is a number, where the lottery's is a string; finally restores it in the same
        // form, 1.
        invite.addProperty("type", 0);
        try {
            AppStart.login("admin", "admin123");
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // Waits until the app has read the switched-off setting, so the tap meets the new
            // value.
            TestServer.await(() -> Constant.mShareType == 0);
            AppStart.click(first.findViewById(R.id.part_2));
            assertEquals("功能尚未开启", ShadowToast.getTextOfLatestToast());
        } finally {
            invite.addProperty("type", 1);
            AppStart.logout();
        }
    }

}
