package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GameChatBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to GameChatBean for getChatRecord. Each call creates a fresh instance.
 */
class GameInfosModel$7 extends ParserUtils<GameChatBean> {
    final GameInfosModel model;

    GameInfosModel$7(GameInfosModel outer) {
        super();
        model = outer;
    }
}
