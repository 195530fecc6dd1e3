/*
 * Adapts BgsSdk session events to a BaiduCloudView. Most handlers post their work through
 * MainHandler so the view is touched on the main thread, while onInitSuccess and onConnectSuccess
 * call the view directly on whatever thread the SDK uses. Connection failures and disconnects both
 * end in the view's onDisconnected, and pass-through messages go out on RxBus instead of to the
 * view.
 */
package com.g07072.gamebox.util

import android.text.TextUtils
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.CloudRunBean
import com.g07072.gamebox.mvp.activity.BaiduCloudActivity
import com.g07072.gamebox.mvp.view.BaiduCloudView
import com.google.gson.Gson
import com.nortetec.commonplaysdk.BgsSdkCallback

class MyPlaySdkCallback(val mView: BaiduCloudView) : BgsSdkCallback() {

    override fun onInitSuccess() {
        mView.onInitSuccess()
    }

    override fun onInitFail(code: Int, msg: String?) {
        MainHandler.getInstance().post { mView.onInitFail(code, msg) }
    }

    override fun onConnectSuccess() {

        mView.onConnectSuccess()
    }

    override fun onConnectFail(code: Int, msg: String?) {
        // A connect failure is reported to the view as a disconnect, carrying the SDK's code and
        // message.
        MainHandler.getInstance().post { mView.onDisconnected(code, msg) }
    }

    override fun onStopped() {

        MainHandler.getInstance().post { mView?.onStopped() }
    }

    override fun onDisconnected(code: Int) {
        MainHandler.getInstance().post {
            // This event carries no message, so a fixed text is passed in its place.
            mView?.onDisconnected(code,"onDisconnected")
        }
    }

    override fun onPlayInfo(json: String) {
        MainHandler.getInstance().post {
            try {
                // The play-info JSON is parsed into CloudRunBean and only its delayTime reaches
                // the view; malformed JSON is printed and otherwise ignored.
                val runInfo = Gson().fromJson(json, CloudRunBean::class.java)
                mView.delayTime(runInfo.delayTime)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    override fun onRenderedFirstFrame(width: Int, height: Int) {
        MainHandler.getInstance().post {
            mView?.onRenderedFirstFrame(width, height)
        }
    }


    override fun onVideoSizeChanged(width: Int, height: Int) {
        MainHandler.getInstance().post {
        }
    }

    override fun onControlVideo(videoQuality: Int, fps: Int) {
    }

    override fun onRequestPermission(permission: String?) {
        MainHandler.getInstance().post {
            mView?.onRequestPermission(permission)
        }
    }

    override fun onTransparentMsg(type: Int, msg: String?, bindSrv: String?) {
        super.onTransparentMsg(type, msg, bindSrv)
        MainHandler.getInstance().post {
            // Messages are published as CLOUD_PAY events only when non-empty and while
            // BaiduCloudActivity.mActivity is set; otherwise they are dropped. The type goes in
            // paraInt_1 and the text in para_1.
            if (!TextUtils.isEmpty(msg)&&BaiduCloudActivity.mActivity!=null) {
                val busBean = BusBean()
                busBean.tag = RxBus.CLOUD_PAY
                busBean.paraInt_1 = type
                busBean.para_1 = msg
                RxBus.getInstance().post(busBean)
            }
        }
    }

    override fun onTransparentMsgFail(type: Int, msg: String?, bindSrv: String?) {
        super.onTransparentMsgFail(type, msg, bindSrv)

    }

}
