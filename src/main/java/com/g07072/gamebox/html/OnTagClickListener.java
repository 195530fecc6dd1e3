/*
 * Callbacks HtmlText makes when the user taps a picture or link, each passed the context of the
 * tapped TextView.
 */
package com.g07072.gamebox.html;

import android.content.Context;

import java.util.List;

/**
 * Taps on the pictures and links of HTML shown by HtmlText.
 */
public interface OnTagClickListener {

    /**
     * imageUrls holds every picture of the text, position the tapped one.
     */
    void onImageClick(Context context, List<String> imageUrls, int position);

    void onLinkClick(Context context, String url);
}
