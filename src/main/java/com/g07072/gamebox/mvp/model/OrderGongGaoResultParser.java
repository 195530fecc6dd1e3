/*
 * Adds no parsing of its own to ParserUtils; it only keeps the GongGaoListModel passed to its
 * constructor in model.
 */
package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to NoBean for orderGongGao. Each call creates a fresh instance.
 */
class OrderGongGaoResultParser extends ParserUtils<NoBean> {
    final GongGaoListModel model;

    OrderGongGaoResultParser(GongGaoListModel outer) {
        super();
        model = outer;
    }
}
