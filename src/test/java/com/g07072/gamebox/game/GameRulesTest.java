/*
 * Drives the server's gift, like and comment rules through the app's own model classes instead of
 * through screens, so each call hands back the server's reply directly. Each step logs a seeded
 * user in with Screens.loginAs and then blocks on the model's observable with blockingFirst. The
 * order of logins therefore decides which user the server sees. Gift "3" is claimed from a code
 * pool and gift "2" is refused as VIP-only.
 */
package com.g07072.gamebox.game;

import static org.junit.Assert.assertEquals;

import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.mvp.model.GameCommentModel;
import com.g07072.gamebox.mvp.model.GameGiftModel;
import com.g07072.gamebox.mvp.model.GameInfosModel;

import org.junit.Test;

import java.util.ArrayList;

import gamebox.server.GameboxServer;

/** The server's rules under the game screens, through the app's own models (the screens stop most mistakes first). */
public class GameRulesTest extends GameTest {

    /** A gift code comes from the gift's pool, once a user; a VIP gift is refused to others; an empty pool says so. */
    @Test
    public void giftCodesComeFromThePool() {
        GameGiftModel gifts = new GameGiftModel();
        Screens.loginAs("c_player");
        GiftCode first = gifts.getGameGiftCode("3").blockingFirst();
        assertEquals("JYJH-0001", first.getC().getCode());
        // A second claim by the same user returns the same code as the first, so the code stays
        // tied to the user and is not drawn again.
        assertEquals("JYJH-0001", gifts.getGameGiftCode("3").blockingFirst().getC().getCode());
        assertEquals("该礼包为VIP专属礼包", gifts.getGameGiftCode("2").blockingFirst().getB());
        Screens.loginAs("c_nophone");
        // A different user draws the next code from the pool: 0001 went to c_player, 0002 goes
        // here.
        assertEquals("JYJH-0002", gifts.getGameGiftCode("3").blockingFirst().getC().getCode());
        Screens.loginAs("c_gifter");
        // Once the pool is used up, the reply carries the empty-pool message in getB and no code
        // is asserted.
        assertEquals("礼包已领完", gifts.getGameGiftCode("3").blockingFirst().getB());
    }

    /** A like counts once a user; empty comments and replies to missing comments are refused. */
    @Test
    public void likesAndCommentsAreChecked() {
        Screens.loginAs("c_nophone");
        GameInfosModel posts = new GameInfosModel();
        assertEquals(200, posts.zan("post", "1", 1).blockingFirst().getCode());
        // A repeat like by the same user is answered with a message instead of a second count.
        assertEquals("已点赞", posts.zan("post", "1", 1).blockingFirst().getMsg());
        // The store holds exactly one like row for the logged-in user's id, so the refused repeat
        // added nothing.
        assertEquals(1, GameboxServer.store().all("circle_likes", "uid", "3002").size());
        // The same call with 0 in place of 1 is also accepted after the like.
        assertEquals(200, posts.zan("post", "1", 0).blockingFirst().getCode());

        GameCommentModel comments = new GameCommentModel();
        // Content made only of a single space is refused like empty content.
        assertEquals("回复的内容不能为空", comments.sendComment("1", "post", "", " ", new ArrayList<>()).blockingFirst().getMsg());
        // A reply of type "comment" to id 999, which the seed does not hold, is refused.
        assertEquals("评论不存在", comments.sendComment("999", "comment", "", "你好", new ArrayList<>()).blockingFirst().getMsg());
    }
}
