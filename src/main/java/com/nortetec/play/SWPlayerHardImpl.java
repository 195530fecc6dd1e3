/*
 * Plays a remote audio and video stream with hardware video decoding, driving all decoder work
 * from a dedicated HandlerThread. start() starts the data source, creates the thread and its
 * PlayerHandler, and arms a no-video watchdog. Stream-change callbacks from the data source post
 * messages that build the TcpVideoDecoder and AudioHandler on that thread. Decoding is a
 * self-rescheduling PLAYER_DECODING loop that pops frames, paces them by pts and keeps any frame
 * the decoder refused for retry. stop() posts PLAYER_STOP and waits on lock until the handler
 * clears started, up to about three seconds, and release() stops and then drops every reference.
 */
package com.nortetec.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videodecoder.IVideoDecoderCallBack;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.baidu.armvm.videodecoder.VideoDecodeStatus;
import com.baidu.armvm.videorender.ARender;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

public class SWPlayerHardImpl extends SWPlayerImpl {

    private static final String TAG  = "SWPlayerHardImpl-j";

    /**
     * Message codes handled by PlayerHandler; PLAYER_STOP makes the handler clear started, which
     * is the signal stop() waits for.
     */
    private static final int PLAYER_STOP               = 1;

    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;

    private static final int PLAYER_VIDOESTREAM_START = 11;

    private static final int PLAYER_VIDOESTREAM_STOP = 12;

    public static final int WAIT_OUTPUT_BUFFER = 10000;

    /**
     * Upper bound in ms for a pacing sleep in onDeocde, and also the retry delay after the decoder
     * answers PAUSE; a computed gap at or above it is fed without waiting.
     */
    private static final int DECODE_MAX_GAP = 200;

    private AudioHandler audioHandler = null;
    private TcpVideoDecoder tcpVideoDecoder = null;

    /**
     * Holds a frame the decoder did not accept, so the next decode pass feeds it again before
     * popping a new one; it is reset after being copied out or when a pass throws.
     */
    private DecoderInputBuffer mUnDecodeBuffer = new DecoderInputBuffer(null);
    /**
     * Working buffer for each decode pass, filled either from mUnDecodeBuffer or from the data
     * source.
     */
    private DecoderInputBuffer mInputBuffer = new DecoderInputBuffer(null);

    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();

    private HandlerThread mThread = null;
    private Handler mHandler = null;

    /**
     * Stays true until the first-frame notice is sent; whichever path runs first (decoder
     * onFirstFrame or PLAYER_RENDERED_FIRSTFRAME) clears it, so onRenderedFirstFrame fires once
     * for this object, and size changes are only reported after that.
     */
    private boolean mRenderedFirstFrame = true;

    /**
     * Wall-clock time of the last frame handed to the decoder, seeded in start(); the
     * PLAYER_CHECK_NO_VIDEO watchdog measures silence from this value.
     */
    private long mLastDecodeVideoTime = 0L;

    private static final int PLAYER_DECODING = 20;

    private static final int PLAYER_RENDERED_FIRSTFRAME = 30;

    private static final int PLAYER_CHECK_NO_VIDEO = 40;

    /**
     * Both start at -1, meaning no frame has been fed yet, so the first frame is never delayed by
     * pacing.
     */
    private long mLastPts = -1;
    private long mLastProcessOutputTime = -1;

    /**
     * The generated id tags the log lines, the thread name, the data source and the display.
     */
    public SWPlayerHardImpl(Context context) {
        this.mActivity = context;
        mId = SWRuntime.getInstance().genId();
        SWLog.i(TAG, "id:" + mId + ", new SWPlayerHardImpl");
    }

    @Override
    public void setDataSource(DataSource source) {
        synchronized (lock) {
            if (!started) {
                this.mDataSource = source;
                this.mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                this.mDataSource.setOnVideoStreamChangedListener(mOnAVStreamChangedListener);
                this.mDataSource.setId(mId);
            }
        }
    }

    @Override
    public void setDisplay(BaseDisPlay disPlay) {
        synchronized (lock) {
            if (!started) {
                if (disPlay != null) {
                    this.mSurfaceView = disPlay;
                    this.mSurfaceView.init(2, mId);
                } else {
                    SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
                }
            }
        }
    }

