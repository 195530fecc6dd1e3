/*
 * Pairs an image path with an int flag; the two flag constants mark a plain image entry or the
 * entry that opens picking an image to upload.
 */
package com.g07072.gamebox.domain;

public class DealsellPhotoBean {
    public static final int FLAG_NORMAL = 0x02;//只有图片
    public static final int FLAG_NEW = 0x01;//上传图片选择的界面

    /**
     * 当前的状态
     */
    private int mFlag;
    private String mPath;

    /**
     * Neither argument is checked, so a null path or a flag other than the two constants is stored
     * as given.
     */
    public DealsellPhotoBean(int flag, String path) {
        mFlag = flag;
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }
}
