/*
 * Models the home screen data as three independent lists. Hot games carry a download count, text
 * and fuli tags. Recommended games carry only id, pic1 and gamename. The third list holds the
 * notices. There is no status field, and any list may be null until set, so check each one before
 * use.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The home lists: hot games, recommended games and the scrolling notices.
 */
public class MainDataResult {
    private List<HotgameBean> hotgame;
    private List<IshotBean> ishot;
    private List<NoticeBean> notice;

    public List<HotgameBean> getHotgame() {
        return hotgame;
    }

    public List<IshotBean> getIshot() {
        return ishot;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public static class HotgameBean {
        private String id;
        private String pic1;
        private String gamename;
        private String content;
        private String downloadnum;
        /**
         * fuli is a list of plain strings, unlike the FuliBean objects that GameDetail uses for
         * its tags.
         */
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public String getPic1() {
            return pic1;
        }

        public String getGamename() {
            return gamename;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }

    public static class IshotBean {
        private String id;
        private String pic1;
        private String gamename;

        public String getId() {
            return id;
        }

        public String getPic1() {
            return pic1;
        }

        public String getGamename() {
            return gamename;
        }
    }

    public static class NoticeBean {
        /**
         * Each notice wraps its text in a field named string, which is read through getString.
         */
        private String string;

        public String getString() {
            return string;
        }
    }
}