    /**
     * Receives data-source callbacks and turns audio and video changes into handler messages, so
     * decoder and audio setup happen on the player thread rather than the caller's.
     */
    private class OnAVStreamChangedListener
            implements DataSource.OnVideoStreamChangedListener,
            DataSource.OnAudioStreamChangedListener {
        public OnAVStreamChangedListener() {
        }

        @Override
        public void onAudioStreamChanged(DataSource opener) {
            // The 5 ms delay queues audio setup behind any messages already posted.
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }

        @Override
        public void onVideoStreamChanged(DataSource source,
                                         int width, int height,
                                         boolean isNewVideoStream) {
            // The renderer learns the new size at once on the calling thread, before the handler
            // message is processed.
            if (mSurfaceView != null) {
                if (mSurfaceView instanceof HardDisplay) {
                    ARender render = ((HardDisplay) mSurfaceView).getRenderer();
                    if (render != null)
                        render.setVideoSize(width, height);
                }
            }
            // arg1 and arg2 carry width and height; obj carries isNewVideoStream, which makes the
            // handler rebuild the decoder.
            if(null != mHandler) {
                Message msg = HandlerUtils.obtainMessage(mHandler, PLAYER_VIDOESTREAM_START, width, height);
                msg.obj = isNewVideoStream;
                HandlerUtils.sendMessageDelayed(mHandler, msg, 0);
            }
        }

        @Override
        public void onScreenRotation(DataSource source, int degree) {
            // With a context, the orientation is applied unless the source's commonStates asks for
            // no rotation; without one, the rotation is passed to the size listener instead.
            if (mActivity != null) {
                if (mDataSource == null
                        || mDataSource.commonStates == null
                        || !mDataSource.commonStates.isNotScreenRotation()) {
                    ScreenHelper.setScreenOrientation(mActivity, degree);
                }
            } else {
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onScreenRotation(SWPlayerHardImpl.this, degree);
                }
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) {
                return 0;
            }

            if (mDataSource == null || mSurfaceView == null) {
                return -4;
            }
            SWLog.i(TAG, "id:" + mId + ", start");
            int ret = mDataSource.start();
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
            mThread = new HandlerThread("SWPlayerHardImpl_" + mId);
            mThread.start();
            mHandler = new PlayerHandler(mThread.getLooper());
            started = true;

            // Resets timing so the watchdog and the receive-delay tracking measure from this
            // start.
            mLastDecodeVideoTime = System.currentTimeMillis();
            lastReceiveFrameTime = -1;

            // Removing first leaves exactly one pending watchdog check.
            HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());

