// Stand-in for JShare's ShareParams (cn.jiguang.share): the content of one share. Nothing is
// sent anywhere, so the values are not kept.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setShareType(int shareType) {
    }
}
