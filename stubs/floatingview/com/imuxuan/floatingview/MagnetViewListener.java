// Stand-in for com.imuxuan.floatingview.MagnetViewListener (FloatingView).
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
