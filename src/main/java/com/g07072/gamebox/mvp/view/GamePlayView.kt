/*
 * Hosts a cloud game session screen: it asks the presenter for session credentials, builds a game
 * configuration from them and starts the streaming engine inside the container layout. Engine
 * callbacks drive the UI: the first audio or video frame hides the loading view and reveals the
 * navigation bar, delay reports refresh its delay text, and a server-side exit closes the activity
 * and broadcasts the reason over RxBus. A clarity popup opened from the navigation bar lets the
 * user pick one of four stream profiles, and the profile-change callback recolours that popup and
 * updates the shared Constant.mCloudClearId. The hosting screen is expected to forward resume,
 * pause and finish to the matching methods so the engine follows the activity lifecycle.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import com.example.zhouwei.library.CustomPopWindow
import com.g07072.gamebox.MyApplication
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.BusBean
import com.g07072.gamebox.bean.CloudInfoBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.KeFuKotActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GamePlayContract
import com.g07072.gamebox.mvp.presenter.GamePlayPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.MainHandler
import com.g07072.gamebox.util.RxBus
import com.g07072.gamebox.weight.CloudNavView
import com.volcengine.androidcloud.common.model.StreamStats
import com.volcengine.cloudcore.common.mode.CameraId
import com.volcengine.cloudcore.common.mode.LocalStreamStats
import com.volcengine.cloudcore.common.mode.Role
import com.volcengine.cloudgame.GamePlayConfig
import com.volcengine.cloudgame.VeGameEngine
import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener
import com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener

/**
 * View half of the GamePlay MVP pair; mGidStr is the game id passed to the presenter when data
 * loading begins in initData.
 */
class GamePlayView(context: Context, mGidStr: String) : BaseKotView(context), GamePlayContract.View {

    /**
     * Navigation overlay with exit, clarity and customer-service actions; it stays hidden until
     * the first frame arrives.
     */
    @BindView(R.id.cloud_view)
    lateinit var mCloudView: CloudNavView
    /**
     * Layout handed to the engine through GamePlayConfig.container, so the remote video is
     * rendered inside it.
     */
    @BindView(R.id.container)
    lateinit var mContainer: FrameLayout//游戏内容


    /**
     * Created lazily on first exit request and reused afterwards, with its listener and arguments
     * reset on every call.
     */
    private var mNormalDialog: NormalDialog? = null
    private var mPopWindow: CustomPopWindow? = null
    var mPresenter: GamePlayPresenter? = null
    val mGidStr: String = mGidStr
    /**
     * Engine singleton shared with the callbacks below, which sometimes call
     * VeGameEngine.getInstance() again instead of using this field.
     */
    var mVeGameEngine = VeGameEngine.getInstance()
    /**
     * Fields 52–64 point at the views of the most recently inflated clarity popup; they stay null
     * until showClearPop runs, so the profile-change callback's safe calls do nothing before that.
     */
    var mTxt1: TextView? = null
    var mImg1: ImageView? = null
    var mFram1: FrameLayout? = null
    var mTxt2: TextView? = null
    var mImg2: ImageView? = null
    var mFram2: FrameLayout? = null
    var mTxt3: TextView? = null
    var mImg3: ImageView? = null
    var mFram3: FrameLayout? = null

