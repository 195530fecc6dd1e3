/*
 * Holds one page of games as parsed from the server: page numbers plus a list of ListsBean
 * entries. Each entry has its game fields, tag lists and a nested ServerBean with a start time.
 * Only h5 and select have setters, so these two are the only values that can be changed in place
 * after parsing.
 */
package com.g07072.gamebox.domain;

import com.g07072.gamebox.bean.MainGameList;

import java.util.List;

/**
 * A page of games (search and category lists).
 */
public class AllGameResult {
    /**
     * Both page numbers are ints here. In ArticleDatasResult the same paging values arrive as
     * strings.
     */
    private int now_page;
    private int total_page;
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

    public static class ListsBean {
        private String id;
        private String gamename;
        private String pic1;
        private String typeword;
        private String box_discount;
        private String downloadnum;
        /**
         * The only numeric field of the entry, and one of the two with a setter, so code holding
         * the list can change it without reparsing.
         */
        private int h5;
        private List<String> fuli;
        private List<String> game_label;
        private List<MainGameList.FuliBean> fuli_color;
        private ServerBean server;
        /**
         * No getter-only field feeds this flag. It starts false after parsing unless the reply
         * sets it, and it is changed only through setSelect.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getTypeword() {
            return typeword;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public int getH5() {
            return h5;
        }

        public void setH5(int h5) {
            this.h5 = h5;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public List<String> getGame_label() {
            return game_label;
        }

        public List<MainGameList.FuliBean> getFuli_color() {
            return fuli_color;
        }

        public ServerBean getServer() {
            return server;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class ServerBean {
            /**
             * Kept as a long, so the raw number from the server is passed on without conversion.
             */
            private long start_time;

            public long getStart_time() {
                return start_time;
            }
        }
    }
}
