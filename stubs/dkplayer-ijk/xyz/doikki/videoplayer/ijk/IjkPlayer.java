// Stand-in for DKPlayer's ijk module IjkPlayer: decodes with DKPlayer's own AndroidMediaPlayer
// (the platform MediaPlayer) instead of ijkplayer's native decoder.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    public IjkPlayer(Context context) {
        super(context);
    }
}
