/*
 * Mutable data holder for one share-grid entry: a drawable resource id for the icon and the label
 * shown under it. ShareDialog builds these and ShareAdapter displays them.
 */
package com.g07072.gamebox.ui.video;

class ShareListBean {
    private int ShareIcon;
    private String ShareName;

    public ShareListBean(int shareIcon, String shareName) {
        ShareIcon = shareIcon;
        ShareName = shareName;
    }

    public int getShareIcon() {
        return ShareIcon;
    }

    public void setShareIcon(int shareIcon) {
        ShareIcon = shareIcon;
    }

    public String getShareName() {
        return ShareName;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }
}
