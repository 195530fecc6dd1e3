/*
 * Tests whether this device can decode H265 by feeding a bundled asset through an HEVC MediaCodec
 * and reporting the outcome through DecodeH265Callback. The constructor creates and configures the
 * decoder; if that succeeds, decodePlay starts it, and a new thread splits the asset at 00 00 00
 * 01 start codes and queues each piece. supportH265 begins true and is cleared by any failure
 * during setup or decoding. On that thread the decoder is stopped and released and the callback is
 * called once; when setup fails, no thread starts and the callback is not called.
 */
package com.nortetec.base.check265;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class DecodeH265 {

    private static final String TAG = "DecodeH265";

    /**
     * Asset name read through getBytes from the application's assets, not a file system path.
     */
    private String videoPath;
    private MediaCodec mediaCodec;
    private DecodeH265Callback decodeH265Callback;
    /**
     * Outcome passed to the callback; it starts true and only ever changes to false.
     */
    private boolean supportH265 = true;

    DecodeH265(String videoPath, DecodeH265Callback decodeH265Callback) {
        this.videoPath = videoPath;
        this.decodeH265Callback = decodeH265Callback;

        initMediaCodec();

    }

    private void initMediaCodec() {
        // Any failure to create or configure the HEVC decoder marks the device unsupported.
        try {
            mediaCodec = MediaCodec.createDecoderByType("video/hevc");
            int width = 368;
            int height = 384;
            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/hevc", width, height);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            mediaCodec.configure(mediaFormat, null, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.e(TAG, "创建解码失败");
            supportH265 = false;
            if (mediaCodec != null) {
                mediaCodec.release();
            }
        } finally {
            // decodePlay runs only when configure succeeded, so the decoding thread never receives
            // a null or released codec.
            if (supportH265) {
                // 支持H265
                decodePlay();
            }
        }
    }

    private class PlayRunnable implements Runnable {
        @Override
        public void run() {

            try {
                byte[] bytes = getBytes(videoPath);
                //根据数据帧头，分割出每帧数据进行解码
                ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                int length = bytes.length;
                // 数据帧判断的标记
                int startIndex = 0;
                int nextFrameStart;
                // 循环分割帧
                while (length != 0 && startIndex < length) {

                    // 找到当前数据帧下一帧的 数据帧开始位置
                    nextFrameStart = findByFrame(bytes, startIndex + 1, length);
                    // Example: start codes at 0 and 120 queue bytes 0 to 119 as one frame, and the
                    // next search starts at 121; after the last start code no further code is
                    // found, so the loop ends here.
                    if (nextFrameStart == -1) {
                        break;
                    }
                    // 请求队列
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    // Waits up to 10,000 microseconds for an input buffer; on timeout startIndex
                    // is unchanged, so the same frame is retried on the next pass.
                    int inputIndex = mediaCodec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        //获取buffer
                        ByteBuffer byteBuffer = inputBuffers[inputIndex];
                        // 每次用之前必须要清理buffer，否则会出现错误
                        byteBuffer.clear();
                        //填充帧数据
                        int dataFrameLength = nextFrameStart - startIndex;
                        byteBuffer.put(bytes, startIndex, dataFrameLength);
                        //交给解码器处理
                        mediaCodec.queueInputBuffer(inputIndex, 0, dataFrameLength, 0, 0);
                        //渲染显示
                        int outputIndex = mediaCodec.dequeueOutputBuffer(info, 10000);
                        // At most one output buffer is drained per queued frame and released
                        // without reading it; negative results such as a timeout are ignored.
                        if (outputIndex >= 0) {
                            mediaCodec.releaseOutputBuffer(outputIndex, true);
                        }
                        startIndex = nextFrameStart;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                SWLog.e(TAG, "解码H265失败");
                supportH265 = false;
            } finally {
                // stop sits in its own try so that a stop failure still lets release and the
                // callback run.
                try {
                    mediaCodec.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaCodec.release();
                if (decodeH265Callback != null) {
                    decodeH265Callback.onDecode(supportH265);
                }
            }
        }
    }

    void decodePlay() {
        mediaCodec.start();
        new Thread(new PlayRunnable()).start();
    }

    /**
     * 寻找指定buffer 中帧起始码(00 00 00 01)的开始位置
     *
     * @param data   数据
     * @param offset 偏移量
     * @param max    需要检测的最大值
     * @return 帧起始码的开始位置，未找到时为-1
     */
    private int findByFrame(byte[] data, int offset, int max) {
        int size = -1;
        // The bound max - 4 keeps data[i + 3] inside the array; with max 10, i stops at 5 and
        // reads up to index 8.
        for (int i = offset; i < max - 4; i++) {
            //找到下一个帧的开始位置 return
            if (data[i] == 0x00 && data[i + 1] == 0x00
                    && data[i + 2] == 0x00 && data[i + 3] == 0x01) {
                size = i;
                break;
            }
        }
        return size;
    }

    /**
     * 将assets中的文件转成byte数组
     */
    private byte[] getBytes(String path) throws IOException {
        // Reads the asset in 1024-byte chunks; if CommonUtils.sApplication is null, the exception
        // reaches PlayRunnable.run and false is reported.
        InputStream is = CommonUtils.sApplication.getAssets().open(path);
        int len;
        int size = 1024;
        byte[] buf;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        buf = new byte[size];
        while ((len = is.read(buf, 0, size)) != -1) {
            bos.write(buf, 0, len);
        }
        buf = bos.toByteArray();
        return buf;
    }

    /**
     * onDecode gets true only when the decoder was created, configured and fed every split frame
     * without an exception.
     */
    public interface DecodeH265Callback {
        void onDecode(boolean supportH265);
    }

}
