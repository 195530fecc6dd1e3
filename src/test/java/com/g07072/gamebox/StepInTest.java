/*
 * Feeds the splash a step-in intent, either SDK extras or a view link, and builds the main screen
 * from the FirstActivity intent the splash starts. It then reads the launch that screen makes.
 * After each test the step-in held in Constant.mStepBoxBean and the login are cleared, so one
 * test's state does not carry into the next.
 */
package com.g07072.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameGiftActivity;
import com.g07072.gamebox.mvp.activity.JoinGroupActivity;
import com.g07072.gamebox.mvp.activity.SplashActivity;
import com.g07072.gamebox.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A step-in from a game SDK's intent or an H5 link opens its target behind the login gate. */
public class StepInTest extends AppTest {

    @After
    public void clear() {
        Constant.mStepBoxBean = null;
        AppStart.logout();
    }

    /** The splash hands the step-in straight to the main screen, which acts on it. */
    private static FirstActivity stepIn(Intent intent) {
        // The launch is taken straight after setup(), with no agreement tap or countdown as in
        // AppStart.toMainScreen.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        return Robolectric.buildActivity(FirstActivity.class, first).setup().get();
    }

    /** The screen the main screen opens for the step-in. */
    private static Intent target(Intent intent) {
        FirstActivity main = stepIn(intent);
        // The main screen may wait on the server first, so the looper runs until a launch is
        // queued; peek keeps it for the call below.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent sdkIntent(String key) {
        // EXTRA_IN_GID "1" is the game id that GameGiftActivity receives back as its gid extra.
        return new Intent().putExtra("EXTRA_IN_KEY", key).putExtra("EXTRA_IN_GID", "1");
    }

    @Test
    public void giftStepInAsksGuestToLoginThenOpensGifts() {
        Intent target = target(sdkIntent("GIFT_LING_PAGE"));
        assertEquals(AcountLoginActivity.class.getName(), target.getComponent().getClassName());

        AppStart.login("admin", "admin123");
        target = target(sdkIntent("GIFT_LING_PAGE"));
        assertEquals(GameGiftActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1", target.getStringExtra("gid"));
    }

    @Test
    public void sellStepInShowsTradeTabAndGroupShareLinkOpensJoinGroup() {
        AppStart.login("admin", "admin123");
        FirstActivity sell = stepIn(sdkIntent("SELL_XIAO_HAO_PAGE"));
        // Item 1 of the pager is the trade tab.
        TestServer.await(() -> ((ViewPager) sell.findViewById(R.id.viewpager)).getCurrentItem() == 1);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gamebox://open?opentype=groupShare&gameType=1&gameId=9"));
        Intent target = target(link);
        assertEquals(JoinGroupActivity.class.getName(), target.getComponent().getClassName());
        // groupId joins gameType and gameId with '#': 1 and 9 give "1#9".
        assertEquals("1#9", target.getStringExtra("groupId"));
    }
}
