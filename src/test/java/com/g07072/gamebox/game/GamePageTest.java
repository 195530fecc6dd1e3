/*
 * Tests the game detail page against the server store: an unknown game, the group and
 * server-opening gates, reminders through a WeChat subscription, news, sharing, trade listings and
 * download. open starts the page the way the home list does and takes the next started screen.
 * openLoaded also waits for the game's name, so tests act only on a filled page. Tests switch
 * users with Screens.loginAs while keeping the same page, and two tests change store rows directly
 * to reach a state.
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.WeChat;
import com.g07072.gamebox.mvp.activity.AccountTradeActivity;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.GameMsgActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;

import com.google.gson.JsonObject;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import gamebox.server.GameboxServer;

public class GamePageTest extends GameTest {

    /** The game's page as the Home list opens it. */
    static GameInfosActivity open(String gid) {
        // startSelf only queues the start from the main screen; Screens.next then builds the page
        // from that intent.
        GameInfosActivity.startSelf(Screens.main(), gid);
        return Screens.next(GameInfosActivity.class);
    }

    static GameInfosActivity openLoaded(String gid, String name) {
        GameInfosActivity page = open(gid);
        // The name shows only after the server's game data has arrived, so this waits for it.
        Screens.shows(page, name);
        return page;
    }

    /** A game the server does not know shows the server's error and no page. */
    @Test
    public void unknownGameShowsError() {
        // The server has no game 99, so only the error toast appears and no game name shows.
        GameInfosActivity page = open("99");
        Screens.toastShows("获取游戏信息失败");
        assertFalse(Screens.texts(page).contains("星海远征"));
    }

    /** The game's group needs a bound phone; a player who is not in it is offered to join. */
    @Test
    public void gameGroupNeedsPhoneThenJoins() {
        Screens.loginAs("c_nophone");
        GameInfosActivity page = openLoaded("1", "星海远征");
        AppStart.click(page.findViewById(R.id.chat_cons));
        // c_nophone has no bound phone, so the group button asks to bind one; cancelling closes
        // the prompt.
        Screens.shows(Screens.dialog(page, "BindPhone"), "加入群聊需要绑定手机号，是否立即绑定？");
        AppStart.click(Screens.dialog(page, "BindPhone").findViewById(R.id.cancle));
        // After switching to c_player on the same page, the group button starts the join screen.
        Screens.loginAs("c_player");
        AppStart.click(page.findViewById(R.id.chat_cons));
        Screens.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && JoinChatListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * The game's server openings; the login and phone gates; a reminder is cancelled; a new one
     * is asked of WeChat: a refused subscription sets none, an accepted one sets it.
     */
    @Test
    public void serverOpeningsAndReminder() {
        WeChat.install();
        AppStart.logout();
        GameInfosActivity page = openLoaded("1", "星海远征");
        // Anyone can open the server-openings list, but tapping a row to set a reminder needs a
        // login.
        AppStart.click(page.findViewById(R.id.back_server));
        View list = Screens.dialog(page, "kaifuInfo");
        Screens.shows(list, "S3 银河");
        RecyclerView rows = list.findViewById(R.id.recycle);
        AppStart.click(Screens.row(rows, "S3 银河"));
        Screens.toastShows("您还未登录，请先登录");
        Screens.nextIntent(AcountLoginActivity.class);

        Screens.loginAs("c_nophone");
        AppStart.click(Screens.row(rows, "S3 银河"));
        // The bind-phone prompt here is a plain dialog, not a tagged fragment, so it is found as
        // ShadowDialog's latest dialog.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("绑定手机号"));

        Screens.loginAs("c_player");
        // The list is opened again so that its rows show c_player's reminder state.
        AppStart.click(page.findViewById(R.id.back_server));
        View again = Screens.dialog(page, "kaifuInfo");
        RecyclerView rows2 = again.findViewById(R.id.recycle);
        Screens.shows(rows2, "S3 银河");
        ImageView bell = Screens.row(rows2, "S3 银河").findViewById(R.id.notice_img);
        // A filled bell means c_player already has a reminder for this server.
        assertEquals(R.drawable.icon_xiaohao_yes, shadowOf(bell.getDrawable()).getCreatedFromResId());
        AppStart.click(Screens.row(rows2, "S3 银河"));
        // Tapping a set reminder cancels it: the store row goes and the bell empties.
        Screens.await(() -> GameboxServer.store().all("server_reminds", "uid", "3001").isEmpty());
        Screens.await(() -> shadowOf(((ImageView) Screens.row(rows2, "S3 银河").findViewById(R.id.notice_img)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_xiaohao_no);

        AppStart.click(Screens.row(rows2, "S3 银河"));
        WeChat.asked();
        WeChat.answerSubscribe("cancel", "remind-template", 1001, "remind");
        // After the refused subscription, one second of time is run before checking; waiting for
        // absence would pass at once, so time is let run instead.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertTrue(GameboxServer.store().all("server_reminds", "uid", "3001").isEmpty());
        AppStart.click(Screens.row(rows2, "S3 银河"));
        WeChat.asked();
        // An accepted subscription stores the reminder and fills the bell again.
        WeChat.answerSubscribe("confirm", "remind-template", 1001, "remind");
        Screens.await(() -> shadowOf(((ImageView) Screens.row(rows2, "S3 银河").findViewById(R.id.notice_img)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_xiaohao_yes);
        // The stored reminder keeps the server's id, the WeChat openid and the scene 1001 passed
        // with the answer.
        JsonObject remind = GameboxServer.store().find("server_reminds", "uid", "3001");
        assertEquals("2", remind.get("server_id").getAsString());
        assertEquals("wx-open-1", remind.get("openid").getAsString());
        assertEquals("1001", remind.get("scene").getAsString());
    }

    /** The game's news list opens an article; the notice line opens the latest one. */
    @Test
    public void gameNewsOpenArticles() {
        GameInfosActivity page = openLoaded("1", "新服开启福利");
        AppStart.click(page.findViewById(R.id.notice_1));
        // The notice line opens the latest article in the agent web screen by its detail URL.
        Intent notice = Screens.nextIntent(AgentWebViewActivity.class);
        assertTrue(notice.getStringExtra("webUrl").endsWith("news/detail?id=1"));

        AppStart.click(page.findViewById(R.id.notice_2));
        // The news list shows only this game's articles, and a row opens the article in the other
        // web screen.
        GameMsgActivity news = Screens.next(GameMsgActivity.class);
        RecyclerView list = news.findViewById(R.id.recycle);
        Screens.shows(list, "新服开启福利");
        assertFalse(Screens.texts(list).contains("版本更新公告"));
        AppStart.click(Screens.row(list, "新服开启福利"));
        Intent article = Screens.nextIntent(WebViewActivity.class);
        assertTrue(article.getExtras().toString().contains("news/detail?id=1"));
    }

    /** Sharing asks for a login first; then the share sheet goes to the share service. */
    @Test
    public void shareGame() {
        AppStart.logout();
        GameInfosActivity page = openLoaded("2", "剑影江湖");
        AppStart.click(page.findViewById(R.id.share_part));
        Screens.nextIntent(AcountLoginActivity.class);
        Screens.loginAs("c_player");
        AppStart.click(page.findViewById(R.id.share_part));
        View sheet = Screens.dialog(page, "shareDialog");
        AppStart.click(sheet.findViewById(R.id.wechat_lin));
        // The WeChat share item ends with the share-error toast.
        Screens.toastShows("分享错误");
    }

    /** The game's trade listings. */
    @Test
    public void gameTradeListings() {
        GameInfosActivity page = openLoaded("1", "星海远征");
        AppStart.click(page.findViewById(R.id.trade_cons));
        // The trade list opens already narrowed to this game, so another game's listing is absent.
        AccountTradeActivity trade = Screens.next(AccountTradeActivity.class);
        Screens.shows(trade, "满级账号低价出");
        assertFalse(Screens.texts(trade).contains("元宝号"));

        // 筛选, 重置, then 筛选, 确定: the list stays on this game
        AppStart.click(trade.findViewById(R.id.more_lin));
        // The filter's reset and confirm buttons live in a separate window found by id, not in the
        // trade screen.
        AppStart.click(Screens.window(R.id.reset).findViewById(R.id.reset));
        Screens.shows(trade, "满级账号低价出");
        AppStart.click(trade.findViewById(R.id.more_lin));
        AppStart.click(Screens.window(R.id.sure).findViewById(R.id.sure));
        Screens.shows(trade, "满级账号低价出");
        // The listing texts are the failure message, so any stray row is visible.
        assertFalse(Screens.texts(trade).toString(), Screens.texts(trade).contains("农场全图鉴，可还价"));
    }

    /** The APK is downloaded and handed to the system installer; once installed the button opens the game. */
    @Test
    public void downloadInstallsThenOpens() {
        GameInfosActivity page = openLoaded("3", "萌宠农场");
        TextView button = page.findViewById(R.id.text_download);
        assertEquals("下载", button.getText().toString());
        AppStart.click(page.findViewById(R.id.dowm_fram));
        // Pressing download fetches the APK; the button changing to install marks the end of the
        // fetch.
        Screens.await(() -> "安装".equals(button.getText().toString()));
        Intent install = Screens.nextIntent(null);
        // The installer is asked with a view intent carrying the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download task is keyed by the game id 3, and its file must not be empty.
        File apk = new File(OkDownload.getInstance().getTask("3").progress.filePath);
        assertTrue(apk.length() > 0);

        ComponentName game = new ComponentName("com.example.mengchong", "com.example.mengchong.Main");
        PackageInfo installed = new PackageInfo();
        installed.packageName = game.getPackageName();
        // Registering the package and a launcher activity with the shadow package manager makes
        // the game look installed.
        shadowOf(page.getPackageManager()).installPackage(installed);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(game, launcher);
        // The page is reopened so that it checks the installed state afresh; the button then
        // launches the game's launcher activity.
        GameInfosActivity again = openLoaded("3", "萌宠农场");
        Screens.shows(again, "打开");
        AppStart.click(again.findViewById(R.id.dowm_fram));
        assertEquals(game, Screens.nextIntent(null).getComponent());
    }

    /** A game the server has no package for shows the server's words. */
    @Test
    public void downloadRefusedWithoutPackage() {
        JsonObject game = GameboxServer.store().find("games", "id", "2");
        String apk = game.get("apkname").getAsString();
        // An empty apkname makes the server report that game 2 has no package.
        game.addProperty("apkname", "");
        try {
            GameInfosActivity page = openLoaded("2", "剑影江湖");
            AppStart.click(page.findViewById(R.id.cloud_part_down));
            Screens.toastShows("该游戏暂无安卓下载包");
        } finally {
            // Restored in finally, even when an assertion fails, so the store's game row is left
            // as it was found.
            game.addProperty("apkname", apk);
        }
    }
}
