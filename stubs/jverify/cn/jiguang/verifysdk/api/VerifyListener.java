// Stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk): the result of getToken and
// loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
