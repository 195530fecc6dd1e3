/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GameInfosModel passed to its
 * constructor in model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.CloudStatusBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to CloudStatusBean for getCloudVmStatus. Each call creates a fresh instance.
 */
class CloudStatusParser extends ParserUtils<CloudStatusBean> {
    final GameInfosModel model;

    CloudStatusParser(GameInfosModel outer) {
        super();
        model = outer;
    }
}
