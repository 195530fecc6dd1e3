/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed to its
 * constructor in model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to NoBean for reportComment. Each call creates a fresh instance.
 */
class ReportCommentResultParser extends ParserUtils<NoBean> {
    final GameInfosModel model;

    ReportCommentResultParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
