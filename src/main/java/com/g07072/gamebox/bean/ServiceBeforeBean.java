/*
 * Holds a list of game entries, each with display strings, label and fuli lists, a video, a photo
 * list and a nested Server. Server records a reservation flag along with ids. Item.setServer and
 * Server.setIs_remind are the only setters. After the list is built, the caller can therefore
 * replace an entry's server or flip its reservation flag in place without rebuilding the list.
 */
package com.g07072.gamebox.bean;

import java.util.List;

/**
 * 游戏开服开测
 */
public class ServiceBeforeBean {
    private List<Item> success;

    public List<Item> getSuccess() {
        return success;
    }

    public static class Item{
        //图标
        private String pic1;
        //预约人数
        private String downloadnum;

        private String id; //记录id

        private String gamename; //游戏名

        private String typeword; //开服开测标题

        //游戏大小
        private String gamesize;

        //游戏描述
        private String content;

        //游戏标签
        private List<String> game_label;
        /**
         * Its element type comes from MainGameList.FuliBean, so changes to that class change what
         * this list holds.
         */
        private List<MainGameList.FuliBean> fuli_color;
        /**
         * A single object rather than a list, and null when absent.
         */
        private VideoItem videos;
        private List<PhotoItem> photo;
        private List<String> fuli;  //开服礼包

        //服务器信息
        private Server server;

        public List<MainGameList.FuliBean> getFuli_color() {
            return fuli_color;
        }

        /**
         * Replaces the server reference; passing null makes getServer return null afterwards.
         */
        public void setServer(Server server) {
            this.server = server;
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

        public String getContent() {
            return content;
        }

        public String getPic1() {
            return pic1;
        }

        public List<String> getGame_label() {
            return game_label;
        }

        public String getTypeword() {
            return typeword;
        }

        public List<PhotoItem> getPhoto() {
            return photo;
        }

        public VideoItem getVideos() {
            return videos;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public Server getServer() {
            return server;
        }

    }

    /**
     * is_remind is an int that reads 0 when unset, which by its comment means not reserved.
     */
    public static class Server{
        //0 未预约 1预约
        private int is_remind;

        private String id; //服务器序号
        private String gid; //gameid

        /**
         * Changes the flag on the held Server itself, so any Item referencing this Server sees the
         * new value through getServer.
         */
        public void setIs_remind(int is_remind) {
            this.is_remind = is_remind;
        }

        public String getId() {
            return id;
        }

        public String getGid() {
            return gid;
        }

        public int getIs_remind() {
            return is_remind;
        }
    }

    public static class VideoItem{
        private String pic; //视频封面
        private String url; //视频地址

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class PhotoItem{
        private String url; //图片地址
        private String alt; //文案

        public String getUrl() {
            return url;
        }

        public String getAlt() {
            return alt;
        }
    }
}
