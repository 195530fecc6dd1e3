/*
 * Holds one page of articles: a list of entries plus the current and total page. Both page values
 * are strings, so callers must parse them before comparing. Each entry carries its title, date,
 * link, picture and keywords.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * A page of news or announcements; is_hits 1 marks an item read.
 */
public class ArticleDatasResult {
    private List<ListsBean> lists;
    private String nowpage;
    private String total_page;

    public List<ListsBean> getLists() {
        return lists;
    }

    public String getNowpage() {
        return nowpage;
    }

    public String getTotal_page() {
        return total_page;
    }

    public static class ListsBean {
        private String id;
        private String post_title;
        private String post_date;
        private String openurl;
        private String pic1;
        /**
         * The only entry field with a setter, so a row's read state can be changed in place, for
         * example set to 1, without fetching the page again.
         */
        private int is_hits;
        private String post_keywords;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getOpenurl() {
            return openurl;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPost_keywords() {
            return post_keywords;
        }

        public int getIs_hits() {
            return is_hits;
        }

        public void setIs_hits(int is_hits) {
            this.is_hits = is_hits;
        }
    }
}
