/*
 * Holds a list of Item entries, each with type, url, two_picture and three_picture strings that
 * are readable only through getters.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class MineBannerBean {

    /**
     * Returned as is by getList, and may be null when unset.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item{
        private String type;
        private String url;
        private String two_picture;
        private String three_picture;

        public String getTwo_picture() {
            return two_picture;
        }

        public String getThree_picture() {
            return three_picture;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
