// Stand-in for the cloud-streaming SDK's screen helper (com.nortetec.base.ScreenHelper).
package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public class ScreenHelper {

    /** Turns the activity to follow the cloud screen: 0 portrait, 1 landscape; other contexts are left alone. */
    public static void setScreenOrientation(Context context, int orientation) {
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation == 1
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
