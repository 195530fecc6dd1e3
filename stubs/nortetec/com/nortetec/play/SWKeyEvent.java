// Stand-in for the cloud-streaming SDK's input sink (com.nortetec.play.SWKeyEvent): where a display sends
// the user's keys and touches.
package com.nortetec.play;

import android.view.MotionEvent;

public interface SWKeyEvent {
    void OnKeyDown(int keyCode);

    void OnKeyUp(int keyCode);

    void OnTouchEvent(int eventAction, int pointCount, int[] x, int[] y, float[] pressure, MotionEvent event);
}
