package com.g07072.gamebox.game;

import com.g07072.gamebox.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Area C tests: the game pages play trailers, so the device's media player knows every source. */
public abstract class GameTest extends AppTest {
    @Before
    public void devicePlaysEveryVideo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        Screens.main = null;
    }
}
