// Stand-in for JVerification's RequestCallback (cn.jiguang.verifysdk): the result of init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T message);
}
