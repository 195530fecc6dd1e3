// Stand-in for Gism's GismConfig (com.gism.sdk): the settings given to GismSDK.init. No service
// exists here, so the values are not kept.
package com.gism.sdk;

import android.app.Application;

public class GismConfig {
    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    public static class Builder {
        public Builder appID(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder appChannel(String channel) { return this; }

        public GismConfig build() {
            return new GismConfig();
        }
    }
}
