/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed in, as model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CircleBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to CircleBean for getCircleInfo. Each call creates a fresh instance.
 */
class CircleInfoParser extends ParserUtils<CircleBean> {
    final GameInfosModel model;

    CircleInfoParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
