package com.g07072.gamebox.mvp.model;

import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.util.ParserUtils;

/**
 * Binds ParserUtils to NoBean for deleteGongGao. Each call creates a fresh instance.
 */
class GongGaoListModel$1 extends ParserUtils<NoBean> {
    final GongGaoListModel model;

    GongGaoListModel$1(GongGaoListModel outer) {
        super();
        model = outer;
    }
}
