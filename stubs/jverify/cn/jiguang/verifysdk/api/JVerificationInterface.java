// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk), the carrier one-key
// login. The carrier's part is the device's phone line: init succeeds, and one-key login is
// available when the host's TelephonyManager has a line number (a test sets it). loginAuth then
// answers at once, as if the user had tapped the auth page's login button, with the token
// "jverify:" + number (this stand-in's own format, which the server stand-in reads for Login/Index).
// With no number every step reports it unavailable (no token 2001, no pre-login 7001, login 6001),
// so the caller falls back to the other ways of logging in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class JVerificationInterface {
    private static final String UNAVAILABLE = "one-key login is not available";

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(8000, "init success");
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(number(context));
    }

    /**
     * The timeout is ignored and the listener is called before this returns, unlike
     * JVerification's asynchronous answer; operator is null here, where JVerification passes the
     * carrier.
     */
    public static void getToken(Context context, int timeout, VerifyListener listener) {
        if (checkVerifyEnable(context)) {
            listener.onResult(2000, token(context), null);
        } else {
            listener.onResult(2001, UNAVAILABLE, null);
        }
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (checkVerifyEnable(context)) {
            listener.onResult(7000, "pre-login success");
        } else {
            listener.onResult(7001, UNAVAILABLE);
        }
    }

    /**
     * The body is empty and the config is dropped, while JVerification applies it to its auth
     * page.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (checkVerifyEnable(context)) {
            listener.onResult(6000, token(context), null);
        } else {
            listener.onResult(6001, UNAVAILABLE, null);
        }
    }

    public static void clearPreLoginCache() {
    }

    private static String number(Context context) {
        return context.getApplicationContext().getSystemService(TelephonyManager.class).getLine1Number();
    }

    private static String token(Context context) {
        return "jverify:" + number(context);
    }
}
