/*
 * Robolectric tests of the help and service screens: system messages, product feedback,
 * complaints, the user's own feedback list, the service tab, the ranking and agreement web pages,
 * the avatar preview and the settings page. Each test seeds records on the test server and drives
 * the real activities with taps and typing. It then checks both what the screens show and how the
 * stored records changed. The before-hook makes every test start logged out. The two row helpers
 * wait for a RecyclerView to lay out enough children before one is read.
 */
package com.g07072.gamebox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.TestServer;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.BackActivity;
import com.g07072.gamebox.mvp.activity.ComplaintActivity;
import com.g07072.gamebox.mvp.activity.FeedBackActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.mvp.activity.KeFuActivity;
import com.g07072.gamebox.mvp.activity.MyFeedActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.mvp.activity.SettingActivity;
import com.g07072.gamebox.mvp.activity.SystemMsgActivity;
import com.g07072.gamebox.mvp.activity.UserCenterActivity;
import com.g07072.gamebox.mvp.activity.WebViewActivity;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.weight.TopView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import gamebox.server.Store;

public class HelpTest extends AppTest {

    /**
     * Runs before every test, so a login or an opened screen left by an earlier test cannot
     * satisfy this test's checks.
     */
    @Before
    public void loggedOut() {
        AppStart.logout();
        Ui.forgetStarted();
    }

