/*
 * Groups game listings: success holds a list of Notice strings and three GameItem lists named
 * ishot, hotgame and gametop. Each GameItem carries descriptive strings, label and fuli lists, and
 * a list of FuliBean color/name pairs. It may also hold a ServerItem with a name and a long
 * start_time, plus a select flag that callers toggle. The lists are returned directly, so callers
 * share them and may change them.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class MainGameList {
    /**
     * Null until code outside this class fills it. Callers must null-check it before reading any
     * of the four lists, and each of those lists may itself be null.
     */
    private Success success;

    public static class Notice{
        private String string;

        public String getString() {
            return string;
        }
    }

    public static class ServerItem{
        private String servername;
        private long start_time;

        public long getStart_time() {
            return start_time;
        }

        /**
         * start_time is a long that is 0 when unset. The setters let callers build or adjust a
         * ServerItem themselves.
         */
        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }
    }

    public static class Success{
        private List<Notice> notice;
        private List<GameItem> ishot;
        private List<GameItem> hotgame;

        private List<GameItem> gametop;

        public List<Notice> getNotice() {
            return notice;
        }

        public List<GameItem> getIshot() {
            return ishot;
        }

        public List<GameItem> getHotgame() {
            return hotgame;
        }

        public List<GameItem> getGametop() {
            return gametop;
        }
    }

    public Success getSuccess() {
        return success;
    }

    public static class FuliBean{
        private String color;
        private String name;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class GameItem{
        private String id;
        private String gamename;
        private String downloadnum;

        /**
         * Returns the stored list itself, so a caller that sorts or filters it changes the item's
         * data.
         */
        public List<String> getGame_label() {
            return game_label;
        }

        private List<String> game_label;
        private String gamesize;
        private String keywords;

        public List<FuliBean> getFuli_color() {
            return fuli_color;
        }

        /**
         * Separate from fuli: fuli is a list of plain strings, while fuli_color pairs each name
         * with a color in a FuliBean. This class does not link the two lists.
         */
        private List<FuliBean> fuli_color;
        private String welfare;
        private String color;
        private String content;
        private String pic1;
        private String apkname;
        private List<String> fuli;
        private String typeword;
        private String weburl;
        private String gameDownUrl;
        private String title;
        /**
         * No constructor here fills it. It starts false and changes only through setSelect, so it
         * holds selection state alongside the listing data.
         */
        private boolean select;

        /**
         * May be null. setServer can attach or replace it after the item exists.
         */
        private ServerItem server;

        public ServerItem getServer() {
            return server;
        }

        public void setServer(ServerItem server) {
            this.server = server;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getWelfare() {
            return welfare;
        }

        public String getContent() {
            return content;
        }

        public String getPic1() {
            return pic1;
        }

        public String getApkname() {
            return apkname;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public String getTypeword() {
            return typeword;
        }

        public String getWeburl() {
            return weburl;
        }

        public String getGameDownUrl() {
            return gameDownUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }
    }
}
