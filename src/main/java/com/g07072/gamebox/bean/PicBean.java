/*
 * The constructor fixes the cell type. Only pic_url and remote_url change later, and remote_url
 * starts null until an upload stores its address.
 */
package com.g07072.gamebox.bean;

/** A picture slot of an upload grid: pic_type 1 a chosen picture, 2 the "add" cell; remote_url once uploaded. */
public class PicBean {
    private String pic_url;
    /**
     * pic_type has no setter, so turning the add cell into a picture means creating a new PicBean.
     */
    private int pic_type;
    private String remote_url;

    public PicBean(String pic_url, int pic_type) {
        this.pic_url = pic_url;
        this.pic_type = pic_type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getPic_type() {
        return pic_type;
    }

    public String getRemote_url() {
        return remote_url;
    }

    public void setRemote_url(String remote_url) {
        this.remote_url = remote_url;
    }
}
