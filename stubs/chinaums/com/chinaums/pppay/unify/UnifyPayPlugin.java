// Stand-in for ChinaUMS's UnifyPayPlugin (com.chinaums.pppay). No payment service exists here: a
// pay request goes nowhere, so the order stays unpaid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
    }
}
