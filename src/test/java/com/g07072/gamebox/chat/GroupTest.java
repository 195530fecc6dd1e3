/*
 * Covers two ways into a group: joining by a shared link into a group that needs the owner's
 * approval, and creating a group from the conversation hub. Each test logs a seeded user in with
 * Im.as, follows the activities the app starts, and checks the test server's store afterwards.
 */
package com.g07072.gamebox.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.AppStart;
import com.g07072.gamebox.AppTest;
import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.ApplyJoinGroupActivity;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.activity.ConversationActivity;
import com.g07072.gamebox.mvp.activity.FirstActivity;
import com.g07072.gamebox.mvp.activity.GroupApplyActivity;
import com.g07072.gamebox.mvp.activity.GroupApplyDetailActivity;
import com.g07072.gamebox.mvp.activity.GroupCreatActivity;
import com.g07072.gamebox.mvp.activity.JoinGroupActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import gamebox.server.GameboxServer;

public class GroupTest extends AppTest {

    /** A shared link leads a player to a group that needs approval; the owner approves the request. */
    @Test
    public void joinRequestFromLinkIsApproved() {
        // The applicant logs in before the link is opened, so the join screen loads for e_newbie.
        Im.as("e_newbie");
        // The link's gameType and gameId name the group @TGC#6, the id the store is queried with
        // below.
        FirstActivity home = Im.open(Uri.parse("gamebox://open?opentype=groupShare&gameType=@TGC&gameId=6"));
        JoinGroupActivity join = Im.next(JoinGroupActivity.class);
        Im.await(() -> Im.shows(join, "萌宠审核群") && Im.shows(join, "入群需群主审核"));
        Im.tap(join, "加入群聊");
        ApplyJoinGroupActivity apply = Im.next(ApplyJoinGroupActivity.class);
        // The request text is prefilled with the applicant's nickname. A two-character text is
        // refused (fewer than 3), and the longer one is sent, after which the store records uid
        // 5005's application.
        assertEquals("我是 新来的", Im.text(apply, R.id.content_edit));
        Im.type(apply, R.id.content_edit, "hi");
        Im.tap(apply, "发送申请");
        assertEquals("请至少输入3个字符的验证信息", Im.toast());
        Im.type(apply, R.id.content_edit, "我是萌宠老玩家");
        Im.tap(apply, "发送申请");
        Im.back(join, apply);
        assertTrue(GameboxServer.store().all("group_applies", "groupId", "@TGC#6").stream().anyMatch(a -> a.get("uid").getAsString().equals("5005")));

        ChatActivity chat = Im.chat(home, "e_chief", "@TGC#6");
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The owner's chat shows a notice view for the pending request, and tapping it opens the
        // list of applications.
        Im.await(() -> layout.getNoticeView().isShown());
        AppStart.click(layout.getNoticeView());
        GroupApplyActivity applies = Im.next(GroupApplyActivity.class);
        Im.await(() -> Im.shows(applies, "我是萌宠老玩家"));
        Im.tapRow(applies, "新来的");
        GroupApplyDetailActivity detail = Im.next(GroupApplyDetailActivity.class);
        assertTrue(Im.shows(detail, "我是萌宠老玩家"));
        Im.tap(detail, "同意");
        Im.back(applies, detail);
        // Approval removes the applicant from the list and adds uid 5005 to the group's members.
        Im.await(() -> !Im.shows(applies, "新来的"));
        assertTrue(GameboxServer.store().all("group_members", "groupId", "@TGC#6").stream().anyMatch(m -> m.get("uid").getAsString().equals("5005")));
    }

    /** From the group hub (opened as a screen: nothing in the app starts it) a player creates a group with a preset avatar. */
    @Test
    public void createGroupFromHub() {
        Im.as("e_fan");
        ConversationActivity hub = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        AppStart.click(((ConversationLayout) hub.findViewById(R.id.conversation_layout)).getTitleBar().getRightGroup());
        // The title bar button opens a popup window whose content holds the create entry.
        AppStart.click(AppStart.find(shadowOf(Im.app()).getLatestPopupWindow().getContentView(), "创建群聊"));
        GroupCreatActivity create = Im.next(GroupCreatActivity.class);
        // Creating without an avatar is refused.
        Im.tap(create, "创建");
        assertEquals("请选择群聊头像", Im.toast());
        RecyclerView avatars = create.findViewById(R.id.recycle);
        // The second preset is picked, so the list must have laid out at least two rows first.
        Im.await(() -> avatars.getChildCount() > 1);
        AppStart.click(avatars.getChildAt(1));
        ((EditText) create.findViewById(R.id.group_name)).setText("周末开黑群");
        ((EditText) create.findViewById(R.id.des_edit)).setText("一起打副本");
        Im.tap(create, "创建");
        ChatActivity chat = Im.next(ChatActivity.class);
        Im.await(() -> Im.shows(chat, "周末开黑群"));
        // e_fan is uid 5002, recorded as the new group's owner.
        assertTrue(GameboxServer.store().all("groups", "name", "周末开黑群").stream().anyMatch(g -> g.get("owner").getAsString().equals("5002")));
    }
}
