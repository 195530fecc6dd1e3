// Stand-in for the cloud-streaming SDK's audio player (com.nortetec.play.AudioHandler). The stand-in stream
// carries no sound, so there is nothing to play, pause or release.
package com.nortetec.play;

public class AudioHandler {
    public void setId(int id) {}
    public void start(DataSource source) {}
    public void pause() {}
    public void resume() {}
    public void release() {}
}
