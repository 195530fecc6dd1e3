/*
 * Acts as both the person using the app and the host around it for the account tests. Taps advance
 * Robolectric's system clock and idle the main looper; screens the app starts are taken from the
 * queue of started intents and built one at a time; toasts and dialogs are polled for; users and
 * SMS codes are created and read in the server store. next, toast and selectorReturns each consume
 * what they read, so the following call only sees newer events, and forgetStarted must run between
 * tests. A static counter keeps usernames and mobiles apart.
 */
package com.g07072.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.util.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

/** The user's and the host's part in the account tests. */
final class Ui {
    /**
     * Seeded from the wall clock modulo 100000 and bumped by every newUser and mobile call; a seed
     * of 41 gives "bu42", then mobile "13900000043".
     */
    private static int serial = (int) (System.currentTimeMillis() % 100000);

    private Ui() {
    }

    /** Builds the screen the app last asked to start; it must be of the given class. */
    static <T extends Activity> T next(Class<T> cls) {
        // Polls until the app has queued a start intent; on timeout the latest toast goes into the
        // failure message, so it shows what the app said instead.
        try {
            TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes the intent, so each started screen is built once; an
        // intent for another class fails the assertion rather than being skipped.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the app sent, so its extras reach it, and setup
        // brings it to resumed before the looper settles.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return screen;
    }

    /** From the main screen a logged-out user taps the Mine tab's security entry, which offers one-key login. */
    static void loginFromMineTab() {
        FirstActivity first = AppStart.toMainScreen();
        tab(first, R.id.part_5);
        tap(first, R.id.img_edit_info);
    }

    /** The login screen: one-key login's fallback on a device without a phone number. */
    static AcountLoginActivity loginScreen() {
        loginFromMineTab();
        return next(AcountLoginActivity.class);
    }

    /** Logs the user in and opens the main screen's Mine tab. */
    static FirstActivity mineTab(JsonObject user) {
        AppStart.login(Store.text(user, "username"), Store.text(user, "password"));
        // Screens and toasts queued while logging in are dropped, so a later next or toast only
        // sees what follows opening the Mine tab.
        forgetStarted();
        FirstActivity first = AppStart.toMainScreen();
        tab(first, R.id.part_5);
        return first;
    }

    /** Mine tab → account and security page. */
    static SafeNewActivity safePage(JsonObject user) {
        tap(mineTab(user), R.id.img_edit_info);
        return next(SafeNewActivity.class);
    }

    /** The user comes back to a screen left open below another one. */
    static void back(Activity a) {
        // The restart, start and resume callbacks are driven directly, in the order Android uses
        // when a stopped screen comes back to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        TestServer.await(() -> true);
    }

    /** The shown view under v whose text is text. */
    static View find(View v, String text) {
        return AppStart.find(v, w -> w instanceof TextView && ((TextView) w).getText().toString().equals(text));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user accepts host's real-name dialog and verifies; the form hands its result back to host. */
    static void passRealName(FragmentActivity host) {
        tap(dialog(host, "RealNameDialog").findViewById(R.id.btn));
        ShiMingActivity shiMing = next(ShiMingActivity.class);
        type(shiMing, R.id.name_edit, "王五");
        type(shiMing, R.id.code_edit, "11010519491231002X");
        tap(shiMing, R.id.save_btn);
        TestServer.await(shiMing::isFinishing);
        // The form must finish with result code 888; that result is handed to host by hand, paired
        // with the intent host started for result, and then the login flag is awaited.
        assertEquals(888, shadowOf(shiMing).getResultCode());
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, 888, null);
        TestServer.await(() -> Constant.mIsLogined);
    }

    /** The picture selector (PictureSelector's own screen, opened by the app) hands back a photo the user chose. */
    static void pick(Activity a) {
        try {
            File file = File.createTempFile("photo", ".jpg");
            // A real 64×48 RGB JPEG is written to a temp file so LocalMedia.generateLocalMedia can
            // read it as image media.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
            ArrayList<LocalMedia> chosen = new ArrayList<>();
            chosen.add(LocalMedia.generateLocalMedia(a, file.getPath()));
            selectorReturns(chosen);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The selector comes back without a picture. */
    static void pickNothing() {
        selectorReturns(new ArrayList<>());
    }

    private static void selectorReturns(ArrayList<LocalMedia> chosen) {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // A queued selector screen is dropped so a later next does not try to build it; the result
        // then goes straight to the callback registered in the selector config.
        if (opened != null && opened.getComponent().getClassName().equals(PictureSelectorSupporterActivity.class.getName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
    }

    static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Robolectric restarts the clock for each test, but the selector's double-tap guard keeps the last tap's time.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowToast.reset();
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /**
     * Overload for views outside the activity window, such as a dialog's decor view; the view
     * under id must be an EditText.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A six-digit code other than the one sent. */
    static String wrong(String code) {
        // Always six digits and never equal to code: "000000", or "111111" when the code is
        // "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** A tap on the main screen's bottom bar (the Trade tab's page has views of the same ids). */
    static void tab(FirstActivity first, int id) {
        tap(first.findViewById(R.id.fram_bottom).findViewById(id));
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A user's tap, some time after the last one (the app's clocks, not only the wall clock, move on). */
    static void tap(View v) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        AppStart.click(v);
        settle();
    }

    /** Half a second passes: animations, page scrolls and pull-to-refresh starts run. */
    static void settle() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
    }

    /** Waits until the app has shown a toast with this text since the last one seen. */
    static void toast(String text) {
        try {
            TestServer.await(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast());
        }
        // Resetting after a match keeps the next call from being satisfied by this same toast.
        ShadowToast.reset();
    }

    static View dialog(FragmentActivity a, String tag) {
        // Polls until a fragment with this tag exists; it must be a DialogFragment with a dialog,
        // whose window's decor view is returned.
        TestServer.await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    static Store store() {
        return GameboxServer.store();
    }

    /** A new account in the server's data: name and mobile unique to this run. */
    static JsonObject newUser(String password, boolean withMobile, boolean realName) {
        // The counter is bumped here and again inside mobile, so username and mobile carry
        // consecutive numbers; realName adds a fixed name and ID, and money starts at "0".
        serial++;
        return add("users", "username", "bu" + serial, "password", password, "nicename", "玩家" + serial,
                "mobile", withMobile ? mobile() : "", "realname", realName ? "李四" : "",
                "id_card", realName ? "440304199001011233" : "", "money", "0", "create_time", Store.now());
    }

    /** A new row of the server's list from key, value pairs (values kept as text, lists as empty arrays). */
    static JsonObject add(String list, Object... keyValues) {
        JsonObject o = new JsonObject();
        // Keys and values alternate, so an odd count fails at the last key; String.valueOf turns
        // null into "null" and numbers into text, while List values go through Gson.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] instanceof List) {
                o.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
            } else {
                o.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
        }
        return store().add(list, o);
    }

    static String mobile() {
        serial++;
        // Eleven digits while serial has at most seven: serial 42 gives "13900000042".
        return String.format("1390%07d", serial);
    }

    /** The SMS code the server last sent to mobile for the purpose type. */
    static String smsCode(String mobile, String type) {
        // Waits for any code for this mobile, then returns the first entry of the given type in
        // the order store().all gives; none of that type fails the test.
        TestServer.await(() -> store().find("sms_codes", "mobile", mobile) != null);
        for (JsonObject c : store().all("sms_codes", "mobile", mobile)) {
            if (Store.text(c, "type").equals(type)) {
                return Store.text(c, "code");
            }
        }
        throw new AssertionError("no code sent to " + mobile + " for type " + type);
    }
}
