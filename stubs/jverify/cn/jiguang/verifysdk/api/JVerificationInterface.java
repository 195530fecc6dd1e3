// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk), the carrier one-key
// login. No carrier service exists here: every call reports that one-key login is unavailable
// (init not 8000, no token 2000, no pre-login 7000, login 6001), so the caller falls back to the
// other ways of logging in.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static final int INIT_FAILED = 8004;
    private static final int TOKEN_FAILED = 2001;
    private static final int PRE_LOGIN_FAILED = 7001;
    private static final int LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "one-key login is not available";

    public static void init(Context context, RequestCallback<String> callback) {
        callback.onResult(INIT_FAILED, UNAVAILABLE);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        listener.onResult(TOKEN_FAILED, UNAVAILABLE, null);
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(PRE_LOGIN_FAILED, UNAVAILABLE);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(LOGIN_FAILED, UNAVAILABLE, null);
    }

    public static void clearPreLoginCache() {
    }
}
