/*
 * Tests the game page's community posts: liking and reporting, commenting and replying on a post's
 * own page, publishing a post with a picture, and the short-video feed. Each test opens a game
 * page through GamePageTest.openLoaded and acts on rows found by their text with the Screens
 * helpers. It checks both what the screen shows and the rows the server store keeps for likes,
 * reports, posts and comments.
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.mvp.activity.GameCommentActivity;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.activity.JoinChatListActivity;
import com.g07072.gamebox.mvp.activity.SendCircleActivity;
import com.g07072.gamebox.mvp.activity.SmallVideoActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import gamebox.server.GameboxServer;

public class CircleTest extends GameTest {

    /**
     * Returns the like-count text of a post row.
     */
    private static TextView praise(View row) {
        return row.findViewById(R.id.praise_txt);
    }

    /** A post is liked once and unliked; a report needs a reason. */
    @Test
    public void likeAndReportPosts() {
        // While logged out, tapping like leads to the login screen.
        AppStart.logout();
        GameInfosActivity page = GamePageTest.openLoaded("1", "舰队搭配");
        RecyclerView posts = page.findViewById(R.id.recycle_view);
        AppStart.click(Screens.row(posts, "舰队搭配").findViewById(R.id.praise_lin));
        Screens.nextIntent(AcountLoginActivity.class);

        // Logging in does not reopen the page; the same list is used, and rows are found again by
        // text each time instead of being kept.
        Screens.loginAs("c_player");
        AppStart.click(Screens.row(posts, "舰队搭配").findViewById(R.id.praise_lin));
        // The first tap likes the post: the count reads 1 and the store holds one like for post 2.
        Screens.await(() -> "1".equals(praise(Screens.row(posts, "舰队搭配")).getText().toString()));
        assertEquals(1, GameboxServer.store().all("circle_likes", "tid", "2").size());
        // A second tap on the same post unlikes it: the count falls back to 0 and the like row is
        // removed.
        AppStart.click(Screens.row(posts, "舰队搭配").findViewById(R.id.praise_lin));
        Screens.await(() -> "0".equals(praise(Screens.row(posts, "舰队搭配")).getText().toString()));
        assertEquals(0, GameboxServer.store().all("circle_likes", "tid", "2").size());

        AppStart.click(Screens.row(posts, "舰队搭配").findViewById(R.id.more_report_img));
        // Reporting passes through two dialogs, first the post's menu and then the reason list.
        AppStart.click(Screens.dialog(page, "CommentReportDialog").findViewById(R.id.report_lin));
        View report = Screens.dialog(page, "ReportDialog");
        Screens.shows(report, "广告骚扰");
        // Confirming with no reason picked is refused with a toast.
        AppStart.click(report.findViewById(R.id.sure_txt));
        Screens.toastShows("请选择或填写具体原因");
        AppStart.click(Screens.row(report.findViewById(R.id.recycle), "广告骚扰"));
        AppStart.click(report.findViewById(R.id.sure_txt));
        // 3001 is matched here as c_player's uid, and the stored report must carry the chosen
        // reason.
        Screens.await(() -> !GameboxServer.store().all("reports", "uid", "3001").isEmpty());
        assertTrue(GameboxServer.store().all("reports", "uid", "3001").get(0).toString().contains("广告骚扰"));
    }

    /** A post's page; an empty comment is refused; a comment and a reply show after a refresh; only the poster's, newest first. */
    @Test
    public void commentAndReplyOnPost() {
        Screens.loginAs("c_player");
        GameInfosActivity page = GamePageTest.openLoaded("1", "新手攻略");
        // Tapping the top of the post row opens the post's own page with the poster's text.
        AppStart.click(Screens.row(page.findViewById(R.id.recycle_view), "新手攻略").findViewById(R.id.top_out_lin));
        GameCommentActivity post = Screens.next(GameCommentActivity.class);
        Screens.shows(post, "开局先做主线任务，升级最快。", "欢迎大家补充。");

        AppStart.click(post.findViewById(R.id.comment_lin));
        View input = Screens.window(R.id.comment_edit);
        // An empty comment is refused with a toast.
        AppStart.click(input.findViewById(R.id.fram_send));
        Screens.toastShows("回复的内容不能为空");
        ((EditText) input.findViewById(R.id.comment_edit)).setText("学到了，谢谢");
        AppStart.click(input.findViewById(R.id.fram_send));
        // Sending a comment closes the input window.
        Screens.await(() -> !input.isShown());

        RecyclerView comments = post.findViewById(R.id.recycle_comment);
        // Tapping an existing comment opens the same input as a reply, with the comment's author
        // named in the hint.
        AppStart.click(Screens.row(comments, "欢迎大家补充。").findViewById(R.id.content_txt));
        View reply = Screens.window(R.id.comment_edit);
        assertEquals("回复：管理员", ((EditText) reply.findViewById(R.id.comment_edit)).getHint().toString());
        ((EditText) reply.findViewById(R.id.comment_edit)).setText("同意楼主");
        AppStart.click(reply.findViewById(R.id.fram_send));
        Screens.await(() -> !reply.isShown());

        ((SmartRefreshLayout) post.findViewById(R.id.refresh)).autoRefresh();
        Screens.shows(comments, "学到了，谢谢");
        Screens.await(() -> Screens.texts(Screens.row(comments, "欢迎大家补充。")).toString().contains("同意楼主"));

        // The poster-only filter hides c_player's comment and keeps the poster's.
        AppStart.click(post.findViewById(R.id.see_land_lin));
        Screens.await(() -> !Screens.texts(comments).contains("学到了，谢谢"));
        Screens.shows(comments, "欢迎大家补充。");
        // The list goes back to all comments, then the sort switch flips to reverse order.
        AppStart.click(post.findViewById(R.id.pinlun_lin));
        AppStart.click(post.findViewById(R.id.sort_lin));
        Screens.shows(post, "倒序");
        // indexOf checks both that the new comment is present (not -1) and that it comes before
        // the older one; with the new one at 2 and the older one at 5, the check passes.
        Screens.await(() -> Screens.texts(comments).indexOf("学到了，谢谢") >= 0
                && Screens.texts(comments).indexOf("学到了，谢谢") < Screens.texts(comments).indexOf("欢迎大家补充。"));
    }

    /** Publishing needs four characters of text; a post with a picture is published to the game. */
    @Test
    public void publishPostWithPicture() throws Exception {
        Screens.loginAs("c_player");
        GameInfosActivity page = GamePageTest.openLoaded("2", "剑影江湖");
        AppStart.click(page.findViewById(R.id.write_part));
        SendCircleActivity send = Screens.next(SendCircleActivity.class);
        View form = send.findViewById(R.id.viewpager);
        // The form lives in a ViewPager page that is added after the screen opens, so its fields
        // are awaited.
        Screens.await(() -> form.findViewById(R.id.content_txt) != null);
        ((EditText) form.findViewById(R.id.title_txt)).setText("门派选择");
        ((EditText) form.findViewById(R.id.content_txt)).setText("选哪");
        AppStart.click(send.findViewById(R.id.send_circle));
        Screens.toastShows("正文文字不少于4个字");

        RecyclerView pictures = form.findViewById(R.id.recycle);
        // The picture grid first shows its add cell.
        Screens.await(() -> pictures.getChildCount() > 0);
        AppStart.click(pictures.getChildAt(0).findViewById(R.id.add_fram));
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "menpai.png");
        // A small non-empty .png file is written to app storage for the picker result.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setRealPath(shot.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // The picker's result callback is called directly with that file, which works only if
        // tapping the add cell registered the callback.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        // The count of two means the picture has joined the add cell.
        Screens.await(() -> pictures.getAdapter().getItemCount() == 2);

        ((EditText) form.findViewById(R.id.content_txt)).setText("选哪个门派比较好？");
        AppStart.click(send.findViewById(R.id.send_circle));
        Screens.await(send::isFinishing);
        ArrayList<String> images = new ArrayList<>();
        // All of game 2's posts are joined as text so that one check finds both the body and a
        // .png path, and a failure prints them.
        GameboxServer.store().all("circle_posts", "gid", "2").forEach(p -> images.add(p.toString()));
        assertTrue(images.toString(), images.toString().contains("选哪个门派比较好？") && images.toString().contains(".png"));
    }

    /** A video post opens the video feed; like, comment (an empty one is refused) and share to the game's group. */
    @Test
    public void shortVideoLikeCommentShare() {
        Screens.loginAs("c_player");
        GameInfosActivity page = GamePageTest.openLoaded("1", "星海远征");
        // The video row opens the short-video feed on that post.
        AppStart.click(Screens.row(page.findViewById(R.id.recycle_view), "战斗录像").findViewById(R.id.all_lin));
        SmallVideoActivity video = Screens.next(SmallVideoActivity.class);
        Screens.shows(video, "@管理员", "看看这场逆转。");

        AppStart.click(video.findViewById(R.id.zan_img));
        Screens.await(() -> "1".equals(((TextView) video.findViewById(R.id.zan_txt)).getText().toString()));

        AppStart.click(video.findViewById(R.id.input_txt));
        View input = Screens.window(R.id.comment_edit);
        AppStart.click(input.findViewById(R.id.fram_send));
        Screens.toastShows("回复的内容不能为空");
        ((EditText) input.findViewById(R.id.comment_edit)).setText("好操作");
        AppStart.click(input.findViewById(R.id.fram_send));
        // The comment is stored against post 3, the video post.
        Screens.await(() -> !GameboxServer.store().all("circle_comments", "post_id", "3").isEmpty());

        AppStart.click(video.findViewById(R.id.share_img));
        View groups = Screens.dialog(video, "SmallVideoChatDialog");
        RecyclerView groupRows = groups.findViewById(R.id.recycle);
        // Sharing to a group the user has not joined is refused with a join-first toast.
        AppStart.click(Screens.row(groupRows, "星海远征玩家群"));
        Screens.toastShows("请先加入群聊");
        AppStart.click(Screens.row(groupRows, "星海远征玩家群").findViewById(R.id.join_txt));
        Screens.await(() -> {
            // peekNextStartedActivity leaves the intent queued rather than taking it.
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && JoinChatListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
