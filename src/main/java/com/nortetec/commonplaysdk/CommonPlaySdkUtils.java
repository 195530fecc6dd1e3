/*
 * Turns the videoLevels entry of a play-parameter map into SWPlayInfo.VideoLevel entries and
 * returns either that array or an error String, so callers must test the result's type. A
 * VideoParam array is validated and converted element by element, an existing VideoLevel array is
 * returned as is, and a null map yields null.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;

import java.util.HashMap;

public class CommonPlaySdkUtils {
    public static Object parseVideoLevels(HashMap playParams) {
        String errorMsg = null;
        SWPlayInfo.VideoLevel[] videoLevels = null;
        if(playParams != null){
            if(playParams.containsKey("videoLevels")) {
                Object videoLevelsObj = playParams.get("videoLevels");
                // A null value fails this instanceof test and the next one, so a key that is
                // present but holds null gets the type error message.
                if (videoLevelsObj instanceof VideoParam[]) {
                    VideoParam[] videoParams = (VideoParam[]) videoLevelsObj;
                    if (videoParams != null && videoParams.length >= 1) {
                        videoLevels = new SWPlayInfo.VideoLevel[videoParams.length];
                        for(int i = 0; i < videoParams.length; i++) {
                            VideoParam videoParam = videoParams[i];
                            // Fields are checked in the order width, height, bitrate, fps,
                            // quality, and the first value below 1 returns its message at once,
                            // dropping any levels already built; e.g. a valid first element
                            // followed by one with fps 0 returns the fps message.
                            if(videoParam.getWidth() < 1) {
                                errorMsg = "width must be greater than 0";
                                return errorMsg;
                            }else if(videoParam.getHeight() < 1) {
                                errorMsg = "height must be greater than 0";
                                return errorMsg;
                            }else if(videoParam.getBitrate() < 1)  {
                                errorMsg = "bitrate must be greater than 0";
                                return errorMsg;
                            }else if(videoParam.getFps() < 1 ) {
                                errorMsg = "fps must be greater than 0";
                                return errorMsg;
                            } else if(videoParam.getVideoQuality() < 1){
                                errorMsg = "videoQuality must be greater than 0";
                                return errorMsg;
                            } else {
                                SWPlayInfo.VideoLevel videoLevel = new SWPlayInfo.VideoLevel();
                                videoLevel.width = videoParam.getWidth();
                                videoLevel.height = videoParam.getHeight();
                                // The single fps value sets both bounds, so a level with fps 30
                                // ends up with minFps = maxFps = 30.
                                videoLevel.maxFps = videoParam.getFps();
                                videoLevel.minFps = videoParam.getFps();
                                videoLevel.bitrate = videoParam.getBitrate();
                                videoLevel.videoQuality = videoParam.getVideoQuality();
                                videoLevels[i] = videoLevel;
                            }
                        }
                    } else {
                        errorMsg = "videoLevels.length must be greater than 1";
                    }
                } else if(videoLevelsObj instanceof SWPlayInfo.VideoLevel[]) {
                    return (SWPlayInfo.VideoLevel[])videoLevelsObj;
                } else {
                    errorMsg = "videoLevels type must VideoParam[]";
                }
            } else {
                errorMsg = "autoControlQuality = true, must set videoLevels";
            }
        }
        // Only the empty-array, wrong-type and missing-key cases reach here with a message; a null
        // map reaches here with both values null, so the method returns null.
        if(!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        return videoLevels;
    }
}
