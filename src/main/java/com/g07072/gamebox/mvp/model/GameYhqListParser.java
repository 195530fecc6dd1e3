/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameYhqModel passed in, as model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.GameYhqBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to GameYhqBean for getList. Each call creates a fresh instance.
 */
class GameYhqListParser extends ParserUtils<GameYhqBean> {
    final GameYhqModel model;

    GameYhqListParser(GameYhqModel outer) {
        super();
        model = outer;
    }
}
