// Stand-in for master.flame.danmaku.ui.widget.DanmakuView (DanmakuFlameMaster): a transparent view
// that scrolls each added danmaku's text from right to left, starting at its time, on lines
// from the top; a danmaku that has left the view is let go.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long CROSS_MILLIS = 3800;

    private static class Item {
        final BaseDanmaku danmaku;
        long start;
        int line = -1;
        float right;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
            start = danmaku.getTime();
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startUptime;
    private long pausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmakus and reports prepared() on the main thread afterwards. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        // The parser runs synchronously on the caller's thread here; DanmakuFlameMaster prepares
        // on its own drawing thread before it calls prepared().
        for (BaseDanmaku danmaku : parser.getDanmakus()) {
            items.add(new Item(danmaku));
        }
        prepared = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void showFPS(boolean show) {
        // no frame-rate overlay in the stand-in
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // the stand-in always draws directly
    }

    public void start() {
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startUptime;
    }

    public void pause() {
        if (started && !paused) {
            pausedAt = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            startUptime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        items.add(new Item(danmaku));
        invalidate();
    }

    public void removeAllDanmakus(boolean isClearDrawingCache) {
        for (Item item : items) {
            letGo(item.danmaku);
        }
        items.clear();
        invalidate();
    }

    public void release() {
        removeAllDanmakus(true);
        prepared = false;
        started = false;
        paused = false;
    }

    private void letGo(BaseDanmaku danmaku) {
        if (config != null && config.proxy != null) {
            config.proxy.releaseResource(danmaku);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        long crossMillis = (long) (CROSS_MILLIS * config.scrollSpeedFactor);
        int width = getWidth();
        boolean hadItems = !items.isEmpty();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            BaseDanmaku danmaku = item.danmaku;
            if (danmaku.text == null || now < item.start) {
                continue;
            }
            paint.setTextSize(danmaku.textSize * config.scaleTextSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            danmaku.paintWidth = paint.measureText(danmaku.text, 0, danmaku.text.length()) + 2 * danmaku.padding;
            danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
            if (item.line < 0) {
                item.line = freeLine(item, now);
                if (item.line < 0) {
                    item.start = now;
                    continue;
                }
                if (config.proxy != null) {
                    config.proxy.prepareDrawing(danmaku, false);
                }
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
            // Every danmaku scrolls right to left in this stub whatever its type, so TYPE_FIX_TOP
            // ones move too, unlike DanmakuFlameMaster, which holds them still at the top.
            float left = width - (width + danmaku.paintWidth) * (now - item.start) / crossMillis;
            item.right = left + danmaku.paintWidth;
            if (item.right < 0) {
                letGo(danmaku);
                it.remove();
                continue;
            }
            float top = config.margin + item.line * (danmaku.paintHeight + config.margin);
            if (config.cacheStuffer != null) {
                config.cacheStuffer.drawBackground(danmaku, canvas, left, top);
            }
            float x = left + danmaku.padding;
            float y = top + danmaku.padding - metrics.ascent;
            if (config.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.strokeWidth);
                paint.setColor(Color.BLACK);
                canvas.drawText(danmaku.text, 0, danmaku.text.length(), x, y, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(danmaku.textColor);
            canvas.drawText(danmaku.text, 0, danmaku.text.length(), x, y, paint);
        }
        if (!items.isEmpty() && !paused) {
            postInvalidateOnAnimation();
        } else if (hadItems && items.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
    }

    /** The first line whose last danmaku has fully come in, or -1; without overlap prevention any line. */
    private int freeLine(Item item, long now) {
        BaseDanmaku danmaku = item.danmaku;
        int fit = (int) ((getHeight() - config.margin) / (danmaku.paintHeight + config.margin));
        Integer max = config.maxLines.get(danmaku.type);
        int lines = Math.max(1, max == null ? fit : Math.min(max, fit));
        boolean prevent = Boolean.TRUE.equals(config.preventOverlapping.get(danmaku.type));
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (Item other : items) {
                if (other != item && other.line == line && other.right + config.margin > getWidth()) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return prevent ? -1 : (int) (now / 1000 % lines);
    }
}
