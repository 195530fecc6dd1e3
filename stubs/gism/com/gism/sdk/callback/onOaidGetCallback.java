// Stand-in for Gism's onOaidGetCallback (com.gism.sdk): receives the OAID ("" when unavailable).
package com.gism.sdk.callback;

public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
