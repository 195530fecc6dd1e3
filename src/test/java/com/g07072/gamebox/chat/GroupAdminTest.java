/*
 * Drives the group screens end to end as seeded chat users, checking what the screens show and
 * what the test server's store recorded. Each test reaches a group's detail screen through the
 * detail helper and taps through child screens. Results from those screens are handed back with
 * Im.back before the detail screen is checked again. Opening a second chat from the same main
 * screen logs the next user in, so a change the owner makes is then checked from a member's side.
 */
package com.g07072.gamebox.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.ChatRecordActivity;
import com.g07072.gamebox.mvp.activity.GroupBindGameActivity;
import com.g07072.gamebox.mvp.activity.GroupBindSearchActivity;
import com.g07072.gamebox.mvp.activity.JoinGroupActivity;
import com.g07072.gamebox.mvp.activity.EditGongGaoActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GongGaoListActivity;
import com.g07072.gamebox.mvp.activity.GroupDesEditActivity;
import com.g07072.gamebox.mvp.activity.GroupDetailActivity;
import com.g07072.gamebox.mvp.activity.GroupMemberActivity;
import com.g07072.gamebox.mvp.activity.MemberDetailActivity;
import com.g07072.gamebox.mvp.activity.MemberSettingActivity;
import com.g07072.gamebox.mvp.activity.SelfGroupNameActivity;
import com.g07072.gamebox.weight.deleteright.SwipeRevealLayout;
import com.tencent.imsdk.v2.ImServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import gamebox.server.GameboxServer;
import gamebox.server.Store;

/**
 * Every test runs on a 1200dp-tall screen, because lists only lay out the rows that fit and rows
 * looked up by text must be laid out to be found.
 */
@Config(qualifiers = "h1200dp")
public class GroupAdminTest extends AppTest {

