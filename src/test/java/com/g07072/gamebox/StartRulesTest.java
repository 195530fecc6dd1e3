/*
 * Covers rules of the start: declining or remembering the agreement, backing out during the
 * countdown, the update prompt against versionCode 1, and the Mine tab's balances. Tests that
 * change the server's config do it in place through GameboxServer.store() and restore it in
 * finally. Login is cleared with logout.
 */
package com.g07072.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gamebox.server.GameboxServer;

public class StartRulesTest extends AppTest {

    /** Declining the agreement closes the splash and starts nothing; an accepted one is not asked again. */
    @Test
    public void agreementDeclinedOrRemembered() {
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.await(() -> declined.getSupportFragmentManager().findFragmentByTag("xieyi_dialog") != null);
        AppStart.click(((DialogFragment) declined.getSupportFragmentManager().findFragmentByTag("xieyi_dialog"))
                .getDialog().findViewById(R.id.caccle));
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // toMainScreen accepts the agreement. The new splash below must reach the countdown with
        // no dialog, which shows the answer was kept.
        AppStart.toMainScreen();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.await(() -> again.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("xieyi_dialog"));
    }

    /** Backing out of the splash during the countdown opens nothing afterwards. */
    @Test
    public void backDuringCountdownOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The controller is kept so the activity can be paused, stopped and destroyed after the
        // back press.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TestServer.await(() -> splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog") != null);
        AppStart.click(((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("xieyi_dialog"))
                .getDialog().findViewById(R.id.sure));
        TestServer.await(() -> splash.findViewById(R.id.tv_jump).getVisibility() == View.VISIBLE);
        // Back goes through the dispatcher, as the device's back key would, so the activity's back
        // handling runs.
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(splash.isFinishing());
        // The lifecycle is finished as the system would after finish, so teardown has run before
        // the wait.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 7000; // the countdown is five seconds
        // Waits seven seconds of wall time, two past the countdown, running the main looper on
        // each pass.
        TestServer.await(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The update prompt shows only for a version newer than the app's (versionCode 1). */
    @Test
    public void updateOfferedOnlyWhenNewer() {
        JsonObject update = GameboxServer.store().config().getAsJsonObject("update");
        FirstActivity same = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // the start goes on to the promotion pop-up only once the answer offered no newer version
        TestServer.await(() -> same.getSupportFragmentManager().findFragmentByTag("FirstActivityDialog") != null);
        assertNull(same.getSupportFragmentManager().findFragmentByTag("updata"));

        // Version "2" is above the app's versionCode 1, so the next main screen adds the updata
        // dialog; finally sets "0" back.
        update.addProperty("version", "2");
        update.addProperty("text", "修复若干问题");
        try {
            FirstActivity newer = Robolectric.buildActivity(FirstActivity.class).setup().get();
            TestServer.await(() -> newer.getSupportFragmentManager().findFragmentByTag("updata") != null);
            DialogFragment dialog = (DialogFragment) newer.getSupportFragmentManager().findFragmentByTag("updata");
            TestServer.await(() -> dialog.getDialog() != null);
            // The content view shows the server's text exactly as sent.
            assertEquals("修复若干问题", ((TextView) dialog.getDialog().findViewById(R.id.content)).getText().toString());
        } finally {
            update.addProperty("version", "0");
        }
    }

    /** The Mine tab shows the logged-in user's balances from the server. */
    @Test
    public void mineTabShowsBalances() {
        AppStart.login("admin", "admin123");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // part_5 is looked up inside fram_bottom rather than the whole window, so the tap lands on
        // that container's view.
        AppStart.click(first.findViewById(R.id.fram_bottom).findViewById(R.id.part_5));
        // "1000" is the balance the server returns for admin. The login prompt text must be gone,
        // so the tab shows the logged-in state.
        TestServer.await(() -> AppStart.texts(first.getWindow().getDecorView()).contains("1000"));
        assertFalse(AppStart.texts(first.getWindow().getDecorView()).contains("点击立即登录"));
        AppStart.logout();
    }
}
