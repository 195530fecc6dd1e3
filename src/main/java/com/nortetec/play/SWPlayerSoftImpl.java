/*
 * Software-decoding player that drives a native player through JNI. The constructor builds an
 * event handler on the calling or main looper, sets up the native context and reads its id.
 * setDataSource and setDisplay must come before start, which needs both and then sets started.
 * Native code reports events through postEventFromNative onto that handler, which updates the
 * view, calls listeners and creates the audio handler when the audio stream changes. Lifecycle
 * calls serialize on lock: stop clears queued events and audio, and release stops, frees the
 * native side and the source, and optionally the view; pause and resume only forward to audio and
 * view.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.HandlerUtils;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

public class SWPlayerSoftImpl extends SWPlayerImpl implements SWViewDisplay.OnScreenRotationChangedListener{

    private final static int SWPLAYER_ON_DECODER_FAILED = 300;      // 解码器失败
    private final static int SWPLAYER_ON_FIRSTFRAME = 200;          // 首帧
    private final static int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;   // 视频大小改变
    private final static int PLAYER_AUDIOSTREAM_CHANGED = 10;       // 音频Track变了
    private final static String TAG = "SWPlayerSoftImpl-j";

    private long mNativeContext = 0;                                // C++上下文
    private EventHandler mEventHandler = null;                      // Java层事件循环，处理C++消息
    /**
     * Created lazily on the first audio-stream-changed event and released and nulled by stop, so
     * null means no audio is running.
     */
    private AudioHandler audioHandler = null;

    private OnAVStreamChangedListener mOnAVStreamChangedListener;            // 轨道变化监听

    public SWPlayerSoftImpl(Context activity) {
        super();
        synchronized (lock) {
            Looper looper;
            // Events are delivered on the constructing thread's looper if it has one, otherwise on
            // the main looper; with neither, the handler stays null and postEventFromNative drops
            // every event.
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }

            mOnAVStreamChangedListener = new OnAVStreamChangedListener();
            mActivity = activity;
            // nativeSetup runs first because the id read next comes from the native context it
            // creates.
            nativeSetup();
            mId = nativeGetId();
            SWLog.i(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
        }
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        synchronized (lock) {
            // Ignored once started; a null source is also ignored and the previous one stays set.
            if (!started) {
                if (dataSource != null) {
                    mDataSource = dataSource;
                    // The source gets this player's id and routes audio stream changes here, which
                    // later triggers audio creation.
                    mDataSource.setId(mId);
                    mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                    nativeSetDatasource(mDataSource.getRef());
                }
            }
        }
    }

    @Override
    public void setDisplay(BaseDisPlay bk) {
        synchronized (lock) {
            if (!started) {
                // The view is stored and handed to native code only if attach(1, mId) succeeds; on
                // failure any earlier view stays in place.
                if (bk == null || !bk.attach(1, mId)) {
                    SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
                } else {
                    mSurfaceView = bk;
                    nativeSetDisplay(mSurfaceView.getRef());
                    mSurfaceView.init(1, mId);
                }
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            // Calling start twice is harmless: the second call returns 0 without touching native
            // code.
            if (started) {
                return 0;
            }
            if (mDataSource == null || mSurfaceView == null) {
                return -5;
            }
            SWLog.i(TAG, "id:" + mId + ", start");
            // 回调视频编码类型
            if (mDataSource != null && mDataSource.internalListener != null) {
                mDataSource.internalListener.videoDecodeTypeNotify("video/avc");
            }
            // started is set below whatever this returns, so a nonzero result still leaves the
            // player marked started and only reaches the caller.
            int ret = nativeStart();
            if (mDataSource instanceof SWDataSource) {
                ((SWDataSource) mDataSource).resetTime(true);
            }
            if (mSurfaceView != null) {
                // Key events on the view now go to the data source's handler, and rotations come
                // back to onScreenRotation.
                mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
                mSurfaceView.setOnScreenRotationChangedListener(this);
            }
            started = true;
            return ret;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }
            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            // Only logs the caller's stack; the exception is never thrown.
            SWLog.ex("soft decode stop stack: ", new Exception("stop track"));
            nativeStop();
            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }
            // Drops events queued before the stop, so a late first-frame or size message is not
            // handled afterwards.
            HandlerUtils.removeCallbacksAndMessages(mEventHandler, null);
            started = false;
        }
        SWLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        // Not synchronized and does not call native code; only audio output and the view are
        // paused.
        if (audioHandler != null) {
            audioHandler.pause();
        }
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public void audioPauseResume(boolean resume) {
        // The base version does nothing; only the audio handler is affected.
        super.audioPauseResume(resume);
        if (audioHandler != null) {
            if (resume) {
                audioHandler.resume();
            } else {
                audioHandler.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (audioHandler != null) {
            audioHandler.resume();
        }
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        // The reference stays in mSurfaceView after detaching, so a later release still releases
        // this view.
        BaseDisPlay ret = mSurfaceView;
        if (mSurfaceView != null) {
            mSurfaceView.resetVideoSize(0, 0);
            mSurfaceView.detach(mId);
        }
        SWLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return ret;
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void release(boolean releaseSurfaceView) {
        synchronized (lock) {
            // stop locks the same monitor again, which Java monitors allow from the holding
            // thread.
            stop();
            nativeRelease();

            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(releaseSurfaceView);
                // With false, the view releases in its own way but the reference is kept.
                if (releaseSurfaceView) {
                    mSurfaceView = null;
                }
            }

            // Without a context, later rotation events go to the size listener instead.
            mActivity = null;
            SWLog.i(TAG, "id:" + mId + ", release.");
        }
    }

    @Override
    public void onScreenRotation(int orientation) {
        // With a context, the orientation is applied unless the source's common states block
        // rotation; without one it is handed to the listener.
        if (mActivity != null) {
            if (mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.isNotScreenRotation()) {
                ScreenHelper.setScreenOrientation(mActivity, orientation);
            }
        } else if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onScreenRotation(this, orientation);
        }
    }

    // 无视频超时回调
    @Override
    public void onNoVideoTimeout(int type) {
        // Only stops; native context and source stay alive until release.
        stop();
    }

    // 特定消息的监听
    private static class EventHandler extends Handler {
        private SWPlayerSoftImpl player = null;

        public EventHandler(SWPlayerSoftImpl mp, Looper looper) {
            super(looper);
            player = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message, including the audio-stream one, is dropped while stopped, so audio
            // can only start after start.
            if (!player.started) {
                return;
            }
            switch (msg.what) {
                case SWPLAYER_ON_VIDEOSIZE_CHANGED:     // 视频大小改变
                    if (player.mSurfaceView != null) {
                        // arg1 and arg2 from native code are passed unchanged to the view and the
                        // listener.
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (player.mOnVideoSizeChangedListener != null) {
                        player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    }
                    break;
                case SWPLAYER_ON_FIRSTFRAME:
                    if (player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (player.mOnVideoSizeChangedListener != null) {
                        // The first-frame flag and internal notification happen only when a size
                        // listener is set.
                        Util.setIsFirstVideoReceive(true);
                        player.mOnVideoSizeChangedListener.onRenderedFirstFrame(player, msg.arg1, msg.arg2);
                        if (player.mDataSource != null && player.mDataSource.internalListener != null) {
                            player.mDataSource.internalListener.firstFrameNotify("firstVideoStream", "first frame");
                        }
                    }
                    break;
                case SWPLAYER_ON_DECODER_FAILED:
                    // Error upload and callback both need an error listener; obj becomes the
                    // message only if it is a String, else null.
                    if (player.mOnPlayerErrorListener != null) {
                        String errMsg = null;
                        if (msg.obj instanceof String) {
                            errMsg = (String)(msg.obj);
                        }

                        StatisticsHelper.upErrLog(msg.arg1, errMsg);    // 上传错误日志
                        player.mOnPlayerErrorListener.onPlayError(player, msg.arg1, errMsg);
                    }
                    break;
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG, "id:" + player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    // Created only once; later stream changes are ignored until stop nulls the
                    // handler.
                    if (player.audioHandler == null) {
                        player.audioHandler = new AudioHandler();
                        player.audioHandler.setId(player.mId);
                        player.audioHandler.start(player.mDataSource);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    // 音频流变化时，延迟通知事件循环
    private class OnAVStreamChangedListener implements DataSource.OnAudioStreamChangedListener {
        public OnAVStreamChangedListener() {
        }

        @Override
        public void onAudioStreamChanged(DataSource dataSource) {
            // Posts with a 5 ms delay to the event loop; several quick changes post several
            // messages, but only the first builds the handler.
            HandlerUtils.sendEmptyMessageDelayed(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }
    }

    // 在C++里被调用，属于动态绑定接口。
    private static void postEventFromNative(Object player_ref, int eventId, int arg1, int arg2, Object obj) {
        // Called from native code with this player as player_ref; the event becomes a Message
        // handled on the looper thread, and with no handler it is dropped.
        SWPlayerSoftImpl player = (SWPlayerSoftImpl)player_ref;
        if (player != null && player.mEventHandler != null) {
            Message msg = player.mEventHandler.obtainMessage(eventId, arg1, arg2, obj);
            player.mEventHandler.sendMessage(msg);
        }
    }

    // 静态绑定接口。
    // C++中的对象地址，是长整型C++，Java中用mNativeContext保存它。
    private native void nativeSetup();
    private native int nativeGetId();
    private native void nativeSetDatasource(long datasourceRef);
    private native void nativeSetDisplay(long displayRef);
    private native int nativeStart();
    private native void nativeStop();
    private native void nativeRelease();
}
