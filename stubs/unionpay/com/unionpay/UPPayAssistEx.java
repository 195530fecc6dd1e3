// Stand-in for UnionPay's UPPayAssistEx (com.unionpay). No payment service exists here: the pay
// call goes nowhere, so the order stays unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /**
     * Does nothing, unlike UnionPay's class, which opens its payment screen.
     */
    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
    }
}