            return ret;
        }

    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }

            if (mDataSource != null) {
                mDataSource.stop();
            }

            if (tcpVideoDecoder != null) {
                tcpVideoDecoder.release();
                tcpVideoDecoder = null;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }

            if (mSurfaceView != null) mSurfaceView.setKeyEventHandler(null);

            // PLAYER_STOP runs after messages already queued, so a decode pass in progress
            // finishes before started goes false; lock.wait releases lock meanwhile so
            // synchronized code elsewhere can proceed.
            HandlerUtils.sendEmptyMessage(mHandler, PLAYER_STOP);
            if(mHandler != null) {
                long currentTime =  System.currentTimeMillis();
                while (started) {
                    try {
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // After 3000 ms with no answer from the handler, started is forced false so
                    // stop() cannot block forever.
                    if (currentTime + 1000 * 3 < System.currentTimeMillis()) {
                        started = false;
                    }
                }
            }

            // The thread is quit only after the handler has stopped or the wait timed out.
            if (mThread != null) {
                mThread.quit();
                mThread = null;
            }

        }
        SWLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void pause() {
        if (audioHandler != null) audioHandler.pause();
        if (tcpVideoDecoder != null) tcpVideoDecoder.pause();

        if(!Util.isFirstVideoReceive()) {
            SWLog.i("pause PLAYER_CHECK_NO_VIDEO");
            HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
        }
    }

    @Override
    public void audioPauseResume(boolean resume) {
        super.audioPauseResume(resume);
        if(audioHandler == null)
            return;
        if (resume)
            audioHandler.resume();
        else
            audioHandler.pause();
    }

    @Override
    public void resume() {
        if (audioHandler != null)
            audioHandler.resume();

        if (tcpVideoDecoder != null) tcpVideoDecoder.resume();
        lastReceiveFrameTime = -1;
        if(!Util.isFirstVideoReceive()) {
            SWLog.i("resume PLAYER_CHECK_NO_VIDEO");
            HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        if (mSurfaceView != null) {
            mSurfaceView.resetVideoSize(0, 0);
            mSurfaceView.detach(mId);
        }
        BaseDisPlay playerDisPlay = mSurfaceView;
        mSurfaceView = null;
        SWLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return playerDisPlay;
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void release(boolean needRelease) {
        stop();

        if (mDataSource != null) {
            mDataSource.release();
            mDataSource.setOnAudioStreamChangedListener(null);
            mDataSource.setOnVideoStreamChangedListener(null);
            mDataSource = null;
        }
        if (mSurfaceView != null) {
            mSurfaceView.release(needRelease);
            mSurfaceView = null;
        }

        if (mHandler != null) {
            HandlerUtils.removeCallbacksAndMessages(mHandler, null);
            mHandler = null;
        }

        if (mThread != null) {
            mThread.quit();
            mThread = null;
        }
        mActivity = null;
        mOnAVStreamChangedListener = null;
        SWLog.i(TAG, "id:" + mId + ", release.");
    }

    @Override
    public void removeFirstFrameTimeout() {
        HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
    }

    /**
     * Runs on mThread; every decoder creation, release and decode pass happens here, one message
     * at a time.
     */
    private class PlayerHandler extends Handler {

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // After started goes false every message is dropped, which also ends the decoding loop
            // because no further PLAYER_DECODING is posted.
            if (!started) {
                return;
            }

            switch (msg.what) {
                case PLAYER_STOP:
                    started = false;
                    break;

                case PLAYER_VIDOESTREAM_START:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_START");
                    // The decoder needs a surface; without one the message is re-posted every 10
                    // ms with the same size and flag until the surface exists.
                    if (mSurfaceView != null && mSurfaceView.getSurface() != null) {
                        // A new video stream forces the existing decoder to be released and built
                        // again for the new format.
                        if (msg.obj != null && msg.obj instanceof Boolean && (boolean)msg.obj && tcpVideoDecoder != null) {
                            tcpVideoDecoder.release();
                            tcpVideoDecoder = null;
                        }

                        if (tcpVideoDecoder == null) {
                            tcpVideoDecoder = new TcpVideoDecoder(mDataSource.getTcpVideoFormat(), new IVideoDecoderCallBack() {
                                @Override
                                public void onError(int err, Exception e) {
                                    SWLog.ex("hardDecode error: ",e);
                                    // Every error is logged, but code 100044 is not forwarded to
                                    // the hard-decode error listener.
                                    if(mOnHardDecodeErrorListener != null && err != 100044)
                                        mOnHardDecodeErrorListener.onHardDecodeError(err, e.getMessage());
                                }

                                @Override
                                public void onFirstFrame(int w,int h) {
                                    Util.setIsFirstVideoReceive(true);
                                    if(mRenderedFirstFrame) {
                                        mRenderedFirstFrame = false;
                                        if (mOnVideoSizeChangedListener != null) {
                                            int videoWidth = w;
                                            int videoHeight = h;
                                            if(mDataSource != null) {
                                                // When a data source exists its video size replaces
                                                // the width and height the decoder reported.
                                                videoWidth = mDataSource.videoWidth;
                                                videoHeight = mDataSource.videoHeight;
                                            }
                                            mOnVideoSizeChangedListener.onRenderedFirstFrame(SWPlayerHardImpl.this,
                                                    videoWidth, videoHeight);
                                            if (mDataSource != null && mDataSource.internalListener != null) {
                                                mDataSource.internalListener.firstFrameNotify("firstVideoStream", "first frame");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFrameChanged(MediaFormat newFormat) {
                                    if (mDataSource != null) {
                                        if(mDataSource.baseInfo != null && newFormat != null) {
                                            mDataSource.baseInfo.setOutputFormat(newFormat.toString());
                                        }

                                        // The renderer adjusts to the new output format only when
                                        // commonStates enables isCheckCutYuv and the display is a
                                        // HardDisplay.
                                        if (mDataSource.commonStates!= null && mDataSource.commonStates.isCheckCutYuv() && mSurfaceView != null && (mSurfaceView instanceof HardDisplay)) {
                                            ARender renderer = ((HardDisplay) mSurfaceView).getRenderer();
                                            if (renderer != null)
                                                renderer.handlerFormat(newFormat, SWDataSource.sDecodeMimeType);
                                        }
                                    }
                                }

                                @Override
                                public void collectDecodeTime(int time) {
                                    if(mDataSource != null)
                                        mDataSource.collectDecodeTime(time);
                                }

                                @Override
                                public void onDecodeName(String name) {
                                    if(mDataSource != null && mDataSource.baseInfo != null && mDataSource.baseInfo.getClientOsInfo() != null)
                                        mDataSource.baseInfo.getClientOsInfo().setDecodeName(name);
                                }
                            });
                            // The decoder is bound to the surface before the first PLAYER_DECODING
                            // starts the feed loop.
                            tcpVideoDecoder.initDecode(mSurfaceView.getSurface());
                            HandlerUtils.sendEmptyMessage(mHandler, PLAYER_DECODING);
                        }

                        if (mSurfaceView != null) {
                            // A size change is reported to the listener only once the first frame
                            // has been rendered.
                            boolean isSizeChange = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                            if(!mRenderedFirstFrame && isSizeChange && mOnVideoSizeChangedListener != null) {
                                mOnVideoSizeChangedListener.onVideoSizeChanged(SWPlayerHardImpl.this, msg.arg1, msg.arg2);
                            }
                        }
                    } else {
                        // surface not ready yet, retry shortly
                        Message msg2 = HandlerUtils.obtainMessage(mHandler, PLAYER_VIDOESTREAM_START, msg.arg1, msg.arg2);
                        if (msg2 != null) msg2.obj = msg.obj;
                        HandlerUtils.sendMessageDelayed(mHandler, msg2, 10);
                    }
                    break;
                case PLAYER_VIDOESTREAM_STOP:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");
                    // Releases the decoder and cancels queued decode passes, ending the feed loop
                    // until a new stream starts.
                    if (tcpVideoDecoder != null) {
                        tcpVideoDecoder.release();
                        tcpVideoDecoder = null;
                    }
                    HandlerUtils.removeMessages(mHandler, PLAYER_DECODING);
                    break;

                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG, "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    // Audio is set up once; later audio-change messages do nothing while a handler
                    // exists.
                    if (audioHandler == null) {
                        audioHandler = new AudioHandler();
                        audioHandler.setId(mId);
                        audioHandler.start(mDataSource);
                    }
                    break;
                case PLAYER_DECODING:
                    onDeocde();
                    break;
                case PLAYER_RENDERED_FIRSTFRAME:
                    // Same once-only guard as onFirstFrame, so the two first-frame paths never
                    // both notify.
                    if(mRenderedFirstFrame) {
                        mRenderedFirstFrame = false;
                        if (mOnVideoSizeChangedListener != null) {
                            Format format = mDataSource.getVideoFormat();
                            if (Util.isUseMouse()) {
                                mDataSource.sendInputGameController(0, 0, 22,0, 0, -10000, -10000,0 ,0);
                            }
                            Util.setIsFirstVideoReceive(true);
                            mOnVideoSizeChangedListener.onRenderedFirstFrame(SWPlayerHardImpl.this,
                                    format.width, format.height);
                            if (mDataSource != null && mDataSource.internalListener != null) {
                                mDataSource.internalListener.firstFrameNotify("firstVideoStream",  "first frame");
                            }
                        }
                    }
                    break;
                case PLAYER_CHECK_NO_VIDEO:
                    // Worked example: with a 10000 ms timeout and the last frame fed 4000 ms ago,
                    // the else branch re-checks in 6000 ms; at 10000 ms or more the error path is
                    // taken.
                    long noVideoDuration = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long noVideoDataTimeout = Util.getNoVideoDataTimeout();
                    if (noVideoDuration >= noVideoDataTimeout
                            && mOnVideoSizeChangedListener != null
                            && (mOnVideoSizeChangedListener instanceof SWDataSourceListener)) {

                        SWDataSourceListener onVideoSizeChangedListener = (SWDataSourceListener) mOnVideoSizeChangedListener;
                        SWLog.i(TAG, "no video data timeout: " + noVideoDataTimeout);
                        // Reports only when no video has arrived yet and commonStates is not
                        // already reporting; the listener and upload are skipped when the pause
                        // state is 1, but the player is stopped either way.
                        if (!Util.isFirstVideoReceive() && onVideoSizeChangedListener != null && mDataSource != null && mDataSource.commonStates !=null && !mDataSource.commonStates.isReportErrCode()) {
                            mDataSource.commonStates.setErrCode(10006);
                            int pauseState = (mDataSource.commonStates.getPlayState()!= null) ? mDataSource.commonStates.getPlayState().getPauseState() : 0;
                            if(pauseState != 1) {
                                StatisticsHelper.upErrLog(10006);
                                if(mDataSource != null && mDataSource.internalListener != null)
                                    mDataSource.internalListener.errCodeNotify(10006);
                                onVideoSizeChangedListener.onDisconnected(false, 10006);
                            }
                            stop();
                        }
                    } else if( noVideoDataTimeout > noVideoDuration) {
                        long leftDelayToCheck = noVideoDataTimeout - noVideoDuration;
                        if(!Util.isFirstVideoReceive())
                            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO, leftDelayToCheck);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Time of the last frame the decoder accepted; a value of 0 or below means none yet, so no
     * delay is recorded for the next frame.
     */
    private long lastReceiveFrameTime = 0;
    /**
     * One decode pass: take a frame, pace it, feed it, then post the next pass with a delay that
     * depends on the outcome.
     */
    private void onDeocde() {
        if (!started) {
            return;
        }

        // Default delay before the next pass when nothing went wrong.
        int retryTime = 1;

        // Stays 1 when the frame comes from the retry buffer, so that frame is treated as present.
        int status     = 1;

        if (mUnDecodeBuffer.haveData()) {
            mInputBuffer.copyFrom(mUnDecodeBuffer);
            mUnDecodeBuffer.reset();
        } else {
            // A negative status returns without rescheduling, so the loop stops until
            // PLAYER_DECODING is posted again; status 0 simply retries after 1 ms.
            status = mDataSource.popVideoFrame(mInputBuffer, 10);
            if (status < 0)
                return;
        }
        try {
            // While the source flags a hard-decode error, frames are not fed but the loop keeps
            // running.
            if (status > 0 && (mDataSource == null || mDataSource.commonStates == null || !mDataSource.commonStates.isHardDecodeError())) {
                if (mInputBuffer != null) {
                    mInputBuffer.data = Util.addH264Heads(mInputBuffer.data);
                    // pace feeding according to the frame timestamps
                    if (mLastPts > 0 && mLastProcessOutputTime > 0) {
                        // A discard pts newer than the last one moves the pacing baseline forward,
                        // so frames after skipped ones are not delayed by the skipped span.
                        if(this.mInputBuffer.discardPts>mLastPts){
                            mLastPts = this.mInputBuffer.discardPts;
                        }
                        // Example: last pts 1000, this pts 1040, 20 ms since the last feed gives
                        // 40 - 20 - 4 = 16 ms of sleep; a gap of 250 ms is above the cap and is
                        // fed at once.
                        long playTimeGap = (mInputBuffer.pts - mLastPts) - (System.currentTimeMillis() - mLastProcessOutputTime) - 4;

                        if (playTimeGap > 0 && playTimeGap < DECODE_MAX_GAP) {
                            try {
                                // The sleep blocks the player thread, so other queued messages
                                // wait too.
                                Thread.sleep(playTimeGap);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mLastPts = mInputBuffer.pts;
                    mLastProcessOutputTime = System.currentTimeMillis();

                    mLastDecodeVideoTime = System.currentTimeMillis();

                    long timeUs = System.currentTimeMillis();
                    // The current wall-clock milliseconds are passed as the frame's timestamp.
                    VideoDecodeStatus v_status = tcpVideoDecoder.feedVideoData(mInputBuffer.data, timeUs);
                    if (v_status != VideoDecodeStatus.OK) {
                        // On PAUSE the frame is not kept and the next pass waits 200 ms; any other
                        // failure keeps the frame in mUnDecodeBuffer and retries after 10 ms.
                        if (v_status == VideoDecodeStatus.PAUSE) {
                            retryTime = DECODE_MAX_GAP;
                        } else {
                            mUnDecodeBuffer.copyFrom(mInputBuffer);
                            retryTime = 10;
                        }
                    } else {
                        if (mDataSource != null) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Records the gap between accepted frames for tracking, skipping the
                            // first frame after start or resume.
                            if(lastReceiveFrameTime > 0){
                                TrackingUtils.handlerReceiveFrameDelay(mDataSource.sdkTrackingData, (int)(currentTimeMillis - lastReceiveFrameTime));
                            }
                            lastReceiveFrameTime = currentTimeMillis;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A pass that throws drops any held frame and retries after 20 ms instead of ending
            // the loop.
            SWLog.e(TAG, "id:" + mId + ", onDeocde, Exception:" + e.toString());
            mUnDecodeBuffer.reset();
            retryTime = 20;
        }

        HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_DECODING, retryTime);
    }

    /**
     * Posts the first-frame message so the notice is sent on the player thread under the same
     * once-only guard.
     */
    void renderedFirstFrame() {
        HandlerUtils.sendEmptyMessage(mHandler, PLAYER_RENDERED_FIRSTFRAME);
    }
}
