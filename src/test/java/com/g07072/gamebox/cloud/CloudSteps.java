/*
 * Shared steps for the cloud tests: log in and reach a game page, take the next started screen and
 * build it, find a shown dialog by its tag, advance the main clock, and climb to the view that
 * takes taps. Screens the app starts are only queued, so next takes them from the queue in order
 * and open turns the intent into a live screen.
 */
package com.g07072.gamebox.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A user's steps on the way to the cloud screens. */
final class CloudSteps {
    private CloudSteps() {
    }

    /** Logs in as user and opens the page of the named game from the home tab. */
    static GameInfosActivity gamePage(String user, String game) {
        // The streaming SDK's platform calls go to the server stand-in (its base URL without the last slash).
        String base = System.getProperty("gamebox.base_url");
        // The property must be set and end in one extra character, which is dropped; a value
        // ending in a slash loses just that slash.
        System.setProperty("gamebox.cloud_api_host", base.substring(0, base.length() - 1));
        // Logging out first makes the login below start fresh, whatever state an earlier test
        // left.
        AppStart.logout();
        AppStart.login(user, "yun123");
        FirstActivity first = AppStart.toMainScreen();
        TestServer.await(() -> AppStart.find(first.getWindow().getDecorView(), game) != null);
        AppStart.click(tappable(AppStart.find(first.getWindow().getDecorView(), game)));
        return (GameInfosActivity) open(GameInfosActivity.class);
    }

    /** The next screen the app started, which must be of the given class, shown. */
    static <T extends Activity> T open(Class<T> type) {
        // setup runs the screen through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** The Intent of the next screen the app started, which must be of the given class. */
    static Intent next(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call takes a different
        // started screen; the assignment inside the condition keeps the one found.
        TestServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // A screen of another class fails here, and its intent has already been taken from the
        // queue.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The shown dialog with that tag, once it is shown. */
    static View dialog(FragmentActivity activity, String tag) {
        TestServer.await(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment exists before its dialog is built and shown, so all three conditions
            // are checked.
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Lets the given seconds pass on the main thread's clock (animations, delayed posts). */
    static void later(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        TestServer.await(() -> true);
    }

    /** The view a tap on v reaches: v or the nearest parent that takes taps. */
    static View tappable(View v) {
        // v must have an ancestor with a click listener; the search stops at the first one it
        // finds, v itself included.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

}
