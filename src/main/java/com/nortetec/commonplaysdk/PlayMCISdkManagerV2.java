/*
 * Thin subclass of CoreSdk whose preLoad supplies an H.265 check default before delegating.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;

import com.nortetec.coresdk.CoreSdk;

import java.util.HashMap;

public class PlayMCISdkManagerV2 extends CoreSdk {
    public PlayMCISdkManagerV2(Activity activity) {
        super(activity);
    }

    /**
     * preLoad
     *
     * @param sApplication Application
     */
    public static void preLoad(Application sApplication, HashMap<String, Object> preLoadParams) {
        // Puts autoCheckH265 = true into the caller's own map only when the key is absent; an
        // explicit false is kept and a null map passes through.
        if (preLoadParams != null && !preLoadParams.containsKey("autoCheckH265")) {
            preLoadParams.put("autoCheckH265", true);
        }
        CoreSdk.preLoad(sApplication, preLoadParams);
    }
}
