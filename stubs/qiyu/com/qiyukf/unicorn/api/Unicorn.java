// Stand-in for Qiyu's Unicorn (com.qiyukf.unicorn), the customer-service chat. No chat service
// exists here: the options are kept and the service fragment shows nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class Unicorn {
    private static YSFOptions options;

    /**
     * Ignores appKey and imageLoader here; Qiyu's init registers both with its service.
     */
    public static void init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup container) {
        return new ServiceMessageFragment();
    }
}
