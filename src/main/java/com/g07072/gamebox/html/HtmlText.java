/*
 * Renders an HTML string into a TextView and sends taps on its pictures and links to a listener.
 * into parses the HTML and asks loadImage for each picture when a loader is set. It then covers
 * every picture and link with a clickable span. loadImage returns a placeholder drawable at once
 * and swaps in the loaded bitmap when the loader calls back.
 */
package com.g07072.gamebox.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML in a TextView: pictures come through the HtmlImageLoader (its default drawable
 * while loading, its error drawable on failure), and taps on pictures and links go to the
 * OnTagClickListener.
 */
public class HtmlText {
    private final String mSource;
    private HtmlImageLoader mImageLoader;
    private OnTagClickListener mOnTagClickListener;

    private HtmlText(String source) {
        mSource = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        return this;
    }

    public void into(final TextView textView) {
        // With no loader the getter is null, so loadImage is never called.
        Html.ImageGetter getter = mImageLoader == null ? null : source -> loadImage(textView, source);
        // The mutable copy lets the loops below add and remove spans.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(mSource, Html.FROM_HTML_MODE_LEGACY, getter, null));
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            // position is the picture's index in imageUrls, so the list and the index given to
            // onImageClick always match. The list is complete before any tap can happen: with
            // three pictures, a tap on the second passes all three URLs and 1.
            final int position = imageUrls.size();
            imageUrls.add(span.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onImageClick(widget.getContext(), imageUrls, position);
                    }
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Removing the URLSpan leaves the new span as the only click target on that range. Its
            // URL is still read from the captured span object.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onLinkClick(widget.getContext(), span.getURL());
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what delivers taps to ClickableSpans; without it neither pictures
        // nor links respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    /**
     * Returns at once with the loader's default drawable inside. After either callback, re-setting
     * the view's own text makes the TextView measure the drawable again with its new bounds. A
     * loader that calls back before loadImage returns also works: set simply runs earlier.
     */
    private Drawable loadImage(final TextView textView, String source) {
        final ImageDrawable drawable = new ImageDrawable();
        drawable.set(mImageLoader.getDefaultDrawable());
        mImageLoader.loadImage(source, new HtmlImageLoader.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                drawable.set(new BitmapDrawable(textView.getResources(), bitmap));
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadFailed() {
                // A null error drawable keeps the default's bounds and draws nothing.
                drawable.set(mImageLoader.getErrorDrawable());
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }

    /**
     * Stands in the text for a picture whose content arrives later; sized to fit the loader's
     * maximum width.
     */
    private class ImageDrawable extends Drawable {
        private Drawable mInner;

        /**
         * Intrinsic sizes of -1 become 1. When a maximum width is set and fitWidth is on or the
         * picture is wider, the picture is scaled to exactly that width, keeping its aspect ratio.
         * For example, 1200 by 800 at maxWidth 600 becomes 600 by 400. With fitWidth on, 300 by
         * 200 grows to 600 by 400.
         */
        void set(Drawable inner) {
            mInner = inner;
            if (inner == null) {
                return;
            }
            int width = Math.max(inner.getIntrinsicWidth(), 1);
            int height = Math.max(inner.getIntrinsicHeight(), 1);
            int maxWidth = mImageLoader.getMaxWidth();
            if (maxWidth > 0 && (mImageLoader.fitWidth() || width > maxWidth)) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            inner.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mInner != null) {
                mInner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
