package com.g07072.gamebox.ui.video;

import android.view.View;

/**
 * Callbacks from a paging layout as a page is laid out, released and selected.
 */
interface OnViewPagerListener {
    /**
     * 初始化 数据
     */
    void onInitComplete(View view);

    /**
     * 释放时候
     * 其实就可以资源回收了
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选择哪个
     * 就可以进行 播放 或者其他的一些事件
     */
    void onPageSelected(int position, boolean isBottom, View view);
}
