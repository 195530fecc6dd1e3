// Stand-in for ByteDance's GameReportHelper (com.bytedance.applog): game events. No analytics
// service exists here: nothing is reported.
package com.bytedance.applog.game;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int count, String currency,
                                       String orderId, boolean success, int amount) {
    }
}
