/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed to its
 * constructor in model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to GameChatBean for getChatRecord. Each call creates a fresh instance.
 */
class ChatRecordParser extends ParserUtils<GameChatBean> {
    final GameInfosModel model;

    ChatRecordParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
