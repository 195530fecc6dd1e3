/*
 * Wraps an Android MediaCodec audio decoder. configure builds a MediaFormat from an AudioFormat
 * (MIME type, sample rate, channels, ADTS flag, AAC profile and csd-N codec data) and configures
 * the codec, and start starts the codec plus a drain thread. feedAudioData then queues one
 * compressed frame per call on the caller's thread, while the drain thread loops on
 * deliverDecodedFrame, handing each decoded buffer to the IAudioDecodeCallBack before returning it
 * to the codec. Calls must go configure, start, feed, release; release stops the thread before it
 * stops and releases the codec, and subclasses reach the codec and callback through protected
 * fields.
 */
package com.baidu.armvm.audiodecode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class AAudioDecode {

    private static final String TAG = "AAudioDecode";
    /**
     * Feeding blocks the caller for up to 500 ms while it waits for a free input buffer. The 100
     * ms output wait bounds how long the drain thread takes to notice that isRunning has turned
     * false.
     */
    private static final int DEQUEUE_INPUT_TIMEOUT_US = 500000;//设置dsp输入等待时间，500ms
    private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;//设置dsp输出等待时间，100ms
    /**
     * release waits at most 2 s for the drain thread; if the thread is still inside a codec call
     * after that, release carries on without it.
     */
    private final static int THREAD_JOIN_TIMEOUT = 2000;

    private AudioPlayThread audioPlayThread;
    protected IAudioDecodeCallBack audioDecodeCallBack;
    protected MediaCodec mediaCodec;

    public void setAudioDecodeCallBack(IAudioDecodeCallBack audioDecodeCallBack) {
        this.audioDecodeCallBack = audioDecodeCallBack;
    }


    /**
     * On an empty MIME type or a creation failure, mediaCodec keeps its previous value (null on
     * first use), and configure and start then skip their codec calls.
     */
    protected void createDecode(String mimeType) {
        if (!TextUtils.isEmpty(mimeType)) {
            try {
                //步骤一：硬件编解码器（MediaCodec）进行初始化，传递音频解码格式MIME类型
                mediaCodec = MediaCodec.createDecoderByType(mimeType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null audioFormat.
     */
    public MediaFormat createMediaFormat(AudioFormat audioFormat) {
        MediaFormat mediaFormat = null;
        if (audioFormat != null) {
            mediaFormat = MediaFormat.createAudioFormat(audioFormat.getMimeType(), audioFormat.getSampleRate(), audioFormat.getChannelCount());
            mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, audioFormat.getIsAdts());
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, audioFormat.getAacProfile());//编码器的Profile
            setCsdBuffers(mediaFormat, audioFormat.getCsds());
        }
        return mediaFormat;
    }


    /**
     * Codec creation and format building must both succeed before configure is called. The null
     * surface and crypto arguments make the codec deliver output through ByteBuffers rather than a
     * Surface.
     */
    public void configure(AudioFormat audioFormat) {
        if (audioFormat != null) {
            //初始化指定类型的硬件解码器
            String mimeType = audioFormat.getMimeType();
            createDecode(mimeType);
            MediaFormat mediaFormat = createMediaFormat(audioFormat);
            if (mediaCodec != null && mediaFormat != null) {
                mediaCodec.configure(mediaFormat, null, null, 0);
            }
        }
    }

    /**
     * Does nothing if configure produced no codec; each successful call starts a new drain thread.
     */
    public void start() {
        if (mediaCodec != null) {
            mediaCodec.start();
            audioPlayThread = new AudioPlayThread("audioPlayThread");
            audioPlayThread.start();
        }
    }

    /**
     * Returns true only when the whole frame was copied into one input buffer and queued;
     * timestamp becomes the presentation time in microseconds. A frame larger than the buffer is
     * rejected, not split.
     */
    public boolean feedAudioData(byte[] audioData, long timestamp) {
        boolean isFeedSuccess = false;//默认是喂入数据失败
        int inputBufferId;
        if (mediaCodec == null) {
            Log.e(TAG, "feedAudioData() - no decoder available");
            return false;
        }
        try {
            //步骤一：请求一个数据输入区。这里入参是时间单位：微秒
            inputBufferId = mediaCodec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);
        } catch (IllegalStateException ex) {
            Log.e(TAG, "dequeueInputBuffer failed", ex);
            return false;
        }

        // A negative id means no input buffer became free within 500 ms, i.e. the codec still
        // holds every one.
        if (inputBufferId >= 0) {
            ByteBuffer inputBuffer;
            //步骤二：获取input buffer
            try {
                // getInputBuffer(int) exists from API 21; older releases index the array from
                // getInputBuffers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inputBuffer = mediaCodec.getInputBuffer(inputBufferId);
                } else {
                    inputBuffer = mediaCodec.getInputBuffers()[inputBufferId];
                }
            } catch (IllegalStateException ex) {
                Log.e(TAG, "getInputBuffers failed", ex);
                return false;
            }
            // Buffer相当于一个byte[]数组
            if (inputBuffer.capacity() >= audioData.length) {
                //步骤三:向硬件解码器传输音频数据
                inputBuffer.put(audioData);
            } else {
                Log.e(TAG, "decode() - HW buffer too small");
                return false;
            }
            try {//步骤四：将包含数据的buffer放回输入buffer队列
                // Offset 0 and length audioData.length match the single put above, and flags 0
                // marks an ordinary data buffer.
                mediaCodec.queueInputBuffer(inputBufferId, 0, audioData.length, timestamp, 0);
                isFeedSuccess = true;
            } catch (IllegalStateException ex) {
                Log.e(TAG, "queueInputBuffer failed", ex);
            }
        } else {
            Log.e(TAG, "decode() - no HW buffers available; decoder falling behind");
            return false;
        }
        return isFeedSuccess;
    }

    /**
     * The drain thread is stopped first because it calls into mediaCodec, and those calls would
     * fail once the codec is stopped underneath it.
     */
    public void release() {
        //将音频播放线程资源销毁，阻塞等待
        if (null != audioPlayThread) {
            audioPlayThread.joinThread();
            audioPlayThread = null;
        }
        //步骤五：硬件编解码器的释放
        if (mediaCodec != null) {
            //停止解码
            try {
                // stop and release are guarded separately, so a failing stop still lets release
                // free the codec.
                mediaCodec.stop();
            } catch (Exception e) {
                Log.e(TAG, "Media decoder stop failed", e);
            }
            try {
                mediaCodec.release();
            } catch (Exception e) {
                Log.e(TAG, "Media decoder release failed", e);
            }
            mediaCodec = null;
        }
        audioDecodeCallBack = null;
    }

    /**
     * Called over and over by the drain thread; each call handles at most one output buffer and
     * waits up to 100 ms for it.
     */
    protected void deliverDecodedFrame() {
        try {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputBufferId = mediaCodec.dequeueOutputBuffer(bufferInfo, DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US);
            //判断是否有可用的output buffer数据区
            if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                return;
            } else if (outputBufferId < 0) {
                Log.v(TAG, "dequeueOutputBuffer returned " + outputBufferId);
                return;
            } else {
                // Without a callback the buffer is still released, so the decoded audio is
                // discarded but the codec does not stall.
                if (audioDecodeCallBack != null) {
                    ByteBuffer outputBuffer;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        //获取可用的output buffer
                        outputBuffer = mediaCodec.getOutputBuffer(outputBufferId);
                    } else {
                        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
                        outputBuffer = outputBuffers[outputBufferId];
                    }
                    // The callback must finish with outputBuffer before it returns, because the
                    // buffer goes straight back to the codec and may then be overwritten.
                    audioDecodeCallBack.onOutBuffer(outputBuffer);
                }
                //释放，并让它渲染出来
                mediaCodec.releaseOutputBuffer(outputBufferId, true);
            }
        } catch (IllegalStateException ex) {
            Log.e(TAG, "deliverDecodedFrame failed", ex);
        }
    }

    /**
     * csd-0 csd-1 csd-2这是csd数据
     */
    private static void setCsdBuffers(MediaFormat mMediaFormat, List<byte[]> csds) {
        // Index i becomes the key suffix, so the first entry is csd-0; null entries are skipped
        // but still use up their index, e.g. [a, null, b] sets csd-0 and csd-2.
        for (int i = 0; i < csds.size(); i++) {
            if (csds.get(i) != null) {
                mMediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(csds.get(i)));
            }
        }
    }


    private class AudioPlayThread extends Thread {
        /**
         * volatile so that joinThread's write, made on the releasing thread, is seen by the loop.
         */
        private volatile boolean isRunning = true;

        public AudioPlayThread(String threadName) {
            super(threadName);
        }

        @Override
        public void run() {
            // Loops without sleeping; the 100 ms output timeout inside deliverDecodedFrame is what
            // paces it when no output is ready.
            while (isRunning) {
                deliverDecodedFrame();
            }
        }

        /**
         * 自定义中断方式，结束线程
         */
        public void joinThread() {
            // Clearing the flag lets the current deliverDecodedFrame call finish before the loop
            // exits.
            isRunning = false;
            try {
                join(THREAD_JOIN_TIMEOUT);
            } catch (InterruptedException e) {
                //ignore
            }
        }
    }

}
