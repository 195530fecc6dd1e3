// Stand-in for Gism's GismSDK (com.gism.sdk), an ads-attribution service. No such service exists
// here: reports go nowhere and no OAID is available.
package com.gism.sdk;

import com.gism.sdk.callback.onOaidGetCallback;

public class GismSDK {
    public static void init(GismConfig config) {
    }

    public static void getOaid(onOaidGetCallback callback) {
        callback.onOaidGet("");
    }

    public static void onLaunchApp() {
    }

    public static void onEvent(GismEventBuilder.Event event) {
    }

    public static void onExitApp() {
    }
}
