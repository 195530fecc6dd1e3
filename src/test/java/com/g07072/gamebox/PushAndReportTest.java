/*
 * Checks two side effects of a start: a custom push delivered while the splash shows, and the
 * activation report the start sends. The report is read back from the server's ad_reports store.
 */
package com.g07072.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.mvp.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import gamebox.server.GameboxServer;

public class PushAndReportTest extends AppTest {

    /** A custom push message reaches the app's receivers while the splash runs and is shown. */
    @Test
    public void customPushMessageIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.await(() -> splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog") != null);
        AppStart.click(((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog"))
                .getDialog().findViewById(R.id.sure));
        // Sent right after the agreement is accepted, with the splash still up. The expected toast
        // puts message and extras on separate lines, each ending in a newline.
        JPushInterface.deliverCustomMessage(app, "新服今晚开启", "{\"gid\":\"1\"}");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("新服今晚开启"));
        assertEquals("message : 新服今晚开启\nextras : {\"gid\":\"1\"}\n", ShadowToast.getTextOfLatestToast());
    }

    /** The start reports the activation, with the device id, to the server. */
    @Test
    public void startReportsActivation() {
        AppStart.toMainScreen();
        // The report reaches the server some time after the main screen opens, so the store is
        // polled for an entry with event active. The first one must carry a non-empty oaid.
        TestServer.await(() -> GameboxServer.store().all("ad_reports", "event", "active").size() > 0);
        JsonObject report = GameboxServer.store().all("ad_reports", "event", "active").get(0);
        assertFalse(report.get("oaid").getAsString().isEmpty());
    }
}
