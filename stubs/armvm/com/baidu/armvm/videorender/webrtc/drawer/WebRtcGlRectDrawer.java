// Stand-in for the cloud-phone SDK's WebRTC GL drawer (com.baidu.armvm.videorender.webrtc.drawer.WebRtcGlRectDrawer):
// a marker handed to the renderer; nothing is drawn.
package com.baidu.armvm.videorender.webrtc.drawer;

public class WebRtcGlRectDrawer {
}
