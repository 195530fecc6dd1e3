/*
 * Wraps the BgsSdk cloud-play SDK in two static steps. preLoad warms the SDK with the application
 * and records success in mSdkPreLoadSuccess. initGame builds the parameter map that starts a
 * session on a given BgsSdk and SdkView: it sizes the stream from the device screen, picks a
 * bitrate from Constant.mCloudClearId, attaches the MyPlaySdkCallback that receives session
 * events, and hands the map to bgsSdk.initGame.
 */
package com.g07072.gamebox.util

import android.app.Application
import com.baidu.armvm.api.SdkView
import com.g07072.gamebox.MyApplication
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.PreLoadListener

//百度云
class BaiduCloudUtils {

    companion object {

        /**
         * Becomes true only after the listener reports status 0, and is written on the main-thread
         * handler; nothing here sets it back to false.
         */
        var mSdkPreLoadSuccess = false

        @JvmStatic
        fun preLoad(application: Application) {

            val params = HashMap<String, Any>()
            params["preLoadListener"] = object : PreLoadListener {
                override fun onLoad(status: Int, msg: String) {
                    MainHandler.getInstance().post {
                        if (status == 0) {
                            mSdkPreLoadSuccess = true
                        }
                    }
                }
            }

            BgsSdk.preLoad(application, params)
        }

        @JvmStatic
        fun initGame(bgsSdk: BgsSdk, sdkView: SdkView, callback: MyPlaySdkCallback, app_id: String, cloud_id: String) {

            val params = HashMap<String, Any>()
            params["sdkView"] = sdkView
            params["uuid"] = cloud_id

            CommonUtils.getScreenWith(MyApplication.getContext())
            var screenWidth = CommonUtils.getScreenWith(MyApplication.getContext())
            var screenHeight = CommonUtils.getScreenHeight(MyApplication.getContext())

            // Swapping makes width the shorter side, so the size is portrait whatever the current
            // orientation.
            if (screenWidth >= screenHeight) {
                val tempWidth = screenWidth
                screenWidth = screenHeight
                screenHeight = tempWidth
            }
            // Caps the short side at 720 and scales the long side with integer math to keep the
            // ratio: 1440x3200 becomes 720x1600, and 1080x2400, caught by the height branch, also
            // becomes 720x1600.
            if (screenWidth > 1080) {
                screenHeight = screenHeight * 720 / screenWidth
                screenWidth = 720
            } else if (screenHeight > 1920) {
                screenHeight = screenHeight * 720 / screenWidth
                screenWidth = 720
            }

            params["width"] = screenWidth//窗口宽度
            params["height"] = screenHeight//窗口高度


            // Ids other than 2, 6, 14 and 16 leave bitrate unset.
            when (Constant.mCloudClearId) {
                2 -> {//流畅
                    params["bitrate"] = 512
                }
                6 -> {//标清
                    params["bitrate"] = 1024
                }
                14 -> {//高清
                    params["bitrate"] = 2048
                }
                16 -> {//超清
                    params["bitrate"] = 4096
                }

            }

            params["fps"] = 30
            params["sdkCallback"] = callback
            params["onlineTime"] = 315360000
            // A non-empty app_id must be numeric, otherwise toInt throws NumberFormatException
            // before initGame is reached.
            if (app_id.isNotEmpty()) {
                params["appId"] = app_id.toInt()
            }
            params["useSdkCollectVideo"] = true
            params["useSdkCollectAudio"] = true
            // The cloud platform is the SDK's own unless a run points it elsewhere, as HttpUrl's base URL.
            System.getProperty("gamebox.cloud_api_host")?.let { params["openApiHost"] = it }
            LogUtils.eOther("params->$params")
            bgsSdk.initGame(params)

        }


    }
}
