/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed to its
 * constructor in model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CloudOpenBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to CloudOpenBean for getCloudStatus. Each call creates a fresh instance.
 */
class CloudOpenParser extends ParserUtils<CloudOpenBean> {
    final GameInfosModel model;

    CloudOpenParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
