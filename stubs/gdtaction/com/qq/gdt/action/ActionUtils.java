// Stand-in for Tencent GDT's ActionUtils (com.qq.gdt.action): register, login and purchase events.
// No ads-attribution service exists here: nothing is reported.
package com.qq.gdt.action;

public class ActionUtils {
    public static void onRegister(String method, boolean success) {
    }

    public static void onLogin(String method, boolean success) {
    }

    public static void onPurchase(String type, String name, String id, int count, String channel,
                                  String currency, int value, boolean success) {
    }
}