    /** From the chat's title bar. */
    static GroupDetailActivity detail(ChatActivity chat) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        AppStart.click(layout.getTitleBar().getRightGroup());
        GroupDetailActivity detail = Im.next(GroupDetailActivity.class);
        // The chat-history row marks a detail screen that has finished loading, and callers rely
        // on this before reading other rows.
        Im.await(() -> Im.shows(detail, "聊天记录"));
        return detail;
    }

    /** The owner mutes everyone, closes free joining, edits the description, group name and own nickname, and publishes a notice. */
    @Test
    public void ownerChangesGroupSettings() {
        FirstActivity home = AppStart.toMainScreen();
        GroupDetailActivity detail = detail(Im.chat(home, "e_chief", "@USER#7"));
        Im.await(() -> Im.shows(detail, "萌宠开黑小队") && Im.shows(detail, "一起开黑的小伙伴"));

        AppStart.click(Im.checkBox(detail, "全员禁言"));
        // Muting everyone is confirmed on the server by a system message for the group whose
        // content JSON carries allmute true.
        Im.await(() -> GameboxServer.store().all("group_system_msgs", "groupId", "@USER#7").stream()
                .anyMatch(m -> Store.text(m, "content").contains("\"allmute\":true")));
        AppStart.click(Im.checkBox(detail, "自由加入（关闭后需审核）"));
        // Unticking free joining must leave the group's join option in the store as
        // NeedPermission.
        Im.await(() -> Store.text(GameboxServer.store().find("groups", "groupId", "@USER#7"), "applyjoinoption").equals("NeedPermission"));

        Im.tapRow(detail, "一起开黑的小伙伴");
        GroupDesEditActivity des = Im.next(GroupDesEditActivity.class);
        // A two-character description is refused with the at-least-three-characters toast (2 < 3),
        // and the eight-character one typed next is accepted.
        Im.type(des, R.id.des_edit, "开黑");
        Im.tap(des, "保存");
        assertEquals("请至少输入3个字符", Im.toast());
        Im.type(des, R.id.des_edit, "周末一起开黑上分");
        Im.tap(des, "保存");
        // The description screen finishes and its result is handed to the detail screen, which
        // then shows the new text.
        Im.back(detail, des);
        Im.await(() -> Im.shows(detail, "周末一起开黑上分"));

        Im.tapRow(detail, "我的群昵称");
        SelfGroupNameActivity nick = Im.next(SelfGroupNameActivity.class);
        // An empty nickname is refused before the real one is saved.
        Im.type(nick, R.id.content, "");
        Im.tap(nick, "保存");
        assertEquals("内容不能为空", Im.toast());
        Im.type(nick, R.id.content, "李队长");
        Im.tap(nick, "保存");
        Im.await(() -> Im.shows(detail, "李队长"));

        // The rename button opens the same single-field editor as the nickname row, this time for
        // the group name.
        Im.tap(detail, "修改");
        SelfGroupNameActivity name = Im.next(SelfGroupNameActivity.class);
        Im.type(name, R.id.content, "萌宠开黑战队");
        Im.tap(name, "保存");
        Im.await(() -> Im.shows(detail, "萌宠开黑战队"));

        Im.tapRow(detail, "群公告");
        GongGaoListActivity notices = Im.next(GongGaoListActivity.class);
        Im.tap(notices, "发布");
        EditGongGaoActivity edit = Im.next(EditGongGaoActivity.class);
        // Publishing with neither title nor content is refused before both are typed.
        Im.tap(edit, "发布");
        assertEquals("请输入您需要发布的群公告内容", Im.toast());
        Im.type(edit, R.id.gg_title, "开黑时间");
        Im.type(edit, R.id.gg_content, "每周六晚八点集合");
        Im.tap(edit, "发布");
        Im.back(notices, edit);
        Im.await(() -> Im.shows(notices, "每周六晚八点集合"));

        // Opening the chat as e_fan logs that member in, and both the mute and the renamed group
        // must reach the member's chat.
        ChatActivity member = Im.chat(home, "e_fan", "@USER#7");
        Im.await(() -> Im.shows(member, "管理员开启了全体禁言") && Im.shows(member, "萌宠开黑战队"));
        EditText input = (EditText) AppStart.find(((ChatLayout) member.findViewById(R.id.chat_layout)).getInputLayout(), "");
        Im.await(() -> !input.isEnabled());
        assertEquals("全员禁言中", input.getHint().toString());
        // The title bar's second right icon opens the dialog tagged GongGao, which must carry the
        // notice published above.
        AppStart.click(((ChatLayout) member.findViewById(R.id.chat_layout)).getTitleBar().getRight2Icon());
        Im.await(() -> Im.dialog(member, "GongGao").contains("每周六晚八点集合"));
    }

    /** The owner searches the members, mutes, promotes and removes them, and opens a member's card; a platform admin cannot be muted. */
    @Test
    public void ownerManagesMembers() {
        FirstActivity home = AppStart.toMainScreen();
        GroupDetailActivity detail = detail(Im.chat(home, "e_chief", "@USER#9"));
        Im.await(() -> Im.shows(detail, "5人"));
        Im.tapRow(detail, "群成员");
        GroupMemberActivity members = Im.next(GroupMemberActivity.class);
        Im.await(() -> Im.shows(members, "小萌新"));

        // Each swipe opens a row's hidden buttons, and muting goes through the dialog tagged
        // jinyan, answered by a toast naming the member and the one-day term.
        Im.swipe(members, "小萌新", "禁言");
        Im.tapInDialog(members, "jinyan", "禁言一天");
        Im.await(() -> "小萌新已被禁言一天".equals(Im.toast()));
        Im.swipe(members, "新来的", "设为管理员");
        Im.await(() -> "新来的已被设为管理员".equals(Im.toast()));
        // After the kick the row must leave the list, and the server must hold a kick record for
        // uid 5006 in this group.
        Im.swipe(members, "小萌新", "踢人");
        Im.await(() -> !Im.shows(members, "小萌新"));
        assertTrue(GameboxServer.store().all("group_kicks", "groupId", "@USER#9").stream().anyMatch(k -> Store.text(k, "uid").equals("5006")));
        // the owner slides 新来的's row open and removes the admin role: the list is rebuilt without the kicked member
        View row = AppStart.find(Im.root(members), w -> w instanceof SwipeRevealLayout && AppStart.find(w, "新来的") != null);
        // A drag from x 600 to x 0 at height 20, with DOWN at the right and MOVE and UP at the
        // left edge, is the finger gesture that slides the row open.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 600 : 0, 20, 0));
        }
        Im.swipe(members, "新来的", "取消管理员");
        Im.await(() -> "新来的已被移出管理员".equals(Im.toast()));
        // Half a second of real time lets any late list refresh arrive, so the kicked member's
        // absence is checked after it rather than before.
        Im.pause(500);
        assertFalse("kicked member listed again", Im.shows(members, "小萌新"));

        // Searching for 管理员 keeps only the matching member, whose row shows its join time, and
        // hides 铁杆粉丝.
        Im.type(members, R.id.search_edit, "管理员");
        Im.await(() -> Im.shows(members, "加群时间") && !Im.shows(members, "铁杆粉丝"));
        // The matching member is a platform admin, so the owner's mute is refused with a toast.
        Im.swipe(members, "管理员", "禁言");
        Im.await(() -> "您无权将平台管理员禁言！".equals(Im.toast()));
        Im.type(members, R.id.search_edit, "铁杆");
        Im.await(() -> Im.shows(members, "铁杆粉丝") && !Im.shows(members, "新来的"));
        Im.tapRow(members, "铁杆粉丝");
        MemberDetailActivity card = Im.next(MemberDetailActivity.class);
        Im.await(() -> Im.shows(card, "ID:5002") && Im.shows(card, "普通成员") && Im.shows(card, "设置"));
        Im.tap(card, "设置");
        MemberSettingActivity setting = Im.next(MemberSettingActivity.class);
        Im.await(() -> Im.shows(setting, "铁杆粉丝"));
        Im.tapRow(setting, "禁言");
        Im.tapInDialog(setting, "jinyan", "禁言一周");
        Im.await(() -> Im.shows(setting, "取消禁言"));

        // e_fan is the member with ID 5002 who was muted above, so that user's message box is
        // disabled and shows the muted hint.
        ChatActivity muted = Im.chat(home, "e_fan", "@USER#9");
        EditText input = (EditText) AppStart.find(((ChatLayout) muted.findViewById(R.id.chat_layout)).getInputLayout(), "");
        Im.await(() -> "你已被禁言".equals(String.valueOf(input.getHint())));
        assertFalse(input.isEnabled());
    }

    /** The owner reads and clears the chat history and binds a game to the group (a search needs a keyword). */
    @Test
    public void ownerReadsHistoryAndBindsGame() {
        // A text from uid 5001 is put into group @USER#7 on the IM server before the app starts,
        // so the history screen has a message to show and to clear.
        ImServer.send("5001", "@USER#7", null, V2TIMManager.getMessageManager().createTextMessage("今晚八点开黑"));
        FirstActivity home = AppStart.toMainScreen();
        GroupDetailActivity detail = detail(Im.chat(home, "e_chief", "@USER#7"));
        Im.tapRow(detail, "聊天记录");
        ChatRecordActivity record = Im.next(ChatRecordActivity.class);
        Im.await(() -> Im.shows(record, "群聊记录") && Im.shows(record, "今晚八点开黑"));
        Im.tap(record, "清空记录");
        Im.await(() -> !Im.shows(record, "今晚八点开黑"));

        // The detail screen stays open beneath the history screen, so the next row is tapped on it
        // directly.
        Im.tapRow(detail, "绑定游戏");
        GroupBindGameActivity mine = Im.next(GroupBindGameActivity.class);
        Im.tap(mine, "搜索游戏");
        GroupBindSearchActivity search = Im.next(GroupBindSearchActivity.class);
        Im.tap(search, "搜索");
        assertEquals("请输入搜索内容", Im.toast());
        Im.type(search, R.id.search_edit, "萌宠");
        Im.tap(search, "搜索");
        Im.await(() -> Im.shows(search, "萌宠农场"));
        // Binding before a result row is picked is refused, while tapping the row selects it and
        // the second bind goes through.
        Im.tap(search, "确定绑定");
        assertEquals("请先选择绑定的游戏", Im.toast());
        Im.tapRow(search, "萌宠农场");
        Im.tap(search, "确定绑定");
        // The bound game's name appears on the detail screen, and the store keeps 3 in the group's
        // gid field.
        Im.await(() -> Im.shows(detail, "萌宠农场"));
        assertEquals("3", Store.text(GameboxServer.store().find("groups", "groupId", "@USER#7"), "gid"));
    }

    /** A member shares the game group into another group; the card there leads back to the group. */
    @Test
    public void memberSharesGroupIntoAnother() {
        FirstActivity home = AppStart.toMainScreen();
        // e_fan opens the detail screen of game group @GAME#3 and shares it through three dialogs
        // in turn: the share menu, the group picker, and a confirmation naming the shared group.
        GroupDetailActivity detail = detail(Im.chat(home, "e_fan", "@GAME#3"));
        Im.tapRow(detail, "分享");
        Im.tapInDialog(detail, "XiaoHaoShare", "分享到群聊");
        Im.tapRowInDialog(detail, "XiaoHaoGroupList", "萌宠攻略组");
        Im.await(() -> Im.dialog(detail, "ShareGroupToGroupDialog").contains("萌宠农场玩家群"));
        Im.tapInDialog(detail, "ShareGroupToGroupDialog", "发送");
        ChatActivity target = Im.next(ChatActivity.class);
        Im.await(() -> Im.shows(target, "萌宠攻略组") && Im.shows(target, "萌宠农场玩家群"));
        Im.tapRow(target, "萌宠农场玩家群");
        JoinGroupActivity join = Im.next(JoinGroupActivity.class);
        Im.await(() -> Im.shows(join, "进入群聊"));
        Im.tap(join, "进入群聊");
        ChatActivity back = Im.next(ChatActivity.class);
        // Entering from the card opens the chat of the shared group itself, as the groupid extra
        // of the started intent shows.
        assertEquals("@GAME#3", back.getIntent().getStringExtra("groupid"));
    }

    /** A member leaves a group, then the owner dissolves it after confirming. */
    @Test
    public void memberLeavesAndOwnerDissolves() {
        FirstActivity home = AppStart.toMainScreen();
        GroupDetailActivity detail = detail(Im.chat(home, "e_fan", "@USER#8"));
        Im.tap(detail, "退出群聊");
        // The positive button of the latest alert dialog confirms leaving, after which the screen
        // finishes and the store no longer lists uid 5002 among the members.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Im.await(detail::isFinishing);
        assertTrue(GameboxServer.store().all("group_members", "groupId", "@USER#8").stream().noneMatch(m -> Store.text(m, "uid").equals("5002")));

        GroupDetailActivity owner = detail(Im.chat(home, "e_chief", "@USER#8"));
        // With the member gone one member is left, and the owner is offered the dissolve action.
        Im.await(() -> Im.shows(owner, "解散群聊") && Im.shows(owner, "1人"));
        Im.tap(owner, "解散群聊");
        // The first request is cancelled with the negative button and the screen stays usable for
        // a second request. That second request is confirmed, the screen finishes, and the store
        // then has no record of the group.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Im.tap(owner, "解散群聊");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Im.await(owner::isFinishing);
        assertEquals(null, GameboxServer.store().find("groups", "groupId", "@USER#8"));
    }
}
