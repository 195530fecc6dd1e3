// Stand-in for the cloud-phone SDK's video renderer interface (com.baidu.armvm.videorender.ARender).
package com.baidu.armvm.videorender;

import android.media.MediaFormat;

public interface ARender {
    void setVideoSize(int width, int height);

    /** Told of the decoder's output format; the stand-in decodes nothing, so it has nothing to crop. */
    void handlerFormat(MediaFormat format, String mimeType);
}
