/*
 * Holds one page of posts with its counters. The rows are typed as ArticleDatasResult.ListsBean,
 * and the nested ListsBean here extends that type and adds no members.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * One game's news and activity posts.
 */
public class MessageNewsResult {
    private List<ArticleDatasResult.ListsBean> lists;
    private int now_page;
    private int total_page;

    public List<ArticleDatasResult.ListsBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ListsBean extends ArticleDatasResult.ListsBean {
    }
}
