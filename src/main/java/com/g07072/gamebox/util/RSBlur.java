/*
 * Applies a Gaussian blur to a Bitmap with the RenderScript blur intrinsic, writing the result
 * back into the same Bitmap it returns. Each call creates its own RenderScript context, input and
 * output allocations and script, and the finally block releases whichever of them were created,
 * whether or not blurring succeeds.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * @description: RenderScript 高斯模糊工具类
 */
public class RSBlur {
    /**
     * The blur script is built for Element.U8_4, so it expects four 8-bit channels per pixel as in
     * an ARGB_8888 bitmap; setRadius accepts values above 0 up to 25 and throws outside that
     * range.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript renderScript = null;
        Allocation inputAlloc = null;
        Allocation outputAlloc = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            //创建RenderScript对象
            renderScript = RenderScript.create(context);

            //消息处理
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());

            //创建供RenderScript作为输入的Allocation
            inputAlloc = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);

            // The output takes the input's exact Type so the same width, height and element can be
            // copied straight back into the bitmap.
            outputAlloc = Allocation.createTyped(renderScript, inputAlloc.getType());

            //创建高斯模糊ScriptIntrinsic
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(inputAlloc);

            //模糊半径
            blurScript.setRadius(radius);

            //开始执行
            blurScript.forEach(outputAlloc);

            //将输出数据保存到输出bitmap中
            outputAlloc.copyTo(bitmap);
        } finally {
            // Null checks cover a failure partway through setup, where the later objects were
            // never created.
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (inputAlloc != null) {
                inputAlloc.destroy();
            }
            if (outputAlloc != null) {
                outputAlloc.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
        return bitmap;
    }
}
