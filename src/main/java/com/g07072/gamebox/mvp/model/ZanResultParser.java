/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed in, as model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to NoBean for zan. Each call creates a fresh instance.
 */
class ZanResultParser extends ParserUtils<NoBean> {
    final GameInfosModel model;

    ZanResultParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
