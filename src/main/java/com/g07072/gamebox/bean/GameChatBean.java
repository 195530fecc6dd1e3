/*
 * Each recent message is the sender's avatar and its text. The list keeps the reply's order, and
 * the getters only return the parsed values.
 */
package com.g07072.gamebox.bean;

import java.util.List;

/**
 * Recent messages of a game's chat group (GAME_CHAT_RECORD), shown one after another.
 */
public class GameChatBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String avatar;
        private String msg;

        public String getAvatar() {
            return avatar;
        }

        public String getMsg() {
            return msg;
        }
    }
}
