/*
 * Every test class inherits the same preparation. The @BeforeClass hook loads TestServer, whose
 * initializer starts the server. Before each test the bus is reset, storage is reported mounted
 * and the device id is read.
 */
package com.g07072.gamebox;

import android.os.Environment;

import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.RxBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Base of the app's tests: the server stand-in must run, and the app point at it, before
 * Robolectric creates MyApplication for the first test. Each test then runs on a device with
 * external storage and has the device id that the splash screen reads at every start
 * (FirstActivity ends the app without one).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void device() throws ReflectiveOperationException {
        // A new start: no screen of an earlier test (never destroyed here) hears the app's bus.
        Field bus = RxBus.class.getDeclaredField("sBus");
        bus.setAccessible(true);
        // A null target sets the static field, dropping the bus that earlier screens subscribed
        // to.
        bus.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CommonUtils.getPhoneInfo(RuntimeEnvironment.getApplication());
        // The id may not be ready when getPhoneInfo returns, so the looper runs until getImei is
        // non-empty.
        TestServer.await(() -> !CommonUtils.getImei().isEmpty());
    }
}
