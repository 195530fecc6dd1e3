/*
 * Holds a list of Items, each combining text, images, counts, an optional VideoBean and game
 * fields. Item implements MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type
 * adapter asks getItemType for each Item to choose its layout. Item and VideoBean are both
 * Serializable, so an Item and its video can be passed as one serialized object. Only itemType,
 * expandStatus, good, is_good and the video's two fields have setters; everything else is
 * getter-only.
 */
package com.g07072.gamebox.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleListBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item implements Serializable, MultiItemEntity {
        /**
         * Fixed version id; changing it makes previously serialized Items fail to deserialize.
         */
        private static final long serialVersionUID = -443262377857874641L;

        private String id;
        private String uid;
        private String title;
        private String content;
        private int good;
        private ArrayList<String> image;
        private String post_type;
        private String nicename;
        private String avatar;
        private int identity;
        private String admin_reply;
        /**
         * Starts at -1, so getExpandStatus returns -1 until setExpandStatus or another assignment
         * changes it.
         */
        private int expandStatus = -1;
        /**
         * Defaults to 0, so an Item never given a type through setItemType reports type 0 to the
         * adapter.
         */
        private int itemType = 0;

        private String pic1;
        private String gid;
        private String gamename;
        /**
         * VideoBean has to stay Serializable, or serializing an Item with a non-null video fails
         * with NotSerializableException.
         */
        private VideoBean video;
        private String total_time;

        private int is_good;
        private String recommend;
        private String comment_status;
        private String istop;
        private String comment_count;

        private long updata_time;

        private int vip;

        public String getPic1() {
            return pic1;
        }

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public VideoBean getVideo() {
            return video;
        }

        public long getUpdata_time() {
            return updata_time;
        }

        public String getNicename() {
            return nicename;
        }

        public int getIdentity() {
            return identity;
        }

        public String getAdmin_reply() {
            return admin_reply;
        }

        public String getTotal_time() {
            return total_time;
        }

        public int getVip() {
            return vip;
        }

        /**
         * Required by MultiItemEntity; the adapter uses the returned value as this Item's view
         * type.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * good and is_good are the only content fields with setters, so both can be changed on an
         * existing Item; nothing here ties the two together.
         */
        public void setGood(int good) {
            this.good = good;
        }

        public void setIs_good(int is_good) {
            this.is_good = is_good;
        }

        public int getExpandStatus() {
            return expandStatus;
        }

        public void setExpandStatus(int expandStatus) {
            this.expandStatus = expandStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getGood() {
            return good;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getPost_type() {
            return post_type;
        }

        public String getIstop() {
            return istop;
        }

        public String getComment_status() {
            return comment_status;
        }

        public String getComment_count() {
            return comment_count;
        }

        public int getIs_good() {
            return is_good;
        }
    }

    /**
     * Holds the image and url pair for an Item. Unlike the rest of Item's content, both can be
     * replaced through setters.
     */
    public static class VideoBean implements Serializable {
        private static final long serialVersionUID = 765375941189447352L;
        private String image;
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }
    }
}
