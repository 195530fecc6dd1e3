/*
 * Reuses CircleListBean.Item for each video instead of a separate type. page is 0 until parsed.
 */
package com.g07072.gamebox.bean;

import java.util.List;

/**
 * A page of short videos: page is the page count, list the videos (circle posts).
 */
public class SmallVideoBean {
    private int page;
    private List<CircleListBean.Item> list;

    public int getPage() {
        return page;
    }

    public List<CircleListBean.Item> getList() {
        return list;
    }
}
