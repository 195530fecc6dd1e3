/*
 * Shared helpers for the game tests. They start screens from the Intent the app last started, wait
 * until views, dialogs or toasts appear, and find list rows by their text. Every wait goes through
 * await, which lets time pass on the main looper, so work posted with a delay by refresh layouts
 * and dialogs gets to run. main caches the main screen for one test, and GameTest's @Before resets
 * it so each test builds its own.
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.FirstActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Game tests: the screen the app asked to start, built from the app's own Intent. */
final class Screens {
    private Screens() {
    }

    /** This test's main screen (the splash runs once a test: it asks for the agreement only once). */
    static FirstActivity main;

    /**
     * Built on the first call of a test through AppStart.toMainScreen, then reused for the rest of
     * that test.
     */
    static FirstActivity main() {
        if (main == null) {
            main = AppStart.toMainScreen();
        }
        return main;
    }

    /** Waits as time passes on the main looper (the app's refresh layouts and dialogs post delayed work). */
    static void await(BooleanSupplier condition) {
        TestServer.awaitAsTimePasses(condition);
    }

    /** Logs out whoever is in and logs the game tests' seeded user in (password cc123456). */
    static void loginAs(String user) {
        AppStart.logout();
        AppStart.login(user, "cc123456");
    }

    /** Waits until the view shows all the texts. */
    static void shows(View v, String... texts) {
        try {
            // containsAll ignores order and repeats. On a timeout the AssertionError is rethrown
            // with the texts actually shown, and the original error is kept as its cause.
            await(() -> AppStart.texts(v).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + AppStart.texts(v), e);
        }
    }

    static void shows(Activity a, String... texts) {
        shows(a.getWindow().getDecorView(), texts);
    }

    /**
     * Like await, but on a timeout it reports state.get(), which is only computed at that moment.
     */
    static void awaitOr(Supplier<String> state, BooleanSupplier condition) {
        try {
            await(condition);
        } catch (AssertionError e) {
            throw new AssertionError(state.get(), e);
        }
    }

    static Intent nextIntent(Class<?> expected) {
        // getNextStartedActivity consumes the Intent, so each start can be taken once; a second
        // call sees the start after it, or fails if there is none.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (expected != null) {
            assertEquals(expected.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // setup takes the screen through create, start and resume. The controller is returned so a
        // test can pause and resume the screen later.
        return Robolectric.buildActivity(type, nextIntent(type)).setup();
    }

    static <T extends Activity> T next(Class<T> type) {
        // Same start as nextController, but only the activity is kept.
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    static List<String> texts(Activity a) {
        return AppStart.texts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        return AppStart.texts(v);
    }

    /** The row of a list that shows text; the list is scrolled (as a user would) until it comes into view. */
    static View row(RecyclerView list, String text) {
        View found = shownRow(list, text);
        // Steps through the adapter's positions, scrolls to each one and idles the looper 50 ms so
        // the row gets bound, and stops at the first match. For example, a target at position 7 is
        // found after positions 0 to 7 have been scrolled.
        for (int i = 0; found == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
            found = shownRow(list, text);
        }
        if (found == null) {
            throw new AssertionError("no row shows " + text + " in " + AppStart.texts(list));
        }
        return found;
    }

    private static View shownRow(RecyclerView list, String text) {
        // Only the list's attached children are searched, so a row that is not laid out is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The window of the dialog fragment shown under tag, once it shows. */
    static View dialog(FragmentActivity a, String tag) {
        // The failure message lists the fragments and the latest toast. The condition needs a
        // DialogFragment under the tag whose dialog is showing, not just one that has been added.
        awaitOr(() -> "fragments " + a.getSupportFragmentManager().getFragments() + ", toast " + toast(), () -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing();
        });
        // The dialog window's decor view is returned, so ids and texts inside the dialog can be
        // searched.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /** Waits for a toast with this text. */
    static void toastShows(String text) {
        // Only the latest toast is compared, so a matching toast followed by a different one does
        // not count.
        awaitOr(() -> "toast " + toast(), () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest shown window (activity, dialog or pop-up) that holds a view with this id, once it shows. */
    static View window(int id) {
        // A one-element array lets the lambda hand back the view it found.
        View[] found = new View[1];
        await(() -> {
            WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
            String[] names = wm.getViewRootNames();
            // Walks the root names from last to first so the newest window wins. Roots that are
            // not shown are skipped.
            for (int i = names.length - 1; i >= 0 && found[0] == null; i--) {
                View root = wm.getRootView(names[i]);
                if (root != null && root.isShown() && root.findViewById(id) != null) {
                    found[0] = root;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
