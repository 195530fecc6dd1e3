// Stand-in for JVerification's LoginSettings (cn.jiguang.verifysdk): options of loginAuth. The
// auth page is the carrier's screen, which loginAuth answers for at once, so the values are not kept.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    public void setTimeout(int timeout) {
    }

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
