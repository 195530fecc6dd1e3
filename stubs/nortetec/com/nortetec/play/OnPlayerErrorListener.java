// Stand-in for the cloud-streaming SDK's player error listener (com.nortetec.play.OnPlayerErrorListener).
package com.nortetec.play;

import com.nortetec.base.SWPlayer;

public interface OnPlayerErrorListener {
    void onPlayError(SWPlayer player, int errCode, String errMsg);
}
