/*
 * Holds one page of the short-video feed as nested plain objects whose field names match the
 * reply's keys. A wrapper c holds the paging counters and the list, with one ListsBean per video.
 * Fields have no initializers, so any key the reply lacks stays null, or 0 for the two int
 * counters.
 */
package com.g07072.gamebox.ui.video;

import com.g07072.gamebox.bean.MainGameList;

import java.util.List;

/**
 * A page of the short-video feed.
 */
public class VideoResult {
    /**
     * Null when the reply has no c object, so callers check it before reading the page.
     */
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private int now_page;
        private int total_page;
        /**
         * Null, not empty, when the key is missing.
         */
        private List<ListsBean> lists;

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * One video entry. Counts such as downloadnum, comresnum and good are strings, so callers
         * must parse them before doing arithmetic.
         */
        public static class ListsBean {
            private String id;
            private String gameid;
            private String gamename;
            private String gameicon;
            private String gametype;
            private String downloadnum;
            /**
             * Reuses MainGameList.FuliBean, the element type the game list uses for the same key.
             */
            private List<MainGameList.FuliBean> fuli_color;
            private String url;
            private String video_pic;
            private String description;
            private String excerpt;
            private String share_page;
            private String share;
            private String comresnum;
            private String good;
            private String is_good;
            /**
             * Plain strings rather than objects, so no author or time comes with them here.
             */
            private List<String> comments;

            public String getId() {
                return id;
            }

            public String getGameid() {
                return gameid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getGametype() {
                return gametype;
            }

            public String getDownloadnum() {
                return downloadnum;
            }

            public List<MainGameList.FuliBean> getFuli_color() {
                return fuli_color;
            }

            public String getUrl() {
                return url;
            }

            public String getVideo_pic() {
                return video_pic;
            }

            public String getDescription() {
                return description;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public String getShare_page() {
                return share_page;
            }

            public String getShare() {
                return share;
            }

            public String getComresnum() {
                return comresnum;
            }

            public String getGood() {
                return good;
            }

            /**
             * good and is_good are the only fields with setters. A screen can change these two on
             * the item it already holds without fetching the page again.
             */
            public void setGood(String good) {
                this.good = good;
            }

            public String getIs_good() {
                return is_good;
            }

            public void setIs_good(String is_good) {
                this.is_good = is_good;
            }

            public List<String> getComments() {
                return comments;
            }
        }
    }
}
