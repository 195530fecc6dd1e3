// Stand-in for the Tencent IM SDK's V2TIMImageElem: an image message keeps the picked image's path or uri.
package com.tencent.imsdk.v2;

/**
 * Only the path is kept here, while the SDK's image element also lists the uploaded original,
 * thumbnail and large images.
 */
public class V2TIMImageElem {
    final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
