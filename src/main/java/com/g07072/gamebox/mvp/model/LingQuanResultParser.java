/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameYhqModel passed in, as model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to NoBean for lingQuan. Each call creates a fresh instance.
 */
class LingQuanResultParser extends ParserUtils<NoBean> {
    final GameYhqModel model;

    LingQuanResultParser(GameYhqModel outer) {
        super();
        model = outer;
    }
}
