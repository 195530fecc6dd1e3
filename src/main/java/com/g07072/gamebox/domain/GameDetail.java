/*
 * Models a game's detail page. The single body c holds text fields for the game, a list of label
 * strings, fuli_color tags reused from MainGameList.FuliBean, a list of screenshots and one video.
 * There is no status or message field, so a caller can only judge the reply by whether c and its
 * members are null.
 */
package com.g07072.gamebox.domain;

import com.g07072.gamebox.bean.MainGameList;

import java.util.List;

/**
 * One game's page; c holds the game.
 */
public class GameDetail {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String gamename;
        private String pic1;
        private String apkname;
        private String downloadnum;
        private String gamesize;
        private String excerpt;
        private String box_content;
        private String fanli;
        private String vip;
        private String gamenotice;
        private List<String> game_label;
        private List<MainGameList.FuliBean> fuli_color;
        /**
         * photo is a list of PhotoBean objects, each wrapping one url, so read getUrl for each
         * item; the list may be null or empty.
         */
        private List<PhotoBean> photo;
        /**
         * videos holds a single VideoBean, not a list. VideoBean is declared on GameDetail rather
         * than inside CBean like PhotoBean, so refer to it as GameDetail.VideoBean.
         */
        private VideoBean videos;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getApkname() {
            return apkname;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getBox_content() {
            return box_content;
        }

        public String getFanli() {
            return fanli;
        }

        public String getVip() {
            return vip;
        }

        public String getGamenotice() {
            return gamenotice;
        }

        public List<String> getGame_label() {
            return game_label;
        }

        public List<MainGameList.FuliBean> getFuli_color() {
            return fuli_color;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public VideoBean getVideos() {
            return videos;
        }

        public static class PhotoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    public static class VideoBean {
        private String url;
        private String pic;

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }
    }
}
