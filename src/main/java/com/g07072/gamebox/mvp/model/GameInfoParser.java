/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed in, as model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GameInfoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to GameInfoBean for getGameInfo. Each call creates a fresh instance.
 */
class GameInfoParser extends ParserUtils<GameInfoBean> {
    final GameInfosModel model;

    GameInfoParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
