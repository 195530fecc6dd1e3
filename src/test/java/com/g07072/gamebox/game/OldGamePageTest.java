/*
 * Exercises the older GameDetailActivity and the app-update flow. The review test switches to the
 * discussion tab, likes a review until its count reads 1, posts a review through
 * WriteCommentsActivity and checks the store. It then taps the top bar's right view to join the
 * game's group, first as a refused user and then as an allowed one. The update test raises the
 * server's configured version, drives the update dialog and plays the system download manager's
 * part itself. After each install path it calls installs() to check the install Intent and the
 * bytes it points to.
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GameDetailActivity;
import com.g07072.gamebox.mvp.fragment.GameDetailDiscussFragment;
import com.g07072.gamebox.ui.WriteCommentsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

public class OldGamePageTest extends GameTest {

    /**
     * Finds the discussion tab's list among the added fragments and fails if that tab has not been
     * created yet.
     */
    private static RecyclerView discussion(GameDetailActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameDetailDiscussFragment) {
                return f.getView().findViewById(R.id.recycle);
            }
        }
        throw new AssertionError("no discussion tab");
    }

    /** The older game page: player reviews, a like counted once, a new review, and the game's group. */
    @Test
    public void oldGamePageReviewsAndGroup() {
        Screens.loginAs("c_gifter");
        // The starter is called with the main screen as its context, and Screens.next builds the
        // detail screen from the Intent it started.
        GameDetailActivity.startSelf(Screens.main(), "1");
        GameDetailActivity detail = Screens.next(GameDetailActivity.class);
        Screens.shows(detail, "星海远征");
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView reviews = discussion(detail);
        Screens.shows(reviews, "画面很棒，值得一玩。");
        AppStart.click(Screens.row(reviews, "画面很棒，值得一玩。").findViewById(R.id.zan_img));
        // The row is looked up again on every poll, so a rebind of the list after the like is
        // still seen when the count reaches "1".
        Screens.await(() -> "1".equals(((TextView) Screens.row(reviews, "画面很棒，值得一玩。").findViewById(R.id.zan_num)).getText().toString()));

        AppStart.click(detail.findViewById(R.id.edit_img));
        WriteCommentsActivity write = Screens.next(WriteCommentsActivity.class);
        // Sending before any content has been typed is refused with a toast, and the screen stays
        // open.
        AppStart.click(write.findViewById(R.id.writecomments_send));
        Screens.toastShows("文章内容不能为空");
        ((EditText) write.findViewById(R.id.writecomments_content)).setText("新服福利很多");
        AppStart.click(write.findViewById(R.id.writecomments_send));
        // The write screen finishing marks the post as sent. Game 1 then has two comments: the
        // review shown above and the new one.
        Screens.await(write::isFinishing);
        assertEquals(2, GameboxServer.store().all("game_comments", "gid", "1").size());

        // c_gifter is refused entry to the group with a toast.
        AppStart.click(((com.g07072.gamebox.weight.TopView) detail.findViewById(R.id.topview)).getRightView());
        Screens.toastShows("您没有入群权限或已被移出群聊");
        Screens.loginAs("c_player");
        // For c_player the tap starts ChatActivity. peekNextStartedActivity looks at that start
        // without consuming it.
        AppStart.click(((com.g07072.gamebox.weight.TopView) detail.findViewById(R.id.topview)).getRightView());
        Screens.await(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The installer the app started: it views the update through the app's file provider, whose content is the download. */
    private static void installs(byte[] apk) throws IOException {
        // A null class accepts whichever activity was started and consumes its Intent.
        Intent install = Screens.nextIntent(null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content resolver reads through the Intent's file-provider URI, and the bytes must
        // equal the downloaded APK.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    /**
     * A newer version on the server brings up the update prompt; the system download manager
     * fetches the APK into the device's Download folder, and the app hands it to the installer.
     */
    @Test
    public void newerVersionPromptsUpdate() throws IOException {
        // a device's external storage, where the app looks for its update
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
        // The public directory is set to the same root, so the Download folder the app writes to
        // sits under /mnt/sdcard.
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get("/mnt/sdcard"));
        JsonObject update = Store.object(GameboxServer.store().config(), "update");
        // A version of 999 is higher than the app's own, so opening the main screen raises the
        // update prompt.
        update.addProperty("version", "999");
        try {
            FirstActivity first = Screens.main();
            View prompt = Screens.dialog(first, "updata");
            Screens.shows(prompt, "版本号：999", "修复已知问题，优化体验");
            AppStart.click(prompt.findViewById(R.id.sure));
            DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            // The toast text is the failure message if no download request was enqueued.
            assertEquals(Screens.toast(), 1, shadowOf(dm).getRequestCount());
            ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(dm).getRequest(0));
            assertEquals(update.get("download_url").getAsString(), download.getUri().toString());
            assertTrue(prompt.findViewById(R.id.progress_lin).isShown());
            // the host's download manager fetches the file to where the app asked, and reports it done
            byte[] apk = new URL(download.getUri().toString()).openStream().readAllBytes();
            Files.write(Paths.get(download.getDestination().getPath()), apk);
            // Total size equal to bytes so far makes the shadow request report the download as
            // complete.
            download.setTotalSize(apk.length);
            download.setBytesSoFar(apk.length);
            // This broadcast is what the app's completion handling waits for.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            Screens.shows(prompt, "100%", "下载完成", "安装");
            // The installer starts on its own once the download completes, and the status button
            // starts it a second time below.
            installs(apk);
            AppStart.click(prompt.findViewById(R.id.status_btn));
            installs(apk);
        } finally {
            // Restores the version and removes the APK, so later tests see no update prompt and no
            // leftover file.
            update.addProperty("version", "0");
            Files.deleteIfExists(Paths.get("/mnt/sdcard/Download/游戏盒子.apk"));
        }
    }
}
