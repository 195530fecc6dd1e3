/*
 * Each quick reply carries an id, its text and create_time as a long number. list holds one page
 * in the reply's order.
 */
package com.g07072.gamebox.bean;

import java.util.List;

/** One page of the user's quick replies (chat/getReply). */
public class KuaiJieBean {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String content;
        private long create_time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
