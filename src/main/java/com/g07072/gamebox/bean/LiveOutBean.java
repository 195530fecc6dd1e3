/*
 * Holds a list of Item records. Each has id, live_name, live_title, create_time, pic, live_url,
 * live_introduce, platform, live_status and comment_status, all as strings.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class LiveOutBean {

    private List<Item> success;

    public static class Item{
        private String id;
        private String live_name;
        private String live_title;
        /**
         * Kept as a String, unlike the long create_time in GgBean, so any date handling must parse
         * it first.
         */
        private String create_time;
        private String pic;
        private String live_url;
        private String live_introduce;
        private String platform;

        public String getLive_status() {
            return live_status;
        }

        public String getComment_status() {
            return comment_status;
        }

        /**
         * Declared after the getters that return them, which Java allows. Like every field here,
         * they have no setter.
         */
        private String live_status;
        private String comment_status;

        public String getId() {
            return id;
        }

        public String getLive_title() {
            return live_title;
        }

        public String getLive_name() {
            return live_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getPic() {
            return pic;
        }

        public String getLive_introduce() {
            return live_introduce;
        }

        public String getPlatform() {
            return platform;
        }
    }

    public List<Item> getSuccess() {
        return success;
    }
}
