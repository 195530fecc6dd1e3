package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to NoBean for zan. Each call creates a fresh instance.
 */
class GameInfosModel$4 extends ParserUtils<NoBean> {
    final GameInfosModel model;

    GameInfosModel$4(GameInfosModel outer) {
        super();
        model = outer;
    }
}
