/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed to its
 * constructor in model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to CircleListBean for getCircleList. Each call creates a fresh instance.
 */
class CircleListParser extends ParserUtils<CircleListBean> {
    final GameInfosModel model;

    CircleListParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
