/*
 * Gathers a game's details: names, type and labels, download count, images, a video, a server
 * entry, a notice and share text. The nested PhotoBean, ServerBean, NoticeBean and VideoBean
 * classes group the values that have several parts, while fuli_color reuses MainGameList.FuliBean.
 * Every field is private with a getter only, so no shown method changes an instance once it is
 * filled.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;
import java.util.List;

public class GameInfoBean {
    private String id;
    private String gamename;
    private String operators;
    /**
     * downloadnum is a String, so numeric use needs parsing, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private String downloadnum;
    private ArrayList<String> game_label;
    private String gametype;
    private String pic1;
    /**
     * fuli holds plain strings while fuli_color holds FuliBean objects; the two lists are separate
     * and nothing here keeps their lengths or order in step.
     */
    private List<MainGameList.FuliBean> fuli_color;
    private ArrayList<PhotoBean> photo;
    private ArrayList<String> fuli;
    private VideoBean videos;
    private String version;
    private ServerBean server;
    private NoticeBean notice;
    private String apkname;
    private String share_content;

    public String getDownloadnum() {
        return downloadnum;
    }

    public List<MainGameList.FuliBean> getFuli_color() {
        return fuli_color;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getApkname() {
        return apkname;
    }

    public String getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getOperators() {
        return operators;
    }

    public ArrayList<String> getGame_label() {
        return game_label;
    }

    public String getGametype() {
        return gametype;
    }

    public String getPic1() {
        return pic1;
    }

    public ArrayList<PhotoBean> getPhoto() {
        return photo;
    }

    public ArrayList<String> getFuli() {
        return fuli;
    }

    public VideoBean getVideos() {
        return videos;
    }

    public String getVersion() {
        return version;
    }

    public ServerBean getServer() {
        return server;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public static class PhotoBean {
        private String alt;
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Pairs a servername with start_time, which is stored as a long number rather than as text.
     */
    public static class ServerBean {
        private String servername;
        private long start_time;

        public long getStart_time() {
            return start_time;
        }

        public String getServername() {
            return servername;
        }
    }

    /**
     * Carries id, post_title, post_date, gid and url strings. post_date is text, unlike
     * ServerBean.start_time, which is a long.
     */
    public static class NoticeBean {
        private String id;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getGid() {
            return gid;
        }

        public String getUrl() {
            return url;
        }

        private String post_title;
        private String post_date;
        private String gid;
        private String url;
    }

    /**
     * Separate from CircleListBean.VideoBean: this one holds url and pic with getters only, while
     * that one holds image and url with setters.
     */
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
