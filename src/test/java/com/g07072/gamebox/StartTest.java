/*
 * Runs the full start, waits until a game title served by the server appears on the Home tab, and
 * checks that the four bottom tab labels are shown.
 */
package com.g07072.gamebox;

import static org.junit.Assert.assertTrue;

import com.g07072.gamebox.mvp.activity.FirstActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    /** The splash hands over to the main screen, whose Home tab lists the server's games. */
    @Test
    public void startsToHomeTabWithGames() {
        FirstActivity first = AppStart.toMainScreen();
        TestServer.await(() -> AppStart.texts(first.getWindow().getDecorView()).contains("星海远征"));
        assertTrue(AppStart.texts(first.getWindow().getDecorView()).containsAll(java.util.List.of("首页", "交易", "客服", "我的")));
    }
}