    private static View row(RecyclerView list, int position, int id) {
        // Looks the id up inside that one row, so a tap reaches the row's own button rather than
        // the first view with that id in the activity.
        return row(list, position).findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only holds views for rows it has laid out, so position counts laid-out
        // children from the top, not adapter items. For position 1 this waits until at least two
        // children exist.
        TestServer.await(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** System messages: one marked read, then all; a feedback notice opens my feedback. */
    @Test
    public void systemMessages() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        String uid = Store.text(user, "id");
        // Both messages start unread. The system one has the later time, and the taps below expect
        // it in row 0 and the feedback notice in row 1.
        JsonObject first = Ui.add("messages", "uid", uid, "type", "system", "title", "官方", "content", "账号安全提醒", "read", 0, "time", 1700000100);
        JsonObject second = Ui.add("messages", "uid", uid, "type", "feedback", "title", "客服", "content", "您的反馈已回复", "read", 0, "time", 1700000000);
        FirstActivity main = Ui.mineTab(user);
        Ui.tap(main, R.id.message_part);
        SystemMsgActivity messages = Ui.next(SystemMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycle);
        // Waits for both texts so both rows exist before any row is tapped; the list fills from a
        // server reply.
        TestServer.await(() -> AppStart.texts(list).contains("账号安全提醒") && AppStart.texts(list).contains("您的反馈已回复"));
        Ui.tap(row(list, 0, R.id.tv_flag_read));
        TestServer.await(() -> Store.number(first, "read") == 1);
        // Marking one row read must leave the other message untouched, which shows the flag is
        // kept per message.
        assertEquals(0, Store.number(second, "read"));
        // The top bar's right button marks every message read, so the second record's flag also
        // turns to 1.
        Ui.tap(((TopView) messages.findViewById(R.id.top_view)).getRightView());
        TestServer.await(() -> Store.number(second, "read") == 1);
        // A feedback-type notice opens the user's feedback list rather than a message detail.
        Ui.tap(row(list, 1, R.id.left_part));
        Ui.next(MyFeedActivity.class);
    }

    /** Product feedback with a type, a description and a picture. */
    @Test
    public void feedbackWithPicture() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.complaint_rel);
        FeedBackActivity feedback = Ui.next(FeedBackActivity.class);
        // The count in the thank-you line comes from the server, so it is matched as a pattern and
        // any number passes.
        TestServer.await(() -> Ui.text(feedback, R.id.txt_des).matches("感谢\\d+位提出投诉反馈的用户"));
        Ui.tap(feedback, R.id.part_1);
        BackActivity back = Ui.next(BackActivity.class);
        // Submitting before a problem type is chosen must be refused.
        Ui.tap(back, R.id.top_right);
        Ui.toast("请选择您想反馈的问题点");
        RecyclerView types = back.findViewById(R.id.single_recycle);
        // Row 1 of the type list is chosen; the stored title asserted at the end shows which type
        // that row holds.
        Ui.tap(row(types, 1));
        // A three-character description is too short: the refusal asks for at least ten
        // characters.
        Ui.type(back, R.id.des_edit, "太卡了");
        Ui.tap(back, R.id.top_right);
        Ui.toast("请输入不少于10个字的描述");
        Ui.type(back, R.id.des_edit, "进入游戏后画面卡顿，切换网络也没有改善。");
        // Row 0 of the picture grid is the add tile; after one pick the counter reads 1/3, which
        // shows a limit of three pictures.
        Ui.tap(row(back.findViewById(R.id.pic_recycle), 0, R.id.add_fram));
        Ui.pick(back);
        assertEquals("1/3", Ui.text(back, R.id.num_img));
        Ui.tap(back, R.id.top_right);
        // A successful submit returns to the main screen.
        Ui.next(FirstActivity.class);
        JsonObject saved = Ui.store().find("feedbacks", "uid", Store.text(user, "id"));
        assertEquals("充值问题", Store.text(saved, "title"));
        // The stored image path lies under the server's img/ folder, so the picture was uploaded
        // before the feedback was sent.
        assertTrue(saved.getAsJsonArray("image").get(0).getAsString().startsWith(HttpUrl.getMode() + "img/"));
    }

    /** A complaint: type from the server's list, target, name, contact and content are required. */
    @Test
    public void complaint() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.complaint_rel);
        // part_2 of the feedback hub opens the complaint form, while part_1 opens product
        // feedback.
        Ui.tap(Ui.next(FeedBackActivity.class), R.id.part_2);
        ComplaintActivity complaint = Ui.next(ComplaintActivity.class);
        // Submitting an empty form gives the first refusal checked here.
        Ui.tap(complaint, R.id.top_right);
        Ui.toast("\u8bf7\u9009\u62e9\u6295\u8bc9\u7c7b\u578b");
        Ui.tap(complaint, R.id.type_rel);
        // The complaint types appear in a dialog tagged ComplaintDialog, listed from the server's
        // data, and row 1 is chosen.
        View types = Ui.dialog(complaint, "ComplaintDialog");
        Ui.tap(row(types.findViewById(R.id.recycle), 1));
        assertEquals("欺诈行为", Ui.text(complaint, R.id.type_txt));
        Ui.type(complaint, R.id.obj_edit, "卖家小王");
        Ui.type(complaint, R.id.name_edit, "李先生");
        Ui.type(complaint, R.id.phone_name_edit, "13700000000");
        // With every field filled except the content, the refusal now concerns the content.
        Ui.tap(complaint, R.id.top_right);
        Ui.toast("\u8bf7\u586b\u5199\u4f60\u8981\u53cd\u9988\u7684\u5185\u5bb9");
        Ui.type(complaint, R.id.content_edit, "收款后没有交付账号");
        Ui.tap(complaint, R.id.top_right);
        Ui.next(FirstActivity.class);
        JsonObject saved = Ui.store().find("complaints", "uid", Store.text(user, "id"));
        assertEquals("欺诈行为", Store.text(saved, "type"));
        // The complaint target is stored under object_str.
        assertEquals("卖家小王", Store.text(saved, "object_str"));
    }

    /** My feedback list, an entry with its picture; chosen entries are deleted. */
    @Test
    public void myFeedbackList() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        String uid = Store.text(user, "id");
        // Seeded unseen, shown and with one picture. Opening the list should set seen to 1, and
        // deleting should set show to 0 rather than remove the record.
        JsonObject old = Ui.add("feedbacks", "uid", uid, "title", "账号问题", "content", "无法修改绑定手机号码", "examine_status", 1,
                "create_time", 1700000000, "remark", "已处理", "seen", 0, "show", 1, "image", List.of(HttpUrl.getMode() + "img/feedback.png"));
        SafeNewActivity safe = Ui.safePage(user);
        Ui.tap(safe, R.id.complaint_rel);
        FeedBackActivity feedback = Ui.next(FeedBackActivity.class);
        // The right button of the feedback hub's top bar opens my feedback list.
        Ui.tap(((TopView) feedback.findViewById(R.id.top_view)).getRightView());
        MyFeedActivity mine = Ui.next(MyFeedActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycle_view);
        TestServer.await(() -> AppStart.texts(list).contains("无法修改绑定手机号码"));
        // Checked after the list has loaded, since the server marks entries seen when it serves
        // the list.
        assertEquals(1, Store.number(old, "seen"));
        // An entry with a single picture shows it in the one_img view.
        assertTrue(row(list, 0, R.id.one_img).isShown());
        TopView top = mine.findViewById(R.id.top_view);
        // The right button switches the list into delete mode; deleting with nothing selected is
        // refused.
        Ui.tap(top.getRightView());
        Ui.tap(mine, R.id.delete_lin);
        Ui.toast("请还未选择需要删除的反馈");
        // In delete mode a row tap selects that entry instead of opening it.
        Ui.tap(list.getChildAt(0));
        Ui.tap(mine, R.id.delete_lin);
        // Deleting hides the record by setting show to 0, and the list then drops its text.
        TestServer.await(() -> Store.number(old, "show") == 0);
        TestServer.await(() -> !AppStart.texts(list).contains("无法修改绑定手机号码"));
    }

    /** The Service tab lists the QQ contacts and the FAQ; "联系我" opens QQ once it is installed. */
    @Test
    public void serviceTab() {
        // No user is created: the service tab works logged out.
        FirstActivity main = AppStart.toMainScreen();
        Ui.tab(main, R.id.part_4);
        // The viewpager's texts include the FAQ once the server's answer has loaded.
        TestServer.await(() -> AppStart.texts(main.findViewById(R.id.viewpager)).contains("忘记密码怎么办？"));
        // kefu_rel_1 opens the kefu_rel_2 panel with the service number and the player group.
        Ui.tap(main, R.id.kefu_rel_1);
        View panel = main.findViewById(R.id.kefu_rel_2);
        TestServer.await(() -> AppStart.texts(panel).contains("专属客服：800000001"));
        assertTrue(AppStart.texts(panel).contains("玩家QQ群：100000001"));
        // The contact tap is refused while no QQ package is installed on the device.
        Ui.tap(Ui.find(panel, "联系我"));
        Ui.toast("未安装手机qq");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow PackageManager makes the app's install check
        // pass, so the same tap now starts an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Ui.tap(Ui.find(panel, "联系我"));
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent's data carries the service number shown in the panel.
        assertTrue(qq.getDataString().contains("800000001"));
    }

    /** The ranking page opens in the in-app browser; its "service" bridge opens the online service chat. */
    @Test
    public void rankingPageAndOnlineService() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        FirstActivity main = Ui.mineTab(user);
        // lin_4 on the Mine tab opens the ranking page in AgentWebViewActivity.
        Ui.tap(main, R.id.lin_4);
        AgentWebViewActivity page = Ui.next(AgentWebViewActivity.class);
        WebView web = AppStart.web(page);
        // Only the start of the URL is compared, so more query parameters may follow the username.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(HttpUrl.PAI_HANG_BANG + "?username=" + Store.text(user, "username")));
        assertTrue(AppStart.texts(page.getWindow().getDecorView()).contains("排行榜"));
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidJs");
        ((com.g07072.gamebox.mvp.view.AgentWebView.AndroidJs) bridge).stepAutoService();
        KeFuActivity service = Ui.next(KeFuActivity.class);
        // The chat is a fragment added into R.id.fram after the activity starts, so its presence
        // is awaited.
        TestServer.await(() -> service.getSupportFragmentManager().findFragmentById(R.id.fram) != null);
    }

    /** The agreements open from the security page. */
    @Test
    public void agreements() {
        SafeNewActivity safe = Ui.safePage(Ui.newUser("pw1234", true, true));
        Ui.tap(safe, R.id.fuwu);
        WebViewActivity terms = Ui.next(WebViewActivity.class);
        // The terms page loads the HttpUrl.YongHuXieYi address exactly.
        assertEquals(HttpUrl.YongHuXieYi, shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppStart.texts(terms.getWindow().getDecorView()).contains("服务协议"));
    }

    /** The home page's avatar opens full screen (a tap closes it); a user without one is told so. */
    @Test
    public void imagePreview() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        FirstActivity main = Ui.mineTab(user);
        Ui.tap(main, R.id.top_info_cons);
        UserCenterActivity center = Ui.next(UserCenterActivity.class);
        Ui.tap(center, R.id.head);
        // A user with no avatar URL gets a toast instead of the preview.
        Ui.toast("获取用户头像数据失败");
        // The center page reads Constant.mHeadImgUrl when the head is tapped, so it is set before
        // the page is opened again.
        Constant.mHeadImgUrl = HttpUrl.getMode() + "img/avatar_preview.png";
        Ui.tap(main, R.id.top_info_cons);
        Ui.tap(Ui.next(UserCenterActivity.class), R.id.head);
        ImagePreviewActivity preview = Ui.next(ImagePreviewActivity.class);
        Ui.tap(preview, R.id.img);
        // A tap on the full-screen image finishes the preview.
        assertTrue(preview.isFinishing());
    }

    /** The settings page checks for an update and logs out. */
    @Test
    public void settingsPage() {
        JsonObject user = Ui.newUser("pw1234", true, true);
        FirstActivity main = Ui.mineTab(user);
        // The settings page is started directly from the main activity instead of through a tap.
        SettingActivity.startSelf(main);
        SettingActivity settings = Ui.next(SettingActivity.class);
        Ui.tap(settings, R.id.setting_update);
        // The update check finds nothing newer, which the toast confirms.
        Ui.toast("当前已是最新版本");
        Ui.tap(settings, R.id.btn_logout);
        assertTrue(settings.isFinishing());
        // Logging out both finishes the page and clears the global logged-in flag.
        assertFalse(Constant.mIsLogined);
    }
}
