/*
 * Registers both of the server's videos with Robolectric's media player shadow as 10-second clips,
 * so the pages' players can prepare them. Before each test it also clears Screens.main, so every
 * test runs its own splash.
 */
package com.g07072.gamebox.game;

import com.g07072.gamebox.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Game tests: the game pages play the server's videos (星海远征's trailer, a video post), as a device can. */
public abstract class GameTest extends AppTest {
    @Before
    public void devicePlaysTheServersVideos() {
        for (String video : new String[]{"trailer1.mp4", "video3.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("gamebox.base_url") + "img/" + video),
                    new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }
        Screens.main = null;
    }
}
