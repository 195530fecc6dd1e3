/*
 * Holds the helpers the shop tests share for driving the app under Robolectric. Actions don't
 * block, so every check waits through await, which lets time pass on the main looper until the
 * condition holds. next() is how screens are reached: it takes the Intent the app started, checks
 * its target class and builds the activity from that Intent. It also records the activity's
 * controller in SHOWN so that leaveAndReturn can pause and resume it. pickGame, dialog, row, shows
 * and toast are built on next and await.
 */
package com.g07072.gamebox.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** What the shop tests share: the screen the app asked for next, shown texts, toasts. */
final class Steps {
    /**
     * Weak keys let finished activities be collected. Only activities built by next are stored
     * here, so leaveAndReturn needs an activity that came from next.
     */
    private static final Map<Activity, ActivityController<?>> SHOWN = new WeakHashMap<>();

    private Steps() {
    }

    /** Waits as time passes on the main looper (animations, delayed posts). */
    static void await(BooleanSupplier condition) {
        TestServer.awaitAsTimePasses(condition);
    }

    /** A start by another app with a jump into the box (the launch intent's extras): the splash goes straight on. */
    static FirstActivity toMainScreenFrom(Intent launch) {
        // The permission is granted before the splash is built, so the splash holds it from its
        // first lifecycle step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return next(FirstActivity.class);
    }

    /** Waits for the app to start an activity of the type and shows it from the app's own Intent. */
    static <T extends Activity> T next(Class<T> type) {
        // The one-slot array lets the lambda keep the Intent it polled. Each poll takes one
        // started Intent off the application's queue.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if the app started a different screen, and by this point that Intent is already
        // off the queue.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // Building from the app's own Intent keeps its extras for the new activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, next[0]).setup();
        SHOWN.put(controller.get(), controller);
        return controller.get();
    }

    /** The user leaves the screen for another app (a share) and comes back. */
    static void leaveAndReturn(Activity shown) {
        // Drives only the lifecycle, pause then resume. No other activity is shown in between.
        SHOWN.get(shown).pause().resume();
    }

    /** The game picker the host opened for a result: the user taps the game at index; the host gets the answer. */
    static void pickGame(Activity host, int index) {
        pickGame(host, index, null);
    }

    /** As above; with confirm, the picker first asks in that dialog, and the user taps its "sure". */
    static void pickGame(Activity host, int index, String confirm) {
        SearchGameFilterActicity picker = next(SearchGameFilterActicity.class);
        RecyclerView games = picker.findViewById(R.id.recycle);
        // Waits until at least index plus one rows are laid out; for example, index 2 needs three
        // rows.
        await(() -> games.getChildCount() > index);
        AppStart.click(games.getChildAt(index));
        if (confirm != null) {
            // The confirm dialog belongs to the picker, not to the host.
            AppStart.click(dialog(picker, confirm).findViewById(R.id.sure));
        }
        // Robolectric does not pass results between activities by itself, so the host's pending
        // for-result Intent is paired with the picker's result code and Intent and delivered by
        // hand.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The view of the screen's tab (tabs hold views of the same ids). */
    static View tab(FragmentActivity host, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the type, which is null if that view is not
        // created yet. Throws an AssertionError if no such fragment is held.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The window of the dialog fragment the host shows under the tag, once it is shown. */
    static View dialog(FragmentActivity host, String tag) {
        // Waits for both the fragment and its Dialog, because getDialog is null until the
        // DialogFragment has created it.
        await(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The list's row at the position, scrolled to as a user does. */
    static View row(RecyclerView list, int position) {
        // Scrolling first lets positions beyond the laid-out ones get a holder, and the layout
        // runs while await advances the looper.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the text is shown under v. */
    static void shows(View v, String text) {
        // Joins all texts under v with |, so a pattern such as a|b matches when a view showing a
        // is followed by one showing b in the order texts returns them.
        await(() -> String.join("|", AppStart.texts(v)).contains(text));
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        // Only the latest toast counts. Resetting the record means a later check for the same text
        // must come from a new toast.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
