/*
 * Base player type that shared player code uses, with a static factory that builds a software- or
 * hardware-decoding subclass from a decode type. It holds the state subclasses share: the context,
 * data source, display view, a lock object, the started flag, the native id and the listeners. Its
 * lifecycle methods do nothing and return defaults (-1 from start, null from detachDisplay), so
 * real behaviour comes from overriding subclasses.
 */
package com.nortetec.play;

import android.content.Context;

import com.nortetec.base.SWPlayer;

public class SWPlayerImpl extends SWPlayer {

    /**
     * Accepted values for create's decodeType; any other value makes create return null.
     */
    public final static int DECODE_TYPE_SOFT = 1;
    public final static int DECODE_TYPE_HARD = 2;

    private final static String TAG = "SWPlayer-j";

    protected Context mActivity = null;                 // 播放页面
    protected DataSource mDataSource = null;            // 数据源
    protected BaseDisPlay mSurfaceView = null;          // bk视图

    /**
     * Zero-length array used only as a monitor, so subclasses can synchronize lifecycle calls on
     * it.
     */
    protected byte[] lock = new byte[0];                // 互斥对象
    /**
     * Volatile so a handler thread can read it without taking the lock.
     */
    protected volatile boolean started = false;         // 是否开始
    protected int mId = 0;                              // 唯一ID

    protected OnPlayerErrorListener mOnPlayerErrorListener = null;      // 错误监听

    protected SWPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;  // 视频回调监听
    protected OnHardDecodeErrorListener mOnHardDecodeErrorListener = null;      // 硬解码监听

    /**
     * For example, create(ctx, DECODE_TYPE_HARD) gives an SWPlayerHardImpl, while create(ctx, 3)
     * gives null, which callers must check.
     */
    public static SWPlayerImpl create(Context context, int decodeType) {
        if (decodeType == DECODE_TYPE_SOFT) {
            return new SWPlayerSoftImpl(context);
        } else if (decodeType == DECODE_TYPE_HARD) {
            return new SWPlayerHardImpl(context);
        }
        return null;
    }

    public BaseDisPlay getmSurfaceView() {
        return mSurfaceView;
    }

    public int getId() {
        return mId;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    // 设置数据源
    public void setDataSource(DataSource dataSource) {
    }

    // 设置显示视图
    public void setDisplay(BaseDisPlay bk) {

    }

    // 开始播放
    public int start() {
        // The soft subclass overrides this to return 0 when already started, -5 when source or
        // view is missing, and otherwise the native start result.
        return -1;
    }

    // 视频暂停
    public void pause() {

    }

    // 音频暂停或播放
    public void audioPauseResume(boolean resume) {

    }

    // 视频播放
    public void resume() {

    }

    // 脱离当前view
    public BaseDisPlay detachDisplay() {
        return null;
    }

    // 停止播放
    public void stop() {

    }

    // 释放资源
    public void release() {

    }

    // 释放资源
    public void release(boolean releaseSurfaceView) {

    }

    // 移除首帧超时
    public void removeFirstFrameTimeout() {

    }

    /**
     * The setters only store the reference; subclasses read these fields when events arrive, and a
     * null value means that event is not reported.
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnPlayerErrorListener(OnPlayerErrorListener listener) {
        mOnPlayerErrorListener = listener;
    }

    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener listener) {
        mOnHardDecodeErrorListener = listener;
    }
}