    var mTxt4: TextView? = null
    var mImg4: ImageView? = null
    var mFram4: FrameLayout? = null
    /**
     * The unchecked cast throws ClassCastException if any presenter other than GamePlayPresenter
     * is supplied.
     */
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as GamePlayPresenter
    }

    /**
     * Shows the loading view before requesting session info; the loading view is dismissed only by
     * a first-frame callback, while getCloudInfoFail closes the screen instead.
     */
    override fun initData() {
        showLoadingView("请稍等")
        mPresenter?.getCloudInfo(mGidStr)
        mCloudView.setLister(object : CloudNavView.Lister {
            override fun exitGame() {
                showExitDialog()
            }

            override fun clearClick() {
                showClearPop()
            }

            override fun stepKefu() {
                KeFuKotActivity.startSelf(mContext)
            }
        })
    }

    /**
     * Exit confirmation: confirming dismisses the dialog and finishes the activity, while
     * cancelling only dismisses it.
     */
    private fun showExitDialog() {
        if (null == mNormalDialog) {
            mNormalDialog = NormalDialog(true)
        }
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mNormalDialog!!.dismiss()
                mActivity?.finish()
            }

            override fun cancle() {
                mNormalDialog!!.dismiss()
            }

        })
        // Arguments are rebuilt on each call with an empty title, the exit question and the cancel
        // and exit button labels.
        mNormalDialog!!.setArguments(NormalDialog.getBundle("", "确定要退出云游戏么？", "取消", "退出", false, false))
        // The isAdded check stops the same fragment instance from being shown twice when the exit
        // button is tapped again while the dialog is already open.
        if (!mNormalDialog!!.isAdded)
            mNormalDialog!!.show(mActivity!!.supportFragmentManager, "showExitDialog")
    }

    /**
     * Replaces each null or empty credential field with an empty string so every builder call
     * receives a non-null value, then builds the configuration and starts the engine only when
     * Constant.mIsCloudInt is true.
     */
    override fun getCloudInfoSuccess(bean: CloudInfoBean) {
        var ak = bean.ak
        if (ak.isNullOrEmpty()) {
            ak = ""
        }
        var sk = bean.sk
        if (sk.isNullOrEmpty()) {
            sk = ""
        }
        var token = bean.token
        if (token.isNullOrEmpty()) {
            token = ""
        }
        var roundId = bean.roundId
        if (roundId.isNullOrEmpty()) {
            roundId = ""
        }
        var cloudGameid = bean.cloudGameid
        if (cloudGameid.isNullOrEmpty()) {
            cloudGameid = ""
        }
        val builder: GamePlayConfig.Builder = GamePlayConfig.Builder()
        // The stream profile comes from the shared Constant.mCloudClearId, so a clarity chosen
        // earlier is requested again when the next session starts.
        builder.userId(Constant.mId).ak(ak).sk(sk).token(token).container(mContainer).roundId(roundId)
                .videoStreamProfileId(Constant.mCloudClearId)
                .gameId(cloudGameid).role(Role.PLAYER).roomType(0)
                .streamListener(
                        object : IStreamListener {

                            // Both first-audio and first-video callbacks run the same hide-loading
                            // and show-navigation steps, so whichever stream arrives first reveals
                            // the game; the second call only repeats them.
                            override fun onFirstAudioFrame(userId: String?) {
                                // View changes are handed to MainHandler rather than run directly
                                // inside the engine callback.
                                MainHandler.getInstance().post(
                                        Runnable {
                                            dismissLoadingView()
                                            mCloudView.visibility = View.VISIBLE
                                        }
                                )
                            }

                            override fun onStreamPaused() {

                            }

                            override fun onStreamResumed() {

                            }

                            override fun onStreamStarted() {

                            }


                            override fun onFirstRemoteVideoFrame(streamId: String?) {
                                MainHandler.getInstance().post(
                                        Runnable {

                                            dismissLoadingView()
                                            mCloudView.visibility = View.VISIBLE

                                        }
                                )
                            }

                            override fun onStreamStats(stats: StreamStats?) {

                            }

                            override fun onRotation(degrees: Int) {

                            }

                            override fun onLocalStreamStats(stats: LocalStreamStats?) {

                            }

                            override fun onStreamConnectionStateChanged(error: Int) {

                            }

                            // The raw delay value is shown as text with no unit or formatting
                            // added.
                            override fun onDetectDelay(delay: Long) {
                                MainHandler.getInstance().post(
                                        Runnable {
                                            mCloudView.setDelayText("" + delay)
                                        }
                                )
                            }

                            // Maps the known exit codes to specific messages, and any other code
                            // keeps the default message; for example code 40004 selects the
                            // idle-disconnect message.
                            override fun onPodExit(code: Int, msg: String?) {
                                var erroStr = "云端服务器异常退出"
                                when (code) {
                                    40000 -> erroStr = "云端服务异常退出"
                                    40001 -> erroStr = "服务端游戏奔溃"
                                    40004 -> erroStr = "您长时间未操作，服务端自动断开连接"
                                    40006 -> erroStr = "服务端主动停止了游戏"
                                }

                                // Finishes the activity first and then posts a CLOUD_EXIT BusBean
                                // carrying the message, so a subscriber elsewhere can report why
                                // the session ended.
                                MainHandler.getInstance().post(
                                        Runnable {
                                            mActivity?.finish()
                                            var bean = BusBean()
                                            bean.tag = RxBus.CLOUD_EXIT
                                            bean.para_1 = erroStr
                                            RxBus.getInstance().post(bean)
                                        }
                                )
                            }
                        })
        val config = builder.build()
        // When the flag is false the configuration is built but the engine is never started, and
        // the loading view stays up.
        if (Constant.mIsCloudInt) {
            mVeGameEngine.start(config, object : IGamePlayerListener {
                override fun onNetworkChanged(type: Int) {

                }

                override fun onError(code: Int, msg: String?) {

                }

                // Camera and clarity listeners are registered only after playback succeeds, so
                // clarity changes made before this point get no UI feedback.
                override fun onPlaySuccess(sessionId:String?,onLineLimit:Int,param:MutableMap<String, String?>?,
                                           notice:String?, content: String?) {
                    // Forwards the remote side's camera start and stop requests straight to the
                    // engine's camera manager.
                    VeGameEngine.getInstance().cameraManager?.setRemoteRequestListener(object :RemoteCameraRequestListener{
                        override fun onVideoStreamStartRequested(cameraId: CameraId) {
                            VeGameEngine.getInstance().cameraManager!!.startVideoStream(cameraId)
                        }

                        override fun onVideoStreamStopRequested() {
                            VeGameEngine.getInstance().cameraManager!!.stopVideoStream()
                        }
                    })
                    // Runs after a profile switch requested from the clarity popup; the shared id
                    // is updated first, then the old option is cleared and the new one
                    // highlighted.
                    VeGameEngine.getInstance().clarityService?.setStreamProfileChangeListener(object : StreamProfileChangeCallBack {
                        override fun onVideoStreamProfileChange(success: Boolean, oldStreamProfile: Int, newStreamProfile: Int) {
                            MainHandler.getInstance().post(Runnable {
                                Constant.mCloudClearId = newStreamProfile

                                // Un-highlights the previous profile's row; for example a switch
                                // from 6 to 14 whitens txt_2 and hides img_2.
                                when (oldStreamProfile) {
                                    2 -> {
                                        mTxt1?.setTextColor(CommonUtils.getColor(R.color.colorWhite))
                                        mImg1?.visibility = View.GONE
                                    }
                                    6 -> {
                                        mTxt2?.setTextColor(CommonUtils.getColor(R.color.colorWhite))
                                        mImg2?.visibility = View.GONE
                                    }
                                    14 -> {
                                        mTxt3?.setTextColor(CommonUtils.getColor(R.color.colorWhite))
                                        mImg3?.visibility = View.GONE
                                    }

                                    16 -> {
                                        mTxt4?.setTextColor(CommonUtils.getColor(R.color.colorWhite))
                                        mImg4?.visibility = View.GONE
                                    }
                                }
                                // Highlights the new profile's row and writes its label to the
                                // navigation bar; continuing the example, 14 turns txt_3 yellow,
                                // shows img_3 and sets the label to 高清. Ids outside 2, 6, 14 and
                                // 16 change neither the rows nor the label.
                                when (newStreamProfile) {
                                    2 -> {
                                        mTxt1?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                                        mImg1?.visibility = View.VISIBLE
                                        mCloudView.setClearTxt("流畅")
                                    }
                                    6 -> {
                                        mTxt2?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                                        mImg2?.visibility = View.VISIBLE
                                        mCloudView.setClearTxt("标清")
                                    }
                                    14 -> {
                                        mTxt3?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                                        mImg3?.visibility = View.VISIBLE
                                        mCloudView.setClearTxt("高清")
                                    }
                                    16 -> {
                                        mTxt4?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                                        mImg4?.visibility = View.VISIBLE
                                        mCloudView.setClearTxt("超清")
                                    }
                                }
                            })
                        }

                        // A failed switch only shows a toast with the code and message, so
                        // Constant.mCloudClearId and the highlights keep their previous values.
                        override fun onError(code: Int, s: String) {
                            MainHandler.getInstance().post(Runnable {
                                showToast("切换清晰度失败：$code-$s")
                            })
                        }
                    })
                }

                override fun onServiceInit() {

                }

                override fun onWarning(code: Int, msg: String?) {

                }
            })
        }

    }

    /**
     * If session info cannot be loaded the screen closes immediately.
     */
    override fun getCloudInfoFail() {
        mActivity?.finish()
    }

    /**
     * Resumes the engine and keeps the screen on while the game is visible.
     */
    fun onResume() {
        mVeGameEngine.resume()
        if (null != mActivity?.window)
            mActivity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Pauses the engine while the activity is in the background.
     */
    fun onPause() {
        mVeGameEngine.pause()
        if (null != mActivity?.window)
            mActivity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onDestroy() {
    }

    /**
     * Stops the engine session; nothing else here stops it, so the owning screen must call this
     * when it leaves.
     */
    fun finish() {
        mVeGameEngine.stop()
    }

    override fun viewClick(v: View?) {

    }

    /**
     * Inflates a fresh popup on every call and rebinds fields 52–64 to its views, so
     * profile-change callbacks update only the latest popup.
     */
    private fun showClearPop() {
        val contentView = mInflater!!.inflate(R.layout.layout_pop_clear, null)
        mTxt1 = contentView?.findViewById(R.id.txt_1)
        mTxt2 = contentView?.findViewById(R.id.txt_2)
        mTxt3 = contentView?.findViewById(R.id.txt_3)
        mTxt4 = contentView?.findViewById(R.id.txt_4)
        mImg1 = contentView?.findViewById(R.id.img_1)
        mImg2 = contentView?.findViewById(R.id.img_2)
        mImg3 = contentView?.findViewById(R.id.img_3)
        mImg4 = contentView?.findViewById(R.id.img_4)
        mFram1 = contentView?.findViewById(R.id.fram_1)
        mFram2 = contentView?.findViewById(R.id.fram_2)
        mFram3 = contentView?.findViewById(R.id.fram_3)
        mFram4 = contentView?.findViewById(R.id.fram_4)
        // Highlights the row for the current profile before the popup is shown; the layout is
        // expected to start with every row un-highlighted.
        when (Constant.mCloudClearId) {
            2 -> {
                mTxt1?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mImg1?.visibility = View.VISIBLE
            }
            6 -> {
                mTxt2?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mImg2?.visibility = View.VISIBLE
            }
            14 -> {
                mTxt3?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mImg3?.visibility = View.VISIBLE
            }

            16 -> {
                mTxt4?.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mImg4?.visibility = View.VISIBLE
            }
        }
        // Requests the already-current profile each time the popup opens, which can trigger the
        // profile-change callback while the popup is visible.
        mVeGameEngine.clarityService?.switchVideoStreamProfileId(Constant.mCloudClearId)
        // Each row skips the request when its profile is already active; otherwise it asks the
        // clarity service to switch, and the highlight changes only when the engine reports the
        // change.
        mFram1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (Constant.mCloudClearId == 2) return
                mVeGameEngine.clarityService?.switchVideoStreamProfileId(2)
            }
        })
        mFram2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (Constant.mCloudClearId == 6) return
                mVeGameEngine.clarityService?.switchVideoStreamProfileId(6)
            }
        })
        mFram3?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (Constant.mCloudClearId == 14) return
                mVeGameEngine.clarityService?.switchVideoStreamProfileId(14)
            }

        })
        mFram4?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (Constant.mCloudClearId == 16) return
                mVeGameEngine.clarityService?.switchVideoStreamProfileId(16)
            }

        })
        // Builds a 60 by 180 dp focusable popup that closes on outside touches and does not dim
        // the background.
        val popWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(CommonUtils.dip2px(MyApplication.getContext(), 60f), CommonUtils.dip2px(MyApplication.getContext(), 180f))
                .create()
        // Anchors the popup below the navigation bar's clarity area, shifted 13 dp left and 10 dp
        // down, and keeps the returned window in mPopWindow.
        mPopWindow = popWindow.showAsDropDown(mCloudView.clearPartView, -CommonUtils.dip2px(MyApplication.getContext(), 13f), CommonUtils.dip2px(MyApplication.getContext(), 10f))
    }
}
